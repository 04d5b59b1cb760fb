/*
 * Tracks one video-guided exercise and turns it into a ProjectRecorder holding timing, calories,
 * finish rate, an estimated repetition count and score, plus image and video entries. markStart
 * stamps the start time and summary id. markPauseStart and markPauseFinish build pause entries
 * guarded by an atomic flag. One of finishInExec, jumpInExec or jumpInPrepare stamps the end time
 * and picks the outcome code, and markFile attaches output files. createRecord derives everything
 * from these fields and may delete the cached video when active time is under five seconds.
 */
package com.welraria.sport.impl.monitor;

import com.welraria.sport.impl.data.LzFileOutputOptions;
import com.welraria.sport.impl.engine.IProjectInfo;
import com.welraria.sport.impl.record.DataUnit;
import com.welraria.sport.impl.record.ImageRecorder;
import com.welraria.sport.impl.record.ProjectRecorder;
import com.welraria.sport.impl.record.VideoRecorder;
import com.welraria.sport.param.ExerciseProject;

import app.util.CacheFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频式监控
 */
public class VideoExecMonitor extends BaseMonitor implements IVideoExecMonitor {

    /**
     * Active-time threshold, in seconds, below which the project output file is deleted.
     */
    private static final int DELETE_VIDEO_LINE = 5;

    private static final int DEFAULT_SCORE = 60;
    /**
     * Outcome code set by the finish methods: 0 for a normal finish, 1 for a skip while
     * exercising, 2 for a skip in preparation; it is 0 until one of them is called.
     */
    private int type;

    private final List<ProjectRecorder.PauseDetail> pauseDetails = new ArrayList<>();

    private long startTime;
    private long endTime;
    private LzFileOutputOptions fileOutputOptions;
    /**
     * Set by markPauseStart and cleared by markPauseFinish, so a finish with no open pause, or a
     * second finish, adds no entry.
     */
    private final AtomicBoolean isPausing = new AtomicBoolean(false);

    private long lastPauseTime;
    private String lastPauseType;

    public VideoExecMonitor(IProjectInfo IProjectInfo, DataUnit dataUnit) {
        super(IProjectInfo, dataUnit);
    }

    /**
     * Example: 4.2 s of active time with files marked deletes the output file; 5.0 s keeps it.
     */
    private void deleteCacheIfNeed(double actualTime) {
        if (actualTime < DELETE_VIDEO_LINE && fileOutputOptions != null) {
            CacheFileUtils.deleteFile(fileOutputOptions.getProjectOutFile());
        }
    }

    /**
     * Sums finished pauses only; a pause still open when the record is built is counted as active
     * time.
     */
    private long getPauseTimeInMils() {
        long pauseTime = 0;
        for (ProjectRecorder.PauseDetail pd : pauseDetails) {
            pauseTime += pd.getEndTime() - pd.getStartTime();
        }
        return pauseTime;
    }

    /**
     * Same sum truncated to whole seconds, e.g. 2500 ms gives 2.
     */
    private long getPauseTimeInSecond() {
        long pauseTime = 0;
        for (ProjectRecorder.PauseDetail pd : pauseDetails) {
            pauseTime += pd.getEndTime() - pd.getStartTime();
        }
        return TimeUnit.MILLISECONDS.toSeconds(pauseTime);
    }

    /**
     * The image entry is added only when that file exists, while the video entry is added whenever
     * files were marked, whether or not the video file exists.
     */
    private void saveCaptureFileIfNeed(ProjectRecorder record) {
        if (fileOutputOptions == null) {
            return;
        }
        File imageFile = fileOutputOptions.getOutputImageFile();
        if (imageFile != null && imageFile.exists()) {
            List<ImageRecorder> imageRecorders = new ArrayList<>();
            ImageRecorder imageRecorder = new ImageRecorder();
            imageRecorder.setProjectCode(project.getCode());
            imageRecorder.setProjectName(project.getName());
            imageRecorder.setProjectNumber(iProjectInfo.getPosition());
            imageRecorder.setImageName(imageFile.getName());
            imageRecorder.setImageUrl(imageFile.getAbsolutePath());
            imageRecorder.setNorberioId(getNorberioId());
            imageRecorder.setStartTime(startTime);
            // Uses startTime, which markStart also stores as projectSummaryId.
            imageRecorder.setProjectSummaryId(startTime);
            imageRecorders.add(imageRecorder);
            record.setImageRecorders(imageRecorders);
        }
        File videoFile = fileOutputOptions.getOutputVideFile();
        VideoRecorder videoRecorder = new VideoRecorder();
        videoRecorder.setProjectCode(project.getCode());
        videoRecorder.setProjectName(project.getName());
        videoRecorder.setProjectNumber(iProjectInfo.getPosition());
        videoRecorder.setVideoName(videoFile.getName());
        videoRecorder.setVideoUrl(videoFile.getAbsolutePath());
        videoRecorder.setNorberioId(getNorberioId());
        videoRecorder.setStartTime(startTime);
        videoRecorder.setProjectSummaryId(projectSummaryId);
        record.setVideoRecorder(videoRecorder);
    }

