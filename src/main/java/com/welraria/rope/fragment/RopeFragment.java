/*
 * Shows today's rope-skipping summary, task progress and connection state for a Bluetooth jump
 * rope, and moves recorded history from the rope to the server. onViewCreated builds the views,
 * checks readiness, registers a BleManager listener and asks the view model for today's summary
 * and task status. LiveData observers set up in initViewObservable then render each result. When
 * the rope reports discovered services, the listener clears local history, sends stopPacket and
 * shows the connected state, and bytes from the rope go to the view model, whose history list
 * drives the sync button. historyDataList is shared by the history observer, the sync click and
 * the upload observer: a successful upload writes its size back to the rope and then empties it.
 */
package com.welraria.rope.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import app.bluetooth.BleManager;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.viewModel.MainContainerViewModel;
import com.welraria.rope.R;
import com.welraria.rope.bean.GetRopeTaskStatusResponse;
import com.welraria.rope.bean.RopeHistoryData;
import com.welraria.rope.bean.RopeSportSummary;
import com.welraria.rope.viewmodel.RopeViewModel;

import databinding.RopeBinding;

import ui.dialog.MultipleItemDialog;

import router.Router;

import app.util.DateUtils;
import app.util.LogUtils;

import com.welraria.sport.BR;

import java.util.List;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import rope.aspect.RopeInitView0Call;
import rope.aspect.RopeInitView1Call;
import rope.aspect.RopeInitView2Call;
import rope.aspect.RopeInitView3Call;
import rope.aspect.RopeInitView4Call;
import rope.aspect.RopeInitView5Call;

/**
 * Binds fragment_rope through RopeBinding to RopeViewModel; binding and viewModel come from the
 * base class and are read here but never assigned.
 */
