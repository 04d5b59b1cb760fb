/*
 * Scans for nearby Bluetooth devices, lists those that pass BleManager.isTargetDevice, connects to
 * the one the user taps, and closes once that device's services are discovered. onCreate builds
 * the views and shows the empty layout. It then checks the adapter, its enabled state and the
 * runtime permissions, and registers the singleton's receiver together with a listener that drives
 * the UI. The BleManager singleton is shared state: its device field decides between the connected
 * and empty layouts, and its callbacks arrive through the listener. isCloseAndSearch stops later
 * empty-state calls from hiding a search that is under way.
 */
package com.welraria.rope.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.DeviceAdapter;

import app.bluetooth.BleManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.rope.R;
import com.welraria.rope.viewmodel.RopeDevicesViewModel;
import com.welraria.ui.LoadingPopWindow;
import com.lxj.xpopup.core.BasePopupView;

import databinding.ActivityRopeDevicesBinding;

import ui.dialog.MultipleItemDialog;

import com.tbruyelle.rxpermissions3.RxPermissions;

import com.lxj.xpopup.XPopup;

import router.Router;

import rx.RxTransformers;

import app.util.LogUtils;

import com.welraria.sport.BR;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/rope/ropeDevices")
public class RopeDevicesActivity extends BaseActivity<ActivityRopeDevicesBinding, RopeDevicesViewModel> {

    /**
     * Request code sent with the system prompt to turn Bluetooth on.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    // 需要申请的蓝牙与定位权限，所有实例共用
    private static final List<String> permissionArray = new ArrayList<>();

    /**
     * Devices already shown in the current search, used to skip repeated ACTION_FOUND broadcasts
     * for the same device; it is cleared together with the adapter whenever a new search starts.
     */
    private final List<BluetoothDevice> deviceList = new ArrayList<>();

    private DeviceAdapter deviceAdapter;

    /**
     * Becomes true when a granted search starts and is never reset here; from then on emptyUI
     * returns early.
     */
    private boolean isCloseAndSearch = false;

    /**
     * Kept in a field so onDestroy can remove the same instance from the BleManager singleton.
     */
    private BleManager.Listener blueToothCallback;

    /**
     * Built in initView and reused for every connection attempt, so initView must run before any
     * list item can be tapped.
     */
    private BasePopupView loadingPop;

    /**
     * Runs once from onCreate with the same adapter and enabled checks as preSearchDevices. After
     * permission is granted it only picks the connected or empty layout and does not scan.
     */
    private void checkStatus() {
        // 设备没有蓝牙硬件直接无法使用
        if (!BleManager.getInstance().hasAdapter()) {
            XUtil.showToast("该设备不支持蓝牙,无法使用此功能");
            return;
        }

        // 如果设备没有打开蓝牙，需要先打开蓝牙
        if (!BleManager.getInstance().isEnabled()) {
            XUtil.showToast("请先打开蓝牙");
            BleManager.getInstance().requestEnable(this, REQUEST_ENABLE_BT);
            return;
        }

        // The list is static and shared by all instances, so it is cleared first; without this
        // each call would append the same permissions again.
        permissionArray.clear();
        // On API 31 and above the runtime Bluetooth scan, advertise and connect permissions are
        // requested; both location permissions are requested on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionArray.add(Manifest.permission.BLUETOOTH_SCAN);
            permissionArray.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            permissionArray.add(Manifest.permission.BLUETOOTH_CONNECT);
        }

        permissionArray.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionArray.add(Manifest.permission.ACCESS_FINE_LOCATION);

