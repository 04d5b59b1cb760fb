/*
 * Part of the Bluetooth device stand-ins (RopeDevice, WatchDevice): the app's GATT client under
 * Robolectric, loaded as a shadow through src/test/resources/robolectric.properties. For a
 * stand-in device the link, the service discovery and the disconnection are reported later on
 * the main looper, as a real link reports them, and each write reaches the device.
 */
package device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

@Implements(BluetoothGatt.class)
public class BluetoothGattStandIn extends ShadowBluetoothGatt {

    @RealObject
    private BluetoothGatt client;

    private final Handler main = new Handler(Looper.getMainLooper());

    private Peripheral peer() {
        return Peripheral.at(client.getDevice().getAddress());
    }

    @Implementation
    @Override
    protected boolean connect() {
        Peripheral peer = peer();
        if (peer == null) {
            return super.connect();
        }
        peer.link(client);
        return true;
    }

    @Implementation
    @Override
    protected boolean discoverServices() {
        if (peer() == null) {
            return super.discoverServices();
        }
        main.post(super::discoverServices);
        return true;
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        boolean written = super.writeCharacteristic(characteristic);
        Peripheral peer = peer();
        if (written && peer != null) {
            peer.onWrite(characteristic.getValue().clone());
        }
        return written;
    }

    @Implementation
    @Override
    protected void disconnect() {
        Peripheral peer = peer();
        if (peer == null) {
            super.disconnect();
            return;
        }
        peer.unlinked(client);
        main.post(() -> {
            if (!isClosed()) {
                super.disconnect();
            }
        });
    }

    @Implementation
    @Override
    protected void close() {
        Peripheral peer = peer();
        if (peer != null) {
            peer.unlinked(client);
        }
        super.close();
    }
}
