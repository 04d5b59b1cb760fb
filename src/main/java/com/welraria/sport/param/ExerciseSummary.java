package com.welraria.sport.param;

/**
 * Totals of a project list, filled by ExerciseDetailUtil.getNorberioTotalDetail: the number of
 * projects, the time in minutes, the calories in kcal and the full score. An empty list leaves
 * every field at 0.
 */
public class ExerciseSummary {

    public int count;
    public int totalTime;
    public int calorie;
    public int score;
}
