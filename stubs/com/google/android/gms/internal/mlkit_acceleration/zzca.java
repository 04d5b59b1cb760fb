/*
 * Stand-in for an obfuscated class of ML Kit's acceleration library
 * (com.google.android.gms.internal.mlkit_acceleration.zzca), which the registry does not serve.
 * zza() is called first by AccelerationManager.getBestConfiguredOptions, a @WorkerThread method
 * ("should be called in a background thread"): it fails when called on the main thread.
 */
package com.google.android.gms.internal.mlkit_acceleration;

import android.os.Looper;

public final class zzca {

    private zzca() {
    }

    public static void zza() {
        if (Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
    }
}
