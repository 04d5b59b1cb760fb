/*
 * Runs a countdown rope-skipping session against a target picked from 100 to 9900. The start/stop
 * button calls startSport, which clears the totals, registers a BleManager listener and sends the
 * target with writeParamB. Each packet goes to viewModel.parsingRopeRealData, and the parsed
 * realDataLive value reaches ropeRealDataChange. Reaching the target or pressing stop uploads a
 * one-record body when at least one jump was counted, then calls stopSport. ropeSportStarted is
 * shared by the click handler, the count editor and the progress loop.
 */
package com.welraria.rope.fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.bluetooth.BleManager;

import com.welraria.base.mvvm.BaseFragment;
import com.welraria.rope.R;
import com.welraria.rope.activity.RopeSportActivity;
import com.welraria.rope.bean.RopeRealData;
import com.welraria.rope.bean.RopeRecord;
import com.welraria.rope.bean.UploadRopeRecordBody;
import com.welraria.rope.view.CircleProgressView;
import com.welraria.rope.view.ItemSelectorPop;
import com.welraria.rope.viewmodel.RopeSportViewModel;

import app.util.DateUtils;
import app.util.LogUtils;

import com.welraria.sport.BR;

import java.util.ArrayList;
import java.util.List;

import databinding.CountRopeBinding;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import rope.aspect.CountRopeInitView0Call;
import rope.aspect.CountRopeInitView1Call;

