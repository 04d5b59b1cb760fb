/*
 * Stands in for RxPermissions 3 (com.tbruyelle.rxpermissions3.RxPermissions), which is published
 * only on JitPack, not on the registry. A small replacement with what the callers use
 * (app.util.PermissionManager, bluetooth BluetoothApiImpl, rope RopeDevicesActivity, the sport
 * Ai/Video/Demo mode activities): new RxPermissions(activity).request(permissions...) emits true
 * when every permission is granted, false otherwise; requestEachCombined(permissions...) emits the
 * same answer as one Permission. Permissions not yet granted are asked for through a headless
 * fragment (RxPermissionsFragment) added to the activity, on the main thread.
 */
package com.tbruyelle.rxpermissions3;

import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits once, on subscription or after the user answered: true if all are granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(permission -> permission.granted);
    }

    /**
     * Emits once, on subscription or after the user answered, one Permission for all of them.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        String name = TextUtils.join(", ", permissions);
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(new Permission(name, true));
            }
            return ask(missing.toArray(new String[0]))
                    .map(granted -> new Permission(name, granted));
        });
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The fragment and the system request work on the main thread only, so a subscription made on
     * another thread asks from the main thread.
     */
    private Observable<Boolean> ask(String[] missing) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return fragment().request(missing);
        }
        return Observable.defer(() -> fragment().request(missing))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
