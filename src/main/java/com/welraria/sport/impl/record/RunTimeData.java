/*
 * Accumulates an exercise session's live state. Every appended project recorder is kept, and for
 * scored types only it also keeps the project codes, per-project score pairs and running sums of
 * quality and full scores. start stamps the session start time and marks the session begun. clear
 * empties the recorder, code and score lists and zeroes the start time.
 */
package com.welraria.sport.impl.record;

import android.content.Context;
import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RunTimeData implements Serializable {

    private boolean isProjectStarted;
    private final List<ProjectRecorder> recorders = new ArrayList<>();
    private final List<String> projectCodes = new ArrayList<>();
    private final List<Pair<Integer, Double>> projectScore = new ArrayList<>();
    private final List<ScoreChange> scoreChanges = new ArrayList<>();
    private double totalFullScore = 0;
    private double totalQualityScore = 0;

    private long startTime = 0;

    private int lastPosition;

    /**
     * A recorder with a null type throws NullPointerException in the string switch. EXERCISE and
     * SKIP update the totals and then fall through to default's break, while REST lands only in
     * recorders. For example, appending EXERCISE, REST and SKIP gives three recorders, two codes
     * and lastPosition 2.
     */
    public RunTimeData appendRecorder(ProjectRecorder recorder) {
        recorders.add(recorder);
        switch (recorder.getType()) {
            case ProjectRecorder.TYPE_EXERCISE:
            case ProjectRecorder.TYPE_JUMP:
                projectCodes.add(recorder.getCode());
                projectScore.add(new Pair<>(recorder.getOriginScore(), recorder.getFullScore()));
                totalQualityScore += recorder.getQualityScore();
                totalFullScore += recorder.getFullScore();
                // Equals the number of scored projects so far, which is the 1-based position of
                // the latest one in projectCodes.
                lastPosition = projectCodes.size();
            default:
                break;
        }
        return this;
    }

    public void clear(Context context) {
        recorders.clear();
        projectCodes.clear();
        projectScore.clear();
        startTime = 0;
    }

    public RunTimeData start(long time) {
        startTime = time;
        isProjectStarted = true;
        return this;
    }

    private boolean isBackupEnable() {
        return false;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public List<String> getProjectCodes() {
        return projectCodes;
    }

    public List<Pair<Integer, Double>> getProjectScore() {
        return projectScore;
    }

    public List<ProjectRecorder> getRecorders() {
        return recorders;
    }

    public List<ScoreChange> getScoreChanges() {
        return scoreChanges;
    }

    public long getStartTime() {
        return startTime;
    }

    public double getTotalFullScore() {
        return totalFullScore;
    }

    public double getTotalQualityScore() {
        return totalQualityScore;
    }

    public boolean isProjectStarted() {
        return isProjectStarted;
    }
}
