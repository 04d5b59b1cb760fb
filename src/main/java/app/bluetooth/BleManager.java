/*
 * Wraps the device's default Bluetooth adapter in one shared instance that scans for devices,
 * holds one GATT connection and writes short command frames to a single characteristic. Scan and
 * bond broadcasts arrive through receiver and GATT events through gattCallback, and both pass each
 * event on to every registered Listener. The expected order is connect2, then a connected state
 * change that starts service discovery, then onServicesDiscovered, which stores gatt,
 * characteristic and device. The write methods read those shared fields and return without sending
 * anything until discovery has filled them.
 */
package app.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.LogUtils;
import bluetooth.ByteUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** 蓝牙管理 */
public class BleManager {
    /**
     * Built in initCallbacks; Android only delivers intents to it for the actions in whatever
     * filter it is registered with.
     */
    public BroadcastReceiver receiver;
    /**
     * Passed to connectGatt in connect2, so every connection this class opens reports back through
     * it.
     */
    public BluetoothGattCallback gattCallback;

    /**
     * Created lazily by getInstance on first use.
     */
    public static BleManager instance;

    /**
     * getDefaultAdapter returns null on hardware without Bluetooth; hasAdapter reports this, and
     * the other adapter methods dereference it directly.
     */
    public final BluetoothAdapter adapter;

    /**
     * Set only after a successful service discovery and reset on disconnect, so it is non-null
     * only while the characteristic is ready for writes.
     */
    public BluetoothDevice device = null; // 当前通信设备

    public boolean connected = false;

    /**
     * The ffe1 characteristic found during discovery; every write method loads a frame into it
     * with setValue and then writes it.
     */
    public BluetoothGattCharacteristic characteristic;

    /**
     * Assigned by connect2 and replaced in onServicesDiscovered with the instance the callback
     * reports; closed on a disconnected state change.
     */
    public BluetoothGatt gatt;


    public final List<Listener> listeners;

    /** 单例模式，获取本类的实例 */
    public static synchronized BleManager getInstance() {
        // The method is synchronized, so two threads calling it first cannot each create an
        // instance through it.
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public BleManager() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Screens add and remove listeners while gatt callbacks walk the list on a binder thread.
        listeners = new CopyOnWriteArrayList<>();
        // Runs in the constructor so that gattCallback and receiver exist before connect2 can pass
        // the callback to connectGatt.
        initCallbacks();
    }

    @SuppressLint("MissingPermission")
    public void connect2(Context context, BluetoothDevice device) {
        // Closes the previous client before the field is overwritten, so only one connection stays
        // open through this manager.
        if (gatt != null) {
            gatt.close();
        }
        // With autoConnect set to true, Android connects when the device becomes available instead
        // of making a single direct attempt.
        gatt = device.connectGatt(context, true, gattCallback);
        gatt.connect();
    }

    @SuppressLint("MissingPermission")
    public void writeParamA(int value) {
        // Returns silently until discovery has stored both the client and the characteristic.
        if (characteristic == null || gatt == null) {
            return;
        }
        int v = ByteUtils.encode(value);
        // The frame is four bytes: fixed header bytes 3 and 8, then the first two bytes
        // ByteUtils.toBytes yields for the encoded value; any further bytes it returns are
        // dropped.
        byte[] dat = {3, 8, 0, 0};
        byte[] datS = ByteUtils.toBytes(v);
        dat[2] = datS[0];
        dat[3] = datS[1];
        characteristic.setValue(dat);
        // The write completes asynchronously; its status comes back through onCharacteristicWrite
        // and is forwarded to each listener.
        gatt.writeCharacteristic(characteristic);

    }

