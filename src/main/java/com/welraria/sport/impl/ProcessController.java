/*
 * Drives a workout session as a queue of page units and owns the engines those pages use.
 * loadIntent parses the launch Intent on an IO thread, initialises the record, PK and resource
 * engines, and fills the queue with one of three layouts: normal, PK or video. start, onNext and
 * onJump then pop units from the head of the queue and hand the next one to the process bus. When
 * the queue runs dry, onComplete builds a result Intent and finishes. onError and onInterrupt
 * instead delete the record folder and finish with no result; every ending path calls release.
 */
package com.welraria.sport.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.impl.camera2.CameraExec;
import com.welraria.sport.impl.camera2.EmptyVideoUserCase;
import com.welraria.sport.impl.camera2.RecoUseCase;
import com.welraria.sport.impl.camera2.ScreenShotUseCase;
import com.welraria.sport.impl.data.ConfigBean;
import com.welraria.sport.impl.engine.IBltHeartEngine;
import com.welraria.sport.impl.engine.ICaptureEngine;
import com.welraria.sport.impl.engine.IExportBus;
import com.welraria.sport.impl.engine.ILogEngine;
import com.welraria.sport.impl.engine.IMediaRecordEngine;
import com.welraria.sport.impl.engine.IPkEngine;
import com.welraria.sport.impl.engine.IPoseEngine;
import com.welraria.sport.impl.engine.IProcessBus;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.IRecordEngine;
import com.welraria.sport.impl.engine.IResEngine;
import com.welraria.sport.impl.engine.IScreenShotEngine;
import com.welraria.sport.impl.engine.ISensorEngine;
import com.welraria.sport.impl.engine.ISoundEngine;
import com.welraria.sport.impl.engine.IVideoPlayerEngine;
import com.welraria.sport.impl.engine.LogEngine;
import com.welraria.sport.impl.engine.MediaRecordEngine;
import com.welraria.sport.impl.engine.RecordEngine;
import com.welraria.sport.impl.engine.ResEngine;
import com.welraria.sport.impl.engine.SoundEngine;
import com.welraria.sport.impl.engine.VideoPlayerEngine;
import com.welraria.sport.impl.process.unit.LzOrientation;
import com.welraria.sport.impl.process.unit.Page;
import com.welraria.sport.impl.process.unit.ProcessUnit;
import com.welraria.sport.impl.record.DataConfig;
import com.welraria.sport.impl.record.DataUnit;
import com.welraria.sport.impl.record.OriginData;
import com.welraria.sport.impl.record.RunTimeData;
import com.welraria.sport.impl.record.UserInfo;
import com.welraria.sport.media.ConfigMedia;
import com.welraria.sport.media.IMediaDao;
import com.welraria.sport.media.MediaResUtils;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.MediaResParam;
import com.welraria.sport.param.ResourceCollection;
import com.welraria.sport.prefs.ISportDebugPref;
import com.welraria.sport.prefs.ISportStatePref;
import com.welraria.sport.view.CommonStateControl;

import app.util.LogUtils;

import dao.DaoLocator;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

import app.core2.Services;

import static com.welraria.sport.impl.process.unit.ProcessUnit.create;

/**
 * Implements IProcessEngine, so page units reach every shared engine through the getters here
 * rather than holding their own references.
 */
public class ProcessController implements IProcessEngine {

    private final Context context;
    /**
     * Pending page units in play order; the head is the page currently shown. Each unit's position
     * field is a project index, or a number past the project count for the closing and lead-in
     * pages.
     */
    private final ConcurrentLinkedDeque<ProcessUnit> iProcesses;
    /**
     * Receives each unit's loaded page (add, remove, orientation change) and the final finishAll
     * call.
     */
    private final IProcessBus processEngineBus;
    private final IExportBus engineOutput;
    private final ISensorEngine sensorEngine;
    private final ISoundEngine soundEngine;
    private final IRecordEngine recordEngine;
    private final IMediaRecordEngine mediaRecordEngine;
    private final IVideoPlayerEngine videoEngine;
    private final IResEngine resEngine;
    private final IPkEngine pkEngine;
    private final ILogEngine logEngine;
    private final IPoseEngine poseEngine;
    private final ICaptureEngine captureEngine;
    private final IScreenShotEngine screenShotEngine;
    private final CommonStateControl control;

