/*
 * Runs one exercise step of a session and delegates context, position, navigation and every
 * sub-engine to the IProcessEngine passed in; subclasses build the step's view in onCreateView.
 * onCreate registers the process as a lifecycle observer and sets createFinish, which gates the
 * pause/resume event logging. finish, onJumpProject and onInterrupt each call onDestroy first and
 * then tell the engine to move on, go to another project or stop. onDestroy removes the observer,
 * disposes the pending resume timer and resets the state controller. The interrupt dialog's
 * continue button schedules resumeEngine one second later, and its exit button opens a quit/cancel
 * confirmation.
 */
package com.welraria.sport.impl.process;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.MediaItem;
import com.welraria.sport.R;
import com.welraria.sport.impl.VoiceResUnity;
import com.welraria.sport.impl.data.ViewBean;
import com.welraria.sport.impl.engine.IBltHeartEngine;
import com.welraria.sport.impl.engine.ICaptureEngine;
import com.welraria.sport.impl.engine.IExportBus;
import com.welraria.sport.impl.engine.ILogEngine;
import com.welraria.sport.impl.engine.IMediaRecordEngine;
import com.welraria.sport.impl.engine.IPkEngine;
import com.welraria.sport.impl.engine.IPoseEngine;
import com.welraria.sport.impl.engine.IProcess;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.IProcessHandle;
import com.welraria.sport.impl.engine.IRecordEngine;
import com.welraria.sport.impl.engine.IResEngine;
import com.welraria.sport.impl.engine.IScreenShotEngine;
import com.welraria.sport.impl.engine.ISensorEngine;
import com.welraria.sport.impl.engine.ISoundEngine;
import com.welraria.sport.impl.engine.IVideoPlayerEngine;
import com.welraria.sport.impl.engine.Type;
import com.welraria.sport.impl.process.unit.LzOrientation;
import com.welraria.sport.param.IExerciseProject;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.view.CommonDialog;
import com.welraria.sport.view.CommonStateControl;

import app.device.info.DeviceInfoProvider;

import app.util.LogUtils;
import app.util.SingleClickAspect;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

public abstract class BaseProcess implements IProcess, IProcessHandle, LifecycleObserver {

    /**
     * Set once in the constructor; every engine getter and all navigation calls go through it.
     */
    private final IProcessEngine processEngine;
    public final static int PAUSE_ALL = 0;
    public final static int PAUSE_RECO = 1;
    /**
     * Null until onViewCreate(View) runs, so getView, findViewById, addChildView and the loading
     * animations need the view to be created first.
     */
    private View root;
    /**
     * Each flag is only ever set to true in this class: isFinishing by finish, and createFinish by
     * onCreate.
     */
    private boolean isFinishing, createFinish;

