/*
 * Drives one BLE connection to a wearable through Android's GATT API and publishes the results
 * through three FlagLiveData streams: scan hits, connection State and received packets. The usual
 * path is init, which checks that Bluetooth is on and then asks for permissions; then startScan;
 * then connect or connectDevice, which opens bluetoothGatt with gattCallback. After connecting,
 * the callback discovers services and writes the notify descriptor. When that descriptor write
 * succeeds, it queues an init packet, starts the write queue and posts CONNECT. Outgoing data
 * passes through writeQueue one packet at a time, and incoming notifications are turned into
 * PacketCallback objects by notifyOut.
 */
package com.welraria.bluetooth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.context.AppUtils;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import app.core2.Services;
import app.device2.LastDeviceStore;
import app.livedata2.FlagLiveData;
import com.tbruyelle.rxpermissions3.RxPermissions;
import app.scan.ScannedDevice;
import app.callback.PacketCallback;

import bluetooth.protocol.PacketCodec;
import bluetooth.protocol.WearableDataParser;

import com.welraria.base.utils.XUtil;

import app.util.LogUtils;
import app.util.OverlayCompat;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class BluetoothApiImpl implements IBluetoothApi {


    /**
     * This is the standard Client Characteristic Configuration descriptor. enableNotification
     * writes ENABLE_NOTIFICATION_VALUE into it on the notify characteristic.
     */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * This service must hold both WRITE_CHAR_UUID and NOTIFY_CHAR_UUID. If it is missing,
     * enableNotification and writeValue each post CONNECT_FAIL.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");

    public static final UUID WRITE_CHAR_UUID = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");

    public static final UUID NOTIFY_CHAR_UUID = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");

    /**
     * 低版本需要定位权限
     */
    public static final String[] LEGACY_PERMISSIONS = new String[]{
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * 创建蓝牙设备需要支持的蓝牙权限
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * 监听扫描的情况,用于扫描到设备更新
     */
    public final FlagLiveData<ScannedDevice> scanResults = new FlagLiveData.Builder<ScannedDevice>().setEnabled(false).build();


    /**
     * 蓝牙连接状态
     */
    public final FlagLiveData<State> connectionState = new FlagLiveData.Builder<State>().setEnabled(false).build();


    /**
     * 接收到的数据
     */
    public final FlagLiveData<PacketCallback> notifyData = new FlagLiveData.Builder<PacketCallback>().setEnabled(false).build();


    /**
     * 发送队列
     */
    public final Queue<byte[]> writeQueue = new LinkedList<>();


    /**
     * These are kept as fields so that every RxPermissions subscription made by requestPermissions
     * receives the same two consumers.
     */
    public final Consumer<Boolean> permissionConsumer = this::onPermissionResult;

    public final Consumer<Throwable> errorConsumer = this::onPermissionError;

    /**
     * 链接的设备
     */
    public BluetoothGatt bluetoothGatt;

    /**
     * 当前是否可通知
     */
    public boolean notificationsEnabled;


    /**
     * Only onScanResult publishes anything; batch results and scan failures are only logged.
     */
    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(@NonNull List<ScanResult> results) {
            super.onBatchScanResults(results);
            LogUtils.debug("TAG_BLUETOOTH", "onBatchScanResults");
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            LogUtils.debug("TAG_BLUETOOTH", "onScanFailed " + errorCode);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            super.onScanResult(callbackType, result);
            // Devices that advertise no name are ignored. Each named hit is posted as a new
            // ScannedDevice carrying name, address and RSSI, so the same device is posted again
            // for every advertisement received.
            if (XUtil.isStringNotEmpty(result.getDevice().getName())) {
                scanResults.postValue(new ScannedDevice(result.getDevice().getName(), result.getDevice().getAddress(), result.getRssi()));
            }
        }
    };

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @SuppressLint({"MissingPermission"})
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            LogUtils.debug("TAG_BLUETOOTH", "onConnectionStateChange " + status + " " + newState);
            // Only CONNECTED and DISCONNECTED are acted on; any other new state is only logged.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // 连接成功 发现服务 可能发现失败 会断开
                if (status != 0x85) {
                    // A connected callback with any status other than 0x85 starts service
                    // discovery. With 0x85 the link is torn down through disconnect(), which posts
                    // DISCONNECT.
                    gatt.discoverServices();
                } else {
                    disconnect();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // 断开连接
                disconnect();
                // Because disconnect() runs first, observers see DISCONNECT on connectionState,
                // followed by a packet carrying the disconnected action and a null address.
                notifyOut("com.jstylelife.ble.service.ACTION_GATT_DISCONNECTED", null, null);
            }
        }

        /**
         * 发现服务成功后回调
         * @param gatt
         * @param status
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            LogUtils.debug("TAG_BLUETOOTH", "onServicesDiscovered " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The descriptor write started here completes in onDescriptorWrite, which finishes
                // the connect sequence.
                enableNotification(bluetoothGatt);
            }

        }

        /**
         * 读特征值的回调，成功的时候需要结合respose中的status值进行判断处理
         * @param gatt
         * @param characteristic
         * @param status
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            LogUtils.debug("TAG_BLUETOOTH", "onCharacteristicRead " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // A successful read is decoded and published through notifyOut exactly like a
                // pushed notification.
                notifyOut("com.jstylelife.ble.service.ACTION_DATA_AVAILABLE", characteristic, gatt.getDevice().getAddress());
            }
        }

        /**
         * 写特征值的回调，该方法是异步的，成功的时候需要结合respose中的status值进行判断处理
         * @param gatt
         * @param characteristic
         * @param status
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            LogUtils.debug("TAG_BLUETOOTH", "onCharacteristicWrite " + status);
            // This callback is what advances the queue: each successful callback writes one more
            // packet. A failed status flushes nothing, so the remaining packets wait until the
            // next write() call.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 写入成功
                flushWriteQueue();
            }
        }

        /**
         * 特征值变化（设备推送通知）时的回调
         * @param gatt
         * @param characteristic
         */
        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            LogUtils.debug("TAG_BLUETOOTH", "onCharacteristicChanged " + WearableDataParser.toHexDump(characteristic.getValue()));
            // Notifications are published only while a connection object is held. Once
            // disconnect() has set the field to null, late notifications are dropped.
            if (null != bluetoothGatt) {
                notifyOut("com.jstylelife.ble.service.ACTION_DATA_AVAILABLE", characteristic, gatt.getDevice().getAddress());
            }
        }

        /**
         * 写入Descriptor的回调，成功的时候需要结合respose中的status值进行判断处理。
         * @param gatt
         * @param descriptor
         * @param status
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            LogUtils.debug("TAG_BLUETOOTH", "onDescriptorWrite " + status);
            // The order matters here. The init packet is queued and flushed before CONNECT is
            // posted, so it is written ahead of anything an observer sends on seeing CONNECT.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 开启成功
                enqueueWrite(PacketCodec.buildInitPacket());
                flushWriteQueue();
                notificationsEnabled = true;
                connectionState.postValue(State.CONNECT);
                notifyOut("com.jstylelife.ble.service.ACTION_GATT_CONNECTED", null, null);
            }
        }

        /**
         * 当调用requestMtu（int）方法的时候触发该回调
         * @param gatt
         * @param mtu
         * @param status
         */
        @SuppressLint({"MissingPermission"})
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            LogUtils.debug("TAG_BLUETOOTH", "onMtuChanged " + status);
            // On success the notify descriptor is written. On failure another MTU of 153 is
            // requested, and this repeats for as long as the requests fail.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // MTU更改成功，开启通知
                enableNotification(bluetoothGatt);
            } else {
                gatt.requestMtu(153);
            }
        }
    };

    @SuppressLint({"MissingPermission"})
    @Override
    public void init(Context activity) {
        // Bluetooth must be on before permissions are requested; if it is off, CLOSE is posted and
        // nothing is requested. The outcome of the request arrives later through
        // onPermissionResult or onPermissionError.
        if (isBluetoothEnabled(AppUtils.getContext())) {
            requestPermissions(activity);
        } else {
            connectionState.postValue(State.CLOSE);
        }
    }

    /***
     * 请求扫描
     */
    @RequiresPermission(value = Manifest.permission.BLUETOOTH_ADMIN)
    @Override
    public void startScan(ScanCallback callBack) {
        LogUtils.debug("TAG_BLUETOOTH", "startScanDevice");
        // stopScan and connectDevice use the same guard order, so an adapter that is off reports
        // CLOSE even when permissions are also missing.
        if (!isBluetoothEnabled(AppUtils.getContext())) {
            connectionState.postValue(State.CLOSE);
            return;
        }
        if (!hasPermissions(AppUtils.getContext())) {
            connectionState.postValue(State.NO_PERMISSION);
            return;
        }
        // The scan uses the caller's callback with the Nordic scanner compat library, so results
        // reach scanResults only when the caller passes scanCallback.
        no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat.getScanner().startScan(callBack);
    }


    @Override
    public void stopScan(ScanCallback callBack) {
        LogUtils.debug("TAG_BLUETOOTH", "stopScanDevice");
        if (!isBluetoothEnabled(AppUtils.getContext())) {
            connectionState.postValue(State.CLOSE);
            return;
        }
        if (!hasPermissions(AppUtils.getContext())) {
            connectionState.postValue(State.NO_PERMISSION);
            return;
        }
        no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat.getScanner().stopScan(callBack);
    }

    @Override
    public void write(byte[] data) {
        // New data is added behind any pending packets, so write() never jumps the queue. Each
        // call also retries a packet left at the head by an earlier refused write.
        enqueueWrite(data);
        flushWriteQueue();
    }

    /***
     * 连接设备
     */
    @Override
    public void connect(Context context,String deviceAddress) {
        LogUtils.debug("TAG_BLUETOOTH", "start connectDevice : " + deviceAddress);
        // A null or empty address does nothing at all, not even a state post.
        if (XUtil.isStringNotEmpty(deviceAddress)) {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
            if (null != device) {
                connectDevice(context,device);
            } else {
                // 清除最后连接的设备
                Services.getService(LastDeviceStore.class).setLastDevice("");
                connectionState.postValue(State.CONNECT_FAIL);
            }
        }
    }

    /**
     * 连接已知设备
     *
     * @param device
     */
    @SuppressLint({"MissingPermission"})
    public final void connectDevice(Context context, BluetoothDevice device) {
        LogUtils.debug("TAG_BLUETOOTH", "start connectDevice : " + device.getName());
        if (!isBluetoothEnabled(AppUtils.getContext())) {
            connectionState.postValue(State.CLOSE);
            return;
        }
        if (!hasPermissions(AppUtils.getContext())) {
            connectionState.postValue(State.NO_PERMISSION);
            return;
        }
        // Any previous connection has its service cache refreshed and is closed before the field
        // is replaced.
        if (null != bluetoothGatt) {
            refreshGatt(bluetoothGatt);
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        // 连接device
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 使用低功耗模式
            bluetoothGatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            // Before API 23 no transport can be chosen in the call, so the system picks one.
            bluetoothGatt = device.connectGatt(context, false, gattCallback);
        }
        // connectGatt returns before the link is up. CONNECTING only means an attempt has started;
        // the real outcome arrives in gattCallback.
        if (bluetoothGatt == null) {
            connectionState.postValue(State.CONNECT_FAIL);
            Services.getService(LastDeviceStore.class).setLastDevice("");
        } else {
            connectionState.postValue(State.CONNECTING);
        }
    }

    /**
     * 断开连接
     */
    @SuppressLint({"MissingPermission"})
    public void disconnect() {
        LogUtils.debug("TAG_BLUETOOTH", "start disConnect");
        // The queue is cleared under the same lock used by enqueueWrite and flushWriteQueue, so a
        // packet queued for the old link is not sent on a later one.
        synchronized (writeQueue) {
            writeQueue.clear();
        }
        if (null != bluetoothGatt) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        // Posting null clears the last scan hit held by observers of scanResults.
        scanResults.postValue(null);
        connectionState.postValue(State.DISCONNECT);
    }

    /**
     * 监听数据变化
     */
    @SuppressLint({"MissingPermission"})
    public final boolean enableNotification(BluetoothGatt gatt) {
        LogUtils.debug("TAG_BLUETOOTH", "enableIndicateNotification ");
        // At each step from service to characteristic to descriptor, a missing item posts
        // CONNECT_FAIL and returns false; the GATT connection itself stays open.
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        if (service == null) {
            connectionState.postValue(State.CONNECT_FAIL);
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(NOTIFY_CHAR_UUID);
        if (characteristic == null) {
            connectionState.postValue(State.CONNECT_FAIL);
            return false;
        }
        // Local notification delivery is switched on before the descriptor write that tells the
        // device to start sending.
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
        if (descriptor == null) {
            connectionState.postValue(State.CONNECT_FAIL);
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        boolean result = gatt.writeDescriptor(descriptor);
        LogUtils.debug("TAG_BLUETOOTH", "enableIndicateNotification result " + result);
        return result;
    }

    /***
     * 刷新设备 防止蓝牙服务缓存
     * @param bluetoothGatt
     */
    public void refreshGatt(BluetoothGatt bluetoothGatt) {
        try {
            // refresh is looked up by reflection. Any failure, including the method not existing,
            // is logged and ignored, so connectDevice carries on.
            Method localMethod = bluetoothGatt.getClass().getMethod("refresh");
            localMethod.invoke(bluetoothGatt);
        } catch (Exception localException) {
            Log.e("s", "An exception occured while refreshing device");
        }
    }

    /**
     * 申请权限
     *
     * @param context
     */
    public final void requestPermissions(@NonNull Context context) {
        // Only a FragmentActivity can host RxPermissions. For any other context nothing is
        // requested and no state is posted.
        if (context instanceof FragmentActivity) {
            String[] permissions;
            // Android 12
            if (OverlayCompat.requiresBluetoothScanPermission()) {
                permissions = PERMISSIONS;
            } else {
                permissions = LEGACY_PERMISSIONS;
            }
            new RxPermissions((FragmentActivity) context).request(permissions)
                    .subscribe(permissionConsumer, errorConsumer);
        }
    }

    /**
     * 权限结果
     *
     * @param isOk
     */
    private void onPermissionResult(Boolean isOk) throws Throwable {
        LogUtils.debug("TAG_BLUETOOTH", "check all Permission is allowed " + isOk);
        // RxPermissions emits true only when every requested permission is granted. With
        // permission granted, an existing bluetoothGatt is reported as CONNECT, and otherwise
        // READY is posted.
        if (isOk) {
            if (null != bluetoothGatt) {
                connectionState.postValue(State.CONNECT);
            } else {
                connectionState.postValue(State.READY);
            }
        } else {
            connectionState.postValue(State.NO_PERMISSION);
        }
    }

    /**
     * 检测权限
     *
     * @param context
     * @return
     */
    public final boolean hasPermissions(Context context) {
        String[] permissions;
        // Android 12
        if (OverlayCompat.requiresBluetoothScanPermission()) {
            permissions = PERMISSIONS;
        } else {
            permissions = LEGACY_PERMISSIONS;
        }
        boolean hasPermissions = true;
        for (String permission : permissions) {
            // Once one permission is denied the flag stays false and the remaining checks are
            // skipped, so the result is true only when every permission in the chosen set is
            // granted.
            hasPermissions = hasPermissions && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return hasPermissions;
    }

    /**
     * 请求权限失败
     *
     * @param throwable
     */
    private void onPermissionError(Throwable throwable) throws Throwable {
        connectionState.postValue(State.NO_PERMISSION);
    }

    /**
     * 蓝牙是否开启
     *
     * @param context
     * @return
     */
    public final boolean isBluetoothEnabled(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        return bluetoothAdapter.isEnabled();
    }


    public final void flushWriteQueue() {
        // 如果没有，等待唤起，如果有就接着写
        synchronized (writeQueue) {
            // At most one packet is written per call; the rest wait for the next successful
            // onCharacteristicWrite or the next write(). When bluetoothGatt is null, the polled
            // packet is dropped rather than put back.
            if (XUtil.isCollectionNotEmpty(writeQueue)) {
                // Polled before the write, as the write callback may flush again before
                // writeCharacteristic returns. A write the busy client refuses goes back to the
                // head for the next write callback.
                byte[] queue = writeQueue.poll();
                if (null != bluetoothGatt && null != queue && !writeValue(bluetoothGatt, queue)) {
                    ((LinkedList<byte[]>) writeQueue).addFirst(queue);
                }
            }
        }
    }

    public final void enqueueWrite(byte[] value) {
        synchronized (writeQueue) {
            // Offering to a LinkedList always succeeds. A null value is accepted here and is then
            // skipped by flushWriteQueue.
            writeQueue.offer(value);
        }
    }

    /**
     * 发送数据通知
     *
     * @param gatt
     * @param value
     * @return
     */
    @SuppressLint({"MissingPermission"})
    public final boolean writeValue(BluetoothGatt gatt, byte[] value) {
        // Returns false for a null gatt or value. Otherwise it returns the result of
        // writeCharacteristic, which only reports whether the request was accepted, not whether
        // the device received it.
        if (null != gatt && null != value) {
            LogUtils.debug("TAG_BLUETOOTH", "writeValueToRemote " + WearableDataParser.toHexDump(value));
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            if (service == null) {
                connectionState.postValue(State.CONNECT_FAIL);
                return false;
            }

            BluetoothGattCharacteristic characteristic = service.getCharacteristic(WRITE_CHAR_UUID);

            if (characteristic == null) {
                connectionState.postValue(State.CONNECT_FAIL);
                return false;
            }
            characteristic.setValue(value);
            boolean result = gatt.writeCharacteristic(characteristic);
            LogUtils.debug("TAG_BLUETOOTH", "writeValueToRemote result " + result);
            return result;
        }
        return false;
    }


    public final void notifyOut(String action, BluetoothGattCharacteristic characteristic, String address) {
        LogUtils.debug("TAG_BLUETOOTH", "notifyOut " + action + " " + address);
        PacketCallback packet = new PacketCallback();
        packet.setAction(action);
        // The defaults are type -1 and complete true; only a data action with a non-empty value
        // changes them.
        packet.setType(-1);
        packet.setAddress(address);
        packet.setComplete(true);
        if ("com.jstylelife.ble.service.ACTION_DATA_AVAILABLE".equals(action)) {
            byte[] data = null != characteristic ? characteristic.getValue() : null;
            if (null != data && data.length > 0) {
                // 获取数据类型
                packet.setType(data[0]);
                // 解析数据
                PacketCodec.dispatch(data, packet);
                // 获取是否结束 extra的
                if (XUtil.isMapNotEmpty(packet.getExtras())) {
                    // When PacketCodec has left any extras, the dataEnd entry replaces the default
                    // complete=true.
                    packet.setComplete((Boolean) packet.getExtras().get("dataEnd"));
                }
            } else {
                // A data action without a characteristic or value is reported as type -1 with an
                // error text.
                packet.setType(-1);
                packet.setError("数据异常");
            }

        }
        // Every call posts a packet, including the connected and disconnected actions, whose
        // characteristic and address are null.
        notifyData.postValue(packet);
    }


    @Override
    public FlagLiveData<ScannedDevice> getScanResults() {
        return scanResults;
    }

    @Override
    public FlagLiveData<State> getState() {
        return connectionState;
    }

    @Override
    public FlagLiveData<PacketCallback> getNotifyData() {
        return notifyData;
    }
}
