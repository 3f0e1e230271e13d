/*
 * Server envelope that RxSchedulers.observableIO2Main unwraps; it treats any code other than 200,
 * or a null data, as a failure.
 */
package com.brirezo.hcbapplication.retrofit;

/**
 * 服务器应答：code 200 成功，msg 提示信息，data 数据
 */
public class Response<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
