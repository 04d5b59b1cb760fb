/*
 * Uploads one 520-jump record through RopeSportViewModel, then shows a bare RopeFragment in a
 * plain FragmentActivity. It checks that the task area shows the done text, hides the manual
 * upload button and shows the finished icon. The upload must complete before the tab is shown, so
 * the task status the tab loads already counts the record. The server runs
 * RopeSessionUploadTest.everyDayRopeTask and is started with a signed-in account before each test.
 */
package com.welraria.rope.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** The rope tab: a reached task shown done. */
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

    /**
     * Polls at most 200 times, advancing the main looper 50 ms and sleeping 25 ms each time, which
     * is at most 10 s of the looper's clock. It then asserts once more.
     */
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

    /**
     * commitNow attaches the tab at once, so requireView has a view to return. The host is a plain
     * FragmentActivity rather than the app's main screen, so only the tab is under test.
     */
    private static View showRopeTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RopeFragment tab = new RopeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.requireView();
    }

    @Test
    public void reachedRopeTargetShowsTheTaskDoneWithoutManualEntry() throws Exception {
        RopeSportViewModel sport = new RopeSportViewModel(RuntimeEnvironment.getApplication());
        RopeRecord record = new RopeRecord();
        // 520 jumps is above the 500 target that the other tests on this server read for today's
        // task.
        record.setTotal(520);
        // The time is in seconds, the same unit the task's keep time is read back in.
        record.setTime(300);
        record.setTimeStamp(System.currentTimeMillis());
        UploadRopeRecordBody body = new UploadRopeRecordBody();
        body.setRopeRecords(Collections.singletonList(record));
        sport.uploadRopeRecord(body);
        // An upload status of 1 means the record reached the server; showing the tab earlier could
        // load the status without it.
        awaitTrue(() -> Integer.valueOf(1).equals(sport.uploadStatus.getValue()));

        View tab = showRopeTab();
        // The unit text switches to the done text once the loaded status reports the target
        // reached.
        awaitTrue(() -> "已完成".equals(text(tab, R.id.task_unit_text)));
        assertEquals(View.GONE, tab.findViewById(R.id.manual_upload_button).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.finished_icon).getVisibility());
    }
}