public class CountRopeFragment extends BaseFragment<CountRopeBinding, RopeSportViewModel> {
    /**
     * Static join-point descriptors built in ajc$preClinit. tjp_1 goes with the start/stop handler
     * and tjp_0 with the count-edit handler, crossed from their declaration order.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Runs when the class loads, so both descriptors exist before any click handler builds a
        // JoinPoint from them.
        ajc$preClinit();
    }


    /**
     * True between startSport and stopSport. While it is set, editCount refuses to open, a click
     * means stop, and onAnimationEnd keeps looping the ring.
     */
    private boolean ropeSportStarted = false;
    /**
     * Set when the first counted jump starts the progress ring, and cleared only in onAnimationEnd
     * after the session has stopped, so later counts don't restart the animation.
     */
    private boolean animationPlaying = false;
    /**
     * Index 1 of countDataList is "200" (index 0 is "100"), which matches the default totalCount,
     * so the picker opens on the current target.
     */
    private int countSelectedPosition = 1;
    private final List<String> countDataList = new ArrayList<>();
    /**
     * Target jump count. The counter view shows totalCount minus curCount, so it counts down: a
     * target of 200 with 37 counted shows 163.
     */
    private int totalCount = 200;
    /**
     * curCount, curDuration, curCalorie and curInterruptTimes mirror the latest device values.
     * maxContinue keeps the largest streak seen, and startTime is set in startSport. All six feed
     * the uploaded RopeRecord.
     */
    private int curCount = 0;
    private int curDuration = 0;
    private int curCalorie = 0;
    private int curInterruptTimes = 0;
    private int maxContinue = 0;
    private long startTime = 0;
    /**
     * Built in initListener during onViewCreated. It is added to BleManager only while a session
     * runs, and removed in stopSport and in onDestroyView.
     */
    private BleManager.Listener blueToothCallback;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_count_rope;
    }

    @Override
    public int initVariableId() {
        return BR.model;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Both observers are tied to the view lifecycle, so updates stop reaching the binding once
        // the view is destroyed.
        viewModel.realDataLive.observe(getViewLifecycleOwner(), this::ropeRealDataChange);
        viewModel.uploadStatus.observe(getViewLifecycleOwner(), this::uploadStateChange);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Covers leaving the screen mid-session: stopSport never ran, so without this the listener
        // would keep feeding packets to the view model.
        if (blueToothCallback != null) {
            BleManager.getInstance().removeListener(blueToothCallback);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The target list must exist before the editor can open, and initListener builds the
        // callback that startSport later registers.
        initCountData();
        initView();
        initListener();
    }

    // 选择跳绳目标数量
    private void countSelectChange(int position, String value) {
        this.countSelectedPosition = position;
        // The value comes from countDataList, so it parses to a multiple of 100 between 100 and
        // 9900, and the display jumps to the new target.
        totalCount = Integer.parseInt(value);
        binding.tvCount.setText(String.valueOf(totalCount));
    }

    private void initCountData() {
        // Adds 99 entries in steps of 100: i=1 gives "100" and i=99 gives "9900".
        for (int i = 1; i <= 99; i++) {
            countDataList.add(String.valueOf(i * 100));
        }
    }

    // 编辑次数
    private void editCount() {
        // The target can't change mid-session, because startSport has already sent totalCount to
        // the device with writeParamB.
        if (ropeSportStarted) {
            LogUtils.debug("TAG_FOCUS_LOG", "跳绳运动中，不可修改");
            return;
        }
        // The popup is rebuilt on every tap and destroyed on dismiss. It opens on
        // countSelectedPosition and reports the chosen index and text to countSelectChange.
        new com.lxj.xpopup.XPopup.Builder(getActivity())
                .dismissOnTouchOutside(Boolean.TRUE)
                .dismissOnBackPressed(true)
                .isDestroyOnDismiss(true)
                .asCustom(new ItemSelectorPop(getActivity(), countDataList, countSelectedPosition, "修改个数", this::countSelectChange))
                .show();
    }

    private void initListener(){
        binding.progressView.setOnChangeListener(new CircleProgressView.OnChangeListener() {
            @Override
            public void onProgressChange(float currentProgress, float progress) {

            }

            @Override
            public void onAnimationEnd() {
                // While a session runs, each finished sweep starts another one-second sweep to
                // 100, so the ring loops. After a stop, the next end resets the ring to 0 so that
                // a new first count can start it again.
                if(ropeSportStarted) {
                    binding.progressView.animateProgress(100f, 1000);
                }else {
                    binding.progressView.setProgress(0f);
                    animationPlaying = false;
                }
            }
        });
        blueToothCallback = new BleManager.Listener() {
            @Override
            public void onDiscoveryStarted() {

            }

            @Override
            public void onDeviceFound(BluetoothDevice device) {

            }

            @Override
            public void onBondStateChanged(BluetoothDevice device, int bondState) {

            }

            @Override
            public void onDataReceived(byte[] data) {
                // This is the only callback with a body: raw bytes go to the view model, and the
                // parsed result comes back through realDataLive.
                viewModel.parsingRopeRealData(data);
            }

            @Override
            public void onConnected(BluetoothDevice device) {

            }

            @Override
            public void onDisconnected() {

            }

            @Override
            public void onDiscoveryFinished() {

            }

            @Override
            public void onCharacteristicWritten(int status) {

            }

            @Override
            public void onServiceDiscoveryFailed() {

            }

            @Override
            public void onServicesDiscovered2() {

            }

            @Override
            public void onCharacteristicRead2(int status) {

            }
        };
    }

    @SuppressLint({"MissingPermission", "SetTextI18n"})
    private void initView() {
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "oswald_medium.ttf");

        binding.tvCount.setTypeface(typeface);
        binding.tvDuration.setTypeface(typeface);
        binding.progressView.setShowPercentText(false);
        // 显示连接成功的设备
        if (BleManager.getInstance().device != null) {
            String deviceName = BleManager.getInstance().device.getName();
            // Keeps at most the last five characters of the name: "ROPE-12345X" gives "2345X".
            // Math.max keeps a shorter name such as "AB" whole instead of producing a negative
            // index.
            String suffix = TextUtils.isEmpty(deviceName) ? "示例智能绳" : "示例智能绳-" + deviceName.substring(Math.max(0, deviceName.length() - 5));
            binding.tvDevice.setText("已连接：" + suffix);
        }
        // 启停按钮
        // 点击结束按钮时，向后台提交记录
        binding.btnStartStop.setOnClickListener(view -> {
            try {
                // The tap is not handled here directly. It is wrapped in a JoinPoint from
                // ajc$tjp_1 and passed, with this fragment and the view, to
                // SingleClickAspect.aroundClick.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new CountRopeInitView0Call(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                // rethrow$ lets any Throwable from the wrapped call, checked ones included, leave
                // the lambda unchanged.
                throw rethrow$(undeclared$);
            }
        });
        binding.btnEditCount.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new CountRopeInitView1Call(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }

    private void prepareUploadRopeRecord() {
        // Only a session with at least one counted jump is uploaded. With a count of zero the
        // totals are cleared here, since no upload result will arrive to clear them.
        if (curCount > 0) {
            UploadRopeRecordBody uploadRopeRecordBody = new UploadRopeRecordBody();
            List<RopeRecord> ropeRecordList = new ArrayList<>();
            RopeRecord ropeRecord = new RopeRecord();
            ropeRecord.setCalorie(curCalorie);
            ropeRecord.setItimes(curInterruptTimes);
            ropeRecord.setMaxCSkip(maxContinue);
            ropeRecord.setTime(curDuration);
            ropeRecord.setTimeStamp(startTime);
            ropeRecord.setTotal(curCount);

            // Each body holds a single record, and norberioId is left unset.
            ropeRecordList.add(ropeRecord);
            uploadRopeRecordBody.setRopeRecords(ropeRecordList);

            // The totals stay in place until uploadStatus reports 1, when uploadStateChange clears
            // them; on failure they remain on screen.
            viewModel.uploadRopeRecord(uploadRopeRecordBody);
        } else {
            resumeRopeRealData();
        }
    }

    // 恢复跳绳实时数据，即恢复到初始状态
    private void resumeRopeRealData() {
        curCount = 0;
        curDuration = 0;
        curCalorie = 0;
        curInterruptTimes = 0;
        maxContinue = 0;
        startTime = 0;
        // The countdown display returns to the full target rather than to zero.
        binding.tvCount.setText(String.valueOf(totalCount));
        binding.tvDuration.setText(DateUtils.formatClock(curDuration));
    }

    // 跳绳实时数据改变
    private void ropeRealDataChange(RopeRealData ropeRealData) {
        // Only changed values touch the views, so repeated samples with the same count don't
        // rewrite the text.
        if (curCount != ropeRealData.getCount()) {
            curCount = ropeRealData.getCount();
            // The first count starts the ring, and animationPlaying blocks a restart on every
            // later count.
            if (curCount >= 1 && !animationPlaying) {
                animationPlaying = true;
                binding.progressView.animateProgress(100f, 1000);
            }
            binding.tvCount.setText(String.valueOf(totalCount - curCount));
        }

        if (curDuration != ropeRealData.getTime()) {
            curDuration = ropeRealData.getTime();
            binding.tvDuration.setText(DateUtils.formatClock(ropeRealData.getTime()));
        }

        if (curInterruptTimes != ropeRealData.getInterruptTimes()) {
            curInterruptTimes = ropeRealData.getInterruptTimes();
        }

        if (curCalorie != ropeRealData.getCalorie()) {
            curCalorie = ropeRealData.getCalorie();
        }

        // Unlike the other totals, continuous is kept as a running maximum: samples of 12, 30 and
        // 8 leave maxContinue at 30.
        if (maxContinue < ropeRealData.getContinuous()) {
            maxContinue = ropeRealData.getContinuous();
        }

        // Fires only when the reported count equals the target exactly. It follows the same order
        // as the stop button: build the record first, then call stopSport.
        if (curCount == totalCount) {
            prepareUploadRopeRecord();
            stopSport();
        }
    }

    private void uploadStateChange(Integer status) {
        // Handles 0, 1 and -1. Only 1 clears the totals, and any other value does nothing.
        if (status == 0) {
            LogUtils.debug("TAG_FOCUS_LOG", "上传中");
        } else if (status == 1) {
            LogUtils.debug("TAG_FOCUS_LOG", "上传成功");
            resumeRopeRealData();
        } else if (status == -1) {
            LogUtils.debug("TAG_FOCUS_LOG", "上传失败");
        }
    }

    // 启动跳绳，需要将其他组件进行显隐控制
    @SuppressLint("UseCompatLoadingForDrawables")
    private void startSport() {
        // Blocks a second start, which would otherwise reset the live totals and register the
        // listener again.
        if (ropeSportStarted) {
            return;
        }
        // Clears totals left over from a failed upload, so they don't mix into the new record.
        resumeRopeRealData();
        ropeSportStarted = true;
        binding.btnStartStop.setText("结束");
        binding.btnEditCount.setVisibility(View.GONE);
        //  设置属性
        binding.btnStartStop.setTextColor(getResources().getColor(R.color.color_text_orange));
        binding.btnStartStop.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_white));
        binding.tvDevice.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.tvCount.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.tvCountLabel.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.tvDuration.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.tvDurationLabel.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.animationView.setSpeed(1.0f);
        binding.animationView.playAnimation();
        binding.progressView.setNormalColor(getResources().getColor(R.color.color_bg_white_45));
        binding.progressView.setProgressColor(getResources().getColor(R.color.color_bg_white));
        ((RopeSportActivity) (getActivity())).startRope();

        // The listener is added before writeParamB sends the target, and startTime is taken last,
        // just after the write.
        BleManager.getInstance().addListener(blueToothCallback);
        BleManager.getInstance().writeParamB(totalCount);
        startTime = System.currentTimeMillis();
    }

    // 暂停/结束 跳绳
    @SuppressLint("UseCompatLoadingForDrawables")
    private void stopSport() {
        ropeSportStarted = false;
        binding.btnStartStop.setText("开始");
        binding.btnEditCount.setVisibility(View.VISIBLE);
        //  设置属性
        binding.btnStartStop.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.btnStartStop.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg));
        binding.tvDevice.setTextColor(getResources().getColor(R.color.color_text_gray_6));
        binding.tvCount.setTextColor(getResources().getColor(R.color.color_text_black_2));
        binding.tvCountLabel.setTextColor(getResources().getColor(R.color.color_text_black_2));
        binding.tvDuration.setTextColor(getResources().getColor(R.color.color_text_black_2));
        binding.tvDurationLabel.setTextColor(getResources().getColor(R.color.color_text_gray_6));
        // A speed of -1 (start uses 1) plays the same animation backward.
        binding.animationView.setSpeed(-1.0f);
        binding.animationView.playAnimation();
        binding.progressView.setNormalColor(getResources().getColor(R.color.color_bg_orange_light_ffe9dd));
        binding.progressView.setProgressColor(getResources().getColor(R.color.color_bg_orange));
        ((RopeSportActivity) (getActivity())).stopRope();

        // Detaching the listener stops new packets from reaching the view model;
        // BleManager.resetPacket is then called.
        BleManager.getInstance().removeListener(blueToothCallback);
        BleManager.getInstance().resetPacket();
    }

    /**
     * Start/stop body: when idle it starts a session; otherwise it sends the record and then
     * stops. stopSport leaves the totals for the upload result to clear.
     */
    public static final void _lambda$initView$0_aroundBody2(CountRopeFragment thisObject, View view, JoinPoint joinPoint) {
        if (!thisObject.ropeSportStarted) {
            thisObject.startSport();
        } else {
            thisObject.prepareUploadRopeRecord();
            thisObject.stopSport();
        }
    }

    /**
     * Count-edit body; editCount itself rejects taps during a session.
     */
    public static final void _lambda$initView$1_aroundBody0(CountRopeFragment thisObject, View view, JoinPoint joinPoint) {
        thisObject.editCount();
    }

    /**
     * Builds the two static parts with each handler's signature: tjp_0 names lambda$initView$1 and
     * tjp_1 names lambda$initView$0.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CountRopeFragment.java", CountRopeFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.rope.fragment.CountRopeFragment",
                "android.view.View", "view", "", "void"), 235);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0", "com.welraria.rope.fragment.CountRopeFragment",
                "android.view.View", "view", "", "void"), 225);
    }

    /**
     * The cast to T is unchecked and erased at runtime, so any Throwable is thrown as it is,
     * neither wrapped nor declared. The return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
