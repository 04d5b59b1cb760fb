/*
 * Stands in for the Bluetooth smart watch of the debug screens (com.welraria.bluetooth
 * BluetoothApiImpl, /bluetooth/blt_debug_main and blt_debug_scan), played on Robolectric's
 * Bluetooth whenever the app runs under Robolectric. It is found by an LE scan under its name,
 * serves the service 0000fff0 with the write characteristic 0000fff6 and the notify
 * characteristic 0000fff7 (with its CCCD), and answers by the wearable protocol: 16-byte packets,
 * the command in byte 0, the sum of bytes 0..14 in byte 15. The init packet (0x03) is answered
 * with 0x03; a 0x53 command with 0x53, the command byte and the watch's clock as BCD
 * yy MM dd hh mm ss in bytes 4..9 (no stored records follow).
 */
package device;

import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.UUID;

public class WatchDevice extends Peripheral {

    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");

    static final UUID WRITE = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");

    static final UUID NOTIFY = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");

    private static WatchDevice watch;

    /** The app the device plays for: each run of the app (each test) meets a fresh device. */
    private static Object owner;

    private WatchDevice() {
        super("D1:0A:7C:55:66:01", "WATCH-6601", SERVICE, WRITE, NOTIFY);
    }

    public static WatchDevice get() {
        if (watch == null || owner != RuntimeEnvironment.getApplication()) {
            owner = RuntimeEnvironment.getApplication();
            watch = new WatchDevice();
        }
        return watch;
    }



    @Override
    protected void onWrite(byte[] value) {
        if (value.length != 16 || value[15] != checksum(value)) {
            return;
        }
        byte[] answer = new byte[16];
        answer[0] = value[0];
        if (value[0] == 0x53) {
            answer[1] = value[1];
            Calendar now = Calendar.getInstance();
            int[] clock = {now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
            for (int i = 0; i < clock.length; i++) {
                answer[4 + i] = (byte) (clock[i] / 10 << 4 | clock[i] % 10);
            }
        } else if (value[0] != 0x03) {
            return;
        }
        answer[15] = checksum(answer);
        send(answer);
    }

    private static byte checksum(byte[] packet) {
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            sum += packet[i];
        }
        return (byte) sum;
    }
}
