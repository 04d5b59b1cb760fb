/*
 * Part of the Bluetooth device stand-ins (the jump rope, RopeDevice, and the watch, WatchDevice):
 * what both do on Robolectric's Bluetooth. A device has an address and a name; when the app
 * connects a GATT client to it, it serves its one service, reports the connection, hears the
 * app's writes and answers through its notify characteristic. Everything the device sends reaches
 * the app later on the main looper, as a real link's callbacks arrive after the call that caused
 * them.
 */
package device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;

public abstract class Peripheral {

    public final String address;

    public final String name;

    /** The app's GATT client while it is linked, else null. */
    protected BluetoothGatt gatt;

    /** The service offered to the current client. */
    private BluetoothGattService served;

    private final Handler main = new Handler(Looper.getMainLooper());

    /** The device's one service, its write characteristic and its notify characteristic. */
    private final UUID serviceId;

    private final UUID writeId;

    private final UUID notifyId;

    protected Peripheral(String address, String name, UUID serviceId, UUID writeId, UUID notifyId) {
        this.address = address;
        this.name = name;
        this.serviceId = serviceId;
        this.writeId = writeId;
        this.notifyId = notifyId;
    }

    /** The device at this address, or null: the stand-ins are the only devices around. */
    public static Peripheral at(String address) {
        if (RopeDevice.get().address.equalsIgnoreCase(address)) {
            return RopeDevice.get();
        }
        if (WatchDevice.get().address.equalsIgnoreCase(address)) {
            return WatchDevice.get();
        }
        return null;
    }

    /** Bytes the app wrote to the device. */
    protected abstract void onWrite(byte[] value);

    /** The link was closed, from either side. */
    protected void onUnlinked() {
    }

    /** A new GATT client of the app: the device offers its service and takes the link. */
    void attach(BluetoothGatt client) {
        ShadowBluetoothGatt shadow = Shadow.extract(client);
        served = new BluetoothGattService(serviceId, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        served.addCharacteristic(characteristic(writeId, false));
        served.addCharacteristic(characteristic(notifyId, true));
        shadow.addDiscoverableService(served);
        shadow.allowCharacteristicNotification(served.getCharacteristic(notifyId));
        link(client);
    }

    /** Reports the link to the client once, as a real link does when it comes up. */
    void link(BluetoothGatt client) {
        later(() -> {
            ShadowBluetoothGatt shadow = Shadow.extract(client);
            if (!shadow.isConnected() && !shadow.isClosed()) {
                gatt = client;
                shadow.notifyConnection(address);
            }
        });
    }

    void unlinked(BluetoothGatt client) {
        if (gatt == client) {
            gatt = null;
            onUnlinked();
        }
    }

    /** The device drops the link by itself (switched off, out of range). */
    public void dropLink() {
        BluetoothGatt client = gatt;
        if (client != null) {
            unlinked(client);
            ((ShadowBluetoothGatt) Shadow.extract(client)).notifyDisconnection(address);
        }
    }

    /** Sends bytes to the app on the notify characteristic, if it is linked. */
    protected void send(byte[] value) {
        BluetoothGatt client = gatt;
        later(() -> {
            if (client != null && gatt == client) {
                BluetoothGattCharacteristic characteristic = served.getCharacteristic(notifyId);
                characteristic.setValue(value);
                ((ShadowBluetoothGatt) Shadow.extract(client)).getGattCallback().onCharacteristicChanged(client, characteristic);
            }
        });
    }

    protected void later(Runnable work) {
        main.post(work);
    }

    protected void after(long millis, Runnable work) {
        main.postDelayed(work, millis);
    }

    protected void cancel(Runnable work) {
        main.removeCallbacks(work);
    }

    /** A characteristic the app writes to, or one it is notified on (with its CCCD descriptor). */
    private static BluetoothGattCharacteristic characteristic(UUID id, boolean notify) {
        if (!notify) {
            return new BluetoothGattCharacteristic(id, BluetoothGattCharacteristic.PROPERTY_WRITE
                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        }
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(id,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        return characteristic;
    }
}
