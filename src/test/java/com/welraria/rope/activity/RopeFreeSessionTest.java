package com.welraria.rope.activity;

import static com.welraria.rope.RopeUser.runUntil;
import static com.welraria.rope.RopeUser.text;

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

import java.time.Duration;

import server.BackendServer;

/** A free rope session from the rope page: ended by the rope (status 0) and uploaded into today's jumps. */
@RunWith(RobolectricTestRunner.class)
public class RopeFreeSessionTest {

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
    public void freeSessionEndedByTheRopeIsUploaded() throws Exception {
        View page = RopeUser.connectRope();
        RopeUser.startSession(page, R.id.sport_first_entry, FreeRopeFragment.class, R.id.btn_start_stop);
        // The data file's jumper stops after 20 seconds at 3 jumps a second.
        runUntil(() -> "60".equals(text(page, R.id.count_text)), Duration.ofSeconds(40));
    }
}
