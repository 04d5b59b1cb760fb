/*
 * Lists the device this screen last connected to, restored from a JSON string kept in
 * LastDeviceStore, and the devices found by a Bluetooth scan, and connects to whichever one the
 * user taps. States from IBluetoothApi drive the flow: READY starts a scan, and CONNECT saves the
 * tapped device and closes the screen. CONNECT_FAIL, CLOSE and NO_PERMISSION hide the loading
 * popup and show a dialog. Each scan clears the scanned list and hides the scan button; it ends
 * after a 20-second timer, or when stopScanLocal is called directly, which shows the button again.
 * The scanned list is fed both by the local scan callback and by the api's getScanResults stream.
 */
package com.welraria.bluetooth.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.bluetooth.IBluetoothApi;
import com.welraria.bluetooth.R;
import com.welraria.framework.LZ;
import com.welraria.ui.LoadingPopWindow;
import com.lxj.xpopup.core.BasePopupView;

import app.bluetooth.binding.ScanBindingBase;
import app.context.AppUtils;
import app.core2.Services;
import app.device.DeviceListAdapter;
import app.device2.LastDeviceStore;

import com.welraria.sport.BR;

import dialog.AlertDialogBuilder;

import app.scan.ScannedDevice;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import com.lxj.xpopup.XPopup;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