    /**
     * Only reachable through Builder. Arguments left null there either get a default here or stay
     * null.
     */
    private ProcessController(
            Context context,
            IProcessBus processEngineBus,
            ISensorEngine sensorEngine,
            IExportBus engineOutput,
            IRecordEngine recordEngine,
            IVideoPlayerEngine videoPlayerEngine,
            IResEngine resEngine,
            IPkEngine pkEngine,
            IScreenShotEngine iScreenShotEngine,
            IPoseEngine poseEngine,
            CommonStateControl control) {
        this.context = context;
        this.iProcesses = new ConcurrentLinkedDeque<>();
        this.processEngineBus = processEngineBus;
        this.engineOutput = engineOutput;
        this.sensorEngine = sensorEngine;
        // The sound, media-record, log and capture engines are always created here; the builder
        // has no setters for them.
        this.soundEngine = new SoundEngine(context);
        // Record, video and resource engines fall back to default implementations when the builder
        // leaves them unset.
        this.recordEngine = recordEngine == null ? new RecordEngine(context) : recordEngine;
        this.mediaRecordEngine = new MediaRecordEngine(context);
        this.videoEngine = videoPlayerEngine == null ? new VideoPlayerEngine(context) : videoPlayerEngine;
        this.resEngine = resEngine == null ? new ResEngine() : resEngine;
        this.pkEngine = pkEngine;
        this.logEngine = new LogEngine();
        this.poseEngine = poseEngine;
        // Screenshot engine choice runs in order: the one injected by the builder; else the pose
        // engine's own screenshot use case when the pose engine is a RecoUseCase; else a new
        // ScreenShotUseCase.
        this.screenShotEngine = iScreenShotEngine != null ? iScreenShotEngine : (poseEngine instanceof RecoUseCase) ? ((RecoUseCase) poseEngine).getScreenShot() : new ScreenShotUseCase();
        this.captureEngine = new EmptyVideoUserCase();
        this.control = control;
    }

