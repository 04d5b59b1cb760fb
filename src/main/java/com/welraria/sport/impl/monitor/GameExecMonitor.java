/*
 * Collects a game session's timing, pauses and integer scores, then assembles a ProjectRecorder
 * the same way as the AI monitor. Callers mark the start and report each score, bracket pauses,
 * snapshot the running total with markScorePoint, and end with finishInExec, jumpInExec or
 * jumpInPrepare. Unlike the AI monitor, the count rises by one per positive score and the running
 * total is clamped at zero.
 */
package com.welraria.sport.impl.monitor;

import com.google.gson.Gson;
import com.welraria.sport.impl.data.LzFileOutputOptions;
import com.welraria.sport.impl.engine.IProjectInfo;
import com.welraria.sport.impl.record.DataUnit;
import com.welraria.sport.impl.record.ImageRecorder;
import com.welraria.sport.impl.record.ProjectRecorder;
import com.welraria.sport.impl.record.ScoreChange;
import com.welraria.sport.impl.record.VideoRecorder;

import app.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GameExecMonitor extends BaseMonitor implements IGameExecMonitor {

    /**
     * Not filled by markRecognitionResult, so it holds only what other code adds.
     */
    private final List<ProjectRecorder.ActionRecord> actionRecords = new ArrayList<>();
    private final List<ProjectRecorder.PauseDetail> pauseDetails = new ArrayList<>();
    /**
     * Incremented once per positive score reported to markRecognitionResult.
     */
    private int lastCount;
    /**
     * Running total of reported scores, never below zero.
     */
    private int originScore;
    private final ProjectRecorder.ExerciseQualityDetail qualityDetails = new ProjectRecorder.ExerciseQualityDetail();
    private long lastRecognizeTime;
    private long endTime;
    private long startTime;
    /**
     * Defaults to 0, which is TYPE_FINISH_IN_EXEC, until an end call sets it.
     */
    private int type;
    private long lastPauseTime;
    private String lastPauseType;
    private final double fullScore;
    private final List<String> grades;
    private final List<Double> scores;
    /**
     * Comma-separated snapshots of originScore, one per markScorePoint call.
     */
    private final StringBuilder scorePointBuilder;
    /**
     * Lets markPauseFinish record a pause only after markPauseStart opened one.
     */
    private final AtomicBoolean isPausing;

    private LzFileOutputOptions fileOutputOptions;

    public GameExecMonitor(IProjectInfo projectInfo, DataUnit dataUnit) {
        super(projectInfo, dataUnit);
        // All four timestamps start equal, so intervals are zero until a mark call moves one of
        // them.
        startTime = endTime = lastPauseTime = lastRecognizeTime = System.currentTimeMillis();
        fullScore = getFullScore(projectInfo.getProject());
        grades = new ArrayList<>();
        scores = new ArrayList<>();
        scorePointBuilder = new StringBuilder();
        isPausing = new AtomicBoolean(false);
    }

    /**
     * Sum of closed pause durations in milliseconds, used for paused and useful time.
     */
    private long getPauseTimeInMils() {
        long total = 0;
        for (ProjectRecorder.PauseDetail pauseDetail : pauseDetails) {
            total += pauseDetail.getEndTime() - pauseDetail.getStartTime();
        }
        return total;
    }

    private long getPauseTimeInSecond() {
        long total = 0;
        for (ProjectRecorder.PauseDetail pauseDetail : pauseDetails) {
            total += pauseDetail.getEndTime() - pauseDetail.getStartTime();
        }
        return Math.round(total / 1000D);
    }

    /**
     * Strips the single trailing comma from the snapshots, e.g. "0,4," becomes "0,4", and leaves
     * content unset when none were taken; the builder itself is changed.
     */
    private ScoreChange getScorePointValue() {
        ScoreChange scoreChange = new ScoreChange();
        scoreChange.setMet(project.getMet());
        scoreChange.setIntervalTimeInMils(500);
        scoreChange.setTotalTimeInMils(project.getKeepTime() * 1000L);
        scoreChange.setScore(originScore);
        int length = scorePointBuilder.length();
        if (length != 0) {
            if (scorePointBuilder.charAt(length - 1) == ',') {
                scorePointBuilder.deleteCharAt(length - 1);
            }
            scoreChange.setContent(scorePointBuilder.toString());
        }
        return scoreChange;
    }

    /**
     * The image record needs the file to exist, and the video record needs only the capture-video
     * flag.
     */
    private void saveCaptureFileIfNeed(ProjectRecorder masterRecorder) {
        if (fileOutputOptions == null) {
            return;
        }
        File imageFile = fileOutputOptions.getOutputImageFile();
        if (imageFile != null && imageFile.exists()) {
            List<ImageRecorder> imageRecorders = new ArrayList<>();
            ImageRecorder recorder = new ImageRecorder();
            recorder.setProjectCode(project.getCode());
            recorder.setProjectName(project.getName());
            recorder.setProjectNumber(iProjectInfo.getPosition());
            recorder.setImageName(imageFile.getName());
            recorder.setImageUrl(imageFile.getAbsolutePath());
            recorder.setNorberioId(getNorberioId());
            recorder.setStartTime(startTime);
            recorder.setProjectSummaryId(startTime);
            imageRecorders.add(recorder);
            masterRecorder.setImageRecorders(imageRecorders);
            LogUtils.debug("TAG_SPORT", "saveCaptureImage has value");
        }
        if (dataUnit.getOriginData().isEnableCaptureVideo()) {
            File videoFile = fileOutputOptions.getOutputVideFile();
            VideoRecorder recorder = new VideoRecorder();
            recorder.setProjectCode(project.getCode());
            recorder.setProjectName(project.getName());
            recorder.setProjectNumber(iProjectInfo.getPosition());
            recorder.setVideoName(videoFile.getName());
            recorder.setVideoUrl(videoFile.getAbsolutePath());
            recorder.setNorberioId(getNorberioId());
            recorder.setStartTime(startTime);
            recorder.setProjectSummaryId(projectSummaryId);
            masterRecorder.setVideoRecorder(recorder);
        }
    }

    /**
     * A finish yields "EXERCISE" with rate 1, a jump during exercise a partial rate, and a jump
     * during prepare zero times; any other type value clears the type to an empty string.
     */
    private ProjectRecorder wrapper() {
        ProjectRecorder record = new ProjectRecorder();
        long keepTimeMils;
        long pauseTimeMils;
        double usefulTime = 0;
        double finishRate = 0;
        long calories = 0;
        String type = "SKIP";
        switch (this.type) {
            case TYPE_FINISH_IN_EXEC:
                keepTimeMils = getKeepTimeInMils();
                pauseTimeMils = getPauseTimeInMils();
                // Kept minus paused milliseconds, as seconds: 90000 and 30000 give 60.0.
                usefulTime = (keepTimeMils - pauseTimeMils) / 1000D;
                calories = getCalorie(project, usefulTime, lastCount);
                type = "EXERCISE";
                finishRate = 1;
                break;
            case TYPE_JUMP_IN_EXEC:
                keepTimeMils = getKeepTimeInMils();
                pauseTimeMils = getPauseTimeInMils();
                usefulTime = (keepTimeMils - pauseTimeMils) / 1000D;
                if (project.getKeepTime() != 0) {
                    // Useful seconds over expected seconds, e.g. 60.0 / 120 = 0.5; with a zero
                    // keep time the rate stays 0.
                    finishRate = usefulTime / project.getKeepTime();
                }
                calories = getCalorie(project, usefulTime, lastCount);
                break;
            case TYPE_JUMP_IN_PREPARE:
                keepTimeMils = 0;
                pauseTimeMils = 0;
                break;
            default:
                keepTimeMils = 0;
                pauseTimeMils = 0;
                type = "";
                break;
        }

        saveCaptureFileIfNeed(record);

        record.setActionKeepTime(project.getActionKeepTime());
        record.setFullScore(fullScore);
        record.setProjectSummaryId(projectSummaryId);
        record.setNorberioId(getNorberioId());
        record.setType(type);
        record.setPauseDetail(pauseDetails);
        record.setCalorie(calories);
        record.setFinishRate(finishRate);
        record.setTime((int) Math.round(keepTimeMils / 1000D));
        record.setPauseTime((int) Math.round(pauseTimeMils / 1000D));
        // Truncated to whole seconds, unlike time and pause time, which are rounded.
        record.setActualTime((int) usefulTime);
        record.setCount(lastCount);
        record.setExpectedNumber(project.getCount());
        record.setExpectedTime(project.getKeepTime());
        // Running total times MET, rounded: 25 × 2.0 gives 50.
        record.setQualityScore(Math.round(originScore * project.getMet()));
        record.setOriginScore(originScore);
        record.setExerciseQualityDetail(qualityDetails);
        record.setActions(actionRecords);
        record.setCode(project.getCode());
        record.setName(project.getName());
        record.setCountType(project.getCountType());
        record.setImageUrl(project.getImage());
        record.setStartTime(startTime);
        record.setEndTime(endTime);
        record.setGrades(grades);
        record.setScores(scores);
        record.setActualNumber(lastCount);
        record.setPauseCount(pauseDetails.size());
        record.setRestTime(project.getRestTime());
        record.setMet(project.getMet());
        record.setScoreChange(getScorePointValue());
        return record;
    }

    private long getKeepTimeInMils() {
        return endTime - startTime;
    }

    private long getKeepTimeInSecond() {
        return Math.round((endTime - startTime) / 1000D);
    }

    @Override
    public IGameExecMonitor finishInExec() {
        // The last end call before createRecord decides type and endTime.
        type = TYPE_FINISH_IN_EXEC;
        endTime = System.currentTimeMillis();
        toLog("finishInExec", endTime);
        return this;
    }

    @Override
    public IGameExecMonitor jumpInExec() {
        type = TYPE_JUMP_IN_EXEC;
        endTime = System.currentTimeMillis();
        toLog("jumpInExec", endTime);
        return this;
    }

    @Override
    public IGameExecMonitor jumpInPrepare() {
        type = TYPE_JUMP_IN_PREPARE;
        endTime = System.currentTimeMillis();
        toLog("jumpInPrepare", endTime);
        return this;
    }

    @Override
    public IGameExecMonitor markPauseFinish() {
        // Only the first finish after a start records a pause; later finishes return without
        // change.
        if (isPausing.getAndSet(false)) {
            ProjectRecorder.PauseDetail pauseDetail = new ProjectRecorder.PauseDetail();
            pauseDetail.setEndTime(System.currentTimeMillis());
            pauseDetail.setStartTime(lastPauseTime);
            pauseDetail.setType(lastPauseType);
            pauseDetails.add(pauseDetail);
            toLog("markPauseFinish", pauseDetail.getEndTime());
        }
        return this;
    }

    @Override
    public IGameExecMonitor markPauseStart() {
        isPausing.getAndSet(true);
        // Restarting an open pause moves its start forward, so the earlier part goes uncounted.
        lastPauseTime = System.currentTimeMillis();
        lastPauseType = "PAUSE";
        toLog("markPauseStart", lastPauseTime);
        return this;
    }

    @Override
    public void markRecognitionResult(int score) {
        // Zero and negative scores still affect the total but do not add to the count.
        if (score > 0) {
            lastCount++;
        }
        lastRecognizeTime = System.currentTimeMillis();
        scores.add((double) score);
        originScore += score;
        // The clamp keeps the total from going negative: a total of 3 plus -5 becomes 0, not -2.
        originScore = Math.max(0, originScore);
    }

    @Override
    public IGameExecMonitor markStart() {
        // Start time and summary id get the same timestamp.
        startTime = projectSummaryId = System.currentTimeMillis();
        toLog("markPauseStart", startTime);
        return this;
    }

    @Override
    public ProjectRecorder createRecord() {
        return wrapper();
    }

    @Override
    public String getActionRecordsInGson() {
        return new Gson().toJson(actionRecords);
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public IGameExecMonitor markScorePoint() {
        // Appends the clamped running total, so every snapshot is zero or more.
        scorePointBuilder.append(originScore).append(",");
        return this;
    }
}
