/*
 * Stands in for the Bluetooth jump rope (app.bluetooth.BleManager, the rope screens), played on
 * Robolectric's Bluetooth whenever the app runs under Robolectric. It is found by classic discovery
 * under a name BleManager.isTargetDevice takes, serves the service, write and notify
 * characteristics BleManager looks up, and answers the app's commands by the protocol the app
 * parses: time sync (01 00 + epoch seconds), history request (05 00: its stored sessions as 0x05
 * records, then the end flag), acknowledge (03 08 n: drops n stored sessions), free mode (03 01),
 * time mode (03 02 seconds), count mode (03 03 jumps), stop (03 00). While a mode runs it sends a
 * 0x04 packet about once a second (status, seconds, count, speed, interruptions, current run,
 * calories); it ends time and count modes at their target and free mode with status 0 on stop or
 * when the jumper stops. Multi-byte fields are little-endian. The stored sessions and the way the
 * jumper jumps come from a data file: -Drope.sessions, else stubs/device/rope-sessions.properties,
 * else device/rope-sessions.properties on the class path.
 */
package device;

import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

public class RopeDevice extends Peripheral {

    static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");

    static final UUID WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    static final UUID NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    private static final String SESSIONS_FILE = "stubs/device/rope-sessions.properties";

    private static RopeDevice rope;

    /** The app the device plays for: each run of the app (each test) meets a fresh device. */
    private static Object owner;

    /** Sessions stored on the rope, oldest first: start (epoch s), seconds, jumps, longest run, interruptions, kcal. */
    private final List<int[]> stored = new ArrayList<>();

    private final int jumpsPerSecond;

    private final int runLength;

    private final int kcalPer100Jumps;

    private final int freeSeconds;

    /** The rope's clock: epoch seconds set by the app's time sync, 0 before. */
    private long clock;

    /** The running mode: 0 none, 1 free, 2 time, 3 count; its target; and its counters. */
    private int mode;

    private int target;

    private int seconds;

    private int count;

    private int run;

    private int interruptions;

    private final Runnable tick = this::tick;

    private RopeDevice(Properties setting) {
        super(setting.getProperty("address"), setting.getProperty("name"), SERVICE, WRITE, NOTIFY);
        long now = System.currentTimeMillis() / 1000;
        for (int i = 1; setting.getProperty("stored." + i) != null; i++) {
            String[] fields = setting.getProperty("stored." + i).split(",");
            int[] session = new int[6];
            for (int f = 0; f < 6; f++) {
                session[f] = Integer.parseInt(fields[f].trim());
            }
            // The file gives minutes ago; the rope holds the start time.
            session[0] = (int) (now - session[0] * 60L);
            stored.add(session);
        }
        jumpsPerSecond = Integer.parseInt(setting.getProperty("live.jumpsPerSecond"));
        runLength = Integer.parseInt(setting.getProperty("live.runLength"));
        kcalPer100Jumps = Integer.parseInt(setting.getProperty("live.kcalPer100Jumps"));
        freeSeconds = Integer.parseInt(setting.getProperty("free.seconds"));
    }

    /** The rope, as its data file sets it up; a fresh one for each run of the app. */
    public static RopeDevice get() {
        if (rope == null || owner != RuntimeEnvironment.getApplication()) {
            owner = RuntimeEnvironment.getApplication();
            rope = new RopeDevice(readSetting());
        }
        return rope;
    }


    private static Properties readSetting() {
        Properties setting = new Properties();
        String file = System.getProperty("rope.sessions", SESSIONS_FILE);
        try (InputStream in = Files.exists(Paths.get(file)) ? new FileInputStream(file)
                : RopeDevice.class.getResourceAsStream("/device/rope-sessions.properties")) {
            if (in == null) {
                throw new IOException("no rope sessions: " + file + " nor device/rope-sessions.properties on the class path");
            }
            setting.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return setting;
    }

    /** How many sessions the rope still holds. */
    public int storedSessions() {
        return stored.size();
    }

    /** The rope's clock, as the app last set it (epoch seconds), or 0. */
    public long clock() {
        return clock;
    }


    @Override
    protected void onWrite(byte[] value) {
        if (value.length < 2) {
            return;
        }
        if (value[0] == 0x01 && value[1] == 0x00 && value.length >= 6) {
            clock = (value[2] & 0xFFL) | (value[3] & 0xFFL) << 8 | (value[4] & 0xFFL) << 16 | (value[5] & 0xFFL) << 24;
        } else if (value[0] == 0x05 && value[1] == 0x00) {
            sendHistory();
        } else if (value[0] == 0x03 && value[1] == 0x08 && value.length >= 4) {
            int dropped = Math.min(word(value), stored.size());
            stored.subList(0, dropped).clear();
        } else if (value[0] == 0x03 && value[1] == 0x01) {
            start(1, 0);
        } else if (value[0] == 0x03 && (value[1] == 0x02 || value[1] == 0x03) && value.length >= 4) {
            start(value[1], word(value));
        } else if (value[0] == 0x03 && value[1] == 0x00) {
            end();
        }
    }

    @Override
    protected void onUnlinked() {
        cancel(tick);
        mode = 0;
    }

    private static int word(byte[] value) {
        return (value[2] & 0xFF) | (value[3] & 0xFF) << 8;
    }

    private void sendHistory() {
        if (stored.isEmpty()) {
            send(new byte[16]);
            return;
        }
        for (int i = 0; i < stored.size(); i++) {
            int[] session = stored.get(i);
            byte[] packet = new byte[16];
            packet[0] = 0x05;
            packet[1] = (byte) (i == stored.size() - 1 ? 1 : 2);
            put(packet, 2, session[0], 4);
            for (int f = 1; f < 6; f++) {
                put(packet, 4 + 2 * f, session[f], 2);
            }
            // One record a link interval apart, as the rope sends them.
            after(100L * i, () -> send(packet));
        }
    }

    private void start(int mode, int target) {
        cancel(tick);
        this.mode = mode;
        this.target = target;
        seconds = 0;
        count = 0;
        run = 0;
        interruptions = 0;
        after(1000, tick);
    }

    private void tick() {
        seconds++;
        for (int j = 0; j < jumpsPerSecond && !(mode == 3 && count == target); j++) {
            count++;
            run++;
            if (run > runLength) {
                run = 1;
                interruptions++;
            }
        }
        boolean done = mode == 2 && seconds >= target || mode == 3 && count >= target
                || mode == 1 && seconds >= freeSeconds;
        live(done && mode == 1 ? 0 : 1);
        if (done) {
            mode = 0;
        } else {
            after(1000, tick);
        }
    }

    private void end() {
        cancel(tick);
        if (mode != 0) {
            mode = 0;
            live(0);
        }
    }

    private void live(int status) {
        byte[] packet = new byte[14];
        packet[0] = 0x04;
        packet[1] = (byte) status;
        put(packet, 2, seconds, 2);
        put(packet, 4, count, 2);
        put(packet, 6, seconds == 0 ? 0 : count * 60 / seconds, 2);
        put(packet, 8, interruptions, 2);
        put(packet, 10, run, 2);
        put(packet, 12, count * kcalPer100Jumps / 100, 2);
        send(packet);
    }

    private static void put(byte[] packet, int offset, long value, int size) {
        for (int i = 0; i < size; i++) {
            packet[offset + i] = (byte) (value >> 8 * i);
        }
    }
}
