/*
 * Base class for Rx subscribers that only need results and errors. Subscription and completion are
 * ignored, each emitted item passes straight to onSuccess, and the error goes to onFailure.
 */
package com.brirezo.hcbapplication.retrofit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * onSuccess 收到数据；onFailure 收到错误和提示信息（服务器的 msg 或异常信息）
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // getMessage can be null, for example for an Exception built from a null msg, and
        // onFailure then receives null.
        onFailure(e, e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String errorMsg);
}
