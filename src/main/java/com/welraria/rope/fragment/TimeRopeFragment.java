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

import com.welraria.sport.BR;
import rope.binding.StartCenterBindingBase;
import com.lxj.xpopup.XPopup;
import app.util.DateUtils;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import rope.aspect.TimeRopeInitView0Call;
import rope.aspect.TimeRopeInitView1Call;

public class TimeRopeFragment extends BaseFragment<StartCenterBindingBase, RopeSportViewModel> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }


    private boolean ropeSporting = false;

    private int timeSelectedPosition = 0;

    private final List<String> timeDataList = new ArrayList<>();

    private int totalSeconds = 60;

    private int curCount = 0;
    private int curDuration = 0;
    private int curCalorie = 0;
    private int curInterruptTimes = 0;
    private int maxContinue = 0;
    private long startTime = 0L;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTimeData();
        initView();
        initListener();
    }

    @Override
    public void onDestroyView() {
        BleManager.getInstance().removeListener(blueToothCallback);
        super.onDestroyView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.realDataLive.observe(getViewLifecycleOwner(), realData -> ropeRealDataChange(realData));
        viewModel.uploadStatus.observe(getViewLifecycleOwner(), this::uploadStateChange);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_time_rope;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private void initTimeData() {
        for (int i = 1; i <= 60; i++) {
            timeDataList.add(String.valueOf(i));
        }
    }

    private void initListener() {
        //动画事件监听
        binding.progressView.setOnChangeListener(new CircleProgressView.OnChangeListener() {
            @Override
            public void onAnimationEnd() {
                if (!ropeSporting) {
                    binding.progressView.setProgress(totalSeconds);
                    LogUtils.debug("TAG_FOCUS_LOG", "恢复进度");
                }
            }

            @Override
            public void onProgressChange(float f, float f1) {
            }
        });
        //蓝牙监听
        blueToothCallback = new BleManager.Listener() {
            @Override
            public void onBondStateChanged(BluetoothDevice bluetoothDevice, int i) {

            }

            @Override
            @SuppressLint("MissingPermission")
            public void onConnected(BluetoothDevice bluetoothDevice) {
            }

            @Override
            public void onDeviceFound(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onDiscoveryStarted() {

            }

            @Override
            public void onDiscoveryFinished() {

            }

            @Override
            public void onDataReceived(byte[] bArr) {
                viewModel.parsingRopeRealData(bArr);
            }

            @Override
            public void onServicesDiscovered2() {

            }

            @Override
            public void onCharacteristicRead2(int i) {

            }

            @Override
            public void onCharacteristicWritten(int i) {

            }

            @Override
            public void onServiceDiscoveryFailed() {

            }

            @Override
            public void onDisconnected() {

            }
        };
    }

    private BleManager.Listener blueToothCallback;

    @SuppressLint({"MissingPermission", "SetTextI18n"})
    private void initView() {
        Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(), "oswald_medium.ttf");
        binding.countText.setTypeface(typeFace);
        binding.timeText.setTypeface(typeFace);
        if (BleManager.getInstance().device != null) {
            String name = BleManager.getInstance().device.getName();
            String connectedName = TextUtils.isEmpty(name) ? "强基未来跳绳" :
                    ("强基未来跳绳" + "-" + name.substring(Math.max(0, name.length() - 5)));
            binding.deviceText.setText("已连接：" + connectedName);
        }
        //点击事件
        binding.startButton.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new TimeRopeInitView0Call(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.editTimeButton.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new TimeRopeInitView1Call(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        //设置进度条最大值
        binding.progressView.setMax(totalSeconds);
        binding.progressView.setProgress(totalSeconds);
    }

    private void prepareUploadRopeRecord() {
        if (curCount > 0) {
            UploadRopeRecordBody body = new UploadRopeRecordBody();
            List<RopeRecord> ropeRecords = new ArrayList<>();
            RopeRecord ropeRecord = new RopeRecord();
            ropeRecord.setCalorie(curCalorie);
            ropeRecord.setItimes(curInterruptTimes);
            ropeRecord.setMaxCSkip(maxContinue);
            ropeRecord.setTime(curDuration);
            ropeRecord.setTimeStamp(startTime);
            ropeRecord.setTotal(curCount);
            ropeRecords.add(ropeRecord);
            body.setRopeRecords(ropeRecords);
            viewModel.uploadRopeRecord(body);
        } else {
            resumeRopeRealData();
        }
    }

    private void resumeRopeRealData() {
        curCount = 0;
        curDuration = 0;
        curCalorie = 0;
        curInterruptTimes = 0;
        maxContinue = 0;
        startTime = 0;
        binding.countText.setText(String.valueOf(0));
        binding.timeText.setText(DateUtils.formatClock(totalSeconds));
        binding.progressView.setProgress(totalSeconds);
    }

    private void ropeRealDataChange(RopeRealData ropeRealData) {
        //设置数量
        if (curCount != ropeRealData.getCount()) {
            curCount = ropeRealData.getCount();
            binding.countText.setText(String.valueOf(curCount));
        }
        // Taken before the time, so the packet that ends the session is in its record too.
        //中断
        if (curInterruptTimes != ropeRealData.getInterruptTimes()) {
            curInterruptTimes = ropeRealData.getInterruptTimes();
        }
        //热量
        if (curCalorie != ropeRealData.getCalorie()) {
            curCalorie = ropeRealData.getCalorie();
        }
        //最大连跳
        if (maxContinue < ropeRealData.getContinuous()) {
            maxContinue = ropeRealData.getContinuous();
        }
        //设置时间，并执行倒计时动画
        if (curDuration != ropeRealData.getTime()) {
            curDuration = ropeRealData.getTime();
            binding.timeText.setText(DateUtils.formatClock(totalSeconds - curDuration));
            if (curDuration == totalSeconds) {
                //结束
                prepareUploadRopeRecord();
                stopSport();
                return;
            } else {
                binding.progressView.animateProgress(totalSeconds - curDuration,
                        totalSeconds - curDuration - 1, 1000);
                LogUtils.debug("TAG_FOCUS_LOG", "from:" + (totalSeconds - curDuration) + " to:"
                        + (totalSeconds - curDuration - 1));
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void startSport() {
        resumeRopeRealData();
        ropeSporting = true;
        binding.startButton.setText("结束");
        binding.editTimeButton.setVisibility(View.GONE);

        binding.startButton.setTextColor(getResources().getColor(R.color.color_text_orange));
        binding.startButton.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_white));
        binding.deviceText.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.countText.setTextColor(getResources().getColor(R.color.color_text_white));

        binding.countUnitText.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.timeText.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.timeUnitText.setTextColor(getResources().getColor(R.color.color_text_white));

        binding.animationView.setSpeed(1f);
        binding.animationView.playAnimation();

        binding.progressView.setNormalColor(getResources().getColor(R.color.color_bg_white_45));
        binding.progressView.setProgressColor(getResources().getColor(R.color.color_bg_white));

        RopeSportActivity activity = (RopeSportActivity) getActivity();
        activity.startRope();
        BleManager.getInstance().addListener(blueToothCallback);
        BleManager.getInstance().writeParamC(totalSeconds);
        startTime = System.currentTimeMillis();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void stopSport() {
        ropeSporting = false;
        binding.startButton.setText("开始");
        binding.editTimeButton.setVisibility(View.VISIBLE);

        binding.startButton.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.startButton.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg));
        binding.deviceText.setTextColor(getResources().getColor(R.color.color_text_gray_6));
        binding.countText.setTextColor(getResources().getColor(R.color.color_text_black_2));

        binding.countUnitText.setTextColor(getResources().getColor(R.color.color_text_black_2));
        binding.timeText.setTextColor(getResources().getColor(R.color.color_text_black_2));
        binding.timeUnitText.setTextColor(getResources().getColor(R.color.color_text_gray_6));

        binding.animationView.setSpeed(-1f);
        binding.animationView.playAnimation();

        binding.progressView.setNormalColor(getResources().getColor(R.color.color_bg_orange_light_ffe9dd));
        binding.progressView.setProgressColor(getResources().getColor(R.color.color_bg_orange));

        RopeSportActivity activity = (RopeSportActivity) getActivity();
        activity.stopRope();
        BleManager.getInstance().removeListener(blueToothCallback);
        BleManager.getInstance().resetPacket();
    }


    private void editTime() {
        if (ropeSporting) {
            LogUtils.debug("TAG_FOCUS_LOG", "跳绳运动中，不可修改");
        } else {
            new XPopup.Builder(getActivity())
                    .dismissOnTouchOutside(true).dismissOnBackPressed(true).isDestroyOnDismiss(true)
                    .asCustom(new ItemSelectorPop(getActivity(), timeDataList,
                            timeSelectedPosition, "修改时长", (position, str) ->
                            timeSelectChange(position, str)))
                    .show();
        }
    }

    private void timeSelectChange(int index, String str) {
        this.timeSelectedPosition = index;
        totalSeconds = Integer.parseInt(str) * 60;
        binding.timeText.setText(DateUtils.formatClock(totalSeconds));
        binding.progressView.setMax(totalSeconds);
        binding.progressView.setProgress(totalSeconds);
    }

    private void uploadStateChange(Integer state) {
        if (state == 0) {
            LogUtils.debug("TAG_FOCUS_LOG", "上传中");
        } else if (state == 1) {
            LogUtils.debug("TAG_FOCUS_LOG", "上传成功");
            resumeRopeRealData();
        } else if (state == -1) {
            LogUtils.debug("TAG_FOCUS_LOG", "上传失败");
        }
    }

    public static final void _lambda$initView$0_aroundBody2(TimeRopeFragment thisObject, View view, JoinPoint joinPoint) {
        if (!thisObject.ropeSporting) {
            thisObject.startSport();
        } else {
            thisObject.prepareUploadRopeRecord();
            thisObject.stopSport();
        }
    }

    public static final void _lambda$initView$1_aroundBody0(TimeRopeFragment thisObject, View view, JoinPoint joinPoint) {
        thisObject.editTime();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TimeRopeFragment.java", TimeRopeFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.rope.fragment.TimeRopeFragment",
                "android.view.View", "view", "", "void"), 179);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0", "com.welraria.rope.fragment.TimeRopeFragment",
                "android.view.View", "view", "", "void"), 171);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
