/*
 * Builds and saves the record of one exercise session from a shared DataUnit that init supplies,
 * which also holds the origin and runtime data. markSportStart fixes the start time and the
 * summary id, appendRecord adds each finished project's recorder, and markSportFinish fixes the
 * end time. createRecord then folds the recorders into one summary, stamps the summary id on every
 * section, image and video, writes them through the record DAO inside an Rx Observable, and passes
 * back a copy as an ExerciseRecord. When the origin data allows backup, the DataUnit is serialized
 * to the sport runtime prefs at runtime start and after each append, and those prefs are cleared
 * once a record has been created.
 */
package com.welraria.sport.impl.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.impl.RecordFolder;
import com.welraria.sport.impl.monitor.AiExecMonitor;
import com.welraria.sport.impl.monitor.GameExecMonitor;
import com.welraria.sport.impl.monitor.IAiExecMonitor;
import com.welraria.sport.impl.monitor.IGameExecMonitor;
import com.welraria.sport.impl.monitor.IMonitor;
import com.welraria.sport.impl.monitor.IVideoExecMonitor;
import com.welraria.sport.impl.monitor.RestMonitor;
import com.welraria.sport.impl.monitor.VideoExecMonitor;
import com.welraria.sport.impl.record.DataUnit;
import com.welraria.sport.impl.record.ExerciseRecorder;
import com.welraria.sport.impl.record.IRecordDao;
import com.welraria.sport.impl.record.ImageRecorder;
import com.welraria.sport.impl.record.OriginData;
import com.welraria.sport.impl.record.ProjectRecorder;
import com.welraria.sport.impl.record.RunTimeData;
import com.welraria.sport.impl.record.VideoRecorder;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.sport.prefs.ISportRuntimePref;
import com.welraria.sport.utils.MergeVideoHelper;

import app.util.CacheFileUtils;
import app.util.LogUtils;

import dao.DaoLocator;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.RxTransformers;

import app.core2.Services;

public class RecordEngine implements IRecordEngine {

    private final Context context;
    private final ISportRuntimePref sportPref;
    /**
     * Set only by init with a non-null unit; every method that reads it or runTimeData expects
     * init to have run first.
     */
    private OriginData originData;
    private long startTime;
    private long endTime;
    private RunTimeData runTimeData;

    /**
     * Zero until markSportStart sets it to startTime, so a recorder appended earlier carries zero
     * until createExerciseRecord stamps it again.
     */
    private long summaryRecordId;

    private DataUnit dataUnit;

    /**
     * May be null if setFeelBack is never called; the record is then saved with a null feedback.
     */
    private String feelBack;

    private final RecordFolder rootFolder;

    public RecordEngine(Context context) {
        this.context = context;
        // Start and end both begin at construction time, so a record built without the mark calls
        // has equal start and end times.
        endTime = startTime = System.currentTimeMillis();
        sportPref = Services.getService(ISportRuntimePref.class);
        // Keyed on the construction time, which can differ from the startTime that markSportStart
        // sets later.
        rootFolder = new RecordFolder(startTime);

    }

    /**
     * Sections of type REST still get the summary id but add nothing to the totals. Example: two
     * projects with finish rates 0.8 and 0.6 plus one REST section, and two project codes, give a
     * finish rate of (0.8 + 0.6) / 2 = 0.7.
     */
    private ExerciseRecorder createExerciseRecorder() {
        List<ProjectRecorder> recorders = runTimeData.getRecorders();
        List<String> projectCodes = runTimeData.getProjectCodes();
        ExerciseRecorder recorder = new ExerciseRecorder();
        long calorie = 0;
        int actualTime = 0;
        double scoreTotal = 0;
        double fullScore = 0;
        double score = 0;
        for (ProjectRecorder _recorder : recorders) {
            _recorder.setRecordSummaryId(summaryRecordId);
            if (!TextUtils.equals(_recorder.getType(), "REST")) {
                calorie += _recorder.getCalorie();
                score += _recorder.getFinishRate();
                actualTime += _recorder.getActualTime();
                scoreTotal += _recorder.getQualityScore();
                fullScore += _recorder.getFullScore();
            }
            if (XUtil.isNotEmpty(_recorder.getImageRecorders())) {
                for (ImageRecorder _image : _recorder.getImageRecorders()) {
                    _image.setRecordSummaryId(summaryRecordId);
                }
            }
            if (_recorder.getVideoRecorder() != null) {
                _recorder.getVideoRecorder().setRecordSummaryId(summaryRecordId);
            }
        }
        recorder.setQualityScore(scoreTotal);
        recorder.setFullScore(fullScore);
        recorder.setRecordSummaryId(summaryRecordId);
        recorder.setNorberioId(getNorberioId());
        recorder.setMode(originData.getSportMode());
        recorder.setFeedBack(feelBack);
        recorder.setStartTime(startTime);
        recorder.setEndTime(endTime);
        // Calorie is summed as a long and narrowed to int only here.
        recorder.setCalorie((int) calorie);
        recorder.setExerciseTime(actualTime);
        recorder.setHasFinish(true);
        recorder.setFromWhere("SINGLE");
        // The divisor is the number of project codes, not the number of non-REST sections; with no
        // codes the finish rate is left unset, and a sum of zero or less gives 0.
        if (XUtil.isNotEmpty(projectCodes)) {
            recorder.setFinishRate(score > 0 ? score / projectCodes.size() : 0);
        }
        // Copies into new lists, so later changes to the runtime lists do not change the saved
        // record's lists.
        recorder.setProjects(new ArrayList<>(projectCodes));
        recorder.setSections(new ArrayList<>(recorders));
        return recorder;
    }