    @Override
    public List<Integer> getAllProjectsKeepTime() {
        // Reads from the origin data held by the record engine, so it only has content after
        // loadIntent has run recordEngine.init.
        return this.recordEngine.getOriginData().getKeepTimes();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public IExportBus getExportEngine() {
        return engineOutput;
    }

    @Override
    public IMediaRecordEngine getMediaRecordEngine() {
        return this.mediaRecordEngine;
    }

    @Override
    public IPkEngine getPkEngine() {
        return this.pkEngine;
    }

    @Override
    public IPoseEngine getPoseEngine() {
        return poseEngine;
    }

    @Override
    public ISensorEngine getSensorEngine() {
        return sensorEngine;
    }

    @Override
    public ISoundEngine getSoundEngine() {
        return soundEngine;
    }

    @Override
    public IRecordEngine getRecordEngine() {
        return recordEngine;
    }

    @Override
    public ILogEngine getLogEngine() {
        return logEngine;
    }

    @Override
    public IVideoPlayerEngine getVideoEngine() {
        return videoEngine;
    }

    @Override
    public IResEngine getResEngine() {
        return resEngine;
    }

    @Override
    public ICaptureEngine getCaptureEngine() {
        return captureEngine;
    }

    @Override
    public IBltHeartEngine getBltHeartEngine() {
        // No heart-rate engine is wired into this controller; callers always get null.
        return null;
    }

    @Override
    public int getTotalExerciseCount() {
        return this.recordEngine.getOriginData().getProjectCount();
    }

    @Override
    public void changeScreenOrientation(LzOrientation lzOrientation) {
        this.processEngineBus.changeOrientation(lzOrientation);
    }

    @Override
    public Lifecycle getLifeCycle() {
        // Assumes the context given to the builder is a LifecycleOwner (for example an activity);
        // any other context throws ClassCastException here.
        return ((LifecycleOwner) context).getLifecycle();
    }

    /**
     * load运动位置
     */
    @Override
    public int getPosition() {
        // Returns -1 when no unit is queued, so callers can tell "no current project" from index
        // 0.
        if (iProcesses.isEmpty()) {
            return -1;
        }
        ProcessUnit process = iProcesses.peek();
        return process != null ? process.position : -1;
    }

    /**
     * load record
     */
    @Override
    public Observable<Integer> loadIntent(final Intent data) {
        // Work inside create runs on the IO scheduler, which is where the database reads in the
        // create*Process methods happen. Emits 4 when the Intent cannot be turned into a legal
        // DataUnit and 0 once the queue is built; either way it then completes.
        return Observable.create(
                (ObservableEmitter<Integer> emitter) -> {
                    DataUnit runTime = DataUnit.create(data);
                    if (runTime == null || runTime.isIllegal()) {
                        LogUtils.error("TAG_SPORT", "load error runTime.isIllegal()");
                        emitter.onNext(4);
                        emitter.onComplete();
                    } else {
                        // These init calls must come before building the queue, since the queue
                        // builders and later pages read the record and PK state they set up.
                        DataConfig.initialize(runTime);
                        recordEngine.init(runTime);//初始化录制框架数据
                        pkEngine.init(runTime);//初始化PK框架数据
                        // Video mode is checked before PK mode, so a run flagged as both gets the
                        // video layout.
                        if (runTime.isVideoMode()) {
                            createVideoProcess(runTime);
                        } else if(runTime.isPkMode()) {
                            createPkProcess(runTime);
                        } else {
                            createProcess(runTime);
                        }
                        emitter.onNext(0);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * 全部运动结束
     */
    @Override
    public void onComplete() {
        LogUtils.debug("TAG_SPORT", "onComplete");
        // The finish time is marked before createRecord so the saved record includes it.
        setFinishRecord();
        // createRecord is asynchronous. On success, the result Intent uses the origin data's
        // action and carries the record as JSON under "sport_result". The custom data goes under
        // "sport_custom_data" only when it is non-empty. On failure, the bus finishes with no
        // Intent. Both branches release the engines afterwards.
        recordEngine.createRecord((record) -> {
            OriginData originLoad = recordEngine.getOriginData();
            Intent intent = new Intent(originLoad.getAction());
            LogUtils.debug("TAG_SPORT", "onComplete to action " + originLoad.getAction());
            Gson gson = new Gson();
            if (XUtil.isNotEmpty(originLoad.getCustom())) {
                intent.putExtra("sport_custom_data", gson.toJson(originLoad.getCustom()));
            }
            intent.putExtra("sport_result", gson.toJson(record));
            processEngineBus.finishAll(intent);
            this.release();
        }, (error) -> {
            LogUtils.logException(error);
            processEngineBus.finishAll(null);
            this.release();
        });
    }

    /**
     * Shows the head unit without removing it; onNext and onJump remove it later. An empty queue
     * means every page has been shown, so the session completes.
     */
    private void startInner() {
        if (!iProcesses.isEmpty()) {
            LogUtils.debug("TAG_SPORT", "startInner iProcesses current size " + iProcesses.size());
            // The queue can still be cleared by release between the emptiness check and peek; a
            // null head is then treated as an error.
            ProcessUnit process = iProcesses.peek();
            LzOrientation lzOrientation = LzOrientation.get(context);
            if (process != null) {
                LogUtils.debug("TAG_SPORT", "startInner ready load " + process.toString());
                // 检测屏幕方向
                if (process.isNeedChangeOri(lzOrientation, getRecordEngine().getOriginData())) {
                    // When the head page needs a different orientation, an Orientation unit with
                    // the same position is pushed in front of it. The recursive call then handles
                    // that unit first, and the original page waits behind it.
                    this.iProcesses.addFirst(ProcessUnit.create(process.position, Page.Orientation, lzOrientation));
                    // 重新获取优先级首项
                    startInner();
                } else {
                    // Only this branch registers a page with the bus; later removal goes through
                    // onNext or onJump.
                    processEngineBus.addProcess(process.load(this, lzOrientation));
                }
            } else {
                LogUtils.debug("TAG_SPORT", "startInner ready load is null ");
                onError();
            }
        } else {
            LogUtils.debug("TAG_SPORT", "startInner iProcesses isEmpty and exc complete");
            this.onComplete();
        }
    }


    /**
     * 监控屏幕旋转
     */
    @Override
    public void onConfigurationChanged(int newConfig) {
        // 支持相机重新匹配
        CameraExec.getCameraRunTime().changeOrigination(context);
        // 状态机切换方向
        getStateController().changeOrigination(newConfig);
        // After the camera and the state machine have been updated, only the head unit is told
        // about the new configuration; queued units will pick up the orientation when they are
        // loaded.
        if (!this.iProcesses.isEmpty()) {
            ProcessUnit process = iProcesses.peek();
            if (process != null) {
                process.load(this).onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * 运动异常直接结束处理
     */
    @Override
    public void onError() {
        // Unlike onInterrupt, the current page is destroyed first. Both paths then delete the
        // recorded folder and finish with no result Intent.
        ProcessUnit process = iProcesses.peek();
        if (process != null) {
            process.load(this).onDestroy();
        }
        setFinishRecord();
        recordEngine.getRecordFolder().deleteRecordFolder();
        this.release();
        processEngineBus.finishAll(null);
    }

    /**
     * 运动中断直接结束处理
     */
    @Override
    public void onInterrupt() {
        LogUtils.debug("TAG_SPORT", "onInterrupt");
        setFinishRecord();
        recordEngine.getRecordFolder().deleteRecordFolder();
        this.release();
        processEngineBus.finishAll(null);
    }

    /**
     * 跳转到下一个运动项目
     */
    @Override
    public void onJump() {
        // Plain jump means skipping to the next project.
        this.onJump(JUMP_TO.TO_NEXT_PROJECT);
    }

    /**
     * 进入下一个运动
     */
    @Override
    public synchronized void onNext() {
        // Synchronized so that two quick calls cannot both poll the same head. The polled unit is
        // removed from the bus before startInner shows the new head.
        LogUtils.debug("TAG_SPORT", "onNext current iProcess size " + iProcesses.size());
        ProcessUnit process = iProcesses.poll();
        if (process != null) {
            LogUtils.debug("TAG_SPORT", "onNext ready remove " + process.toString());
            processEngineBus.removeProcess(process.load(this));
        } else {
            LogUtils.debug("TAG_SPORT", "onNext error ready remove is null ");
        }
        startInner();
    }

    /**
     * Clears the queue and releases every engine. The sensor engine and the export bus are
     * released without null checks, so the builder has to supply both. The camera runtime is
     * released through a static call, so it is shared beyond this instance.
     */
    public void release() {
        this.iProcesses.clear();
        this.soundEngine.release();
        this.engineOutput.release();
        this.sensorEngine.release();
        this.videoEngine.release();
        this.recordEngine.release();
        this.mediaRecordEngine.release();
        CameraExec.release();
        if (poseEngine != null) {
            poseEngine.release();
        }
        if (captureEngine != null) {
            captureEngine.release();
        }
    }

    /**
     * @param skipTo 跳转动作
     */
    @Override
    public void onJump(JUMP_TO skipTo) {
        LogUtils.debug("TAG_SPORT", "onJump : " + skipTo + " and iProcesses current size " + iProcesses.size());
        // The current unit is always dropped. The loop below then trims more units from the front
        // of the queue depending on skipTo, and startInner shows whatever is left at the head.
        ProcessUnit process = iProcesses.poll();
        if (process != null) {
            LogUtils.debug("TAG_SPORT", "onJump ready remove " + process.toString());
            processEngineBus.removeProcess(process.load(this));
            int currentPosition = process.position;
            Iterator<ProcessUnit> iterator = iProcesses.iterator();
            // Drops every remaining unit of the current project, plus any VRest that follows it.
            // It stops at the first unit with another position that is not a VRest. Example in
            // video mode: jumping from VTeaching(1) with VPrepare(1), VMovement(1), VRest(2),
            // VTeaching(2) queued removes the first three and stops at VTeaching(2).
            if (skipTo == JUMP_TO.TO_NEXT_PROJECT) {
                while (iterator.hasNext()) {
                    ProcessUnit next = iterator.next();
                    if (currentPosition != next.position) {
                        if (next.page != Page.VRest) {
                            break;
                        }
                    }
                    iterator.remove();
                }
            } else if (skipTo == JUMP_TO.TO_THIS_REST) {
                while (iterator.hasNext()) {
                    ProcessUnit next = iterator.next();
                    if (currentPosition != next.position) {
                        break;
                    } else {
                        if (next.page == Page.PRest) {
                            break;
                        }
                    }
                    iterator.remove();
                }
            }
        } else {
            LogUtils.debug("TAG_SPORT", "onJump error ready remove is null ");
        }
        startInner();
    }

    /**
     * 开始运动
     */
    @Override
    public void start() {
        //统计运动开始时间戳
        getRecordEngine().markSportStart();
        startInner();
    }

    private void setFinishRecord() {
        recordEngine.markSportFinish();
    }

    /**
     * Builds the normal-mode queue. Resources are loaded first because getGamePage reads game
     * configs from the resource engine. The single-project path ignores the resume position and
     * adds no Rest. The multi-project path resumes from lastPosition, with a Rest after each
     * project.
     */
    @WorkerThread
    private void createProcess(final DataUnit runTime) {
        // 读取媒体资源
        MediaResParam request = new MediaResParam();
        List<ExerciseProject> projects = runTime.getOriginData().getProjects();
        request.setExerciseProjects(projects);
        // Same media type value in all three queue builders.
        request.setMediaType(511);
        ResourceCollection resCollection = MediaResUtils.getMediaRes2MapFromDb(request.getProjectCode(), request.getMediaType());
        List<ConfigMedia> configMedias = DaoLocator.getDao(IMediaDao.class).getConfigFile(request.getProjectCode());
        this.resEngine.init(resCollection, configMedias);
        this.logEngine.init(runTime.getOriginData());
        LinkedList<ProcessUnit> processes = new LinkedList<>();
        RunTimeData tag = runTime.getRunTimeData();
        if (runTime.isCompleted()) {
            //已完成状态下，直接加入结束过程
            processes.addLast(ProcessUnit.create(runTime.getOriginData().getProjectCount(), Page.Feel));
        } else {
            //1，运动项
            if (runTime.getOriginData().getProjectCount() == 1) {
                ExerciseProject ep = projects.get(0);
                processes.add(create(0, Page.Teaching, ep));
                processes.add(create(0, Page.Reco, ep));
                processes.add(create(0, Page.Reco_suc, ep));
                processes.add(create(0, ep.isGameProject() ? getGamePage(ep) : Page.Movement, ep));
            } else {
                //拼装剩余的流程
                for (int i = tag.getLastPosition(); i < projects.size(); i++) {
                    ExerciseProject ep = projects.get(i);
                    processes.add(create(i, Page.Teaching, ep));
                    processes.add(create(i, Page.Reco, ep));
                    processes.add(create(i, Page.Reco_suc, ep));
                    processes.add(create(i, ep.isGameProject() ? getGamePage(ep) : Page.Movement, ep));
                    processes.add(create(i, Page.Rest, ep));
                }
            }
            //2，拉伸
            if (runTime.getOriginData().isHasWSProject()) {
                // Stretch and warm-up need more than one project and a matching video, so they
                // never appear in the single-project layout.
                if (projects.size() > 1 && resCollection.getStretchVideo() != null) {
                    processes.addLast(create(projects.size() + 1, Page.Stretch));
                }
            }
            //3，完成
            processes.addLast(create(projects.size() + 2, Page.Feel));

            //4，预热 - 跳过拉伸，多动作优先进入预热
            if (!tag.isProjectStarted()) {
                if (runTime.getOriginData().isHasWSProject() && projects.size() > 1 && resCollection.getWarmUpVideo() != null) {
                    processes.addFirst(create(projects.size() + 3, Page.WarmUp));
                }
            }
            //5，视频示例 - 新手第一次锻炼项目时看
            UserInfo userInfo = runTime.getUserInfo();
            // Without user info, the preference lookup falls back to an empty norberio name.
            String norberioID = userInfo != null ? userInfo.getNorberioId() : "";
            if (Services.getNamedService(ISportStatePref.class, norberioID).isFirstExercise()
                    && resCollection.getSampleVideo() != null) {
                //如果是第一次训练，加入训练示例
                processes.addFirst(create(projects.size() + 4, Page.Sample));
                // The first-exercise flag is cleared when the queue is built, not when the sample
                // finishes. The sample is therefore queued only once per norberio name.
                Services.getNamedService(ISportStatePref.class, norberioID).setFirstExercise();
            }
        }
        iProcesses.addAll(processes);
    }

    /**
     * Same layout as createProcess but with the PK page variants (PReco, PMovement, PGame*,
     * PFeel). There is also no rest after the last project in the loop, which TO_THIS_REST jumps
     * rely on.
     */
    @WorkerThread
    private void createPkProcess(final DataUnit runTime) {
        // 读取媒体资源
        MediaResParam request = new MediaResParam();
        List<ExerciseProject> projects = runTime.getOriginData().getProjects();
        request.setExerciseProjects(projects);
        request.setMediaType(511);
        ResourceCollection resCollection = MediaResUtils.getMediaRes2MapFromDb(request.getProjectCode(), request.getMediaType());
        List<ConfigMedia> configMedias = DaoLocator.getDao(IMediaDao.class).getConfigFile(request.getProjectCode());
        this.resEngine.init(resCollection, configMedias);
        this.logEngine.init(runTime.getOriginData());
        LinkedList<ProcessUnit> processes = new LinkedList<>();
        RunTimeData tag = runTime.getRunTimeData();
        if (runTime.isCompleted()) {
            //已完成状态下，直接加入结束过程
            processes.addLast(create(runTime.getOriginData().getProjectCount(), Page.PFeel));
        } else {
            //1，运动项
            if (runTime.getOriginData().getProjectCount() == 1) {
                ExerciseProject ep = projects.get(0);
                processes.add(create(0, Page.Teaching, ep));
                processes.add(create(0, Page.PReco, ep));
                processes.add(create(0, Page.Reco_suc, ep));
                processes.add(create(0, ep.isGameProject() ? getPGamePage(ep) : Page.PMovement, ep));
            } else {
                //拼装剩余的流程
                for (int i = tag.getLastPosition(); i < projects.size(); i++) {
                    ExerciseProject ep = projects.get(i);
                    processes.add(create(i, Page.Teaching, ep));
                    processes.add(create(i, Page.PReco, ep));
                    processes.add(create(i, Page.Reco_suc, ep));
                    processes.add(create(i, ep.isGameProject() ? getPGamePage(ep) : Page.PMovement, ep));
                    // Skipping PRest after the final project lets PFeel, or Stretch, follow it
                    // directly.
                    if (i != projects.size() - 1){
                        processes.add(create(i, Page.PRest, ep));
                    }
                }
            }
            //2，拉伸
            if (runTime.getOriginData().isHasWSProject()) {
                if (projects.size() > 1 && resCollection.getStretchVideo() != null) {
                    processes.addLast(create(projects.size() + 1, Page.Stretch));
                }
            }
            //3，完成
            processes.addLast(create(projects.size() + 2, Page.PFeel));

            //4，预热 - 跳过拉伸，多动作优先进入预热
            if (!tag.isProjectStarted()) {
                if (runTime.getOriginData().isHasWSProject() && projects.size() > 1 && resCollection.getWarmUpVideo() != null) {
                    processes.addFirst(create(projects.size() + 3, Page.WarmUp));
                }
            }
            //5，视频示例 - 新手第一次锻炼项目时看
            UserInfo userInfo = runTime.getUserInfo();
            // Same first-exercise handling as createProcess: the flag is read and cleared per
            // norberio name when the queue is built.
            String norberioID = userInfo != null ? userInfo.getNorberioId() : "";
            if (Services.getNamedService(ISportStatePref.class, norberioID).isFirstExercise()
                    && resCollection.getSampleVideo() != null) {
                //如果是第一次训练，加入训练示例
                processes.addFirst(create(projects.size() + 4, Page.Sample));
                Services.getNamedService(ISportStatePref.class, norberioID).setFirstExercise();
            }
        }
        iProcesses.addAll(processes);
    }

    /**
     * Builds the video-mode queue. Resources are loaded without config media, and the log engine
     * is not initialised here. Each project is VTeaching, VPrepare, VMovement, with a VRest placed
     * before every project except the first one being resumed.
     */
    @WorkerThread
    private void createVideoProcess(final DataUnit runTime) {
        // 读取媒体资源
        MediaResParam request = new MediaResParam();
        List<ExerciseProject> projects = runTime.getOriginData().getProjects();
        request.setExerciseProjects(projects);
        request.setMediaType(511);
        ResourceCollection resCollection = MediaResUtils.getMediaRes2MapFromDb(request.getProjectCode(), request.getMediaType());
        this.resEngine.init(resCollection);
        LinkedList<ProcessUnit> processes = new LinkedList<>();
        RunTimeData tag = runTime.getRunTimeData();
        if (runTime.isCompleted()) {
            //已完成状态下，直接加入结束过程
            processes.addLast(create(runTime.getOriginData().getProjectCount(), Page.VFeel));
        } else {
            //1，运动项
            if (runTime.getOriginData().getProjectCount() == 1) {
                ExerciseProject ep = projects.get(0);
                processes.add(create(0, Page.VTeaching, ep));
                processes.add(create(0, Page.VPrepare, ep));
                processes.add(create(0, Page.VMovement, ep));
            } else {
                //拼装剩余的流程
                for (int i = tag.getLastPosition(); i < projects.size(); i++) {
                    ExerciseProject ep = projects.get(i);
                    // 第一个不用rest
                    if (i != tag.getLastPosition()) {
                        processes.add(create(i, Page.VRest, ep));
                    }
                    processes.add(create(i, Page.VTeaching, ep));
                    processes.add(create(i, Page.VPrepare, ep));
                    processes.add(create(i, Page.VMovement, ep));
                }
            }
            //2，拉伸
            if (runTime.getOriginData().isHasWSProject()) {
                if (projects.size() > 1 && resCollection.getStretchVideo() != null) {
                    processes.add(create(projects.size() + 1, Page.VStretch));
                }
            }
            //3，完成
            processes.add(create(projects.size() + 2, Page.VFeel));

            //4，预热 - 跳过拉伸，多动作优先进入预热
            if (!tag.isProjectStarted()) {
                if (runTime.getOriginData().isHasWSProject() && projects.size() > 1 && resCollection.getWarmUpVideo() != null) {
                    processes.addFirst(create(projects.size() + 3, Page.VWarmUp));
                }
            }
            // VCorner goes in front of everything, warm-up included, unless the debug preference
            // turns the angle check off. This branch is never reached for a completed run.
            if (!Services.getService(ISportDebugPref.class).isCloseAngleCheck()) {
                processes.addFirst(create(projects.size() + 4, Page.VCorner));
            }
        }
        this.iProcesses.addAll(processes);
    }


    /**
     * Maps the project's game config to a game page: type 1, 2 and 3 give GamePoint, GameCalculus
     * and GameMouse. An empty config or any other type falls back to the plain Movement page.
     */
    private Page getGamePage(ExerciseProject ep) {
        // Game configs are looked up by project code in the resource engine, so this must run
        // after resEngine.init in the same queue builder.
        String gameConfig = this.getResEngine().getConfig(ep.getCode());
        if (!TextUtils.isEmpty(gameConfig)) {
            Gson gson = new Gson();
            ConfigBean configBean = gson.fromJson(gameConfig, ConfigBean.class);
            int gameType = configBean.getGameType();
            if (gameType == 1) {
                return Page.GamePoint;
            } else if (gameType == 2) {
                return Page.GameCalculus;
            } else if (gameType == 3) {
                return Page.GameMouse;
            }
        }
        return Page.Movement;
    }

    /**
     * The same mapping as getGamePage, using the PK game pages and PMovement as the fallback.
     */
    private Page getPGamePage(ExerciseProject ep) {
        // Same lookup as getGamePage; an empty config, or a game type other than 1 to 3, gives
        // PMovement.
        String gameConfig = this.getResEngine().getConfig(ep.getCode());
        if (!TextUtils.isEmpty(gameConfig)) {
            Gson gson = new Gson();
            ConfigBean configBean = gson.fromJson(gameConfig, ConfigBean.class);
            int gameType = configBean.getGameType();
            if (gameType == 1) {
                return Page.PGamePoint;
            } else if (gameType == 2) {
                return Page.PGameCalculus;
            } else if (gameType == 3) {
                return Page.PGameMouse;
            }
        }
        return Page.PMovement;
    }

    @Override
    public CommonStateControl getStateController() {
        return control;
    }

    @Override
    public IScreenShotEngine getScreenShotEngine() {
        return screenShotEngine;
    }

    /**
     * Collects the dependencies for ProcessController; every setter returns the builder so calls
     * can be chained before build.
     */
    public static class Builder {
        private Context context;
        private IExportBus engineExportBus;
        private IProcessBus processBus;
        private ISensorEngine sensorEngine;

        private IRecordEngine recordEngine;
        private IVideoPlayerEngine videoEngine;
        private IResEngine resEngine;
        private IPkEngine pkEngine;
        private IPoseEngine poseEngine;
        private IScreenShotEngine screenShotEngine;
        private CommonStateControl control;

        /**
         * Each call creates a new controller from the current field values. Unset fields are
         * passed as null; the constructor replaces only the record, video, resource and screenshot
         * engines with defaults.
         */
        public IProcessEngine build() {
            return new ProcessController(context, processBus, sensorEngine, engineExportBus,
                    recordEngine, videoEngine, resEngine, pkEngine, screenShotEngine, poseEngine, control);
        }

        /**
         * Returned by getStateController; onConfigurationChanged calls it without a null check.
         */
        public Builder setCommonStateControl(CommonStateControl control) {
            this.control = control;
            return this;
        }

        /**
         * Must be a LifecycleOwner for getLifeCycle to work.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setExportEngineBus(IExportBus engineExportBus) {
            this.engineExportBus = engineExportBus;
            return this;
        }

        /**
         * Used without a null check in loadIntent, so it is required for any session that loads an
         * Intent.
         */
        public Builder setPkEngine(IPkEngine pkEngine) {
            this.pkEngine = pkEngine;
            return this;
        }

        /**
         * Optional: release checks it for null. A RecoUseCase here also supplies the screenshot
         * engine when none is set.
         */
        public Builder setPoseEngine(IPoseEngine poseEngine) {
            this.poseEngine = poseEngine;
            return this;
        }


        /**
         * Required: start, page removal and every finishing path go through this bus.
         */
        public Builder setProcessBus(IProcessBus processBus) {
            this.processBus = processBus;
            return this;
        }

        public Builder setRecordEngine(IRecordEngine recordEngine) {
            this.recordEngine = recordEngine;
            return this;
        }

        public Builder setResEngine(IResEngine resEngine) {
            this.resEngine = resEngine;
            return this;
        }

        /**
         * Leaving this unset lets the constructor take the pose engine's screenshot or create a
         * ScreenShotUseCase.
         */
        public Builder setScreenShotEngine(IScreenShotEngine screenShotEngine) {
            this.screenShotEngine = screenShotEngine;
            return this;
        }

        /**
         * Required: release calls it without a null check.
         */
        public Builder setSensorEngine(ISensorEngine sensorEngine) {
            this.sensorEngine = sensorEngine;
            return this;
        }

        /**
         * Optional: when unset, the constructor creates a VideoPlayerEngine from the context.
         */
        public Builder setVideoEngine(IVideoPlayerEngine videoEngine) {
            this.videoEngine = videoEngine;
            return this;
        }
    }
}