        // RxPermissions combines the request into one boolean, which is true only if every listed
        // permission is granted.
        new RxPermissions(this)
                .request(permissionArray.toArray(new String[0]))
                .compose(RxTransformers.applySchedulers())
                .subscribe(granted -> {
                    if (granted) {
                        // A non-null device on the singleton means a link already exists, so the
                        // connected layout replaces the empty one.
                        if (BleManager.getInstance().device != null) {
                            connectedUI();
                        } else {
                            emptyUI();
                        }
                    } else {
                        showPermissionDialog();
                        emptyUI();
                    }
                });
    }

    /**
     * 显示蓝牙权限弹窗
     */
    private void showPermissionDialog() {
        new MultipleItemDialog(this, new MultipleItemDialog.Listener() {
            @Override
            public void onSubmit(Dialog dialog) {
                dialog.dismiss();
                Router.getInstance().build("/rope/ropeDevices").navigation();
            }

            @Override
            public void onCancel(Dialog dialog, boolean cancel) {
                dialog.dismiss();
            }
        })
                .withMessage("请在系统设置中允许应用获取蓝牙权限")
                .withCancelText("确定")
                .hideButtons()
                .show();
    }

    /**
     * 显示已连接设备界面
     */
    @SuppressLint("MissingPermission")
    private void connectedUI() {
        binding.emptyIcon.setVisibility(View.GONE);
        binding.emptyHint.setVisibility(View.GONE);
        binding.tvDeviceListTitle.setVisibility(View.GONE);
        binding.rvDevices.setVisibility(View.GONE);
        binding.searchAnimation.setVisibility(View.GONE);
        // Reads the name from the singleton's device, so callers must make sure it is non-null;
        // checkStatus tests this first, and onConnectSuccess runs only after services are
        // discovered.
        binding.tvDeviceName.setText(BleManager.getInstance().device.getName());
        binding.layoutConnected.setVisibility(View.VISIBLE);
    }

    /**
     * 显示无设备界面
     */
    private void emptyUI() {
        // After a search has started, the empty layout is suppressed, so disconnect callbacks and
        // later denials leave the device list and animation on screen.
        if (isCloseAndSearch) return;
        binding.emptyIcon.setVisibility(View.VISIBLE);
        binding.emptyHint.setVisibility(View.VISIBLE);
        binding.tvDeviceListTitle.setVisibility(View.GONE);
        binding.rvDevices.setVisibility(View.GONE);
        binding.searchAnimation.setVisibility(View.GONE);
        binding.layoutConnected.setVisibility(View.GONE);
    }

    /**
     * 显示未连接设备界面
     */
    private void unconnectedUI() {
        binding.emptyIcon.setVisibility(View.GONE);
        binding.emptyHint.setVisibility(View.GONE);
        binding.tvDeviceListTitle.setVisibility(View.VISIBLE);
        binding.rvDevices.setVisibility(View.VISIBLE);
        binding.searchAnimation.setVisibility(View.VISIBLE);
        binding.layoutConnected.setVisibility(View.GONE);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //返回
        binding.back.setOnClickListener(view -> finish());

        //搜索动画
        binding.searchAnimation.setRepeatCount(Integer.MAX_VALUE);

        //设置蓝牙列表Adapter
        binding.rvDevices.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        deviceAdapter = new DeviceAdapter();
        binding.rvDevices.setAdapter(deviceAdapter);

        //设置蓝牙列表点击事件
        deviceAdapter.setOnItemClickListener(device -> {
            // Discovery is stopped before connecting so the scan does not keep running during the
            // connection attempt.
            if (BleManager.getInstance().isDiscovering()) {
                BleManager.getInstance().cancelDiscovery();
            }
            // connect2 returns before the link is up. Success is signalled later through
            // onServicesDiscovered2, not through onConnected, which does nothing here.
            BleManager.getInstance().connect2(this, device);
            // Non-cancelable by the user. Dismissed on connect success, disconnect or service
            // discovery failure.
            loadingPop.show();
        });

        //开始搜索
        binding.btnSearch.setOnClickListener(view -> preSearchDevices());

        //断开连接
        binding.btnDisconnect.setOnClickListener(view -> BleManager.getInstance().disconnect());

        //初始化 loading dialog
        XPopup.setAnimationDuration(300);
        loadingPop = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .asCustom(new LoadingPopWindow(this));
    }

    /**
     * 搜索前的预处理
     */
    private void preSearchDevices() {
        // Uses the same gates as checkStatus, but fills the static permission list only when it is
        // empty, because checkStatus normally fills it during onCreate.
        if (!BleManager.getInstance().hasAdapter()) {
            XUtil.showToast("该设备不支持蓝牙,无法使用此功能");
            return;
        }

        // 如果设备没有打开蓝牙，需要先打开蓝牙
        if (!BleManager.getInstance().isEnabled()) {
            XUtil.showToast("请先打开蓝牙");
            BleManager.getInstance().requestEnable(this, REQUEST_ENABLE_BT);
            return;
        }

        if (XUtil.isEmpty(permissionArray)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissionArray.add(Manifest.permission.BLUETOOTH_SCAN);
                permissionArray.add(Manifest.permission.BLUETOOTH_ADVERTISE);
                permissionArray.add(Manifest.permission.BLUETOOTH_CONNECT);
            }

            permissionArray.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionArray.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // 权限请求
        new RxPermissions(this)
                .request(permissionArray.toArray(new String[0]))
                .compose(RxTransformers.applySchedulers())
                .subscribe(granted -> {
                    // On grant, any current link is dropped, the previous results are cleared, the
                    // scan layout is shown and discovery is restarted.
                    if (granted) {
                        if (BleManager.getInstance().device != null) {
                            // 断掉当前连接开始搜索
                            BleManager.getInstance().disconnect();
                        }
                        deviceAdapter.clear();
                        deviceList.clear();
                        // The flag is set before the layout switch, so the onDisconnected callback
                        // caused by the disconnect above reaches emptyUI only after this point and
                        // returns early, leaving the scan list visible.
                        isCloseAndSearch = true;
                        unconnectedUI();

                        // 开始搜索设备
                        if (BleManager.getInstance().isDiscovering()) {
                            BleManager.getInstance().cancelDiscovery();
                        }
                        BleManager.getInstance().startDiscovery();
                    } else {
                        showPermissionDialog();
                        emptyUI();
                    }
                });
    }

    /**
     * Registers the singleton's receiver for adapter, discovery, bond and scan-mode broadcasts,
     * then adds a listener whose view-changing callbacks post their work to the UI thread.
     */
    private void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(BleManager.getInstance().receiver, filter);

        blueToothCallback = new BleManager.Listener() {
            @Override
            public void onDiscoveryStarted() {
                runOnUiThread(() -> startScanAnimation());
            }

            @Override
            public void onDiscoveryFinished() {
                runOnUiThread(() -> stopScanAnimation());
            }

            @Override
            @SuppressLint("MissingPermission")
            public void onDeviceFound(BluetoothDevice device) {
                runOnUiThread(() -> {
                    // Devices with no name are dropped before the target filter. The contains
                    // check blocks duplicates: when the same device is found twice in one scan,
                    // only the first find is added to the list and the adapter.
                    if (device != null && !TextUtils.isEmpty(device.getName())) {
                        if (BleManager.getInstance().isTargetDevice(device) && !deviceList.contains(device)) {
                            LogUtils.debug("TAG_FOCUS_LOG", "找到设备: " + device.getName());
                            deviceList.add(device);
                            deviceAdapter.append(device);
                        }
                    }
                });
            }

            @Override
            public void onConnected(BluetoothDevice device) {
            }

            @Override
            public void onDisconnected() {
                runOnUiThread(() -> {
                    loadingPop.dismiss();
                    // Goes through emptyUI, so once a search has started this only dismisses the
                    // loading popup.
                    showEmptyState();
                });
            }

            @Override
            public void onServiceDiscoveryFailed() {
                runOnUiThread(() -> loadingPop.dismiss());
            }

            @Override
            public void onCharacteristicRead2(int status) {
            }

            @Override
            public void onCharacteristicWritten(int status) {
            }

            @Override
            public void onDataReceived(byte[] data) {
            }

            // Service discovery, not the raw connection, is treated as the success point.
            @Override
            public void onServicesDiscovered2() {
                runOnUiThread(() -> {
                    onConnectSuccess();
                });
            }

            @Override
            public void onBondStateChanged(BluetoothDevice device, int bondState) {
                // A null device is only logged, and the switch on bondState runs either way.
                if (device == null) {
                    LogUtils.debug("TAG_FOCUS_LOG", "无设备");
                }
                switch (bondState) {
                    case BluetoothDevice.BOND_NONE:
                        LogUtils.debug("TAG_FOCUS_LOG", "未配对");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        LogUtils.debug("TAG_FOCUS_LOG", "正在配对");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        LogUtils.debug("TAG_FOCUS_LOG", "已配对");
                        break;
                }
            }

            // The screen closes right after the connected layout is shown, so that layout is
            // visible only briefly.
            private void onConnectSuccess() {
                XUtil.showToast("连接成功");
                connectedUI();
                loadingPop.dismiss();
                finish();
            }

            private void stopScanAnimation() {
                binding.searchAnimation.pauseAnimation();
                binding.searchAnimation.setVisibility(View.GONE);
            }

            private void startScanAnimation() {
                binding.searchAnimation.playAnimation();
                binding.searchAnimation.setVisibility(View.VISIBLE);
            }

            private void showEmptyState() {
                emptyUI();
            }
        };
        BleManager.getInstance().addListener(blueToothCallback);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_rope_devices;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before checkStatus, because the asynchronous permission result touches
        // the bound views. emptyUI sets a starting layout before that result arrives.
        super.onCreate(savedInstanceState);

        //设置布局
        initView();
        //根据状态显示 UI
        emptyUI();
        //检查蓝牙状态
        checkStatus();
        //注册蓝牙 Receiver
        registerBluetoothReceiver();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onDestroy() {
        // Removes the listener and unregisters the receiver, both of which were added in
        // registerBluetoothReceiver.
        super.onDestroy();
        BleManager.getInstance().removeListener(blueToothCallback);
        blueToothCallback = null;
        unregisterReceiver(BleManager.getInstance().receiver);
    }

}