    private ProjectRecorder saveData() {
        ProjectRecorder projectRecorder = new ProjectRecorder();
        // Example: a 65000 ms span with 5000 ms of pauses gives actualTime 60.0 s; after
        // jumpInExec with keepTime 120 the finish rate is 0.5.
        long time = (endTime - startTime);
        long pauseTime = getPauseTimeInMils();
        double actualTime = (time - pauseTime) / 1000.0;
        double finishRate = 0;
        // Calorie is computed up front and zeroed only in the final branch.
        long calorie = getCalorie(project, actualTime, 0);
        // Both skip codes keep the type SKIP; only a normal finish becomes EXERCISE with finish
        // rate 1.
        String type = "SKIP";
        if (this.type == 1) {
            // Leaves the finish rate at 0 when the keep time is 0; the ratio is not capped at 1.
            if (project.getKeepTime() != 0) {
                finishRate = actualTime / project.getKeepTime();
            }
        } else if (this.type == 0) {
            finishRate = 1;
            type = "EXERCISE";
        } else {
            finishRate = 0;
            calorie = 0;
        }
        deleteCacheIfNeed(actualTime);
        projectRecorder.setProjectSummaryId(projectSummaryId);
        projectRecorder.setNorberioId(getNorberioId());
        projectRecorder.setType(type);
        projectRecorder.setPauseDetail(pauseDetails);
        projectRecorder.setCalorie(calorie);
        projectRecorder.setFinishRate(finishRate);
        // Total and pause times are rounded to the nearest second, while actualTime is truncated,
        // e.g. 59.7 s becomes 59.
        projectRecorder.setTime((int) Math.round(1.0 * time / 1000));
        projectRecorder.setPauseTime((int) Math.round(1.0 * pauseTime / 1000));
        projectRecorder.setActualTime((int) actualTime);
        projectRecorder.setExpectedNumber(project.getCount());
        projectRecorder.setExpectedTime(project.getKeepTime());
        projectRecorder.setCode(project.getCode());
        projectRecorder.setName(project.getName());
        projectRecorder.setCountType(project.getCountType());
        projectRecorder.setImageUrl(project.getImage());
        projectRecorder.setStartTime(startTime);
        projectRecorder.setEndTime(endTime);
        projectRecorder.setPauseCount(pauseDetails.size());
        projectRecorder.setRestTime(project.getRestTime());
        projectRecorder.setMet(project.getMet());
        projectRecorder.setActionKeepTime(project.getActionKeepTime());

        // The count is estimated from the active seconds and the per-action time rather than
        // detected, and the score is derived from it.
        int count = getExpectedCount((int) actualTime, project);
        projectRecorder.setCount(count);
        projectRecorder.setActualNumber(count);
        projectRecorder.setQualityScore(getScoreByVideo(count, project));
        saveCaptureFileIfNeed(projectRecorder);
        return projectRecorder;
    }

    @Override
    public IVideoExecMonitor finishInExec() {
        endTime = System.currentTimeMillis();
        type = 0;
        toLog("finishInExec", endTime);
        return this;
    }

    @Override
    public IVideoExecMonitor jumpInExec() {
        endTime = System.currentTimeMillis();
        type = 1;
        toLog("jumpInExec", endTime);
        return this;
    }

    @Override
    public IVideoExecMonitor jumpInPrepare() {
        endTime = System.currentTimeMillis();
        type = 2;
        toLog("jumpInPrepare", endTime);
        return this;
    }

    @Override
    public IVideoExecMonitor markPauseFinish() {
        // getAndSet lets only the first finish after a start record an entry.
        if (isPausing.getAndSet(false)) {
            ProjectRecorder.PauseDetail pauseDetail = new ProjectRecorder.PauseDetail();
            long endTime = System.currentTimeMillis();
            pauseDetail.setEndTime(endTime);
            pauseDetail.setStartTime(lastPauseTime);
            pauseDetail.setType(lastPauseType);
            pauseDetails.add(pauseDetail);
            toLog("markPauseFinish", pauseDetail.getEndTime());
        }
        return this;
    }

    @Override
    public IVideoExecMonitor markPauseStart() {
        // A second start before a finish overwrites the open pause's start time and type.
        isPausing.getAndSet(true);
        long time = System.currentTimeMillis();
        lastPauseTime = time;
        lastPauseType = "PAUSE";
        toLog("markPauseStart", time);
        return this;
    }

    @Override
    public IVideoExecMonitor markStart() {
        long time = System.currentTimeMillis();
        startTime = time;
        projectSummaryId = time;
        toLog("markStart", time);
        return this;
    }

    /**
     * Example: 60 s with actionKeepTime 4 gives 15.5, so 15; 62 s gives 16; an action keep time of
     * 0 gives 0.
     */
    private int getExpectedCount(int actualTime, ExerciseProject project) {
        double perTime = project.getActionKeepTime();
        return (perTime != 0 ? (int) (actualTime / perTime + 0.5) : 0);
    }

    /**
     * The count times MET is truncated, e.g. 15 × 3.5 = 52.5 gives 52.
     */
    private double getScoreByVideo(int count, ExerciseProject project) {
        return (int) (count * project.getMet());
    }

    /**
     * Recomputes the record on each call and may delete the output file again; call it after a
     * finish method so endTime is set.
     */
    @Override
    public ProjectRecorder createRecord() {
        return saveData();
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public IVideoExecMonitor markFile(LzFileOutputOptions fileOutputOptions) {
        this.fileOutputOptions = fileOutputOptions;
        return this;
    }
}
