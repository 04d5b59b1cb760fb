/*
 * Holds the project, project info and data unit that the exec monitors share, and supplies their
 * common arithmetic. That covers calorie and full-score formulas, the time-only and video-mode
 * checks, the user id lookup and tagged debug logging.
 */
package com.welraria.sport.impl.monitor;

import android.text.TextUtils;

import com.welraria.sport.impl.engine.IProjectInfo;
import com.welraria.sport.impl.record.DataUnit;
import com.welraria.sport.param.ExerciseProject;

import app.util.LogUtils;

public class BaseMonitor {
    /**
     * Outcome codes that subclasses store in their type field; 0 is also the int default.
     */
    public static final int TYPE_FINISH_IN_EXEC = 0;
    public static final int TYPE_JUMP_IN_EXEC = 1;
    public static final int TYPE_JUMP_IN_PREPARE = 2;
    public final ExerciseProject project;
    public final IProjectInfo iProjectInfo;
    public final DataUnit dataUnit;
    /**
     * Written by subclasses' markStart and copied into records.
     */
    public long projectSummaryId;

    public BaseMonitor(IProjectInfo projectInfo, DataUnit dataUnit) {
        this.iProjectInfo = projectInfo;
        this.project = projectInfo.getProject();
        this.dataUnit = dataUnit;
    }

    /**
     * 获取热量
     *
     * @param project     项目
     * @param usefulTime  有效时长
     * @param actualCount 实际个数
     * @return 热量
     */
    public long getCalorie(ExerciseProject project, double usefulTime, int actualCount) {
        double value;
        // Time-only formula: MET × 0.0175 × weight × minutes, e.g. MET 4, weight 50 and 120 s give
        // 7.
        if (isVideoMode() || isOnlyTimeProject(project)) {
            value = project.getMet() * 0.0175 * getNorberioWeight() * usefulTime / 60.0;
        } else {
            // Repetitions per minute of useful time, derived from the action length: 30
            // repetitions in 60 s with a 2 s action give 1.0.
            double actionPerMinute = actualCount / (usefulTime / project.getActionKeepTime());
            // With the 1.0 above, MET 4, weight 50 and 60 s: 4 × 50 × 1.0 × 1 × 0.0175 = 3.5,
            // which rounds to 4.
            value = project.getMet() * 1F * getNorberioWeight() * actionPerMinute * usefulTime / 60.D * 0.0175;
        }
        return Math.round(value);
    }

    public double getFullScore(ExerciseProject project) {
        double actionKeepTime = project.getActionKeepTime();
        if (actionKeepTime == 0D) {
            actionKeepTime = 1D;
        }
        // Five points per expected action, scaled by MET, e.g. keep time 60, action time 2 and MET
        // 3 give 450; a zero action time is treated as 1.
        return Math.round(5D * (project.getKeepTime() / actionKeepTime) * project.getMet());
    }

    public void toLog(String methodName, Object msg) {
        String log = String.format("project == %1s %2s.%3s(): %4s", project.getCode(), getClass().getSimpleName(), methodName, String.valueOf(msg));
        LogUtils.debug("TAG_SPORT", log);
    }

    public String getNorberioId() {
        return dataUnit.getUserInfo().getNorberioId();
    }

    public float getNorberioWeight() {
        // Fixed at 50 for every norberio.
        return 50;
    }

    public boolean isOnlyTimeProject(ExerciseProject project) {
        return TextUtils.equals("TIME", project.getCountType());
    }

    /**
     * Any mode other than "AIMODE", including null, counts as video mode and switches getCalorie
     * to the time-only formula.
     */
    public boolean isVideoMode() {
        String sportMode = dataUnit.getOriginData().getSportMode();
        return !TextUtils.equals("AIMODE", sportMode);
    }
}
