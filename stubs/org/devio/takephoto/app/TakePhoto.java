// Stand-in for TakePhoto's TakePhoto interface (org.devio.takephoto is not served by the registry here); the
// implementation, TakePhotoImpl, uses no camera (see there how a test supplies the photo).
package org.devio.takephoto.app;

import android.net.Uri;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

public interface TakePhoto {
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    /** Takes a photo into the file of outPutUri, then reports to the TakeResultListener. */
    void onPickFromCapture(Uri outPutUri);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
