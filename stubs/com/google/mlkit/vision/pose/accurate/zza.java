/*
 * Stand-in for the obfuscated marker type com.google.mlkit.vision.pose.accurate.zza of ML Kit pose
 * detection, which the registry does not serve. AccuratePoseDetectorOptions (in src) takes it as an
 * unused constructor argument and passes null.
 */
package com.google.mlkit.vision.pose.accurate;

final class zza {

    private zza() {
    }
}
