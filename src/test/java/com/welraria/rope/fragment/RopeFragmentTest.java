package com.welraria.rope.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welraria.client.TestAccount;
import com.welraria.rope.R;
import com.welraria.rope.bean.RopeRecord;
import com.welraria.rope.bean.UploadRopeRecordBody;
import com.welraria.rope.viewmodel.RopeSportViewModel;
import com.welraria.rope.viewmodel.RopeSessionUploadTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.bluetooth.BleManager;
import server.BackendServer;

/** The rope tab: the rope's stored sessions synced, acknowledged to the rope and shown in today's jumps and task; a reached task shown done. */
@RunWith(RobolectricTestRunner.class)
public class RopeFragmentTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = TestAccount.startServer(RopeSessionUploadTest::everyDayRopeTask);
        TestAccount.signIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void awaitTrue(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View showRopeTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RopeFragment tab = new RopeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.requireView();
    }

    /** A rope linked as BleManager holds it once connected: its device, GATT and write characteristic. */
    public static ShadowBluetoothGatt linkRope() {
        BleManager rope = BleManager.getInstance();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        rope.device = device;
        rope.gatt = ShadowBluetoothGatt.newInstance(device);
        ShadowBluetoothGatt gatt = shadowOf(rope.gatt);
        gatt.setGattCallback(new BluetoothGattCallback() {
        });
        rope.characteristic = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(rope.characteristic);
        gatt.addDiscoverableService(service);
        return gatt;
    }

    @Test
    public void syncedRopeSessionsAreUploadedAndTheRopeToldToDropThem() throws Exception {
        ShadowBluetoothGatt gatt = linkRope();
        View tab = showRopeTab();
        long start = System.currentTimeMillis() / 1000 - 900;
        for (BleManager.Listener l : new ArrayList<>(BleManager.getInstance().listeners)) {
            l.onDataReceived(RopeSessionUploadTest.historyPacket(2, start, 60, 150, 40, 3, 12));
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        for (BleManager.Listener l : new ArrayList<>(BleManager.getInstance().listeners)) {
            l.onDataReceived(RopeSessionUploadTest.historyPacket(1, start + 300, 90, 210, 70, 5, 20));
        }
        awaitTrue(() -> tab.findViewById(R.id.sync_button).getVisibility() == View.VISIBLE);

        tab.findViewById(R.id.sync_button).performClick();
        awaitTrue(() -> ShadowToast.showedToast("数据同步成功"));
        // 0x03 0x08 and the number of records uploaded, little-endian.
        assertArrayEquals(new byte[]{3, 8, 2, 0}, gatt.getLatestWrittenBytes());
        awaitTrue(() -> "360".equals(text(tab, R.id.count_text)));
        // The task's progress comes from a call of its own.
        awaitTrue(() -> "360/500".equals(text(tab, R.id.task_progress_text)));
    }

    @Test
    public void reachedRopeTargetShowsTheTaskDoneWithoutManualEntry() throws Exception {
        RopeSportViewModel sport = new RopeSportViewModel(RuntimeEnvironment.getApplication());
        RopeRecord record = new RopeRecord();
        record.setTotal(520);
        record.setTime(300);
        record.setTimeStamp(System.currentTimeMillis());
        UploadRopeRecordBody body = new UploadRopeRecordBody();
        body.setRopeRecords(Collections.singletonList(record));
        sport.uploadRopeRecord(body);
        awaitTrue(() -> Integer.valueOf(1).equals(sport.uploadStatus.getValue()));

        View tab = showRopeTab();
        awaitTrue(() -> "已完成".equals(text(tab, R.id.task_unit_text)));
        assertEquals(View.GONE, tab.findViewById(R.id.manual_upload_button).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.finished_icon).getVisibility());
    }
}