    public final void initCallbacks() {
        // 蓝牙广播监听器
        receiver =
                new BroadcastReceiver() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Only these four actions are handled; any other action leaves the switch
                        // without effect.
                        switch (intent.getAction()) {
                            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                                for (Listener l : listeners) {
                                    LogUtils.debug("TAG_FOCUS_LOG", l + "");
                                    l.onDiscoveryStarted();
                                }
                                break;
                            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                                for (Listener l : listeners) {
                                    LogUtils.debug("TAG_FOCUS_LOG", l + "");
                                    l.onDiscoveryFinished();
                                }
                                break;
                            case BluetoothDevice.ACTION_FOUND:
                                BluetoothDevice device =
                                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                // Found events without a device extra are skipped, while bond
                                // changes below pass the device on even when it is null.
                                if (device != null) {
                                    for (Listener l : listeners) {
                                        l.onDeviceFound(device);
                                    }
                                }
                                break;
                            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                                BluetoothDevice device2 =
                                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                // A missing bond-state extra is reported to listeners as 0.
                                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 0);
                                // Each loop walks a snapshot of the list taken when it starts, so
                                // a listener added during dispatch first hears the next event.
                                for (Listener l : listeners) {
                                    l.onBondStateChanged(device2, state);
                                }
                                break;
                        }
                    }
                };

        // 蓝牙链接回调
        gattCallback =
                new BluetoothGattCallback() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onConnectionStateChange(
                            BluetoothGatt gatt, int status, int newState) {
                        // 2 matches BluetoothProfile.STATE_CONNECTED; listeners hear of the
                        // connection first, then discoverServices starts the step that fills
                        // characteristic.
                        if (newState == 2) {
                            for (Listener l : listeners) {
                                LogUtils.debug("TAG_FOCUS_LOG", l + "");
                                l.onConnected(gatt.getDevice());
                            }
                            gatt.discoverServices();
                        } else if (newState == 0) {
                            for (Listener l : listeners) {
                                LogUtils.debug("TAG_FOCUS_LOG", l + "");
                                // Closes the stored gatt field, not the callback's own argument,
                                // before each listener is told of the disconnect.
                                getGatt(BleManager.this).close();
                                l.onDisconnected();
                            }
                            device = null;
                        }
                    }

                    @SuppressLint("MissingPermission")
                    @Override
                    public void onServicesDiscovered(BluetoothGatt gatt2, int status) {
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            // Stores the client the callback reports, which the write methods then
                            // use.
                            setGatt(BleManager.this, gatt2);
                            BluetoothGattService service =
                                    gatt2.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
                            // The ffe1 characteristic of service ffe0 becomes the target of every
                            // write method.
                            setCharacteristic(
                                    BleManager.this,
                                    service.getCharacteristic(
                                            UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")));
                            // The ffe2 characteristic is not stored; it is only used to enable
                            // notifications.
                            BluetoothGattCharacteristic characteristic2 =
                                    service.getCharacteristic(
                                            UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
                            // Turns on local delivery for both characteristics, so their
                            // notifications reach onCharacteristicChanged.
                            getGatt(BleManager.this).setCharacteristicNotification(getCharacteristic(BleManager.this), true);
                            getGatt(BleManager.this).setCharacteristicNotification(characteristic2, true);
                            // device is set only after both characteristics are configured, so a
                            // non-null device means writes can be sent.
                            device = gatt2.getDevice();
                            // Listeners are told only after the fields are set, so they can start
                            // writing straight away.
                            for (Listener l : listeners) {
                                LogUtils.debug("TAG_FOCUS_LOG", "发现服务成功" + l);
                                l.onServicesDiscovered2();
                            }
                        } else {
                            // On failure no fields change, and writes keep returning early unless
                            // an earlier discovery already set them.
                            for (Listener l : listeners) {
                                LogUtils.debug("TAG_FOCUS_LOG", "发现服务失败" + l);
                                l.onServiceDiscoveryFailed();
                            }
                        }
                    }

                    @Override // 接收
                    public void onCharacteristicChanged(
                            BluetoothGatt gatt,
                            BluetoothGattCharacteristic characteristic) {
                        // The same array goes to every listener, so a listener that changes its
                        // contents also changes what later listeners see.
                        byte[] value = characteristic.getValue();
                        for (Listener l : listeners) {
                            LogUtils.debug("TAG_FOCUS_LOG", "" + ByteUtils.format(value) + "  " + l);
                            l.onDataReceived(value);
                        }
                    }

                    @Override // 发送回调
                    public void onCharacteristicWrite(
                            BluetoothGatt gatt,
                            BluetoothGattCharacteristic characteristic,
                            int status) {
                        for (Listener l : listeners) {
                            LogUtils.debug("TAG_FOCUS_LOG", l + "");
                            // The status is passed on unchanged, for example 0
                            // (BluetoothGatt.GATT_SUCCESS) when the write succeeded.
                            l.onCharacteristicWritten(status);
                        }
                    }

                    @Override
                    public void onCharacteristicRead(
                            BluetoothGatt gatt,
                            BluetoothGattCharacteristic characteristic,
                            int status) {
                        for (Listener l : listeners) {
                            LogUtils.debug("TAG_FOCUS_LOG", l + "");
                            l.onCharacteristicRead2(status);
                        }
                    }
                };
    }

    /**
     * A device matches when its name contains "ROPE" and the last five characters of its
     * colon-free address; an address ending 78:9A:BC becomes ...789ABC, so the name must contain
     * "89ABC".
     */
    @SuppressLint("MissingPermission")
    public boolean isTargetDevice(BluetoothDevice device2) {
        String name = device2.getName();
        String address = device2.getAddress();
        // A device that reports no name or no address is never treated as a match.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
            return false;
        }
        String _address = address.replace(":", "");
        String _address5 = _address.substring(_address.length() - 5);
        // Both checks use case-sensitive contains, so the tag can appear anywhere in the name.
        if (name.contains("ROPE") && name.contains(_address5)) {
            return true;
        }
        return false;
    }

    /**
     * Same four-byte layout as writeParamA, with header bytes 3 and 3.
     */
    @SuppressLint("MissingPermission")
    public void writeParamB(int value) {
        if (characteristic == null || gatt == null) {
            return;
        }
        int v = ByteUtils.encode(value);
        byte[] dat = {3, 3, 0, 0};
        byte[] datS = ByteUtils.toBytes(v);
        dat[2] = datS[0];
        dat[3] = datS[1];
        characteristic.setValue(dat);
        gatt.writeCharacteristic(characteristic);
    }

    /**
     * Sends a two-byte frame, 3 then 1, with no payload.
     */
    @SuppressLint("MissingPermission")
    public void sendEmptyPacket() {
        if (characteristic == null || gatt == null) {
            return;
        }
        byte[] dat = {3, 1};
        characteristic.setValue(dat);
        gatt.writeCharacteristic(characteristic);
    }

    /**
     * Same four-byte layout as writeParamA, with header bytes 3 and 2.
     */
    @SuppressLint("MissingPermission")
    public void writeParamC(int value) {
        if (characteristic == null || gatt == null) {
            return;
        }
        int v = ByteUtils.encode(value);
        byte[] dat = {3, 2, 0, 0};
        byte[] datS = ByteUtils.toBytes(v);
        dat[2] = datS[0];
        dat[3] = datS[1];
        characteristic.setValue(dat);
        gatt.writeCharacteristic(characteristic);
    }

    /**
     * Sends the two-byte frame 3, 0.
     */
    @SuppressLint("MissingPermission")
    public void resetPacket() {
        if (characteristic == null || gatt == null) {
            return;
        }
        byte[] dat = {3, 0};
        characteristic.setValue(dat);
        gatt.writeCharacteristic(characteristic);
    }

    /**
     * Sends the two-byte frame 5, 0; it is the only write here whose first byte is 5.
     */
    @SuppressLint("MissingPermission")
    public void stopPacket() {
        if (characteristic == null || gatt == null) {
            return;
        }
        byte[] dat = {5, 0};
        characteristic.setValue(dat);
        gatt.writeCharacteristic(characteristic);
    }

    @SuppressLint("MissingPermission")
    public void writeTimestamp() {
        if (characteristic == null || gatt == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Whole seconds since the epoch, cast to int: 12,345,678 ms becomes 12,345.
        int v = (int) (currentTimeMillis / 1000);
        // The frame is six bytes: header 1 and 0, then four payload bytes.
        byte[] dat = {0x01, 0x00, 0, 0, 0, 0};
        // Unlike the two-byte writes, all four encoded bytes are kept, so ByteUtils.toBytes must
        // return at least four bytes here.
        byte[] datS = ByteUtils.toBytes(ByteUtils.encode(v));
        dat[2] = datS[0];
        dat[3] = datS[1];
        dat[4] = datS[2];
        dat[5] = datS[3];
        characteristic.setValue(dat);
        gatt.writeCharacteristic(characteristic);
    }

    // 调用该方法 弹出让用户选择打开蓝牙的提示框
    @SuppressLint("MissingPermission")
    public void requestEnable(Activity activity, int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The user's choice comes back to the activity's onActivityResult with the same
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    // 查询蓝牙模块是否已开启
    public boolean isEnabled() {
        // Dereferences adapter, so check hasAdapter first on hardware that may lack Bluetooth.
        return adapter.isEnabled();
    }

    // 查询设备是否有本地蓝牙模块
    public boolean hasAdapter() {
        return adapter != null;
    }

    // 启动设备发现
    @SuppressLint("MissingPermission")
    public void startDiscovery() {
        // Results arrive as broadcasts that receiver passes on to listeners.
        adapter.startDiscovery();
    }

    // 查询是否正在扫描
    @SuppressLint("MissingPermission")
    public boolean isDiscovering() {
        return adapter.isDiscovering();
    }

    // 取消设备扫描
    @SuppressLint("MissingPermission")
    public void cancelDiscovery() {
        adapter.cancelDiscovery();
    }

    // 断开连接
    @SuppressLint("MissingPermission")
    public void disconnect() {
        // Requires a prior connect2; the disconnected state change that follows triggers the close
        // and onDisconnected.
        gatt.disconnect();
    }

    // 添加回调
    public void addListener(Listener listener) {
        // Duplicates are kept, so adding the same listener twice delivers every event to it twice;
        // removeListener drops one occurrence.
        listeners.add(listener);
    }

    // 移除回调
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the live list itself as a raw List, not a copy.
     */
    public static List getListeners(BleManager bleManager) {
        return bleManager.listeners;
    }

    public static BluetoothGatt getGatt(BleManager bleManager) {
        return bleManager.gatt;
    }

    /**
     * Returns its argument so the call can be used in an expression.
     */
    public static BluetoothGatt setGatt(BleManager bleManager, BluetoothGatt bluetoothGatt) {
        bleManager.gatt = bluetoothGatt;
        return bluetoothGatt;
    }

    public static BluetoothGattCharacteristic getCharacteristic(BleManager bleManager) {
        return bleManager.characteristic;
    }

    public static BluetoothGattCharacteristic setCharacteristic(
            BleManager bleManager, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        bleManager.characteristic = bluetoothGattCharacteristic;
        return bluetoothGattCharacteristic;
    }

    /**
     * Methods driven by receiver run where onReceive runs, on the main thread by default; methods
     * driven by gattCallback run on the GATT callback thread, so UI work must be posted.
     */
    public interface Listener {
        void onDiscoveryStarted();

        void onDiscoveryFinished();

        void onDeviceFound(BluetoothDevice device);

        void onBondStateChanged(BluetoothDevice device, int state);

        void onConnected(BluetoothDevice device);

        void onDisconnected();

        void onServicesDiscovered2();

        void onServiceDiscoveryFailed();

        void onDataReceived(byte[] input);

        void onCharacteristicWritten(int status);

        void onCharacteristicRead2(int status);
    }
}
