/*
 * Builds the options for the accurate pose detector. Each build call first fixes the two bundled
 * model asset paths, a person detector and a full landmark detector, and then creates the options
 * from the rest of the base builder's state. The setter overrides only call the base setters,
 * returning this Builder type so chained calls keep it.
 */
package com.google.mlkit.vision.pose.accurate;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.pose.PoseDetectorOptionsBase;

import java.util.concurrent.Executor;

/** Options for the accurate pose detector. */

public class AccuratePoseDetectorOptions extends PoseDetectorOptionsBase {

    // The second parameter is an unused marker; callers pass null.
    public AccuratePoseDetectorOptions(Builder builder, zza marker) {
        super(builder);
    }

    public static class Builder extends PoseDetectorOptionsBase.Builder<Builder> {
        @Override
        @NonNull
        public AccuratePoseDetectorOptions build() {
            // Model info is written on every build call, just before the options object is
            // created, so it is always set when the constructor reads the builder; the leading
            // flag is passed as false.
            super.setModelInfo(
                    false,
                    "mlkit_pose/pose_person_detector_f16.tflite",
                    "mlkit_pose/pose_landmark_detector_full_f16_inf.tflite");
            return new AccuratePoseDetectorOptions(this, null);
        }

        @NonNull
        @Override
        public Builder setDetectorMode(@DetectorMode int detectorMode) {
            return super.setDetectorMode(detectorMode);
        }

        @NonNull
        @Override
        public Builder setExecutor(@NonNull Executor executor) {
            return super.setExecutor(executor);
        }

        @NonNull
        @Override
        public Builder setPreferredHardwareConfigs(
                @HardwareConfig int first, @NonNull @HardwareConfig int... others) {
            return super.setPreferredHardwareConfigs(first, others);
        }
    }
}
