/*
 * Extends BaseObserver so that a blocking progress dialog appears while a request runs and closes
 * when it completes or fails. Subclasses still provide the result handling, and the context passed
 * in must be able to host a dialog.
 */
package com.brirezo.hcbapplication.retrofit;

import android.content.Context;

import com.brirezo.hcbapplication.utils.ProgressDialogHandle;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class ProgressObserver<T> extends BaseObserver<T> {

    private ProgressDialogHandle progressDialogHandle;
    private String mLoadingText;
    private Context mContext;

    //  拉起加载框，无自定义加载内容  //
    public ProgressObserver(Context context) {
        this(context, null);
    }

    //  拉起加载框，使用自定义加载内容  //
    public ProgressObserver(Context context, String loadingText) {
        this.mContext = context;
        this.mLoadingText = loadingText;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // A dialog is made only for a live subscription, so the handle may stay null; that is why
        // the later callbacks check it before dismissing.
        if (!d.isDisposed()) {  //  判断当前网络请求是否被cancel掉 //
            progressDialogHandle = new ProgressDialogHandle(mContext, true);
            // When no loading text was given, a fixed default message is shown.
            progressDialogHandle.initProgressDialog(mLoadingText == null ? "正在加载中..." : mLoadingText);
        }
    }

    @Override
    public void onComplete() {  //  网络请求完成后关闭加载框 //
        if (progressDialogHandle != null) {
            progressDialogHandle.dismissProgressDialog();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {  //  网络请求完成后关闭加载框，捕捉异常 //
        // The base class's error handling runs first, and the dialog is closed afterwards.
        super.onError(e);
        if (progressDialogHandle != null) {
            progressDialogHandle.dismissProgressDialog();
        }
    }
}
