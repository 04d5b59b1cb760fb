/*
 * Shows the sample video of the correct movement in a small card player and leaves when the videos
 * complete or skip is tapped; back calls onInterrupt instead. onViewCreate picks the wanted
 * orientation from the first project, and onCreate rotates the screen to it if needed, starting
 * playback itself or leaving it to changeToLandScapeLayout. Back and skip clicks reach
 * SingleClickAspect.aroundClick through a SampleProcessOnClickClosure that holds this process, the
 * view and a join point, and the closure's run calls handleClick. pauseEngine, resumeEngine and
 * onDestroy keep the video engine in step with the process lifecycle.
 */
package com.welraria.sport.impl.process.normal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welraria.base.utils.XUtil;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.impl.process.unit.LzOrientation;
import com.welraria.sport.param.IExerciseProject;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.view.SmallCardPlayer;

import app.util.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * 规范动作示例，可点击“跳过”按钮跳过
 * 根据第一个项目是否竖屏切换屏幕方向
 */
public class SampleProcess extends BaseProcess implements View.OnClickListener {

    /**
     * Join point description for onClick, built once in the static initializer and shared by every
     * instance; onClick pairs it with the clicked view on each click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Orientation this process wants, set in onViewCreate and compared with the device's current
     * orientation in onCreate, so onCreate relies on onViewCreate having run first.
     */
    private LzOrientation orig;

    static {
        initStaticParts();
    }

    public SampleProcess(IProcessEngine processEngine) {
        super(processEngine);
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SampleProcess.java", SampleProcess.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.sport.impl.process.normal.SampleProcess",
                        "android.view.View", "v", "", "void"), 47);
    }

    @Override
    public int getStage() {
        return 6;
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        return View.inflate(context, R.layout.sport_sample_layout, container);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreate(View rootView) {
        super.onViewCreate(rootView);
        // Only the first project decides the orientation, and get(0) fails on an empty project
        // list, so the origin data must hold at least one project; landscape is the default,
        // switched to portrait when isPortrait says so.
        List<? extends IExerciseProject> projects = getRecordEngine().getOriginData().getProjects();
        orig = LzOrientation.LandScape;
        if (isPortrait(projects.get(0))) {
            orig = LzOrientation.Portrait;
        }
        // Back and skip both route to onClick; handleClick tells them apart by view id.
        getStateController().reset()
                .setOnBackClick(this)
                .setOnSkipClick(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getLogEngine().addEvent(getStage(), 2);
        getStateController().disableCurrent();
        LzOrientation orientation = LzOrientation.get(getContext());
        // When a rotation to landscape is needed, playback does not start here;
        // changeToLandScapeLayout calls playVideo once the landscape layout is applied. Otherwise
        // the video starts at once.
        if (orientation != orig) {
            changeScreenOrientation(orig);
            if (orig == LzOrientation.Portrait) {
                playVideo();
            }
        } else {
            playVideo();
        }
    }

    @Override
    public void changeToLandScapeLayout() {
        super.changeToLandScapeLayout();
        ConstraintSet set = new ConstraintSet();
        // Clears the player's old constraints, sizes it to its content and ties all four sides to
        // the root, which centres it both ways because opposing constraints around a wrap-content
        // view share the spare space evenly.
        ConstraintLayout root = findViewById(R.id.process_root);
        set.clone(root);
        set.clear(R.id.small_player);
        set.constrainWidth(R.id.small_player, ConstraintSet.WRAP_CONTENT);
        set.constrainHeight(R.id.small_player, ConstraintSet.WRAP_CONTENT);
        set.connect(R.id.small_player, ConstraintSet.TOP, R.id.process_root, ConstraintSet.TOP);
        set.connect(R.id.small_player, ConstraintSet.START, R.id.process_root, ConstraintSet.START);
        set.connect(R.id.small_player, ConstraintSet.END, R.id.process_root, ConstraintSet.END);
        set.connect(R.id.small_player, ConstraintSet.BOTTOM, R.id.process_root, ConstraintSet.BOTTOM);
        set.applyTo(root);
        // This call starts the video on the landscape path, so without it the player would stay
        // idle after rotating to landscape.
        playVideo();
    }

    @Override
    public void pauseEngine() {
        super.pauseEngine();
        getVideoEngine().pause();
    }

    @Override
    public void resumeEngine() {
        super.resumeEngine();
        getVideoEngine().resume();
    }

    private void playVideo() {
        // The copy keeps the fallback add away from the list the resource engine returned; explain
        // videos come first, and the single sample video is added only when there are none.
        List<IMediaRes> explainVideos = new ArrayList<>(getResEngine().getExplainVideos());
        if (XUtil.isEmpty(explainVideos)) {
            explainVideos.add(getResEngine().getSampleVideo());
        }
        if (XUtil.isNotEmpty(explainVideos)) {
            SmallCardPlayer player = findViewById(R.id.small_player);
            // The completion listener ends the process, so the end of playback has the same effect
            // as tapping skip.
            player.binding(getVideoEngine())
                    .setRepeatMode(0)
                    .setCloseVisible(true)
                    .addSource(explainVideos)
                    .setRatio(SmallCardPlayer.Ratio.R_16_9)
                    .setOnCompleteListener(this::finish)
                    .play();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the app mid-sample pauses the video and shows the cancel dialog, unless
        // hasPaused already reports a pause.
        if (!hasPaused()) {
            pauseEngine();
            showCancelDialog(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the video engine so nothing from this process keeps playing after it is
        // destroyed.
        getVideoEngine().reset();
    }

    @Override
    public void onClick(View v) {
        try {
            // The closure's state array must hold process, view and join point in that order,
            // because its run casts them by position.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // Whether handleClick runs is up to SingleClickAspect.aroundClick, which receives the
            // closure linked to the join point.
            aspect.aroundClick(new SampleProcessOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect is rethrown unchanged, checked ones included.
            throw rethrow(thrown);
        }
    }

    // 点击处理，经切面调用
    public static final void handleClick(SampleProcess process, View v, JoinPoint joinPoint) {
        // Back calls onInterrupt; any other id, such as skip, finishes the sample.
        if (v.getId() == R.id.back) {
            process.onInterrupt();
        } else {
            process.finish();
        }
    }

    /**
     * Throws the given Throwable as is: the unchecked cast to T lets checked exceptions escape
     * without a throws clause, and the RuntimeException return type lets callers write throw
     * rethrow(...) so the catch block ends in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