    @WorkerThread
    public BaseProcess(IProcessEngine processEngine) {
        this.processEngine = processEngine;
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public ViewBean onViewCreate(Context context, ViewGroup container) {
        View view = onCreateView(context, container);
        onViewCreate(view);
        return new ViewBean(view, null);
    }

    public CommonStateControl getStateController() {
        return processEngine.getStateController();
    }

    /**
     * An override that does not call super leaves root null, and every root-based helper then
     * fails.
     */
    public void onViewCreate(View root) {
        this.root = root;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onJumpProject() {
        onJumpProject(IProcessEngine.JUMP_TO.TO_NEXT_PROJECT);
    }

    @Override
    public void onJumpProject(IProcessEngine.JUMP_TO jump_to) {
        // Position is read and logged with event 11 before onDestroy runs, and only after teardown
        // is the engine asked to jump; the no-argument overload passes TO_NEXT_PROJECT.
        final int pos = getPosition();
        LogUtils.debug("TAG_SPORT", String.format("position==%1d and in %2s.onJumpProject()", pos, getClass().getSimpleName()));
        getLogEngine().addEvent(getStage(), 11, pos, getActionsInGson());
        onDestroy();
        processEngine.onJump(jump_to);
    }

    /***
     * 完成任务，并进行资源清除
     */
    @Override
    public void finish() {
        // The flag is set before onDestroy, so isFinish() already returns true while teardown
        // runs, and onNext is called last.
        this.isFinishing = true;
        onDestroy();
        processEngine.onNext();
    }

    public boolean isFinish() {
        return isFinishing;
    }

    public Context getContext() {
        return processEngine.getContext();
    }

    public int getPosition() {
        return processEngine.getPosition();
    }

    public int getTotalCount() {
        return processEngine.getTotalExerciseCount();
    }

    public IPkEngine getPkEngine() {
        return processEngine.getPkEngine();
    }

    public int getStage() {
        // Default stage for every log event written here; subclasses override it to tag their
        // events.
        return -1;
    }

    public IResEngine getResEngine() {
        return processEngine.getResEngine();
    }

    public ISensorEngine getSensorEngine() {
        return processEngine.getSensorEngine();
    }

    public IPoseEngine getRecoEngine() {
        return processEngine.getPoseEngine();
    }

    public IMediaRecordEngine getMediaEngine() {
        return processEngine.getMediaRecordEngine();
    }

    public IBltHeartEngine getBlrHeartEngine() {
        return processEngine.getBltHeartEngine();
    }

    public IRecordEngine getRecordEngine() {
        return processEngine.getRecordEngine();
    }

    public ILogEngine getLogEngine() {
        return processEngine.getLogEngine();
    }

    public ISoundEngine getSoundEngine() {
        return processEngine.getSoundEngine();
    }

    public IExportBus getExportEngine() {
        return processEngine.getExportEngine();
    }

    public ICaptureEngine getCaptureEngine() {
        return processEngine.getCaptureEngine();
    }

    public IVideoPlayerEngine getVideoEngine() {
        return processEngine.getVideoEngine();
    }

    public IScreenShotEngine getScreenShotEngine() {
        return processEngine.getScreenShotEngine();
    }

    public String getActionsInGson() {
        // Default payload for the jump event is null unless a subclass overrides this.
        return null;
    }

    public List<Integer> getTotalKeepTimes() {
        return processEngine.getAllProjectsKeepTime();
    }

    /***
     * 资源id 转uri
     *
     * @param resId 语音资源编号，经 VoiceResUnity 映射为资源id
     * @return uri String
     */
    public String resId2Uri(int resId) {
        Resources resources = getContext().getResources();
        Integer integer = VoiceResUnity.getResourceId(resId);
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(integer) + "/" +
                resources.getResourceTypeName(integer) + "/" +
                resources.getResourceEntryName(integer)
        ).toString();
    }

    public FrameLayout.LayoutParams createLayoutParams() {
        // Full-size params, suitable for addChildView on a FrameLayout root.
        return new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public abstract View onCreateView(Context context, ViewGroup container);

    public <T extends View> T findViewById(int id) {
        return root.findViewById(id);
    }


    public void addChildView(View view, ViewGroup.LayoutParams params) {
        // Only FrameLayout and RelativeLayout roots receive the child; any other root type
        // silently ignores it.
        View root = getView();
        if (root instanceof FrameLayout) {
            ((FrameLayout) root).addView(view, params);
        } else if (root instanceof RelativeLayout) {
            ((RelativeLayout) root).addView(view, params);
        }
    }


    /**
     * Holds the one-second resume timer started by the continue button; showInterruptDialog and
     * onDestroy cancel it.
     */
    private Disposable disposable;
    private boolean isProcessPaused = false;

    /**
     * Disposes and nulls the timer, so repeated calls do nothing.
     */
    private void clearPauseEvent() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @SuppressLint("DefaultLocale")
    public void pauseEngine() {
        pauseEngine(Type.PauseType.ALL);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void pauseEngine(Type.PauseType pauseType) {
        // The base class only logs and raises the paused flag; pauseType is ignored here, so
        // overrides must call super to keep hasPaused accurate.
        LogUtils.debug("TAG_SPORT", String.format("position==%1d and in %2s.pauseEngine()", getPosition(), getClass().getSimpleName()));
        this.isProcessPaused = true;
    }

    @SuppressLint("DefaultLocale")
    public void resumeEngine() {
        resumeEngine(Type.ResumeType.ALL);
    }


    @SuppressLint("DefaultLocale")
    @Override
    public void resumeEngine(Type.ResumeType resumeType) {
        // Clears the paused flag regardless of resumeType; this is also what the delayed timer and
        // the dialog cancel paths end up calling.
        LogUtils.debug("TAG_SPORT", String.format("position==%1d and in %2s.resumeEngine()", getPosition(), getClass().getSimpleName()));
        this.isProcessPaused = false;
    }

    // 暂停时显示的中断弹窗
    private CommonDialog interruptDialog;

    /**
     * Skips null dialogs and dialogs that are not showing.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /***
     * 展示退出课程的弹窗
     */
    @SuppressLint("DefaultLocale")
    public void showInterruptDialog(String title) {

        // Logs event 12, plays message 63, cancels any pending resume so the step cannot restart
        // behind the dialog, then builds a non-cancelable dialog whose exit and continue buttons
        // go through SingleClickAspect.
        LogUtils.debug("TAG_SPORT", String.format("position==%1d and in %2s.showInterruptDialog()", getPosition(), getClass().getSimpleName()));
        getLogEngine().addEvent(getStage(), 12, getPosition());
        getSoundEngine().playOverlappingMessage(63);
        // Without this, a timer from an earlier continue click could resume the engine while this
        // dialog is still open.
        clearPauseEvent();
        interruptDialog = CommonDialog.newInstance(getContext());
        View contentView = View.inflate(getContext(), R.layout.sport_pause_layout, null);
        contentView.setVisibility(View.VISIBLE);

        TextView exit = contentView.findViewById(R.id.ai_stop_exit);
        TextView containue = contentView.findViewById(R.id.ai_stop_continue);
        TextView title_tv = contentView.findViewById(R.id.ai_pause_title_tv);
        title_tv.setText(title);
        contentView.requestFocus();

        exit.setOnClickListener(this::onExitClicked);
        containue.setOnClickListener(this::onContinueClicked);
        interruptDialog.setContentView(contentView);
        interruptDialog.hideTitle();
        interruptDialog.setCancelable(false);

        // Sizes the dialog window to the root's measured size; a root that has not been measured
        // yet gives 0 for both.
        WindowManager.LayoutParams layoutParams = interruptDialog.getWindow().getAttributes();
        layoutParams.height = getView().getMeasuredHeight();
        layoutParams.width = getView().getMeasuredWidth();
        interruptDialog.getWindow().setAttributes(layoutParams);

        interruptDialog.showWithHideBar();
    }

    private void onQuitClicked(CommonDialog dialog, View v) {
        // Reached from the confirmation opened by the interrupt dialog's exit button, so both
        // dialogs are closed before onInterrupt tears the step down.
        dismissDialog(interruptDialog);
        dismissDialog(dialog);
        onInterrupt();
    }

    private void onCancelClicked(boolean loading, CommonDialog dialog, View v) {
        // Resumes only when loading is true; the exit path passes false, so cancel just closes the
        // confirmation and leaves the interrupt dialog showing.
        if (loading) {
            resumeEngine();
        }
        dismissDialog(dialog);
    }

    @SuppressLint("DefaultLocale")
    public void showCancelDialog(boolean loading) {
        LogUtils.debug("TAG_SPORT", String.format("position==%1d and in %2s.showCancelDialog()", getPosition(), getClass().getSimpleName()));
        CommonDialog dialog = CommonDialog.newInstance(getContext());
        dialog.hideTitle();
        dialog.contentMessage(getContext().getString(R.string.interrupt_dialog_msg));
        dialog.setCancelable(false);
        dialog.leftButton(getContext().getString(R.string.quit), (View v) -> onQuitClicked(dialog, v));
        dialog.rightButton(getContext().getString(R.string.cancel), (View v) -> onCancelClicked(loading, dialog, v));
        dialog.showWithHideBar();
    }

    @SuppressLint("DefaultLocale")
    public void showForceQuitDialog(int msgResId) {
        LogUtils.debug("TAG_SPORT", String.format("position==%1d and in %2s.showForceQuitDialog()", getPosition(), getClass().getSimpleName()));
        CommonDialog dialog = CommonDialog.newInstance(getContext());
        dialog.hideTitle();
        dialog.contentMessage(getContext().getString(msgResId));
        dialog.setCancelable(false);
        dialog.leftButtonVisibility().rightButton(getContext().getString(R.string.jump), (View v) -> onJumpClicked(dialog, v));
        dialog.showWithHideBar();
    }

    private void onJumpClicked(CommonDialog dialog, View v) {
        dismissDialog(dialog);
        onJumpProject();
    }


    @SuppressLint("DefaultLocale")
    public void showJumpDialog(String msg) {
        // Position is captured when the dialog opens, and both buttons log event 13 against that
        // value.
        final int pos = getPosition();
        LogUtils.debug("TAG_SPORT", String.format("position==%1d and in %2s.showJumpDialog()", pos, getClass().getSimpleName()));
        getLogEngine().addEvent(getStage(), 12, getPosition());
        CommonDialog dialog = CommonDialog.newInstance(getContext());
        dialog.hideTitle();
        dialog.contentMessage(msg);
        dialog.getContentTextView().setTypeface(Typeface.DEFAULT_BOLD);
        dialog.setCancelable(false);
        dialog.leftButton(getContext().getString(R.string.cancel), (View v) -> onJumpCancelClicked(dialog, pos, v));
        dialog.rightButton(getContext().getString(R.string.jump), (View v) -> onJumpConfirmClicked(dialog, pos, v));
        dialog.showWithHideBar();
    }

    private void onJumpCancelClicked(CommonDialog dialog, int pos, View v) {
        // Cancel dismisses, clears the paused flag through resumeEngine, and logs event 13.
        dismissDialog(dialog);
        resumeEngine();
        getLogEngine().addEvent(getStage(), 13, pos);
    }

    private void onJumpConfirmClicked(CommonDialog dialog, int pos, View v) {
        // Confirm logs event 13 first; onJumpProject then logs event 11 and tears the step down.
        dismissDialog(dialog);
        getLogEngine().addEvent(getStage(), 13, pos);
        onJumpProject();
    }

    public boolean isFirstExercise() {
        return processEngine.getPosition() == 0;
    }

    public boolean isLastExercise() {
        // With 5 exercises, the last position is 4.
        return processEngine.getPosition() == processEngine.getTotalExerciseCount() - 1;
    }

    public boolean isPortrait(IExerciseProject project) {
        // 如果是强制横屏,则不按竖屏处理
        if (getRecordEngine().getOriginData().isForceLandScope()) {
            return false;
        }
        return LzOrientation.get(project) == LzOrientation.Portrait;
    }

    public void changeScreenOrientation(LzOrientation lzOrientation) {
        processEngine.changeScreenOrientation(lzOrientation);
    }

    public String readConfig(IMediaRes res) {
        // Returns null for a null resource, a missing file, a name not ending in json, or a read
        // error; otherwise it returns the whole file as a string.
        if (res == null) {
            return null;
        }
        File file = new File(res.getLocalUrl());
        if (file.exists() && file.getName().endsWith("json")) {
            try {
                return FileUtils.readFileToString(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The timer's tick value is ignored; reaching this point only means the one-second delay has
     * passed.
     */
    private void onPauseTimeout(Long aLong) {
        resumeEngine();
    }

    public List<String> createAudios(long videoDuration, List<String> uris) {
        // Keeps the longest leading run of audios whose running total stays below videoDuration,
        // in the metadata's milliseconds. For example, with videoDuration 10000 and durations
        // 4000, 5000 and 3000, the totals are 4000 and 9000 (both kept), then 12000 stops the
        // loop, so two URIs are returned.
        List<String> result = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long total = 0L;
        try {
            for (String uri : uris) {
                retriever.setDataSource(getContext(), Uri.parse(uri));
                // A source with no duration metadata makes parseLong throw NumberFormatException;
                // the finally block still releases the retriever.
                long currentTimestamp = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                total += currentTimestamp;
                // The check runs before add, so the audio that reaches or passes the video length
                // is left out.
                if (total >= videoDuration) {
                    break;
                }
                result.add(uri);
            }
        } finally {
            // release() declares IOException from API 29 on.
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                LogUtils.logException(e);
            }
        }
        return result;
    }

    public boolean hasPaused() {
        // Reflects only the most recent base pauseEngine or resumeEngine call.
        return isProcessPaused;
    }

    /**
     * Empty hook called on a landscape configuration change; subclasses rearrange their views
     * here.
     */
    public void changeToLandScapeLayout() {
    }

    public void changeToPortraitLayout() {
    }

    @Override
    public void onConfigurationChanged(int orientation) {
        // Any orientation other than landscape, including undefined, takes the portrait branch.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeToLandScapeLayout();
        } else {
            changeToPortraitLayout();
        }
    }

    /***
     * 展示加载动画
     */
    public void showAlphaLoading() {
        // The root is made visible, then its alpha fades from 0 to 1 over 300 ms through the
        // listed keyframes.
        getView().setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator loadingViewAnimator = ObjectAnimator.ofFloat(getView(), "alpha", 0.f, 0.5f, 0.6f, 0.7f, 1.0f);
        loadingViewAnimator.setDuration(300);
        animatorSet.play(loadingViewAnimator);
        animatorSet.start();
    }

    /***
     * 展示加载动画
     */
    public void showTransYLoading() {
        getView().setVisibility(View.VISIBLE);
        // Starting at a full screen height below its place, the root slides up to offset 0 in 300
        // ms.
        float offset = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator loadingViewAnimator = ObjectAnimator.ofFloat(getView(), "translationY", offset, 0f);
        loadingViewAnimator.setDuration(300);
        animatorSet.play(loadingViewAnimator);
        animatorSet.start();
    }


    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @SuppressLint("DefaultLocale")
    public void onPause() {
        // Lifecycle callbacks only log after onCreate has run; the observer itself is also only
        // added there.
        if (createFinish) {
            final int position = getPosition();
            LogUtils.debug("TAG_SPORT", String.format("position==%1d and in %2s.onPause()", position, getClass().getSimpleName()));
            getLogEngine().addEvent(getStage(), 15, position);
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @SuppressLint("DefaultLocale")
    public void onResume() {
        if (createFinish) {
            final int position = getPosition();
            LogUtils.debug("TAG_SPORT", String.format("position==%1d and in %2s.onResume()", position, getClass().getSimpleName()));
            getLogEngine().addEvent(getStage(), 16, position);
        }
    }


    @SuppressLint("DefaultLocale")
    @Override
    public void onDestroy() {
        // Shared teardown for finish, jump and interrupt: after this no more lifecycle events are
        // logged, no pending resume fires, and the state controller, if any, is reset.
        LogUtils.debug("TAG_SPORT", String.format("position==%1d and in %2s.onDestroy()", getPosition(), getClass().getSimpleName()));
        processEngine.getLifeCycle().removeObserver(this);
        clearPauseEvent();
        if (getStateController() != null) {
            getStateController().reset();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onInterrupt() {
        // Logs event 14 and runs onDestroy before the engine is told to interrupt.
        final int position = getPosition();
        LogUtils.debug("TAG_SPORT", String.format("position==%1d and in %2s.onInterrupt()", position, getClass().getSimpleName()));
        getLogEngine().addEvent(getStage(), 14, position);
        onDestroy();
        processEngine.onInterrupt();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onCreate() {
        // Must run before the pause/resume logging can work, because it both registers the
        // observer and sets createFinish.
        LogUtils.debug("TAG_SPORT", String.format("position==%1d and in %2s.onCreate()", getPosition(), getClass().getSimpleName()));
        processEngine.getLifeCycle().addObserver(this);
        this.createFinish = true;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Static join point descriptions for the two interrupt-dialog buttons, built once by the
     * static initializer.
     */
    private static JoinPoint.StaticPart continueClickPoint;
    private static JoinPoint.StaticPart exitClickPoint;

    static {
        initJoinPoints();
    }

    /***
     * 1 秒后继续上课
     */
    private void onContinueClicked(View view) {
        // Packs this process, the view and a fresh join point into a ContinueClickClosure for
        // SingleClickAspect.aroundClick; the body below runs only when the closure's run is
        // called. Any Throwable is rethrown unchecked.
        try {
            JoinPoint joinPoint = Factory.makeJP(continueClickPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.getAspect();
            Object[] state = {this, view, joinPoint};
            aspect.aroundClick(new ContinueClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final /* synthetic */ void onContinueClickedBody(BaseProcess process, View view, JoinPoint thisJoinPoint) {
        // Closes the interrupt dialog, logs event 13 and plays message 64, then stores the timer
        // so the dialog or onDestroy can cancel it.
        process.dismissDialog(process.interruptDialog);
        process.getLogEngine().addEvent(process.getStage(), 13, process.getPosition());
        process.getSoundEngine().playOverlappingMessage(64);
        // Emits once after one second on the main thread and then resumes the engine.
        process.disposable = Observable.timer(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> process.onPauseTimeout(aLong)).subscribe();
    }

    /***
     * 退出
     */
    private void onExitClicked(View view) {
        // Same routing as the continue button, but through ExitClickClosure.
        try {
            JoinPoint joinPoint = Factory.makeJP(exitClickPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.getAspect();
            Object[] state = {this, view, joinPoint};
            aspect.aroundClick(new ExitClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final /* synthetic */ void onExitClickedBody(BaseProcess process, View view, JoinPoint thisJoinPoint) {
        // Opens the confirmation with loading false, so the interrupt dialog stays open underneath
        // it.
        process.showCancelDialog(false);
    }

    private static void initJoinPoints() {
        // Builds the method-execution static parts that makeJP turns into the join points for each
        // click.
        Factory factory = new Factory("BaseProcess.java", BaseProcess.class);
        continueClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$showInterruptDialog$3", "com.welraria.sport.impl.process.BaseProcess", "android.view.View", "view", "", "void"), 353);
        exitClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$showInterruptDialog$1", "com.welraria.sport.impl.process.BaseProcess", "android.view.View", "view", "", "void"), 351);
    }

    public void playBgm() {
        // On first use a random BGM resource is loaded and played; after that the already loaded
        // track is played again.
        if (!getSoundEngine().hasLoadBgm()) {
            MediaItem mediaItem = MediaItem.fromUri(resId2Uri(VoiceResUnity.BGM.random()));
            getSoundEngine().playBgm(mediaItem);
        } else {
            getSoundEngine().playBgm();
        }
    }

    public void playBgm(int bgm) {
        // Always loads and plays the given resource, whether or not a BGM was already loaded.
        MediaItem mediaItem = MediaItem.fromUri(resId2Uri(bgm));
        getSoundEngine().playBgm(mediaItem);
    }

    @Override
    public void playMessage(int msg) {
        getSoundEngine().playOverlappingMessage(msg);
    }

    // 不经声明地重新抛出任意异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
