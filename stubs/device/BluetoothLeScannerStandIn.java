/*
 * Part of the Bluetooth device stand-ins (WatchDevice): the LE scanner under Robolectric, loaded
 * as a shadow through src/test/resources/robolectric.properties. Half a second into a scan it
 * reports the watch, under its name, to the scan's callback.
 */
package device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.List;

@Implements(BluetoothLeScanner.class)
public class BluetoothLeScannerStandIn extends ShadowBluetoothLeScanner {

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        super.startScan(filters, settings, callback);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getScanCallbacks().contains(callback)) {
                ScanResult watch = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WatchDevice.get().address),
                        null, -58, SystemClock.elapsedRealtimeNanos());
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, watch);
            }
        }, 500);
    }
}
