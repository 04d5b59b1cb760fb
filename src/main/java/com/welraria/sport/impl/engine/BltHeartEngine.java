/*
 * Implements IBltHeartEngine around three pieces of state: the IExportBus callback, the Context
 * seen as a LifecycleOwner, and an optional Disposable for a timed task. startEngine first
 * disposes and clears any held Disposable, and stopEngine delegates to release.
 */
package com.welraria.sport.impl.engine;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.Disposable;

public class BltHeartEngine implements IBltHeartEngine{

    private final IExportBus exportBus;
    private final LifecycleOwner lifecycleOwner;
    private Disposable timeDisposable;

    public BltHeartEngine(Context context, IExportBus callback) {
        this.exportBus = callback;
        // The cast throws ClassCastException unless the Context passed in also implements
        // LifecycleOwner.
        lifecycleOwner = (LifecycleOwner) context;
    }

    /**
     * Nulling the field after dispose makes a second call do nothing.
     */
    private void stopTimeHeartPackage() {
        if (timeDisposable != null) {
            timeDisposable.dispose();
            timeDisposable = null;
        }
    }

    private void heartPackageToKeepAlive() {
    }

    @Override
    public void startEngine() {
        stopTimeHeartPackage();
    }

    @Override
    public void stopEngine() {
        release();
    }

    @Override
    public void pauseEngine() {

    }

    @Override
    public void resumeEngine() {

    }

    @Override
    public void release() {
    }
}
