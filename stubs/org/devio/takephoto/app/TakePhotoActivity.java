// Stand-in for TakePhoto's TakePhotoActivity (org.devio.takephoto is not served by the registry here): an Activity
// that owns a TakePhoto and receives its results; no camera (TakePhotoImpl.supplyPhoto is the test hook).
package org.devio.takephoto.app;

import android.app.Activity;

import org.devio.takephoto.model.TResult;

public class TakePhotoActivity extends Activity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
