/*
 * Checks RopeUploadByUser, the manual entry screen, against a server started with
 * RopeSessionUploadTest.everyDayRopeTask. todaysTask reads today's task status through
 * RopeViewModel. submit opens the screen with that status as JSON, types a count and minutes, taps
 * submit and waits for the screen to finish. One test sends 320 jumps over 5 minutes and reads
 * them back in the task; the other sends 0 and finds the task unchanged.
 */
package com.welraria.rope.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.rope.R;
import com.welraria.rope.bean.GetRopeTaskStatusResponse;
import com.welraria.rope.viewmodel.RopeSessionUploadTest;
import com.welraria.rope.viewmodel.RopeViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.BackendServer;

/** Manual rope entry for today's rope task, opened from the rope tab with the task status. */
@RunWith(RobolectricTestRunner.class)
public class RopeUploadByUserTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = TestAccount.startServer(RopeSessionUploadTest::everyDayRopeTask);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each call builds a new RopeViewModel and waits for a fresh status, so after a submit it
     * reads what the server now holds.
     */
    private static GetRopeTaskStatusResponse todaysTask() throws Exception {
        RopeViewModel home = new RopeViewModel(RuntimeEnvironment.getApplication());
        home.getTodayRopeTaskStatus();
        return TestAccount.await(home.taskStatusLive);
    }

    /** The entry screen as RopeFragment.showUploadDialog opens it, with count and minutes typed in. */
    private static RopeUploadByUser submit(GetRopeTaskStatusResponse task, String count, String minutes) throws Exception {
        // The status goes in under the extra key the screen reads it from, serialised with Gson.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RopeUploadByUser.class)
                .putExtra("key_rope_task_status", new Gson().toJson(task));
        RopeUploadByUser screen = Robolectric.buildActivity(RopeUploadByUser.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edt_count)).setText(count);
        ((EditText) screen.findViewById(R.id.edt_time)).setText(minutes);
        Screens.tap(screen.findViewById(R.id.tv_submit));
        // Waits at most 120 steps, 6 s of the looper's clock, for the screen to finish. A rejected
        // entry keeps it open, so the loop runs out and the screen comes back unfinished for the
        // caller to check.
        for (int i = 0; i < 120 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        return screen;
    }

    @Test
    public void typedInJumpsCountTowardsTodaysRopeTask() throws Exception {
        TestAccount.signIn();
        RopeUploadByUser screen = submit(todaysTask(), "320", "5");
        // The text comes from the status passed in, fetched before this submit, so it still shows
        // 0 of the 500 target.
        assertEquals("0/500", ((TextView) screen.findViewById(R.id.tv_complete_status)).getText().toString());
        assertTrue(screen.isFinishing());

        GetRopeTaskStatusResponse task = todaysTask();
        assertEquals(320, task.getRopeCount());
        // The 5 minutes typed arrive as 300 seconds.
        assertEquals(300, task.getRopeKeepTime());
        // 320 jumps is below the 500 target, so the task is not finished.
        assertFalse(task.isRopeFinish());
    }

    @Test
    public void countOutsideOneTo9999IsNotSent() throws Exception {
        TestAccount.signIn();
        RopeUploadByUser screen = submit(todaysTask(), "0", "5");
        // A count of 0 leaves the screen open, and the server's count stays 0.
        assertFalse(screen.isFinishing());
        assertEquals(0, todaysTask().getRopeCount());
    }
}
