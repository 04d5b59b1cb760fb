/*
 * Stand-in for com.google.mlkit.vision.pose.PoseDetectorOptionsBase of ML Kit pose detection,
 * which the registry does not serve. Only what
 * com.google.mlkit.vision.pose.accurate.AccuratePoseDetectorOptions (in src) uses: the Builder with
 * its setters and build(), and the DetectorMode / HardwareConfig annotations.
 */
package com.google.mlkit.vision.pose;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Executor;

public abstract class PoseDetectorOptionsBase {

    /**
     * Marks an int that is a detector mode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DetectorMode {
    }

    /**
     * Marks an int that is a hardware configuration.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HardwareConfig {
    }

    private final int detectorMode;
    private final Executor executor;
    private final int[] preferredHardwareConfigs;
    private final boolean modelInfoFlag;
    private final String detectorModelPath;
    private final String landmarkModelPath;

    protected PoseDetectorOptionsBase(Builder<?> builder) {
        this.detectorMode = builder.detectorMode;
        this.executor = builder.executor;
        this.preferredHardwareConfigs = builder.preferredHardwareConfigs;
        this.modelInfoFlag = builder.modelInfoFlag;
        this.detectorModelPath = builder.detectorModelPath;
        this.landmarkModelPath = builder.landmarkModelPath;
    }

    public abstract static class Builder<B extends Builder<B>> {

        private int detectorMode;
        private Executor executor;
        private int[] preferredHardwareConfigs = new int[0];
        private boolean modelInfoFlag;
        private String detectorModelPath;
        private String landmarkModelPath;

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B setDetectorMode(@DetectorMode int detectorMode) {
            this.detectorMode = detectorMode;
            return self();
        }

        public B setExecutor(Executor executor) {
            this.executor = executor;
            return self();
        }

        public B setPreferredHardwareConfigs(@HardwareConfig int first, @HardwareConfig int... others) {
            int[] configs = new int[1 + others.length];
            configs[0] = first;
            System.arraycopy(others, 0, configs, 1, others.length);
            this.preferredHardwareConfigs = configs;
            return self();
        }

        /**
         * Sets the model files: a flag and the person-detector and landmark-detector model paths.
         */
        protected B setModelInfo(boolean flag, String detectorModelPath, String landmarkModelPath) {
            this.modelInfoFlag = flag;
            this.detectorModelPath = detectorModelPath;
            this.landmarkModelPath = landmarkModelPath;
            return self();
        }

        public abstract PoseDetectorOptionsBase build();
    }
}
