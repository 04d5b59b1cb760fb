/*
 * Runs a demo flow as a queue of process units: loadIntent adds one landscape Demo unit, start()
 * loads the unit at the head and passes it to the process bus, and onNext() drops the head and
 * loads the next. When the queue is empty, or on error or interruption, it releases its engines
 * and asks the bus to finish everything. The builder supplies the outside engines, and the private
 * constructor fills in defaults for some and itself creates the sound, media record, log, heart
 * rate and capture engines. Getters hand these engines to the units.
 */
package com.welraria.sport.impl;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.welraria.sport.impl.camera2.CameraExec;
import com.welraria.sport.impl.camera2.EmptyVideoUserCase;
import com.welraria.sport.impl.camera2.RecoUseCase;
import com.welraria.sport.impl.camera2.ScreenShotUseCase;
import com.welraria.sport.impl.engine.BltHeartEngine;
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
import com.welraria.sport.view.CommonStateControl;

import app.util.LogUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Demo 流程管理
 */
public class DemoController implements IProcessEngine {

    private final Context context;

    private final IProcessBus processEngineBus;

    /**
     * FIFO of pending units: units are added at the tail and read and removed at the head, and the
     * head is the unit currently running.
     */
    private final ConcurrentLinkedDeque<ProcessUnit> iProcesses;

    private final IVideoPlayerEngine videoEngine; //视频播放引擎

    private final IExportBus engineOutput;   //交互逻辑，出口API

    private final ISensorEngine sensorEngine;   //传感器引擎

    private final IResEngine resEngine; //资源引擎

    private final ISoundEngine soundEngine; // 播放器引擎

    private final IRecordEngine recordEngine;//记录引擎

    private final IMediaRecordEngine mediaRecordEngine;//视频记录器

    private final IPkEngine pkEngine; //多人对战引擎

    private final ILogEngine logEngine; //日志引擎

    private final IPoseEngine poseEngine; //姿态识别引擎

    private final IScreenShotEngine screenShotEngine; //截屏

    private final IBltHeartEngine bltHeartEngine; //蓝牙心率引擎

    private final ICaptureEngine captureEngine; //空实现的镜像引擎

    /**
     * Only returned by getStateController; nothing else here uses it.
     */
    private final CommonStateControl control;

    /**
     * Collects the engines; build() passes them unchanged to the constructor, which decides the
     * defaults.
     */
    public static class Builder {
        private Context context;
        private IProcessBus processBus;
        private IExportBus engineExportBus;
        private ISensorEngine sensorEngine;
        private IRecordEngine recordEngine;
        private IVideoPlayerEngine videoEngine;
        private IResEngine resEngine;
        private IPkEngine pkEngine;
        private IScreenShotEngine screenShotEngine;
        private IPoseEngine poseEngine;

        private CommonStateControl control;

        /**
         * Nothing is checked here, so any setter not called leaves null.
         */
        public DemoController build() {
            return new DemoController(context, processBus, sensorEngine,
                    engineExportBus, recordEngine, videoEngine, resEngine,
                    pkEngine, screenShotEngine, poseEngine, control);
        }