@Route(path = "/bluetooth/blt_debug_scan")
public class BltScanActivity extends BaseActivity<ScanBindingBase, BaseViewModel> {
    /**
     * Pending auto-stop timer; it is null when none is pending, so stopScanLocal disposes each
     * timer at most once.
     */
    private Disposable scanAutoStopTimer;//蓝牙搜索，自动关闭定时器
    private DeviceListAdapter hasBindingBltAdapter,//之前绑定的设备
            scanBltDeviceAdapter;//搜索到的蓝牙设备
    /**
     * Callback of the latest scan, kept after the scan stops so that startBinding and
     * stopScanLocal hand the same object to stopScan; it is null until the first scan.
     */
    private ScanCallback callback;//蓝牙扫描回调
    private IBluetoothApi bluetoothApi;
    /**
     * Device the user tapped most recently; it is written to LastDeviceStore only when CONNECT
     * arrives.
     */
    private ScannedDevice selectDevice;

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        //点击了蓝牙设备，启动绑定
        DeviceListAdapter.OnDeviceClickListener listener = deviceInfo -> startBinding(deviceInfo);
        // Both lists share one click listener, so tapping a remembered device or a scanned device
        // takes the same connect path.
        hasBindingBltAdapter = new DeviceListAdapter();
        scanBltDeviceAdapter = new DeviceListAdapter();
        hasBindingBltAdapter.setListener(listener);
        scanBltDeviceAdapter.setListener(listener);
        binding.rvBindDevice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvScanDevice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvBindDevice.setAdapter(hasBindingBltAdapter);
        binding.rvScanDevice.setAdapter(scanBltDeviceAdapter);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnScan.setOnClickListener(v -> startScanLocal());
        //加载之前绑定过的设备
        String lastDevice = Services.getService(LastDeviceStore.class).getLastDevice();
        // The stored value is the Gson JSON of a ScannedDevice written by toFinish; the
        // remembered-device section stays hidden unless that string is non-empty.
        if (XUtil.isNotEmpty(lastDevice)) {
            binding.layoutBindDevice.setVisibility(View.VISIBLE);
            ScannedDevice device = new Gson().fromJson(lastDevice, ScannedDevice.class);
            hasBindingBltAdapter.addDevice(device);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        bluetoothApi = LZ.apiNonNull(IBluetoothApi.class);
        bluetoothApi.getState()
                .observe(this, this::receiveConnectState);
        bluetoothApi.getScanResults()
                .observe(this, deviceInfo -> scanBltDeviceAdapter.addDevice(deviceInfo));
        bluetoothApi.init(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_blt_list;
    }

    /**
     * Maps each connection state to a screen action; any state not listed here is ignored.
     */
    private void receiveConnectState(IBluetoothApi.State connectState) {
        if (connectState == IBluetoothApi.State.CONNECT) {
            //绑定成功，退出页面
            toFinish();
        } else if (connectState == IBluetoothApi.State.CONNECT_FAIL) {
            //绑定失败，弹出失败的提示
            dismissWaitDialog();
            showConnectErrorDialog();
        } else if (connectState == IBluetoothApi.State.READY) {
            //打开了蓝牙才开始扫描
            startScanLocal();
        } else if (connectState == IBluetoothApi.State.CLOSE) {
            dismissWaitDialog();
            showOpenBLtDialog();
        } else if (connectState == IBluetoothApi.State.NO_PERMISSION) {
            dismissWaitDialog();
            showBlRequirePermission();
        }
    }

    private void showBlRequirePermission() {
        AlertDialogBuilder alertDialogBuilder = AlertDialogBuilder.create(this);
        alertDialogBuilder.setMessage(getString(R.string.watch_need_ble_permission_msg))
                .setNegativeButton(getString(R.string.watch_i_know), (v) -> alertDialogBuilder.dismiss())
                .setPositiveButton(getString(R.string.watch_permission_require), (v) -> {
                    gotoPermissionSetting();
                    alertDialogBuilder.dismiss();
                }).setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * 跳转到系统应用信息页
     */
    private void gotoPermissionSetting() {
        // Opens the system details page for this app's package so the user can grant the Bluetooth
        // permission there.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", AppUtils.getContext().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Ends the scan, the timer and the popup before teardown, so that none of them outlives
        // the screen.
        stopScanLocal();
        dismissWaitDialog();
        super.onDestroy();
    }

    private void showConnectErrorDialog() {
        final AlertDialogBuilder alertDialogBuilder = AlertDialogBuilder.create(this);
        alertDialogBuilder
                .setTitle(R.string.watch_connect_failed)
                .setIcon()
                .setPositiveButton(R.string.watch_ok, (v) -> alertDialogBuilder.dismiss())
                .show();
    }

    private void showOpenBLtDialog() {
        final AlertDialogBuilder alertDialogBuilder = AlertDialogBuilder.create(this);
        alertDialogBuilder
                .setTitle(R.string.watch_open_blt)
                .setIcon()
                .setPositiveButton(R.string.watch_ok, (v) -> alertDialogBuilder.dismiss())
                .show();
    }

    private void toFinish() {
        XUtil.showToast(R.string.watch_ble_connect);
        // selectDevice is null if CONNECT arrives before any tap on this screen; the stored last
        // device is then left unchanged.
        if (selectDevice != null) {
            Services.getService(LastDeviceStore.class).setLastDevice(new Gson().toJson(selectDevice));
        }
        finish();
    }

    private void startBinding(ScannedDevice deviceInfo) {
        // Only the scan stops here; the auto-stop timer keeps running, and its later stopScanLocal
        // call shows the scan button again.
        bluetoothApi.stopScan(callback);
        selectDevice = deviceInfo;
        showWaitDialog();
        //开始连接蓝牙
        bluetoothApi.connect(this, deviceInfo.getAddress());
    }

    private void startScanLocal() {
        // Stopping first ends any earlier scan and timer, so that at most one of each runs; it
        // also shows the button, which the next line hides again.
        stopScanLocal();
        binding.btnScan.setVisibility(View.GONE);
        scanBltDeviceAdapter.clearDevices();
        callback = new ScanCallback() {
            @Override
            @SuppressLint("MissingPermission")
            public void onScanResult(int callbackType, @NonNull ScanResult result) {
                super.onScanResult(callbackType, result);
                // Results whose device has no name are dropped.
                if (XUtil.isNotEmpty(result.getDevice().getName())) {
                    scanBltDeviceAdapter.addDevice(new ScannedDevice(
                            result.getDevice().getName(),
                            result.getDevice().getAddress(),
                            result.getRssi()));
                }
            }
        };
        bluetoothApi.startScan(callback);
        // After 20 seconds the timer calls stopScanLocal on the main thread, which it needs
        // because stopScanLocal changes the button's visibility.
        scanAutoStopTimer = Observable.timer(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> stopScanLocal());
    }

    private void stopScanLocal() {
        // The callback stays set after a scan ends, so stopScan can receive a callback whose scan
        // was already stopped.
        if (callback != null) {
            //关闭扫描
            bluetoothApi.stopScan(callback);
        }
        binding.btnScan.setVisibility(View.VISIBLE);
        //取消定时器
        if (scanAutoStopTimer != null) {
            scanAutoStopTimer.dispose();
            scanAutoStopTimer = null;
        }
    }

    private void showWaitDialog() {
        // The popup ignores back presses and touches outside it, so it stays until
        // dismissWaitDialog runs on a failure state or on destroy.
        loadingPop = new XPopup
                .Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new LoadingPopWindow(this));
        loadingPop.show();
    }

    private void dismissWaitDialog() {
        if (loadingPop != null) {
            loadingPop.dismiss();
            loadingPop = null;
        }
    }

    /**
     * Loading popup currently shown, or null when none is shown.
     */
    private BasePopupView loadingPop;
}
