/*
 * Keeps the running Application reachable through a static getter, and holds the login handle and
 * device info of the logged-in video device so one screen can store them and another can read them
 * later. onCreate also relaxes the main-thread StrictMode policy.
 */
package com.brirezo.hcbapplication.netsdk;

import android.app.Application;
import android.os.StrictMode;

import standin.nvr.NvrSdk;

public class NetSDKApplication extends Application {

    //登录时 ping 不通内网即为外网
    public static boolean is外网;

    /**
     * Assigned only in onCreate, so getInstance returns null until the Application has been
     * created.
     */
    private static NetSDKApplication instance;

    //视频监控：登录的设备，供视频监控_详情Activity 预览
    private long loginHandle;
    private NvrSdk.DeviceInfo deviceInfo;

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

    public long getLoginHandle() {
        return loginHandle;
    }

    public void setLoginHandle(long loginHandle) {
        this.loginHandle = loginHandle;
    }

    public NvrSdk.DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(NvrSdk.DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
