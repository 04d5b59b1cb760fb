/*
 * Drives a demo exercise screen. Per-exercise recognition configs are loaded from assets, the user
 * picks an exercise from a popup menu, and recognition starts with a 30-minute timer. Engine
 * output arrives through notifyState, which turns negative codes into voice prompts and sends
 * result or body-position messages to the view binding. Reset, camera-switch and exit clicks are
 * wrapped in a JoinPoint and closure and passed to SingleClickAspect, and the closure's run ends
 * in the matching static AroundBody method. The timer, recognition adapter and quality adapter are
 * cleared together by resetProject, and the lifecycle methods pause, resume and release the
 * engines in pairs.
 */
package com.welraria.sport.impl.process;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.welraria.ai.model.RecognitionResult;

import com.welraria.sport.R;
import com.welraria.sport.databinding.SportDemoBinding;
import com.welraria.sport.impl.CountTimer;
import com.welraria.sport.impl.adapter.AdapterListener;
import com.welraria.sport.impl.adapter.QualityItemAdapter;
import com.welraria.sport.impl.camera2.CameraExec;
import com.welraria.sport.impl.data.HumanPosition;
import com.welraria.sport.impl.engine.IProcessEngine;

import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.LogUtils;
import app.util.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import io.reactivex.rxjava3.core.Observer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DemoProcess extends BaseProcess implements AdapterListener {

    /**
     * Join point descriptions for the three click lambdas. initStaticParts fills them once at
     * class load, and every click's JoinPoint reuses them.
     */
    private static JoinPoint.StaticPart exitClickStaticPart;
    private static JoinPoint.StaticPart cameraSwitchStaticPart;
    private static JoinPoint.StaticPart resetClickStaticPart;

    static {
        // This must run before any click handler, because each handler passes these fields to
        // Factory.makeJP.
        initStaticParts();
    }

    /**
     * Created in initQualityView, so it is null until onViewCreate has run; resetProject and
     * receiveResult both dereference it.
     */
    public QualityItemAdapter qualityItemAdapter;
    private SportDemoBinding binding;
    /**
     * Created in onCreate. resetProject, pauseEngine and resumeEngine all call it, so it must
     * exist before any of them run.
     */
    private CountTimer countTimer;
    /**
     * Each timer tick is shown as minutes and seconds, and when the timer completes the whole
     * process is interrupted.
     */
    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {

        @Override
        public void onComplete() {
            super.onComplete();
            // Same call the exit button makes, so a finished timer ends the screen as exit does.
            DemoProcess.this.onInterrupt();
        }

        @Override
        public void onNext(@NonNull Long value) {
            super.onNext(value);
            binding.tvProjectTime.setText(DateUtils.formatMinSecShort(value));
        }
    };
    /**
     * Registered with the export engine in onCreate and unregistered in onDestroy; it is cleared
     * on every reset and pause.
     */
    private final DemoMovementAdapter recognizeAdapter = new DemoMovementAdapter(this);
    /**
     * Maps the exercise name shown on screen to its config JSON text; a name missing from this map
     * resets the screen without starting recognition.
     */
    private final Map<String, String> projectConfig = new HashMap<>();

    public DemoProcess(IProcessEngine engine) {
        super(engine);
        // onMenuSelect passes a menu item title straight to resetProject as the lookup key, so
        // these keys must match those titles exactly. getContext() must already work once
        // super(engine) returns, because the assets are read here.
        projectConfig.put("开合跳", getJson(getContext(), "open_close_jump-simple-cipher.json"));
        projectConfig.put("左右小跳", getJson(getContext(), "left_right_jump-cipher.json"));
    }

    /**
     * Maps negative error codes to a priority voice prompt and a message. -6 and -5 share one
     * branch, and any other code, including zero or a positive value, does nothing.
     */
    private void checkAndNotifyError(int errCode) {
        switch (errCode) {
            case -6:
            case -5:
                getSoundEngine().playPriorityMessage(72);
                showErrorMsg(R.string.error_msg_more_body);
                break;
            case -4:
                getSoundEngine().playPriorityMessage(79);
                showErrorMsg(R.string.error_msg_more_should_far);
                break;

            case -3:
                getSoundEngine().playPriorityMessage(74);
                showErrorMsg(R.string.error_msg_more_should_far);
                break;

            case -2:
                getSoundEngine().playPriorityMessage(71);
                showErrorMsg(R.string.error_msg_more_should_near);
                break;

            case -1:
                getSoundEngine().playPriorityMessage(73);
                showErrorMsg(R.string.error_msg_more_should_far);
                break;
        }
    }

    /**
     * Reads assets/demo/fileName as UTF-8 and joins the lines with the line breaks dropped, so
     * multi-line JSON comes back as one line. On an IOException, such as a missing file, the stack
     * trace is printed and whatever text was read so far is returned.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open("demo/" + fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    private void showErrorMsg(int id) {
    }

    /**
     * Sets up two labelled scales and the horizontal quality list. Each label array pairs by index
     * with a pixel offset array of the same length, converted from dp for the screen density.
     */
    private void initQualityView() {
        String[] text = {"100", "75", "50", "25", "0"};
        float[] offset = {0, DensityUtil.dpToPx(getContext(), 5.5f), DensityUtil.dpToPx(getContext(), 5), DensityUtil.dpToPx(getContext(), 5), DensityUtil.dpToPx(getContext(), 12)};
        binding.lineBg.setTexts(text, offset);
        binding.rvQuality.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        qualityItemAdapter = new QualityItemAdapter();
        binding.rvQuality.setAdapter(qualityItemAdapter);

        binding.lineBg2.setDrawGradient(true);
        // The labels 171 to 95 are the values in BodyState, so the heart scale and the zone
        // colours in receiveHeart only agree while both are changed together.
        String[] text2 = new String[]{"200", "171", "152", "133", "114", "95", "60"};
        float[] offset2 = {0,
                DensityUtil.dpToPx(getContext(), 3),
                DensityUtil.dpToPx(getContext(), 0),
                DensityUtil.dpToPx(getContext(), 0),
                DensityUtil.dpToPx(getContext(), 0),
                DensityUtil.dpToPx(getContext(), 7),
                DensityUtil.dpToPx(getContext(), 7)
        };
        binding.lineBg2.setTexts(text2, offset2);
    }

    @Override
    public int getStage() {
        return 1;
    }

    @Override
    public void notifyState(Message message) {
        // Negative codes are tracking problems that show a message and play a priority prompt. For
        // 7, obj must be a RecognitionResult and for 8 a HumanPosition, or the cast throws
        // ClassCastException; other codes are ignored.
        switch (message.what) {
            case -5:
                showErrorMsg(R.string.error_msg_more_body);
                getSoundEngine().playPriorityMessage(76);
                break;
            case -4:
                showErrorMsg(R.string.error_msg_more_should_near);
                getSoundEngine().playPriorityMessage(79);
                break;
            case -2:
                showErrorMsg(R.string.error_msg_more_should_near);
                getSoundEngine().playPriorityMessage(71);
                break;
            case -3:
                showErrorMsg(R.string.error_msg_more_should_far);
                getSoundEngine().playPriorityMessage(74);
                break;
            case -1:
                showErrorMsg(R.string.error_msg_more_should_far);
                getSoundEngine().playPriorityMessage(73);
                break;
            case 7:
                receiveResult((RecognitionResult) message.obj);
                getSoundEngine().playOverlappingMessage(405);
                break;
            case 8:
                receiveHumanPosition((HumanPosition) message.obj);
                break;
        }
        // Only negative codes are logged, so result and position messages never reach the log.
        if (message.what < 0) LogUtils.debug("TAG_SPORT", "MovementProcess.notifyState : " + message.what);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This registration is undone in onDestroy.
        getExportEngine().register(recognizeAdapter);
        // The timer must exist before resetProject runs, because resetProject pauses it first.
        countTimer = new CountTimer(countDownObserver, CountTimer.Order.Positive);
        // The placeholder matches no projectConfig key, so the screen starts cleared and idle.
        // resetProject writes to binding and qualityItemAdapter, so onCreateView and
        // initQualityView must have run already.
        resetProject("请选择运动");
        getBlrHeartEngine().startEngine();
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // With attachToRoot set to false, the root comes back detached from parent.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.sport_demo_layout, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down what onCreate set up: releases recognition, stops the heart engine, then
        // unregisters and clears the adapter.
        getRecoEngine().release();
        getSoundEngine().reset();
        getBlrHeartEngine().stopEngine();
        getExportEngine().unRegister(recognizeAdapter);
        recognizeAdapter.clear();
    }

    /**
     * Shows the exercise menu anchored to the tapped name. The chosen item's title becomes the
     * project name, and recognition starts only if that title is a projectConfig key.
     */
    private void onMenuSelect(View v) {
        PopupMenu popupMenu = new PopupMenu(getContext(), v);
        popupMenu.inflate(R.menu.demo_menu);
        popupMenu.setOnMenuItemClickListener(item -> {
            resetProject(item.getTitle().toString());
            // Returning false tells PopupMenu the click was not consumed.
            return false;
        });
        popupMenu.show();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onViewCreate(View rootView) {
        super.onViewCreate(rootView);
        // Each listener calls the aspect-wrapped handler, not the action itself.
        binding.projectReset.setOnClickListener(this::onResetClicked);
        binding.cameraSwitch.setOnClickListener(this::onCameraSwitchClicked);
        binding.tvProjectName.setOnClickListener(this::onMenuSelect);
        binding.exit.setOnClickListener(this::onExitClicked);
        // Creates qualityItemAdapter, which resetProject and receiveResult rely on.
        initQualityView();
    }

    @Override
    public void pauseEngine() {
        super.pauseEngine();
        binding.poseView.clear();
        getRecoEngine().pauseEngine();
        getSoundEngine().pause();
        recognizeAdapter.clear();
        countTimer.pause();
        getBlrHeartEngine().pauseEngine();
    }

    @Override
    public void resumeEngine() {
        super.resumeEngine();
        getRecoEngine().resumeEngine();
        getBlrHeartEngine().resumeEngine();
        countTimer.resume();
    }

    /**
     * Thresholds in descending order. receiveHeart takes the first one the rate reaches, so
     * reordering them changes every zone.
     */
    private final static int[] BodyState = {171, 152, 133, 114, 95};

    /**
     * Shows the rate, adds it to the chart and picks the index of the first threshold the rate
     * meets, or else the last index. For 160, 171 fails and 152 passes, so the index is 1 and the
     * zone is orange; for 80 nothing passes, so the index stays 4.
     */
    private void receiveHeart(int heart) {
        binding.tvProjectHeart.setText(String.valueOf(heart));

        binding.heartRateView.insertHeartRate(heart);
        int index = BodyState.length - 1;
        for (int i = 0; i < BodyState.length; i++) {
            if (heart >= BodyState[i]) {
                index = i;
                break;
            }
        }
        // Gray stays the colour for index 4, whose branch only sets the text.
        int color = R.color.gray;
        String text;
        switch (index) {
            case 0:
                color = R.color.red;
                text = "身体极限区";
                break;
            case 1:
                color = R.color.orange;
                text = "乳酸堆积区";
                break;
            case 2:
                color = R.color.bg_green;
                text = "糖原消耗区";
                break;
            case 3:
                color = R.color.blue;
                text = "脂肪燃烧区";
                break;
            case 4:
                text = "热身放松区";
                break;
            default:
                text = "";
        }
        binding.tvBodyState.setBackgroundColor(getContext().getResources().getColor(color));
        binding.tvBodyState.setText(text);
    }

    /**
     * Draws the skeleton, shows four limb angles, and shows the height and width ratios rounded as
     * percentages, so 0.734 becomes 73%.
     */
    private void receiveHumanPosition(HumanPosition position) {
        binding.poseView.setBodyPoints(position);
        binding.tvProjectLaa.setText(position.getHumanAngle(HumanPosition.ANGLE.LAA));
        binding.tvProjectRla.setText(position.getHumanAngle(HumanPosition.ANGLE.RLA));
        binding.tvProjectLla.setText(position.getHumanAngle(HumanPosition.ANGLE.LLA));
        binding.tvProjectRaa.setText(position.getHumanAngle(HumanPosition.ANGLE.RAA));
        binding.tvProjectHeightRadio.setText(Math.round(position.getHeightRatio() * 100) + "%");
        binding.tvProjectWidthRadio.setText(Math.round(position.getWidthRatio() * 100) + "%");
    }

    @SuppressLint("DefaultLocale")
    private void receiveResult(RecognitionResult result) {
        binding.tvProjectCount.setText(String.valueOf(result.getCount()));
        binding.tvProjectQuality.setText(String.valueOf(Math.round(result.getScore())));
        binding.tvProjectAvgQuality.setText("平均质量: " + Math.round(result.getAvgScore()));
        qualityItemAdapter.insertData(Math.round(result.getScore()));
        binding.rvQuality.scrollToPosition(qualityItemAdapter.getLastPosition());
        // 按计数估算消耗热量
        double cal = result.getCount() * 400.0f * 0.5 / 60.0 * 0.0175;
        // Formatting uses the default locale, so the decimal separator follows the device setting.
        binding.tvProjectCal.setText(String.format("%.2f", cal));
    }

    /**
     * 重置界面信息，若名称对应已配置的项目则启动识别与计时
     */
    private void resetProject(String name) {
        // The old session is paused and cleared before the labels go back to placeholders.
        countTimer.pause();
        recognizeAdapter.clear();
        binding.heartRateView.clear();
        qualityItemAdapter.clear();

        binding.tvProjectName.setText(name);
        binding.tvProjectTime.setText("00:00");
        binding.tvProjectCount.setText("--");
        binding.tvProjectQuality.setText("--");
        binding.tvProjectAvgQuality.setText("平均质量: --");
        binding.tvProjectCal.setText("--");
        binding.tvProjectWidthRadio.setText("--");
        binding.tvProjectHeightRadio.setText("--");
        binding.tvProjectLaa.setText("--");
        binding.tvProjectRaa.setText("--");
        binding.tvProjectLla.setText("--");
        binding.tvProjectRla.setText("--");
        binding.tvProjectHeart.setText("--");
        binding.tvProjectLla.setText("--");
        binding.tvProjectRla.setText("--");
        binding.tvProjectRaa.setText("--");
        binding.tvProjectLaa.setText("--");
        // Only a configured name starts the engine with its JSON and the timer with 1800 seconds,
        // from TimeUnit.MINUTES.toSeconds(30); otherwise the timer stays paused.
        if (projectConfig.containsKey(name)) {
            String config = projectConfig.get(name);
            getRecoEngine().startEngine(config);
            countTimer.start(TimeUnit.MINUTES.toSeconds(30));
        }
    }

    /**
     * Builds one method-execution static part per click lambda, with its name, declaring class,
     * View parameter and void return, so the aspect sees each click as that method's execution.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("DemoProcess.java", DemoProcess.class);
        exitClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onViewCreate$2", "com.welraria.sport.impl.process.DemoProcess",
                        "android.view.View", "v", "", "void"), 101);
        cameraSwitchStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onViewCreate$1", "com.welraria.sport.impl.process.DemoProcess",
                        "android.view.View", "v", "", "void"), 99);
        resetClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onViewCreate$0", "com.welraria.sport.impl.process.DemoProcess",
                        "android.view.View", "v", "", "void"), 96);
    }

    // 点击事件经切面转发后再执行实际处理
    private void onResetClicked(View v) {
        // The state order this, view, join point must match the casts in ResetClickClosure.run;
        // the aspect decides whether run is called.
        try {
            JoinPoint joinPoint = Factory.makeJP(resetClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new ResetClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave unchanged instead of being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Same path as onResetClicked, with CameraSwitchClosure carrying the state to
     * onCameraSwitchClickedAroundBody.
     */
    private void onCameraSwitchClicked(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(cameraSwitchStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new CameraSwitchClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same pattern, with DemoExitClickClosure receiving the state array and the exit join point.
     */
    private void onExitClicked(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(exitClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new DemoExitClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Resets the recognition engine, then reuses the placeholder name so nothing restarts until an
     * exercise is chosen again.
     */
    public static final void onResetClickedAroundBody(DemoProcess process, View v, JoinPoint joinPoint) {
        process.getRecoEngine().reset();
        process.resetProject("请选择运动");
    }

    /**
     * Switches the shared camera runtime using this process's context.
     */
    public static final void onCameraSwitchClickedAroundBody(DemoProcess process, View v, JoinPoint joinPoint) {
        CameraExec.getCameraRunTime().switchCamera(process.getContext());
    }


    /**
     * The timer's onComplete makes this same call.
     */
    public static final void onExitClickedAroundBody(DemoProcess process, View v, JoinPoint joinPoint) {
        process.onInterrupt();
    }

    /**
     * The unchecked cast to the inferred T lets a checked Throwable escape undeclared. The method
     * never returns normally; its return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
