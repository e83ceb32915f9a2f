/* Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): reports the current grant state of each permission (ContextCompat.checkSelfPermission) as RxJava 2 Observables. Not the vendor's code. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits one value: true only when every named permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String name : permissions) {
                if (!check(name).granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Emits one Permission per name, in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> list = new ArrayList<>();
            for (String name : permissions) {
                list.add(check(name));
            }
            return Observable.fromIterable(list);
        });
    }

    private Permission check(String name) {
        boolean granted = ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
        boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
        return new Permission(name, granted, rationale);
    }
}
