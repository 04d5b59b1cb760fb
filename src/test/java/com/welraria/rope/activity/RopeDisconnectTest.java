/*
 * Connects the rope, starts a free session from the rope page's first entry, then drops the rope's
 * link and checks three things. The sport screen shows its toast and finishes, the page's status
 * text changes to the unconnected one, and the page's count stays at 0 because no session was
 * uploaded. Each test gets a backend server started and signed in before it and stopped after it.
 */
package com.welraria.rope.activity;

import static com.welraria.rope.RopeUser.runUntil;
import static com.welraria.rope.RopeUser.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.welraria.client.TestAccount;
import com.welraria.rope.R;
import com.welraria.rope.RopeUser;
import com.welraria.rope.fragment.FreeRopeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import device.RopeDevice;
import server.BackendServer;

/** The rope lost in a session: the session screen says so and closes, nothing is uploaded, the page shows the rope unconnected. */
@RunWith(RobolectricTestRunner.class)
public class RopeDisconnectTest {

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

    @Test
    public void ropeLostInASessionEndsItWithoutUpload() throws Exception {
        View page = RopeUser.connectRope();
        RopeSportActivity screen = RopeUser.startSession(page, R.id.sport_first_entry, FreeRopeFragment.class, R.id.btn_start_stop);
        // Three seconds of the app's clock let the session run, so the link drops during it and
        // not at its start.
        RopeUser.runFor(Duration.ofSeconds(3));
        RopeDevice.get().dropLink();
        runUntil(() -> ShadowToast.showedToast("连接已中断") && screen.isFinishing());
        runUntil(() -> "跳绳未连接".equals(text(page, R.id.connect_status_text)));
        // Three more seconds give a late upload time to reach the server and the page before the
        // count is read.
        RopeUser.runFor(Duration.ofSeconds(3));
        assertEquals("0", text(page, R.id.count_text));
    }
}