public class RopeFragment extends BaseFragment<RopeBinding, RopeViewModel> {
    /**
     * Static join-point descriptors, one per click lambda, filled by ajc$preClinit and passed to
     * Factory.makeJP on every click. The numbering runs opposite to the lambdas, so tjp_0 belongs
     * to the manual-upload click and tjp_5 to the devices click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;

    static {
        // Runs once when the class loads, so the descriptors exist before any instance registers
        // its click handlers.
        ajc$preClinit();
    }

    /**
     * Kept so onDestroyView removes the same instance that initListener added; a new listener is
     * created on every onViewCreated.
     */
    private BleManager.Listener blueToothCallback;
    /**
     * Last non-empty history list from the view model. historyDataChange never replaces it with an
     * empty list, the sync click uploads it, and a successful upload reads its size and then
     * empties it. It is null until the first non-empty emission.
     */
    private List<RopeHistoryData> historyDataList;
    /**
     * JSON of the last non-null task status, forwarded to the manual-upload page; null until a
     * status arrives.
     */
    private String taskStatusStr;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_rope;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        // The observers below are tied to getViewLifecycleOwner(), so they stop receiving values
        // once the view is destroyed.
        super.initViewObservable();
        // 跟踪历史数据
        viewModel.historyList.observe(getViewLifecycleOwner(), this::historyDataChange);
        // 上传状态
        viewModel.uploadStatus.observe(getViewLifecycleOwner(), this::uploadStateChange);
        // 运动记录
        viewModel.summaryLive.observe(getViewLifecycleOwner(), this::ropeSportSummaryChange);
        // 当前状态
        viewModel.taskStatusLive.observe(getViewLifecycleOwner(), this::ropeStatusChange);
        // 切换运动者
        ViewModelProviders.of(requireActivity()).get(MainContainerViewModel.class).getCurrentNorberio().observe(getViewLifecycleOwner(), this::onNorberioChanged);
    }

    @Override
    public void onDestroyView() {
        // After the base teardown, the listener added in initListener is removed, so BleManager
        // stops routing connection and data events to views that no longer exist.
        super.onDestroyView();
        // 清除蓝牙监听
        BleManager.getInstance().removeListener(blueToothCallback);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and click handlers are set up first, then the status views reflect the current
        // readiness (possibly prompting to connect), and only then does the fragment start
        // receiving BLE events.
        initView();
        checkConnectStatus();
        initListener();
        // Today's summary and task status are fetched on every view creation. Refresh and
        // norberio changes repeat the same pair.
        viewModel.getTodayRopeSportSummary();
        viewModel.getTodayRopeTaskStatus();
    }

    private void initListener() {
        blueToothCallback = new BleManager.Listener() {
            @SuppressLint("CheckResult")
            @Override
            public void onServicesDiscovered2() {
                // runOnUiThread moves the view updates to the main thread, whichever thread
                // BleManager calls back on.
                getActivity().runOnUiThread(this::handleConnected);
            }

            @Override
            public void onConnected(BluetoothDevice bluetoothDevice) {
            }

            @Override
            public void onBondStateChanged(BluetoothDevice bluetoothDevice, int i) {
            }

            @Override
            public void onDataReceived(byte[] tximg) {
                // Raw bytes are passed to the view model on the thread that delivered them, with
                // no switch to the UI thread.
                viewModel.parsingRopeHistoryData(tximg);
            }

            @Override
            public void onDeviceFound(BluetoothDevice bluetoothDevice) {
            }

            @Override
            public void onDiscoveryStarted() {
            }

            @SuppressLint("CheckResult")
            @Override
            public void onDisconnected() {
                // Disconnection is handled on the UI thread and only resets the status views;
                // historyDataList keeps its contents.
                getActivity().runOnUiThread(this::handleDisconnected);
            }

            @Override
            public void onCharacteristicWritten(int i) {
            }

            @Override
            public void onServiceDiscoveryFailed() {
            }

            @Override
            public void onDiscoveryFinished() {
            }

            @Override
            public void onCharacteristicRead2(int i) {
            }

            /**
             * 处理连接成功
             */
            private void handleConnected() {
                // Runs on each services-discovered event, so every reconnect clears the view
                // model's local history before stopPacket is sent and the connected state is
                // shown.
                viewModel.clearLocalRopeHistory();
                syncRopeHistoryData();
                connectUI();
            }

            /**
             * 处理断开连接
             */
            private void handleDisconnected() {
                unConnectUI();
            }
        };
        // Registered after the initial readiness check, so connection changes from here on update
        // the status views.
        BleManager.getInstance().addListener(blueToothCallback);
    }

    private void initView() {
        // 设置字体
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "oswald_medium.ttf");
        // Both fonts are loaded from assets each time the view is built; createFromAsset throws if
        // a file is missing.
        Typeface typeface1 = Typeface.createFromAsset(getResources().getAssets(), "oswald_regular.ttf");

        binding.countText.setTypeface(typeface);
        binding.durationText.setTypeface(typeface1);
        binding.calorieText.setTypeface(typeface1);
        binding.frequencyText.setTypeface(typeface1);
        // Two equal gradient stops give a solid fill; the background uses the same colour with
        // alpha 0x33 instead of 0xFF.
        binding.taskProgress.setProgressColor(new int[]{0xFF40C79A, 0xFF40C79A});
        binding.taskProgress.setBgColor(new int[]{0x3340C79A, 0x3340C79A});
        // The bar stays at 0 until the first task status is rendered.
        binding.taskProgress.setProgress(0);
        // 设备
        binding.devicesEntry.setOnClickListener(view -> {
            try {
                // Each click builds a join point from its static part and hands a closure to
                // SingleClickAspect.aroundClick, which decides whether the click body runs; the
                // body lives in the matching _aroundBody method. This one passes null for this and
                // target because its body needs no fragment.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, null, null, view);
                Object[] args = {view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new RopeInitView0Call(args).linkClosureAndJoinPoint(65536));
            } catch (Throwable undeclared$) {
                // rethrow$ lets checked Throwables from the around advice leave the lambda, which
                // cannot declare them.
                throw rethrow$(undeclared$);
            }
        });
        // 第一个运动
        binding.sportFirstEntry.setOnClickListener(view -> {
            try {
                // The fragment goes into args so the closure can call checkPremise on it; the
                // three sport entries differ only in position 0, 1 and 2.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new RopeInitView1Call(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // 第二个运动
        binding.sportSecondEntry.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new RopeInitView2Call(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // 第三个运动
        binding.sportThirdEntry.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new RopeInitView3Call(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // 头部
        SinaRefreshView header = new SinaRefreshView(getActivity());
        // 下拉
        header.setPullDownStr(getString(R.string.user_string_pre_refresh));
        // 放开刷新
        header.setReleaseRefreshStr(getString(R.string.user_string_touch_refresh));
        // 刷新
        header.setRefreshingStr(getString(R.string.user_string_refreshing));
        // 底部
        LoadingView bottomView = new LoadingView(getActivity());
        // 头部刷新样式
        binding.refreshLayout.setHeaderView(header);
        // 底部刷新样式
        binding.refreshLayout.setBottomView(bottomView);
        // 关闭上拉加载
        binding.refreshLayout.setEnableLoadmore(false);
        // 刷新事件
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The spinner started by this pull is stopped only in ropeSportSummaryChange; the
                // task status reply does not end it.
                super.onRefresh(refreshLayout);
                viewModel.getTodayRopeSportSummary();
                viewModel.getTodayRopeTaskStatus();
            }
        });
        // 同步
        binding.syncButton.setOnClickListener(view -> {
            try {
                // The body of this click uploads historyDataList through the view model.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new RopeInitView4Call(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // 手动上报
        binding.manualUploadButton.setOnClickListener(view -> {
            try {
                // The body of this click opens the manual-upload dialog.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new RopeInitView5Call(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }

    /**
     * 已经连接 UI
     */
    private void connectUI() {
        // Only the status icon and text change; the sync views are left for historyDataChange to
        // decide, unlike unConnectUI, which hides them.
        binding.connectStatusIcon.setImageResource(R.mipmap.icon_rope_connected);
        binding.connectStatusText.setTextColor(getResources().getColor(R.color.color_text_orange));
        binding.connectStatusText.setText("跳绳已连接");
    }

    /**
     * 未连接 UI
     */
    private void unConnectUI() {
        binding.connectStatusIcon.setImageResource(R.mipmap.icon_rope_unconnected);
        binding.connectStatusText.setTextColor(getResources().getColor(R.color.color_text_gray_9));
        binding.connectStatusText.setText("跳绳未连接");
        // A disconnected rope shows no pending count, even if historyDataList still holds records.
        binding.syncButton.setVisibility(View.GONE);
        binding.syncCountText.setVisibility(View.GONE);
    }

    /**
     * 跟踪历史数据更改
     */
    private void historyDataChange(List<RopeHistoryData> ropeHistoryData) {
        // On an empty result the sync views are hidden but historyDataList keeps its earlier
        // value. With three records, the count string is formatted with 3 and both sync views are
        // shown.
        if (XUtil.isEmpty(ropeHistoryData)) {
            binding.syncButton.setVisibility(View.GONE);
            binding.syncCountText.setVisibility(View.GONE);
        } else {
            binding.syncCountText.setText(getResources().getString(R.string.string_enable_sync_rope_history_count, ropeHistoryData.size()));
            binding.syncButton.setVisibility(View.VISIBLE);
            binding.syncCountText.setVisibility(View.VISIBLE);
            this.historyDataList = ropeHistoryData;
        }
        // The rope's clock is written after every history emission, empty or not.
        syncTime();
    }

    /**
     * 同步跳绳历史数据
     */
    private void syncRopeHistoryData() {
        BleManager.getInstance().stopPacket();
    }

    /**
     * 同步时间
     */
    private void syncTime() {
        BleManager.getInstance().writeTimestamp();
    }

    /**
     * 上传更改
     */
    private void uploadStateChange(Integer state) {
        // Three codes are handled: 0 while uploading, 1 on success and -1 on failure; any other
        // value is ignored.
        if (state == 0) {
            LogUtils.debug("TAG_FOCUS_LOG", "上传中");
        } else if (state == 1) {
            LogUtils.debug("TAG_FOCUS_LOG", "上传成功");
            // The count is read and sent to the rope before clear(); reversing the two would send
            // 0. With 5 uploaded records, writeParamA(5) is sent, and clear() then empties the
            // same list object the history observer received.
            BleManager.getInstance().writeParamA(historyDataList.size());
            historyDataList.clear();
            binding.syncButton.setVisibility(View.GONE);
            binding.syncCountText.setVisibility(View.GONE);
            XUtil.showToast("数据同步成功");
        } else if (state == -1) {
            LogUtils.debug("TAG_FOCUS_LOG", "上传失败");
        }
    }

    /**
     * 运动记录改变
     */
    private void ropeSportSummaryChange(RopeSportSummary ropeSportSummary) {
        // finishRefreshing() runs before the null check, so it happens on every summary emission.
        binding.refreshLayout.finishRefreshing();
        if (ropeSportSummary != null) {
            binding.countText.setText(String.valueOf(ropeSportSummary.getCount()));
            binding.durationText.setText(DateUtils.formatHhMmSs(ropeSportSummary.getKeepTimes()));
            binding.calorieText.setText(String.valueOf(ropeSportSummary.getCalorie()));
            // Rate per 60 units of keep time: a count of 90 over keepTimes 45 gives round(90 * 60
            // / 45) = 120.
            binding.frequencyText.setText(String.valueOf(Math.round(ropeSportSummary.getCount() * 60f / ropeSportSummary.getKeepTimes())));
        }
    }

    /**
     * 当前状态更改
     */
    private void ropeStatusChange(GetRopeTaskStatusResponse status) {
        if (status != null) {
            // The full status is stored as JSON for the manual-upload page before any view work.
            taskStatusStr = new Gson().toJson(status);
            int ropeType = status.getRopeType();
            // ropeType selects the task display: 0 hides it, 1 counts jumps, 2 measures time and 3
            // is free skipping. A finished task of any non-zero type shows the completed state
            // instead, and other values get the shared visibility changes but no type-specific
            // text.
            if (ropeType == 0) {
                binding.taskLayout.setVisibility(View.GONE);
            } else {
                binding.taskLayout.setVisibility(View.VISIBLE);
                if (status.isRopeFinish()) {
                    binding.finishedIcon.setVisibility(View.VISIBLE);
                    binding.taskProgressText.setVisibility(View.GONE);
                    binding.taskUnitText.setText("已完成");
                    binding.taskUnitText.setTextColor(getResources().getColor(R.color.color_text_green));
                    binding.taskProgress.setProgress(100f);
                    binding.manualUploadButton.setVisibility(View.GONE);
                } else {
                    binding.finishedIcon.setVisibility(View.GONE);
                    binding.taskUnitText.setTextColor(getResources().getColor(R.color.color_text_black_2));
                    binding.manualUploadButton.setVisibility(View.VISIBLE);
                    binding.taskProgressText.setVisibility(View.VISIBLE);
                    binding.taskUnitText.setVisibility(View.VISIBLE);
                    if (ropeType == 1) {
                        binding.taskUnitText.setText("个");
                        String progress = status.getRopeCount() + "/" + status.getRopeTarget();
                        binding.taskProgressText.setText(progress);
                        // Progress is set only for a positive target, which also avoids dividing
                        // by zero; otherwise the bar keeps its previous value. A count of 30
                        // against a target of 120 gives 25.
                        if (status.getRopeTarget() > 0) {
                            binding.taskProgress.setProgress(status.getRopeCount() * 100f / status.getRopeTarget());
                        }
                    } else if (ropeType == 2) {
                        binding.taskUnitText.setText("分钟");
                        // Keep time and target are shown divided by 60 and rounded, so 150 and 600
                        // appear as "3/10" (2.5 rounds up), while the bar uses the unrounded
                        // ratio, 25.
                        String progress = (Math.round(status.getRopeKeepTime() / 60f)) + "/" + (Math.round(status.getRopeTarget() / 60f));
                        binding.taskProgressText.setText(progress);
                        if (status.getRopeTarget() > 0) {
                            binding.taskProgress.setProgress(status.getRopeKeepTime() * 100f / status.getRopeTarget());
                        }
                    } else if (ropeType == 3) {
                        // Free skipping has no target, so the count text is hidden and the bar
                        // reset to 0.
                        binding.taskProgressText.setVisibility(View.GONE);
                        binding.taskUnitText.setText("自由跳绳");
                        binding.taskProgress.setProgress(0);
                    }
                }
            }
        } else {
            // A null status hides the task area; taskStatusStr keeps its previous value.
            binding.taskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更改运动者
     */
    private void onNorberioChanged(Norberio norberio) {
        // A null norberio triggers no reload.
        if (norberio != null) {
            viewModel.getTodayRopeSportSummary();
            viewModel.getTodayRopeTaskStatus();
        }
    }

    /**
     * 展示上传弹框
     */
    private void showUploadDialog() {
        // Submitting navigates to the manual-upload page with taskStatusStr, which is null if no
        // status has arrived yet; the other button only dismisses.
        new MultipleItemDialog(getContext(), new MultipleItemDialog.Listener() {
            @Override
            public void onCancel(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }

            @Override
            public void onSubmit(Dialog dialog) {
                dialog.dismiss();
                Router.getInstance().build("/rope/ropeUploadByUser")
                        .withString("key_rope_task_status", taskStatusStr)
                        .navigation();
            }
        }).withMessage("手动上报")
                .withTitle("无蓝牙跳绳时，家长可以手动填写孩子跳绳个数和时间")
                .withCancelText("去填写")
                .withSubmitText("取消")
                .show();
    }

    /**
     * 检查连接状态
     */
    private void checkConnectStatus() {
        // All four conditions must hold. && short-circuits, so permissions are checked only when
        // an adapter exists and is enabled, and the device field only after that.
        boolean isReady = BleManager.getInstance().hasAdapter()
                && BleManager.getInstance().isEnabled()
                && checkPermission()
                && BleManager.getInstance().device != null;
        if (isReady) {
            connectUI();
        } else {
            unConnectUI();
            // The connect dialog appears only while BleManager.connected is false.
            // showConnectDialog sets it to true, so later calls skip the prompt while the flag
            // stays true.
            if (!BleManager.getInstance().connected) {
                showConnectDialog();
            }
        }
    }

    /**
     * 检查前提
     */
    private void checkPremise(int position) {
        // Same readiness test as checkConnectStatus, but a failure here always shows the connect
        // dialog, whatever the connected flag holds. position tells the sport page which entry was
        // tapped.
        boolean isReady = BleManager.getInstance().hasAdapter()
                && BleManager.getInstance().isEnabled()
                && checkPermission()
                && BleManager.getInstance().device != null;
        if (isReady) {
            Router.getInstance().build("/rope/ropeSport")
                    .withInt("key_rope_page_position", position)
                    .navigation();
        } else {
            showConnectDialog();
        }
    }

    /**
     * 展示连接弹窗
     */
    private void showConnectDialog() {
        new MultipleItemDialog(getContext(), new MultipleItemDialog.Listener() {
            @Override
            public void onCancel(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }

            @Override
            public void onSubmit(Dialog dialog) {
                dialog.dismiss();
                // Submitting dismisses the dialog and opens the device page; the other button only
                // dismisses.
                Router.getInstance().build("/rope/ropeDevices").navigation();
            }
        }).withMessage("蓝牙跳绳未连接")
                .withCancelText("连接")
                .withSubmitText("取消")
                .show();
        // Set right after show(), whichever button is later pressed.
        BleManager.getInstance().connected = true;
    }

    /**
     * 检查权限
     *
     * @return 所需权限是否全部已授予
     */
    private boolean checkPermission() {
        boolean flag;
        // From Android 12 (API level S), the Bluetooth scan, connect and advertise permissions are
        // checked alongside both location permissions; older versions check location only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED;
        } else {
            flag = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
        }
        // flag is true when any permission is missing, so the result is true only when every
        // listed permission is granted.
        return !flag;
    }

    /**
     * Click bodies run by the closures in initView when SingleClickAspect lets the click proceed.
     * This static one takes no fragment; the rest receive it as thisObject.
     */
    public static final void _lambda$initView$0_aroundBody10(View view, JoinPoint joinPoint) {
        Router.getInstance().build("/rope/ropeDevices").navigation();
    }

    public static final void _lambda$initView$1_aroundBody8(RopeFragment thisObject, View view, JoinPoint joinPoint) {
        thisObject.checkPremise(0);
    }

    public static final void _lambda$initView$2_aroundBody6(RopeFragment thisObject, View view, JoinPoint joinPoint) {
        thisObject.checkPremise(1);
    }

    public static final void _lambda$initView$3_aroundBody4(RopeFragment thisObject, View view, JoinPoint joinPoint) {
        thisObject.checkPremise(2);
    }

    public static final void _lambda$initView$4_aroundBody2(RopeFragment thisObject, View view, JoinPoint joinPoint) {
        // Passes historyDataList as it stands, which is null before the first non-empty history
        // emission.
        thisObject.viewModel.uploadRopeRecord(thisObject.historyDataList);
    }

    public static final void _lambda$initView$5_aroundBody0(RopeFragment thisObject, View view, JoinPoint joinPoint) {
        thisObject.showUploadDialog();
    }

    private static void ajc$preClinit() {
        // Builds one method-execution static part per click lambda, recording its signature and a
        // source position; the modifier strings and numbers are passed as they are.
        Factory factory = new Factory("RopeFragment.java", RopeFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$5", "com.welraria.rope.fragment.RopeFragment",
                "android.view.View", "view", "", "void"), 237);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$4", "com.welraria.rope.fragment.RopeFragment",
                "android.view.View", "view", "", "void"), 235);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$3", "com.welraria.rope.fragment.RopeFragment",
                "android.view.View", "view", "", "void"), 207);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$2", "com.welraria.rope.fragment.RopeFragment",
                "android.view.View", "view", "", "void"), 205);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.rope.fragment.RopeFragment",
                "android.view.View", "view", "", "void"), 203);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("100a", "lambda$initView$0", "com.welraria.rope.fragment.RopeFragment",
                "android.view.View", "view", "", "void"), 201);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable leave with its original type, while callers see
        // only a RuntimeException return type; the method never returns normally.
        throw (T) thrown;
    }
}
