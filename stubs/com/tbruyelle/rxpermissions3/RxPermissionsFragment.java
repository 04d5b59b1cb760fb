/*
 * Part of the RxPermissions 3 stand-in (see RxPermissions): the headless fragment that asks the
 * system for permissions and hands the answer back.
 */
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Hands each system answer to the oldest pending request, first in first out, as one combined true
 * or false, unlike RxPermissions, whose fragment keeps one subject per permission name.
 */
public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private final List<PublishSubject<Boolean>> pending = new ArrayList<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    @SuppressWarnings("deprecation")
    Observable<Boolean> request(String[] permissions) {
        PublishSubject<Boolean> subject = PublishSubject.create();
        pending.add(subject);
        requestPermissions(permissions, REQUEST_CODE);
        return subject;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || pending.isEmpty()) {
            return;
        }
        // An empty answer means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        PublishSubject<Boolean> subject = pending.remove(0);
        subject.onNext(granted);
        subject.onComplete();
    }
}
