/*
 * Maps a screen direction into one of three constants, each holding a portrait flag and a system
 * code. The direction can come from an exercise project, an integer or an Android Context. Only
 * the text "VERTICAL" counts as portrait.
 */
package com.welraria.sport.impl.process.unit;

import android.content.Context;
import android.text.TextUtils;

import com.welraria.sport.param.IExerciseProject;

/**
 * 屏幕方向
 */
public enum LzOrientation {

    Portrait("VERTICAL"), LandScape("HORIZONTAL"), Default("");

    private final boolean isisPortrait;
    private final int sysOrientation;

    /**
     * Default is not built from "VERTICAL", so it ends up with isisPortrait false and
     * sysOrientation 2, the same values as LandScape.
     */
    LzOrientation(String screenOrientation) {
        isisPortrait = TextUtils.equals(screenOrientation, "VERTICAL");
        // 1 为竖屏，2 为横屏
        sysOrientation = isisPortrait ? 1 : 2;
    }

    public static LzOrientation get(IExerciseProject project) {
        if (project != null) {
            return TextUtils.equals(project.getScreenOrientation(), "VERTICAL") ? Portrait : LandScape;
        }
        return LzOrientation.Default;
    }

    /**
     * Only 1 maps to Portrait and every other value falls to LandScape, so this overload never
     * returns Default.
     */
    public static LzOrientation get(int orientation) {
        return orientation == 1 ? LzOrientation.Portrait : LzOrientation.LandScape;
    }

    public static LzOrientation get(Context context) {
        return get(context.getResources().getConfiguration().orientation);
    }

    public int getSysOrientation() {
        return sysOrientation;
    }

    public boolean isisPortrait() {
        return isisPortrait;
    }
}