    /**
     * Matches on simple class names, so only the interfaces IAiExecMonitor, IVideoExecMonitor and
     * IGameExecMonitor select their monitors; any other class falls through to RestMonitor. Every
     * monitor shares this engine's DataUnit, which is null before init.
     */
    @Override
    public <T extends IMonitor> T createMonitor(Class<T> clazz, IProjectInfo project) {
        if (TextUtils.equals(clazz.getSimpleName(), IAiExecMonitor.class.getSimpleName())) {
            return (T) new AiExecMonitor(project, dataUnit);
        } else if (TextUtils.equals(clazz.getSimpleName(), IVideoExecMonitor.class.getSimpleName())) {
            return (T) new VideoExecMonitor(project, dataUnit);
        } else if (TextUtils.equals(clazz.getSimpleName(), IGameExecMonitor.class.getSimpleName())) {
            return (T) new GameExecMonitor(project, dataUnit);
        } else {
            return (T) new RestMonitor(project, dataUnit);
        }
    }

    /**
     * Any exception thrown while building, merging or inserting goes to error; success receives
     * only the converted record.
     */
    @Override
    public void createRecord(Consumer<ExerciseRecord> success, Consumer<Throwable> error) {
        Observable.create((ObservableEmitter<ExerciseRecord> it) -> {
            // 拼装考评记录
            ExerciseRecorder recorder = createExerciseRecorder();
            List<ProjectRecorder> sections = recorder.getSections();
            IRecordDao dao = DaoLocator.getDao(IRecordDao.class);
            // The summary row goes in before its sections, images and videos.
            dao.insertExerciseRecord(recorder);
            dao.insertProjectRecord(sections);
            if (XUtil.isNotEmpty(sections)) {
                List<ImageRecorder> allImages = new ArrayList<>();
                List<VideoRecorder> allVideos = new ArrayList<>();
                for (ProjectRecorder section : sections) {
                    if (XUtil.isNotEmpty(section.getImageRecorders())) {
                        allImages.addAll(section.getImageRecorders());
                    }
                    if (section.getVideoRecorder() != null) {
                        allVideos.add(section.getVideoRecorder());
                    }
                }
                if (XUtil.isNotEmpty(allImages)) {
                    dao.insertImageRecord(allImages);
                }
                if (XUtil.isNotEmpty(allVideos)) {
                    // Merging comes first, so each video's file is assembled at its path before
                    // its row is saved.
                    mergeVideoIfNeed(allVideos);
                    dao.insertVideoRecord(allVideos);
                }
            }
            LogUtils.debug("TAG_SPORT", "createRecord success and save");
            Gson gson = new Gson();
            // The JSON round trip turns the internal recorder into the public ExerciseRecord by
            // matching field names; fields without a match are dropped.
            it.onNext(gson.fromJson(gson.toJson(recorder), ExerciseRecord.class));
            it.onComplete();
        })
                .doOnNext(it -> {
                    // Runs only after a successful emit, so a failure earlier in the build leaves
                    // the backup prefs in place.
                    sportPref.clear();
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(success, error);
    }

    /**
     * Returns the rounded second value of the indexed pair, for example 7.5 gives 8; an empty list
     * or an index past the end gives 0.
     */
    @Override
    public int getProjectFullScore(int index) {
        List<Pair<Integer, Double>> scores = runTimeData.getProjectScore();
        if (XUtil.isNotEmpty(scores) && index <= scores.size() - 1) {
            return (int) Math.round(scores.get(index).second);
        } else {
            return 0;
        }
    }

    /**
     * Returns the first value of the same pair that getProjectFullScore reads.
     */
    @Override
    public int getProjectScore(int index) {
        List<Pair<Integer, Double>> scores = runTimeData.getProjectScore();
        if (XUtil.isNotEmpty(scores) && index <= scores.size() - 1) {
            return scores.get(index).first;
        } else {
            return 0;
        }
    }

    @Override
    public boolean hasSkip() {
        if (XUtil.isNotEmpty(dataUnit.getRunTimeData().getRecorders())) {
            for (ProjectRecorder item : dataUnit.getRunTimeData().getRecorders()) {
                if (TextUtils.equals(item.getType(), "SKIP")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void init(@Nullable DataUnit unit) {
        // A null unit keeps the originData and runTimeData from any earlier init.
        this.dataUnit = unit;
        if (dataUnit != null) {
            originData = dataUnit.getOriginData();
            runTimeData = dataUnit.getRunTimeData();
        }
    }

    @Override
    public void markRuntimeStart() {
        // Passes startTime, which is still the construction time unless markSportStart ran first.
        runTimeData.start(startTime);
        if (isBackupEnable()) {
            sportPref.setSignKey(new Gson().toJson(dataUnit.getSignKey()));
            sportPref.setRuntimeBackup(new Gson().toJson(dataUnit));
            sportPref.setLastSportMode(dataUnit.getOriginData().getSportMode());
            sportPref.setLastSportOrient(dataUnit.getOriginData().isForceLandScope());
        }
    }

    /**
     * A runtime start time of 0 means none is set, so the current time is used; the same millis
     * become the summary id.
     */
    @Override
    public void markSportStart() {
        long st = runTimeData.getStartTime();
        startTime = (st == 0) ? System.currentTimeMillis() : st;
        summaryRecordId = startTime;
    }

    @Override
    public void markSportFinish() {
        endTime = System.currentTimeMillis();
    }

    @Override
    public void appendRecord(ProjectRecorder recorder) {
        recorder.setRecordSummaryId(summaryRecordId);
        dataUnit.getRunTimeData().appendRecorder(recorder);
        // The backup is replaced with the whole DataUnit, now including the new recorder.
        if (isBackupEnable()) {
            sportPref.setRuntimeBackup(new Gson().toJson(dataUnit));
        }
    }

    @Override
    public void release() {
        this.reset();
    }

    @Override
    public void setFeelBack(String feel) {
        this.feelBack = feel;
    }

    private boolean isBackupEnable() {
        // Both conditions must hold: origin data not marked illegal and backup turned on.
        return !originData.isIllegal() && originData.isBackupEnable();
    }

    /**
     * For a video whose file is absent, every file in its parent folder is merged into that path,
     * in name order (the segments' millis, so the order they were recorded in), and then deleted.
     * The paths are listed before the merge, so the merged output itself is not deleted.
     */
    private void mergeVideoIfNeed(List<VideoRecorder> allVideos) throws IOException {
        for (VideoRecorder video : allVideos) {
            File temp = new File(video.getVideoUrl());
            if (!temp.exists()) {
                List<String> paths = new ArrayList<>();
                File parentFile = temp.getParentFile();
                if (parentFile != null && parentFile.exists()) {
                    File[] allFile = parentFile.listFiles();
                    if (XUtil.isNotEmpty(allFile)) {
                        Arrays.sort(allFile);
                        for (File _file : allFile) {
                            paths.add(_file.getAbsolutePath());
                        }
                    }
                    if (XUtil.isNotEmpty(paths)) {
                        MergeVideoHelper.mergeVideo(paths, temp.getAbsolutePath());
                        // Segments are deleted only after mergeVideo returns; if it throws
                        // IOException they are kept and createRecord reports the error.
                        for (String item : paths) {
                            CacheFileUtils.deleteFile(new File(item));
                        }
                    }
                }
            }
        }
    }

    private void reset() {
        if (dataUnit != null) {
            dataUnit.clear(context);
        }
    }

    private String getNorberioId() {
        return dataUnit.getUserInfo().getNorberioId();
    }

    @Override
    public OriginData getOriginData() {
        return originData;
    }

    @Override
    public RecordFolder getRecordFolder() {
        return rootFolder;
    }

    @Override
    public int getTotalFullScore() {
        // Rounds to the nearest int, for example 87.5 gives 88.
        return (int) Math.round(runTimeData.getTotalFullScore());
    }

    @Override
    public int getTotalQualityScore() {
        return (int) Math.round(runTimeData.getTotalQualityScore());
    }
}
