// Stand-in for TakePhoto's TakePhotoImpl (org.devio.takephoto is not served by the registry here). No camera: the
// photo a camera would take is supplied beforehand with TakePhotoImpl.supplyPhoto(File) (a test hook). The next
// onPickFromCapture(uri) copies it to the uri's file and posts takeSuccess with that path to the main looper; with
// no photo supplied it posts takeCancel (the user backed out), and a failed copy posts takeFail.
package org.devio.takephoto.app;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TakePhotoImpl implements TakePhoto {
    private static File suppliedPhoto;
    private final TakeResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Test hook: the photo the next onPickFromCapture "takes". */
    public static void supplyPhoto(File photo) {
        suppliedPhoto = photo;
    }

    /**
     * Takes only the listener; TakePhoto's TakePhotoImpl also takes the Activity it starts the
     * camera from.
     */
    public TakePhotoImpl(TakeResultListener listener) {
        this.listener = listener;
    }

    /** The photo is handed over as taken: the callers read its original path. */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        File photo = suppliedPhoto;
        suppliedPhoto = null;
        if (photo == null) {
            handler.post(listener::takeCancel);
            return;
        }
        File target = new File(outPutUri.getPath());
        TResult result = new TResult(new TImage(target.getPath()));
        try {
            target.getParentFile().mkdirs();
            Files.copy(photo.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            handler.post(() -> listener.takeSuccess(result));
        } catch (IOException e) {
            handler.post(() -> listener.takeFail(result, e.toString()));
        }
    }
}
