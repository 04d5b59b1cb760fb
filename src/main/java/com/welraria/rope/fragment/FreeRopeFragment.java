/*
 * Runs a free jump-rope session screen: a start/stop button toggles the session, raw Bluetooth
 * packets go to the view model for parsing, and the parsed data comes back through LiveData to
 * update the count, the duration and a looping progress ring. The session counters and the started
 * and animating flags are shared by the button handler, the data observer and the upload observer.
 * A session ends by the button or by a status-0 data packet. Either way, a record is uploaded when
 * at least one jump was counted.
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
import com.welraria.rope.viewmodel.RopeSportViewModel;

import rope.binding.RopeFragmentBinding;

import app.util.DateUtils;
import app.util.LogUtils;

import com.welraria.sport.BR;

import java.util.ArrayList;
import java.util.List;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import rope.aspect.FreeRopeInitView0Call;

/**
 * Reads from the view model's realDataLive and uploadStatus, and hands it raw packets. It calls
 * startRope and stopRope on the host activity, which must be a RopeSportActivity.
 */
public class FreeRopeFragment extends BaseFragment<RopeFragmentBinding, RopeSportViewModel> {
    /**
     * Set once by the static initializer when the class loads, so it exists before any click can
     * build a join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }


    /**
     * True between startSport and stopSport. It picks the button's action and whether the ring
     * animation restarts when it ends.
     */
    private boolean ropeSportStarted = false;
    /**
     * Keeps the ring animation from being restarted on every count change. It is cleared only when
     * an animation ends after the session has stopped.
     */
    private boolean animationPlaying = false;
    /**
     * Created in initListener. It is registered with BleManager only while a session runs.
     */
    private BleManager.Listener blueToothCallback;
    /**
     * These hold the latest values from the device for the current session. They are cleared by
     * resumeRopeRealData.
     */
    private int curCount = 0;
    private int curDuration = 0;
    private int curCalorie = 0;
    private int curInterruptTimes = 0;
    /**
     * This is a running maximum, not the latest value. For continuous values of 5, 12 and 8 it
     * ends at 12.
     */
    private int maxContinue = 0;
    /**
     * Epoch milliseconds taken when the session starts, sent as the record's timestamp.
     */
    private long startTime = 0;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_free_rope;
    }

    @Override
    public int initVariableId() {
        return BR.variableId;
    }

    private void initListener() {
        binding.progressView.setOnChangeListener(new CircleProgressView.OnChangeListener() {
            @Override
            public void onProgressChange(float progress, float max) {
            }

            @Override
            public void onAnimationEnd() {
                // While a session runs, each finished sweep starts another one-second sweep to
                // 100, so the ring loops. After stop, the ring is cleared and a new count can
                // start it again.
                if (ropeSportStarted) {
                    binding.progressView.animateProgress(100f, 1000);
                } else {
                    binding.progressView.setProgress(0);
                    animationPlaying = false;
                }
            }
        });
        //跳绳数据监听
        blueToothCallback = new BleManager.Listener() {
            @Override
            public void onDataReceived(byte[] pack) {
                // Parsing happens in the view model. The result reaches this fragment only through
                // realDataLive and ropeRealDataChange.
                viewModel.parsingRopeRealData(pack);
            }

            @Override
            public void onDeviceFound(BluetoothDevice device) {
            }

            @Override
            public void onDiscoveryStarted() {

            }

            @Override
            public void onDiscoveryFinished() {

            }

            @Override
            public void onConnected(BluetoothDevice device) {

            }

            @Override
            public void onDisconnected() {

            }

            @Override
            public void onCharacteristicRead2(int count) {

            }

            @Override
            public void onServiceDiscoveryFailed() {

            }

            @Override
            public void onServicesDiscovered2() {

            }

            @Override
            public void onCharacteristicWritten(int count) {

            }

            @Override
            public void onBondStateChanged(BluetoothDevice device, int state) {
            }
        };
    }

    @SuppressLint({"MissingPermission", "SetTextI18n"})
    private void initView() {
        // The font is loaded from assets on each call and used only for the count and duration.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "oswald_medium.ttf");
        binding.tvCount.setTypeface(typeface);
        binding.tvDuration.setTypeface(typeface);
        binding.progressView.setShowPercentText(false);
        String title = "星跃跳绳";
        // The device name is shown only while BleManager holds a device. The title gets its last
        // five characters (or the whole name if shorter), so a name ending in "12345" adds "-12345".
        if (BleManager.getInstance().device != null) {
            String deviceName = BleManager.getInstance().device.getName();
            if (!TextUtils.isEmpty(deviceName)) {
                title += "-" + deviceName.substring(Math.max(0, deviceName.length() - 5));
            }
            // With no device held, the device label keeps whatever text the layout gives it.
            binding.tvDeviceName.setText("已连接：" + title);
        }
        binding.btnStartStop.setOnClickListener(view -> {
            try {
                // Builds a join point with this fragment as both this and target and the clicked
                // view as argument. The click is then handed to SingleClickAspect.aroundClick. The
                // packed values this, view, joinPoint match the parameters of
                // _lambda$initView$0_aroundBody0 in order.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new FreeRopeInitView0Call(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                // rethrow$ lets any Throwable escape the lambda unchecked, and the throw keyword
                // tells Java this path ends.
                throw rethrow$(undeclared$);
            }
        });
    }

    private void prepareUploadRopeRecord() {
        // A session with no jumps uploads nothing and just resets. On a failed upload the counters
        // are kept until the next reset.
        if (curCount > 0) {
            UploadRopeRecordBody uploadRopeRecordBody = new UploadRopeRecordBody();
            List<RopeRecord> ropeRecords = new ArrayList<>();
            RopeRecord ropeRecord = new RopeRecord();
            ropeRecord.setCalorie(curCalorie);
            ropeRecord.setItimes(curInterruptTimes);
            ropeRecord.setMaxCSkip(maxContinue);
            ropeRecord.setTime(curDuration);
            ropeRecord.setTimeStamp(startTime);
            ropeRecord.setTotal(curCount);
            // Each upload carries a one-element list holding this session's totals.
            ropeRecords.add(ropeRecord);
            uploadRopeRecordBody.setRopeRecords(ropeRecords);
            viewModel.uploadRopeRecord(uploadRopeRecordBody);
        } else {
            resumeRopeRealData();
        }
    }

    /**
     * This resets every session counter and the shown count and duration. It is used after a
     * successful upload, when there was nothing to upload, and when a session starts.
     */
    private void resumeRopeRealData() {
        curCount = 0;
        curDuration = 0;
        curCalorie = 0;
        curInterruptTimes = 0;
        maxContinue = 0;
        startTime = 0;
        binding.tvCount.setText(String.valueOf(0));
        binding.tvDuration.setText(DateUtils.formatClock(curDuration));
    }

    private void ropeRealDataChange(RopeRealData ropeRealData) {
        // Count and duration update their text views only when the value changes. Interrupts and
        // calories are only stored for the upload.
        if (curCount != ropeRealData.getCount()) {
            curCount = ropeRealData.getCount();
            // The ring starts on the first count of at least 1 when no animation is running.
            // onAnimationEnd keeps it looping after that.
            if (!animationPlaying && curCount >= 1) {
                animationPlaying = true;
                binding.progressView.animateProgress(100f, 1000);
            }
            binding.tvCount.setText(String.valueOf(curCount));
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

        if (maxContinue < ropeRealData.getContinuous()) {
            maxContinue = ropeRealData.getContinuous();
        }
        // Status 0 from the device ends the session just like the button does: upload first, then
        // restore the idle UI and drop the listener.
        if (ropeRealData.getStatus() == 0) {
            prepareUploadRopeRecord();
            stopSport();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void startSport() {
        // Clears any values kept from an earlier failed upload before the new session starts
        // counting.
        resumeRopeRealData();
        ropeSportStarted = true;
        binding.btnStartStop.setText("结束");
        binding.btnStartStop.setTextColor(getResources().getColor(R.color.color_text_orange));
        binding.btnStartStop.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_white));
        binding.tvDeviceName.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.tvCount.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.tvCountUnit.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.tvDuration.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.tvDurationUnit.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.ropeAnimationView.setSpeed(1);
        binding.ropeAnimationView.playAnimation();
        binding.progressView.setNormalColor(getResources().getColor(R.color.color_bg_white_45));
        binding.progressView.setProgressColor(getResources().getColor(R.color.color_bg_white));
        ((RopeSportActivity) getActivity()).startRope();
        // The listener is added before the empty packet is sent. That way any reply to it reaches
        // parsingRopeRealData.
        BleManager.getInstance().addListener(blueToothCallback);
        BleManager.getInstance().sendEmptyPacket();
        // The start time is taken after the reset, because resumeRopeRealData sets it to 0.
        startTime = System.currentTimeMillis();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void stopSport() {
        ropeSportStarted = false;
        binding.btnStartStop.setText("开始");
        binding.btnStartStop.setTextColor(getResources().getColor(R.color.color_text_white));
        binding.btnStartStop.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg));
        binding.tvDeviceName.setTextColor(getResources().getColor(R.color.color_text_gray_6));
        binding.tvCount.setTextColor(getResources().getColor(R.color.color_text_black_2));
        binding.tvCountUnit.setTextColor(getResources().getColor(R.color.color_text_black_2));
        binding.tvDuration.setTextColor(getResources().getColor(R.color.color_text_black_2));
        binding.tvDurationUnit.setTextColor(getResources().getColor(R.color.color_text_gray_6));
        // A negative speed plays the rope animation backwards, undoing the forward play from
        // startSport.
        binding.ropeAnimationView.setSpeed(-1);
        binding.ropeAnimationView.playAnimation();
        binding.progressView.setNormalColor(getResources().getColor(R.color.color_bg_orange_light_ffe9dd));
        binding.progressView.setProgressColor(getResources().getColor(R.color.color_bg_orange));
        ((RopeSportActivity) getActivity()).stopRope();
        // After this, no further packets reach the view model from this fragment.
        BleManager.getInstance().removeListener(blueToothCallback);
        BleManager.getInstance().resetPacket();
    }

    private void uploadStateChange(Integer uploadStatus) {
        // Codes 0, 1 and -1 mean in progress, success and failure, as the log text shows. Only
        // success resets the counters, and any other code is ignored.
        if (uploadStatus == 0) {
            LogUtils.debug("TAG_FOCUS_LOG", "上传中");
        } else if (uploadStatus == 1) {
            LogUtils.debug("TAG_FOCUS_LOG", "上传成功");
            resumeRopeRealData();
        } else if (uploadStatus == -1) {
            LogUtils.debug("TAG_FOCUS_LOG", "上传失败");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observers bound to the view lifecycle are dropped when the view is destroyed, so they
        // never touch a stale binding.
        viewModel.realDataLive.observe(getViewLifecycleOwner(), ropeRealData -> ropeRealDataChange(ropeRealData));
        viewModel.uploadStatus.observe(getViewLifecycleOwner(), (uploadStatus -> uploadStateChange(uploadStatus)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback is null only if initListener never ran. Removing it here covers a view
        // destroyed while a session is still running.
        if (blueToothCallback != null) {
            BleManager.getInstance().removeListener(blueToothCallback);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both run after the binding exists. initListener assigns the callback that startSport
        // later registers.
        initView();
        initListener();
    }

    public static final void _lambda$initView$0_aroundBody0(FreeRopeFragment thisObject, View view, JoinPoint joinPoint) {
        // The button toggles the session. Ending it uploads before stopSport runs, using the
        // totals as they stand at that moment.
        if (!thisObject.ropeSportStarted) {
            thisObject.startSport();
        } else {
            thisObject.prepareUploadRopeRecord();
            thisObject.stopSport();
        }
    }

    private static void ajc$preClinit() {
        // Describes the click lambda, with its name, owner class, View parameter and void return,
        // as the static part that every click's join point is built from.
        Factory factory = new Factory("FreeRopeFragment.java", FreeRopeFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0", "com.welraria.rope.fragment.FreeRopeFragment",
                "android.view.View", "view", "", "void"), 149);
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown unchanged. The
     * RuntimeException return type is never actually produced.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
