package com.welraria.rope.fragment;

import static com.welraria.rope.RopeUser.runUntil;
import static com.welraria.rope.RopeUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.rope.R;
import com.welraria.rope.RopeUser;
import com.welraria.rope.viewmodel.RopeSessionUploadTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.RopeDevice;
import server.BackendServer;

/** The rope connected from the rope page's prompt: its stored sessions synced, uploaded and dropped from the rope, its clock set. */
@RunWith(RobolectricTestRunner.class)
public class RopeConnectTest {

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

    @Test
    public void connectedRopeSyncsItsStoredSessionsAndClock() throws Exception {
        View page = RopeUser.connectRope();
        runUntil(() -> page.findViewById(R.id.sync_button).getVisibility() == View.VISIBLE);
        assertTrue(text(page, R.id.sync_count_text).contains("2"));
        // The rope's clock is set from the phone's once the history has come.
        runUntil(() -> Math.abs(RopeDevice.get().clock() - System.currentTimeMillis() / 1000) < 60);

        Screens.tap(page.findViewById(R.id.sync_button));
        runUntil(() -> ShadowToast.showedToast("数据同步成功"));
        runUntil(() -> RopeDevice.get().storedSessions() == 0);
        // The data file's two stored sessions: 150 and 210 jumps.
        runUntil(() -> "360".equals(text(page, R.id.count_text)));
        runUntil(() -> "360/500".equals(text(page, R.id.task_progress_text)));
        assertEquals(View.GONE, page.findViewById(R.id.sync_button).getVisibility());
    }
}
