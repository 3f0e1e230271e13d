// Stand-in for RxPermissions 0.9 (not served by the registry here). No permission dialog: request(...) emits, when
// subscribed, whether the activity holds every permission asked for (activity.checkSelfPermission). A Robolectric
// test grants them first with shadowOf(application).grantPermissions(...); otherwise the answer is false.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
