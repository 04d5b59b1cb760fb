package com.welraria.rope.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welraria.client.TestAccount;
import com.welraria.rope.fragment.RopeFragmentTest;
import com.welraria.rope.R;
import com.welraria.rope.bean.GetRopeHistoryResponse;
import com.welraria.rope.bean.RopeRecord;
import com.welraria.rope.fragment.CountRopeFragment;
import com.welraria.rope.viewmodel.RopeRecordViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;

import app.bluetooth.BleManager;
import server.BackendServer;

/** A count-mode rope session: the target sent to the rope, live counts, the session ended at the target and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class RopeSportTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A 0x04 live packet from the rope: status 1 (running), seconds, count, continuous run, calories. */
    private static void fromRope(int seconds, int count, int run, int kcal) throws InterruptedException {
        byte[] packet = {0x04, 1, (byte) seconds, (byte) (seconds >> 8), (byte) count, (byte) (count >> 8), 0, 0, 0, 0,
                (byte) run, (byte) (run >> 8), (byte) kcal, (byte) (kcal >> 8)};
        for (BleManager.Listener l : new ArrayList<>(BleManager.getInstance().listeners)) {
            l.onDataReceived(packet);
        }
        runMainTasks();
    }

    /**
     * Runs what is queued on the main looper a bounded number of times: while a session runs, its
     * progress ring restarts itself at every end, so the looper never goes idle.
     */
    private static void runMainTasks() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            for (int j = 0; j < 50 && !shadowOf(Looper.getMainLooper()).isIdle(); j++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    @Test
    public void countSessionEndsAtTheTargetAndIsUploaded() throws Exception {
        ShadowBluetoothGatt gatt = RopeFragmentTest.linkRope();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RopeSportActivity.class)
                .putExtra("key_rope_page_position", 2);
        RopeSportActivity screen = Robolectric.buildActivity(RopeSportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View count = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CountRopeFragment) {
                count = f.requireView();
            }
        }
        count.findViewById(R.id.btn_start_stop).performClick();
        // 0x03 0x03 and the default target of 200 jumps, little-endian.
        assertArrayEquals(new byte[]{3, 3, (byte) 200, 0}, gatt.getLatestWrittenBytes());

        fromRope(30, 90, 60, 4);
        fromRope(45, 150, 40, 7);
        fromRope(60, 200, 50, 9);

        RopeRecordViewModel records = new RopeRecordViewModel(RuntimeEnvironment.getApplication());
        GetRopeHistoryResponse history = null;
        for (int i = 0; i < 20 && (history == null || history.getItems().isEmpty()); i++) {
            records.getRopeSportRecord(1, 15);
            runMainTasks();
            history = records.ropeHistory.getValue();
        }
        assertEquals(1, history.getItems().size());
        RopeRecord uploaded = history.getItems().get(0);
        assertEquals(200, uploaded.getTotal());
        assertEquals(60, uploaded.getTime());
        assertEquals(60, uploaded.getMaxCSkip());
        assertEquals(9, uploaded.getCalorie());
        assertTrue(count.findViewById(R.id.btn_edit_count).getVisibility() == View.VISIBLE);
    }
}
