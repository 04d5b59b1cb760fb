/*
 * Stand-in for an obfuscated class of ML Kit's acceleration library
 * (com.google.android.gms.internal.mlkit_acceleration.zzu), which the registry does not serve.
 * zza(className) starts a toString helper (zzt), as used by
 * com.google.mlkit.acceleration.internal.RunConfig.toString().
 */
package com.google.android.gms.internal.mlkit_acceleration;

public final class zzu {

    private zzu() {
    }

    public static zzt zza(String className) {
        return new zzt(className);
    }
}
