package com.brirezo.hcbapplication.netsdk;

import android.app.Application;
import android.os.StrictMode;

public class NetSDKApplication extends Application {

    //登录时 ping 不通内网即为外网
    public static boolean is外网;

    private static NetSDKApplication instance;

    public static NetSDKApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 部分界面在主线程同步调用 web service
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
    }
}
