package com.welraria.rope.activity;

import static com.welraria.rope.RopeUser.runUntil;
import static com.welraria.rope.RopeUser.text;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.welraria.client.Screens;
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

/** Free rope sessions from the rope page: one ended by the user, one by the rope (status 0), each uploaded into today's jumps. */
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
    public void freeSessionsEndedByTheUserAndByTheRopeAreUploaded() throws Exception {
        View page = RopeUser.connectRope();
        RopeSportActivity screen = RopeUser.startSession(page, R.id.sport_first_entry, FreeRopeFragment.class, R.id.btn_start_stop);
        TextView count = screen.findViewById(R.id.tv_count);
        runUntil(() -> count.getText().toString().matches("[1-9][0-9]+"));
        // The live count stands inside the screen, under the covered tabs.
        Screens.tappable(count);
        Rect onScreen = new Rect();
        assertTrue(count.getGlobalVisibleRect(onScreen) && onScreen.height() == count.getHeight());
        int byUser = Integer.parseInt(count.getText().toString());
        TextView button = screen.findViewById(R.id.btn_start_stop);
        assertTrue("结束".contentEquals(button.getText()));
        Screens.tap(button);
        runUntil(() -> String.valueOf(byUser).equals(text(page, R.id.count_text)));
        // The app drops a second tap on a view within 300 ms of the wall clock as a double tap.
        Thread.sleep(400);
        Screens.tap(button);
        // The data file's jumper stops after 20 seconds at 3 jumps a second, and the rope ends the session.
        runUntil(() -> String.valueOf(byUser + 60).equals(text(page, R.id.count_text)), Duration.ofSeconds(40));
    }
}
