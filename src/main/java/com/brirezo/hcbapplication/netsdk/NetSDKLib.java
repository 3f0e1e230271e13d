/*
 * Eager singleton that forwards to the NvrSdk library's global init and cleanup. init passes back
 * NvrSdk.init's success flag unchanged.
 */
package com.brirezo.hcbapplication.netsdk;

import standin.nvr.NvrSdk;

/**
 * 网络 SDK 库的初始化与清理
 */
public class NetSDKLib {
    private static final NetSDKLib instance = new NetSDKLib();

    public static NetSDKLib getInstance() {
        return instance;
    }

    public boolean init() {
        return NvrSdk.init();
    }

    public void cleanup() {
        NvrSdk.cleanup();
    }
}
