/*
 * Turns ExerciseProject lists into display values: durations in seconds and rounded minutes,
 * calories from MET at a fixed 50 kg weight, scores, and localized type names. Per-item second
 * counts feed the minute and calorie totals. getExerciseTime2Second leaves out rest time, while
 * getTotalTime2Second adds it. getNorberioTotalDetail bundles count, minutes, calories and score
 * into one ExerciseSummary. Most totals are clamped to at least 1, so an empty list yields 1
 * rather than 0.
 */
package com.welraria.sport.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.context.AppUtils;

import com.welraria.base.utils.XUtil;
import com.welraria.sport.R;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseSummary;
import com.welraria.sport.param.ExerciseTag;

import java.util.List;

@Keep
public class ExerciseDetailUtil {

    /**
     * The default weight of SportSdk
     */
    private static final double DEFAULT_WEIGHT = 50.0;

    /**
     * Unknown type strings fall back to the speed label. A null type throws NullPointerException,
     * because switch on a String dereferences it.
     */
    public static String transType(String type) {
        switch (type) {
            case "STRENGTH":
                return AppUtils.getContext().getString(R.string.project_type_strength);
            case "SPEED":
                return AppUtils.getContext().getString(R.string.project_type_speed);
            case "FLEXIBILITY":
                return AppUtils.getContext().getString(R.string.project_type_flexibility);
            case "ENDURANCE":
                return AppUtils.getContext().getString(R.string.project_type_endurance);
            case "AGILITY":
                return AppUtils.getContext().getString(R.string.project_type_agility);
            default:
                return AppUtils.getContext().getString(R.string.project_type_speed);
        }
    }

    /**
     * Inserts the hot tag, with a null first field, at index 0 of the same list and returns it, so
     * origin must be mutable.
     */
    public static List<ExerciseTag> addDefault(List<ExerciseTag> origin) {
        origin.add(0, new ExerciseTag(null, AppUtils.getString(R.string.project_type_hot)));
        return origin;
    }


    /**
     * Sums unrounded calories and rounds once at the end. For example, a total of 0.4 kcal rounds
     * to 0 and is then clamped to 1.
     */
    public static int getTotalCalories(List<ExerciseProject> items) {
        double result = 0.0;
        if (items != null) {
            for (ExerciseProject item : items) {
                result += getExerciseCalorie2Kcal(item);
            }
        }
        return Math.max((int) Math.round(result), 1);
    }

    public static String getTotalCalories(ExerciseProject item) {
        double result = getExerciseCalorie2Kcal(item);
        return String.valueOf(Math.max((int) Math.round(result), 1));
    }

    /**
     * 总消耗热量= 运动时间（min）× 0.0175 × MET系数 ×体重 (kg)
     */
    private static double getExerciseCalorie2Kcal(ExerciseProject item) {
        // Worked example: MET 4 with 120 s of action gives 4 × 0.0175 × 50 × 120 / 60 = 7 kcal.
        // Rest time is not counted.
        double result = item.getMet() * 0.0175 * DEFAULT_WEIGHT * getExerciseTime2Second(item) / 60.0;
        return result;
    }

    /**
     * For COUNT projects the duration is seconds per repetition times repetitions, for example 2.5
     * × 10 = 25 s; otherwise keepTime is used. The int cast runs before rounding, so 24.9 becomes
     * 24.
     */
    public static int getExerciseTime2Second(ExerciseProject item) {
        double result = 0;
        if (TextUtils.equals("COUNT", item.getCountType())) {
            result = item.getActionKeepTime() * item.getCount();
        } else {
            result = item.getKeepTime();
        }
        return Math.round((int) result);
    }

    public static int getExerciseTotalCalorie(List<ExerciseProject> items) {
        double result = 0.0;
        if (XUtil.isCollectionNotEmpty(items)) {
            for (ExerciseProject item : items) {
                result += getExerciseCalorie2Kcal(item);
            }
        }
        return Math.max((int) Math.round(result), 1);
    }

    /**
     * Converts total seconds, rest included, to minutes by adding 0.5 and truncating. For example,
     * 90 s gives 1.5 + 0.5 = 2, while 29 s gives 0 and is clamped to 1.
     */
    public static int getTotalTime(List<ExerciseProject> result) {
        int time = 0;
        for (ExerciseProject item : result) {
            time += getTotalTime2Second(item);
        }
        return Math.max((int) (time * 1.0f / 60 + 0.5), 1);
    }

    public static String getTotalTime(ExerciseProject item) {
        return String.valueOf(Math.max((int) (getTotalTime2Second(item) * 1.0f / 60 + 0.5), 1));
    }

    /**
     * Same as getExerciseTime2Second plus restTime, so these totals cover the whole session rather
     * than active time.
     */
    public static int getTotalTime2Second(ExerciseProject item) {
        double result = 0;
        if (TextUtils.equals("COUNT", item.getCountType())) {
            result = item.getActionKeepTime() * item.getCount() + item.getRestTime();
        } else {
            result = item.getKeepTime() + item.getRestTime();
        }
        return Math.round((int) result);
    }

    public static int getExerciseTotalTime2Minute(List<ExerciseProject> items) {
        int result = 0;
        if (XUtil.isCollectionNotEmpty(items)) {
            for (ExerciseProject item : items) {
                result += ExerciseDetailUtil.getTotalTime2Second(item);
            }
        }
        return Math.max((int) (result * 1.0f / 60 + 0.5), 1);
    }

    /**
     * 容错考虑，实际总体评分不可以为0。
     */
    public static int getExerciseTotalScore(List<ExerciseProject> items) {
        double result = 0.0;
        if (XUtil.isCollectionNotEmpty(items)) {
            for (ExerciseProject item : items) {
                result += getExerciseFullScore(item);
            }
        }
        return Math.max((int) Math.round(result), 1);
    }

    /**
     * A zero action time is treated as 1 to avoid dividing by zero. Example: keepTime 60, action
     * time 3 and MET 4 give 60 / 3 × 5 × 4 = 400.
     */
    private static double getExerciseFullScore(ExerciseProject item) {
        double actionDuration = item.getActionKeepTime() == 0.0 ? 1.0 : item.getActionKeepTime();
        return item.getKeepTime() / actionDuration * 5.0 * item.getMet();
    }

    /**
     * For a null or empty list the summary keeps ExerciseSummary's own field defaults instead of
     * the clamped minimum of 1.
     */
    public static ExerciseSummary getNorberioTotalDetail(List<ExerciseProject> items) {
        ExerciseSummary detail = new ExerciseSummary();
        if (XUtil.isCollectionNotEmpty(items)) {
            detail.count = items.size();
            detail.totalTime = getExerciseTotalTime2Minute(items);
            detail.calorie = getExerciseTotalCalorie(items);
            detail.score = getExerciseTotalScore(items);
        }
        return detail;
    }
}
