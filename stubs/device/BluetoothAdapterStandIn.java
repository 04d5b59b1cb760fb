/*
 * Part of the Bluetooth device stand-ins (RopeDevice, WatchDevice): the phone's Bluetooth adapter
 * under Robolectric, loaded as a shadow through src/test/resources/robolectric.properties. It is
 * switched on, hands out the stand-in devices under their names (connecting to one links it),
 * and its classic discovery finds the rope: ACTION_DISCOVERY_STARTED, ACTION_FOUND a second later,
 * ACTION_DISCOVERY_FINISHED after twelve seconds or on cancel.
 */
package device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

@Implements(BluetoothAdapter.class)
public class BluetoothAdapterStandIn extends ShadowBluetoothAdapter {

    private final Handler main = new Handler(Looper.getMainLooper());

    public BluetoothAdapterStandIn() {
        setState(BluetoothAdapter.STATE_ON);
    }

    @Implementation
    @Override
    protected synchronized BluetoothDevice getRemoteDevice(String address) {
        BluetoothDevice device = super.getRemoteDevice(address);
        Peripheral peripheral = Peripheral.at(address);
        if (peripheral != null) {
            ShadowBluetoothDevice shadow = Shadow.extract(device);
            shadow.setName(peripheral.name);
            shadow.setGattConnectionInterceptor(peripheral::attach);
        }
        return device;
    }

    @Implementation
    @Override
    protected boolean startDiscovery() {
        super.startDiscovery();
        broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        main.postDelayed(() -> {
            if (isDiscovering()) {
                RopeDevice rope = RopeDevice.get();
                broadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, getRemoteDevice(rope.address))
                        .putExtra(BluetoothDevice.EXTRA_NAME, rope.name));
            }
        }, 1000);
        main.postDelayed(this::cancelDiscovery, 12000);
        return true;
    }

    @Implementation
    @Override
    protected boolean cancelDiscovery() {
        if (isDiscovering()) {
            super.cancelDiscovery();
            broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        }
        return true;
    }

    private void broadcast(Intent intent) {
        main.post(() -> RuntimeEnvironment.getApplication().sendBroadcast(intent));
    }
}
