// Stand-in for the Baidu location SDK's BDAbstractLocationListener (the SDK is not served here; no GPS).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
