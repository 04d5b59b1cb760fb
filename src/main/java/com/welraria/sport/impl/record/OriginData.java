/*
 * Captures a read-only snapshot of a workout's start options from StartParams: the project list,
 * custom key/value pairs, sport mode, action and a set of feature flags. Screenshot and video
 * capture are also switched on when the debug preference service forces them. The no-argument
 * constructor instead yields a default snapshot in "AIMODE" with feeling selection shown and every
 * other flag off. Callers read the flags through getters, and derive keep times, the project count
 * and the emptiness check from the project list, which can be null.
 */
package com.welraria.sport.impl.record;

import android.text.TextUtils;

import com.welraria.base.utils.XUtil;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.StartParams;
import com.welraria.sport.prefs.ISportDebugPref;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core2.Services;

public class OriginData implements Serializable {
    private List<ExerciseProject> projects;
    private Map<String, String> custom;
    private final boolean hasWSProject;
    private final boolean isBackupEnable;
    private final boolean enableScreenShot;
    private final boolean enableCaptureVideo;
    private final boolean isForceLandScope;
    private final boolean isShowFeelSelect;
    private final String sportMode;
    private final String action;

    public OriginData(StartParams params) {
        projects = params.getProjects();
        sportMode = params.getSportMode();
        hasWSProject = params.isEnableWsProjects();
        isBackupEnable = params.isEnableBackup();
        // The flag is on if either source enables it: the request's own setting or the debug
        // preference. The preference service is looked up on every construction.
        enableScreenShot = params.isEnableScreenShot() || (Services.getService(ISportDebugPref.class).isForceTakeScreen());
        action = params.getAction();
        custom = params.getCustom();
        enableCaptureVideo = params.isEnableCaptureVideo() || (Services.getService(ISportDebugPref.class).isForceTakeRecordVideo());
        isForceLandScope = params.isForceLandscape();
        isShowFeelSelect = params.isShowFeelSelect();
    }

    /**
     * Builds a new list with one keep time per project, in project order. When XUtil.isNotEmpty
     * rejects the project list, the result is an empty list, not null.
     */
    public List<Integer> getKeepTimes() {
        List<Integer> result = new ArrayList<>();
        if (XUtil.isNotEmpty(projects)) {
            for (ExerciseProject project : projects) {
                result.add(project.getKeepTime());
            }
        }
        return result;
    }


    /**
     * projects and custom stay null here, so getProjectCount gives 0, getKeepTimes an empty list
     * and getProjects null.
     */
    public OriginData() {
        isBackupEnable = false;
        hasWSProject = false;
        sportMode = "AIMODE";
        isShowFeelSelect = true;
        enableScreenShot = false;
        this.enableCaptureVideo = false;
        action = null;
        isForceLandScope = false;
    }

    public String getAction() {
        return action;
    }

    public boolean isForceLandScope() {
        return isForceLandScope;
    }

    public Map<String, String> getCustom() {
        return custom;
    }

    public int getProjectCount() {
        return XUtil.isNotEmpty(projects) ? projects.size() : 0;
    }

    public List<ExerciseProject> getProjects() {
        return projects;
    }

    public boolean isHasWSProject() {
        return hasWSProject;
    }

    public boolean isBackupEnable() {
        return isBackupEnable;
    }

    public boolean isIllegal() {
        return XUtil.isEmpty(projects);
    }

    public boolean isEnableScreenShot() {
        return enableScreenShot;
    }

    public boolean isEnableCaptureVideo() {
        return enableCaptureVideo;
    }

    public String getSportMode() {
        return sportMode;
    }

    /**
     * TextUtils.equals treats a null mode against a string as unequal, so a null sportMode simply
     * reports false.
     */
    public boolean isVideoModel() {
        return TextUtils.equals(sportMode, "VIDEOMODE");
    }

    public boolean isShowFeelSelect() {
        return isShowFeelSelect;
    }
}
