/*
 * Immutable-field parameters for starting a sport session, assembled by the nested Builder and
 * passed on as Serializable. The Builder collects projects, mode, feature flags, a custom string
 * map and master score changes, then build passes every value to the constructor unchanged.
 * SignKey carries a backup key with its creation time, which the Builder stamps when backup is
 * enabled, and it can report itself illegal or overdue.
 */
package com.welraria.sport.param;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartParams implements Serializable {

    private final List<ExerciseProject> projects;
    private final String sportMode;

    private final boolean enableBackup;
    private final boolean enableWsProjects;
    private final boolean enableScreenShot;// 是否开启截屏能力

    private final String norberioId;
    private final double norberioWeight;
    private final SignKey signKey;

    private final Map<String, String> custom;
    private final String action;


    private final List<ScoreChange> masterScores;
    private final boolean enableCaptureVideo; //是否开启录制
    private final boolean isForceLandscape;// 强制横屏
    private final boolean isShowFeelSelect;// 展示动作感受

    public StartParams(List<ExerciseProject> projects, String sportMode, boolean enableBackup, boolean enableWsProjects,
                       boolean enableScreenShot, boolean enableCaptureVideo, boolean isForceLandscape, boolean isShowFeelSelect,
                       String norberioId, double norberioWeight, SignKey signKey, String action, Map<String, String> custom,
                       List<ScoreChange> masterScores) {
        this.projects = projects;
        this.sportMode = sportMode;
        this.enableBackup = enableBackup;
        this.enableWsProjects = enableWsProjects;
        this.enableScreenShot = enableScreenShot;
        this.norberioId = norberioId;
        this.norberioWeight = norberioWeight;
        this.signKey = signKey;

        this.custom = custom;
        this.action = action;
        this.masterScores = masterScores;
        this.enableCaptureVideo = enableCaptureVideo;
        this.isForceLandscape = isForceLandscape;
        this.isShowFeelSelect = isShowFeelSelect;
    }



    public String getAction() {
        return action;
    }

    public Map<String, String> getCustom() {
        return custom;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public double getNorberioWeight() {
        return norberioWeight;
    }

    public List<ScoreChange> getMasterScores() {
        return masterScores;
    }

    public List<ExerciseProject> getProjects() {
        return projects;
    }

    public SignKey getSignKey() {
        return signKey;
    }

    public String getSportMode() {
        return sportMode;
    }

    public boolean isEnableBackup() {
        return enableBackup;
    }

    public boolean isEnableCaptureVideo() {
        return enableCaptureVideo;
    }

    public boolean isEnableScreenShot() {
        return enableScreenShot;
    }

    public boolean isEnableWsProjects() {
        return enableWsProjects;
    }

    public boolean isForceLandscape() {
        return isForceLandscape;
    }

    public boolean isShowFeelSelect() {
        return isShowFeelSelect;
    }

    /**
     * Must be Serializable, because StartParams stores one in a field and is itself Serializable.
     */
    public static class SignKey implements Serializable {

        /**
         * The int product 3,600,000 fits in an int and widens to long when compared with
         * millisecond differences.
         */
        public final static long OVERDUE = 1000 * 60 * 60;// 1个小时
        private String backupSignKey;
        private long startTime;

        /**
         * Equality depends only on backupSignKey, so two keys with different start times are
         * equal. TextUtils.equals also treats two null keys as equal.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj instanceof SignKey) {
                return TextUtils.equals(((SignKey) obj).getBackupSignKey(), backupSignKey);
            }
            return false;
        }

        public String getBackupSignKey() {
            return backupSignKey;
        }

        public long getStartTime() {
            return startTime;
        }

        /**
         * Illegal when the key is null or empty, or when startTime was never set and is still 0.
         */
        public boolean isIllegal() {
            return TextUtils.isEmpty(backupSignKey) || startTime == 0;
        }

        /**
         * An unset startTime of 0 counts as overdue. Example: startTime 1,000 and now 3,601,001
         * give 3,600,001 > 3,600,000, so it is overdue; at exactly 3,600,000 it is not.
         */
        public boolean isOverdue() {
            return startTime == 0 || System.currentTimeMillis() - startTime > OVERDUE;
        }

        public void setBackupSignKey(String backupSignKey) {
            this.backupSignKey = backupSignKey;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Each setter returns this for chaining. Fields left unset reach the constructor as null,
     * false or 0.0.
     */
    public static class Builder {

        private List<ExerciseProject> projects;
        private String sportMode;

        private boolean enableBackup;
        private boolean enableWsProjects;
        private boolean enableScreenShot;// 是否开启截屏能力
        private boolean isForceLandScope;// 是否强制横屏
        private boolean isShowFeelSelect;// 是否展示动作感受
        private boolean enableCaptureVideo;// 是否录制视频

        private String norberioId;
        private double norberioWeight;
        private SignKey signKey;

        private Map<String, String> custom; // 自定义属性参数
        private String action; //动作

        private List<ScoreChange> master;

        /**
         * Creates a HashMap on first use, so a later setCustom replaces all values put here. A put
         * after setCustom writes into the caller's map.
         */
        public Builder putCustomValue(String key, String value) {
            if (this.custom == null) {
                this.custom = new HashMap<>();
            }
            this.custom.put(key, value);
            return this;
        }

        /**
         * Forces enableBackup to true and stamps the current time. A later setEnableBackup(true)
         * replaces this key with "default_signKey", so call order matters.
         */
        public Builder setBackupSignKey(String key) {
            enableBackup = true;
            this.signKey = new SignKey();
            this.signKey.setBackupSignKey(key);
            this.signKey.setStartTime(System.currentTimeMillis());
            return this;
        }

        /**
         * Passing false keeps any SignKey already built, so build may pass a signKey while
         * enableBackup is false.
         */
        public Builder setEnableBackup(boolean enableBackup) {
            this.enableBackup = enableBackup;
            if (enableBackup) {
                this.signKey = new SignKey();
                this.signKey.setBackupSignKey("default_signKey");
                this.signKey.setStartTime(System.currentTimeMillis());
            }
            return this;
        }

        public Builder setProjects(List<ExerciseProject> projects) {
            this.projects = projects;
            return this;
        }

        /**
         * Wraps the single project in a new list of capacity 1, replacing any list set earlier.
         */
        public Builder setProjects(ExerciseProject project) {
            this.projects = new ArrayList<>(1);
            this.projects.add(project);
            return this;
        }

        /**
         * Lists and maps are passed by reference, so building twice from one Builder shares the
         * same collections between both results.
         */
        public StartParams build() {
            return new StartParams(projects, sportMode, enableBackup,
                    enableWsProjects, enableScreenShot, enableCaptureVideo, isForceLandScope, isShowFeelSelect,
                    norberioId, norberioWeight, signKey, action, custom, master);
        }

        // 是否开启录制
        public Builder enableCaptureVideo(boolean enableCaptureVideo) {
            this.enableCaptureVideo = enableCaptureVideo;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setCustom(Map<String, String> custom) {
            this.custom = custom;
            return this;
        }

        // 是否开启截屏能力
        public Builder setEnableScreenShot(boolean enableScreenShot) {
            this.enableScreenShot = enableScreenShot;
            return this;
        }

        public Builder setEnableWsProjects(boolean enableWsProjects) {
            this.enableWsProjects = enableWsProjects;
            return this;
        }

        public Builder setNorberioId(String norberioId) {
            this.norberioId = norberioId;
            return this;
        }

        public Builder setNorberioWeight(double norberioWeight) {
            this.norberioWeight = norberioWeight;
            return this;
        }

        /**
         * 设置普通的动作是否强制横屏
         */
        public Builder setForceLandScope(boolean isForce) {
            // Stored as isForceLandScope and passed to the constructor's isForceLandscape
            // parameter.
            this.isForceLandScope = isForce;
            return this;
        }

        public Builder setMasterScoreChange(List<ScoreChange> master) {
            this.master = master;
            return this;
        }

        /**
         * 设置是否展示动作感受界面
         */
        public Builder setShowFeelSelect(boolean isShow) {
            this.isShowFeelSelect = isShow;
            return this;
        }

        public Builder setSportMode(String sportMode) {
            this.sportMode = sportMode;
            return this;
        }


    }
}
