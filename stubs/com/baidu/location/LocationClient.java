// Stand-in for the Baidu location SDK's LocationClient (the SDK is not served here; no GPS). A test hands in the fix
// a device would report with LocationClient.supply(BDLocation): it goes, posted to the main looper, to the listeners
// of the clients started at that moment, or else is kept for the next start(). Each supplied fix is reported once;
// without one nothing is delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation pending;
    private static final List<LocationClient> started = new ArrayList<>();
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    /** Test hook: the fix the device would report next. */
    public static void supply(BDLocation fix) {
        pending = fix;
        if (!started.isEmpty()) {
            deliverPending();
        }
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The option is ignored here, so scan span, mode and the other settings never change what is
     * delivered. The SDK's client applies them to its location requests.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        if (!started.contains(this)) {
            started.add(this);
        }
        deliverPending();
    }

    public void stop() {
        started.remove(this);
    }

    private static void deliverPending() {
        BDLocation fix = pending;
        if (fix == null) {
            return;
        }
        pending = null;
        List<LocationClient> clients = new ArrayList<>(started);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (LocationClient client : clients) {
                if (started.contains(client)) {
                    for (BDAbstractLocationListener listener : new ArrayList<>(client.listeners)) {
                        listener.onReceiveLocation(fix);
                    }
                }
            }
        });
    }
}