        public Builder setCommonStateControl(CommonStateControl control) {
            this.control = control;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setExportEngineBus(IExportBus engine) {
            this.engineExportBus = engine;
            return this;
        }

        public Builder setPkEngine(IPkEngine pkEngine) {
            this.pkEngine = pkEngine;
            return this;
        }

        public Builder setPoseEngine(IPoseEngine poseEngine) {
            this.poseEngine = poseEngine;
            return this;
        }

        public Builder setProcessBus(IProcessBus bus) {
            this.processBus = bus;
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

        public Builder setScreenShotEngine(IScreenShotEngine screenShotEngine) {
            this.screenShotEngine = screenShotEngine;
            return this;
        }

        public Builder setSensorEngine(ISensorEngine sensor) {
            this.sensorEngine = sensor;
            return this;
        }

        public Builder setVideoEngine(IVideoPlayerEngine videoEngine) {
            this.videoEngine = videoEngine;
            return this;
        }

    }

    private DemoController(Context context, IProcessBus processBus, ISensorEngine sensorEngine
            , IExportBus engineExportBus, IRecordEngine recordEngine, IVideoPlayerEngine videoEngine
            , IResEngine resEngine, IPkEngine pkEngine, IScreenShotEngine screenShotEngine
            , IPoseEngine poseEngine, CommonStateControl controlImpl) {
        this.context = context;
        this.iProcesses = new ConcurrentLinkedDeque<>();
        this.processEngineBus = processBus;
        this.engineOutput = engineExportBus;
        this.sensorEngine = sensorEngine;
        this.soundEngine = new SoundEngine(context);
        // The record, video and resource engines fall back to built-in implementations when null.
        // The sensor, export bus, pk and pose engines are kept even if null, and release() calls
        // the export bus and the sensor engine without a null check.
        this.recordEngine = recordEngine == null ? new RecordEngine(context) : recordEngine;
        this.mediaRecordEngine = new MediaRecordEngine(context);
        this.videoEngine = videoEngine == null ? new VideoPlayerEngine(context) : videoEngine;
        this.resEngine = resEngine == null ? new ResEngine() : resEngine;
        this.pkEngine = pkEngine;
        this.logEngine = new LogEngine();
        this.poseEngine = poseEngine;
        // An explicit screenshot engine wins; otherwise a RecoUseCase pose engine supplies its
        // own, and failing that a new ScreenShotUseCase is made.
        if (screenShotEngine != null) {
            this.screenShotEngine = screenShotEngine;
        } else {
            if (poseEngine instanceof RecoUseCase) {
                this.screenShotEngine = ((RecoUseCase) poseEngine).getScreenShot();
            } else {
                this.screenShotEngine = new ScreenShotUseCase();
            }
        }
        // Built with the same export bus the controller holds.
        this.bltHeartEngine = new BltHeartEngine(context, engineExportBus);
        this.captureEngine = new EmptyVideoUserCase();
        this.control = controlImpl;
    }


    private void startInner() {
        // An empty queue ends the flow at once through onComplete, which also happens when start()
        // runs before loadIntent has queued a unit.
        if (!iProcesses.isEmpty()) {
            LogUtils.debug("TAG_SPORT", "startInner iProcesses current size " + iProcesses.size());
            // peek leaves the unit queued; onNext() removes it once done, and getPosition reads it
            // in the meantime.
            ProcessUnit unit = iProcesses.peek();
            processEngineBus.addProcess(unit.load(this, LzOrientation.LandScape));
        } else {
            LogUtils.debug("TAG_SPORT", "startInner iProcesses isEmpty and exc complete");
            this.onComplete();
        }
    }

    private void setFinishRecord() {
    }


    @Override
    public int getPosition() {
        // -1 means no unit is queued.
        if (iProcesses.isEmpty()) {
            return -1;
        }
        ProcessUnit unit = iProcesses.peek();
        return unit != null ? unit.position : -1;
    }

    @Override
    public Observable<Integer> loadIntent(Intent intent) {
        // The intent is not read. Each call queues one more Demo unit at position 0 and emits 0 on
        // an io thread, so the queue is filled only after the returned Observable is subscribed.
        return Observable.<Integer>create(e -> {
            this.iProcesses.add(ProcessUnit.create(0, Page.Demo, LzOrientation.LandScape));
            e.onNext(0);
            e.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public int getTotalExerciseCount() {
        // The demo reports no exercises.
        return 0;
    }

    /**
     * Does nothing: the Demo unit is always loaded in LandScape.
     */
    @Override
    public void changeScreenOrientation(LzOrientation lzOrientation) {

    }

    @Override
    public Lifecycle getLifeCycle() {
        // Throws ClassCastException unless the context given to the builder is a LifecycleOwner.
        return ((LifecycleOwner) context).getLifecycle();
    }

    @Override
    public void onJump() {

    }

    @Override
    public void onJump(IProcessEngine.JUMP_TO jump_to) {

    }

    @Override
    public List<Integer> getAllProjectsKeepTime() {
        // Delegates to the record engine's stored data; with no engine supplied, this is the
        // default RecordEngine's data.
        return recordEngine.getOriginData().getKeepTimes();
    }

    @Override
    public void onComplete() {
        LogUtils.debug("TAG_SPORT", "onComplete");
        // release() runs before finishAll, so the queue is empty and the engines are released by
        // the time the bus finishes.
        release();
        processEngineBus.finishAll(null);
    }

    @Override
    public void onError() {
        // Same teardown as onComplete: errors and interrupts end the whole flow rather than
        // skipping to the next unit.
        release();
        processEngineBus.finishAll(null);
    }

    @Override
    public void onInterrupt() {
        release();
        processEngineBus.finishAll(null);
    }

    @Override
    public synchronized void onNext() {
        iProcesses.poll();
        startInner();
    }

    @Override
    public IBltHeartEngine getBltHeartEngine() {
        return this.bltHeartEngine;
    }

    @Override
    public void onConfigurationChanged(int configChangedFlag) {
    }

    @Override
    public ICaptureEngine getCaptureEngine() {
        return this.captureEngine;
    }

    public void release() {
        // Clearing first means a later onNext or start finds nothing and completes again rather
        // than reloading.
        iProcesses.clear();
        soundEngine.release();
        engineOutput.release();
        sensorEngine.release();
        videoEngine.release();
        recordEngine.release();
        mediaRecordEngine.release();
        // CameraExec is released statically, not through an instance field.
        CameraExec.release();
        // The builder may leave the pose engine null.
        if (poseEngine != null) {
            poseEngine.release();
        }
        if (captureEngine != null) {
            captureEngine.release();
        }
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
    public ILogEngine getLogEngine() {
        return logEngine;
    }

    @Override
    public IMediaRecordEngine getMediaRecordEngine() {
        return mediaRecordEngine;
    }

    @Override
    public IPkEngine getPkEngine() {
        return pkEngine;
    }

    @Override
    public IPoseEngine getPoseEngine() {
        return poseEngine;
    }

    @Override
    public IRecordEngine getRecordEngine() {
        return recordEngine;
    }

    @Override
    public IResEngine getResEngine() {
        return resEngine;
    }

    @Override
    public IScreenShotEngine getScreenShotEngine() {
        return screenShotEngine;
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
    public IVideoPlayerEngine getVideoEngine() {
        return videoEngine;
    }

    @Override
    public void start() {
        // Call after the loadIntent Observable has completed; otherwise the queue is empty and the
        // flow completes immediately.
        startInner();
    }

    @Override
    public CommonStateControl getStateController() {
        return this.control;
    }
}
