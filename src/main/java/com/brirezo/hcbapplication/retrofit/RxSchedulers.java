/*
 * Builds a reusable transformer for Response streams. Subscription moves to the io scheduler and
 * delivery to the main thread. Each envelope is then mapped either to its data or to an Exception
 * carrying the server's msg, which a BaseObserver reports through onFailure.
 */
package com.brirezo.hcbapplication.retrofit;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程，结果回到主线程；成功的应答取出 data，失败的应答以 msg 报错
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<Response<T>, T> observableIO2Main(final Context context) {
        return new ObservableTransformer<Response<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<Response<T>> upstream) {
                // observeOn comes before map, so the unwrapping and any throw run on the main
                // thread, and the error reaches onError there.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<Response<T>, T>() {
                            @Override
                            public T apply(Response<T> response) throws Exception {
                                // A 200 reply with null data also fails. For example, code 200,
                                // msg "ok", data null ends in onFailure with "ok"; RxJava 2 would
                                // otherwise raise a NullPointerException for a null returned from
                                // map.
                                if (response.getCode() != 200 || response.getData() == null) {
                                    throw new Exception(response.getMsg());
                                }
                                return response.getData();
                            }
                        });
            }
        };
    }
}
