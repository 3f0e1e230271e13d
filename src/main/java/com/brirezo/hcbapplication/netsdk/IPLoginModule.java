/*
 * Wraps a device login through NvrSdk. login stores the handle and device info on success, or the
 * last error code on failure. logout releases a live handle once.
 */
package com.brirezo.hcbapplication.netsdk;

import com.brirezo.hcbapplication.utils.PubConst;

import standin.nvr.NvrSdk;

/**
 * 按 IP 登录设备，保存登录句柄和设备信息
 */
public class IPLoginModule {
    private long mLoginHandle;
    private NvrSdk.DeviceInfo mDeviceInfo;
    private int mErrorCode;

    public boolean login(String address, String port, String username, String password) {
        // One-element array used as an out parameter that receives the device info.
        NvrSdk.DeviceInfo[] info = new NvrSdk.DeviceInfo[1];
        // A null address is passed through as null; otherwise it goes through PubConst.local
        // first. A non-numeric port throws NumberFormatException before the login call.
        mLoginHandle = NvrSdk.login(address == null ? null : PubConst.local(address), Integer.parseInt(port), username, password, info);
        // A zero handle means failure, and mDeviceInfo then keeps whatever it held before.
        if (mLoginHandle == 0) {
            mErrorCode = NvrSdk.getLastError();
            return false;
        }
        mDeviceInfo = info[0];
        return true;
    }

    public void logout() {
        if (mLoginHandle != 0) {
            NvrSdk.logout(mLoginHandle);
            // Reset so that a second logout call does nothing.
            mLoginHandle = 0;
        }
    }

    public long getLoginHandle() {
        return mLoginHandle;
    }

    public NvrSdk.DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public int errorCode() {
        return mErrorCode;
    }
}
