package com.welraria.rope.activity;

import static com.welraria.rope.RopeUser.runUntil;
import static com.welraria.rope.RopeUser.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welraria.client.TestAccount;
import com.welraria.rope.R;
import com.welraria.rope.RopeUser;
import com.welraria.rope.fragment.TimeRopeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.BackendServer;

/** A time-mode rope session from the rope page: the rope ends it at the target time, and it is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class RopeTimeSessionTest {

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
    public void timeSessionEndsAtItsMinuteAndIsUploaded() throws Exception {
        View page = RopeUser.connectRope();
        RopeSportActivity screen = RopeUser.startSession(page, R.id.sport_second_entry, TimeRopeFragment.class, R.id.tv_start);
        // The ring is drawn, with no text of its own over the remaining time in its middle.
        View ring = screen.findViewById(R.id.progress);
        runUntil(() -> ring.isShown() && ring.getWidth() > 0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888));
        ring.draw(canvas);
        assertTrue(shadowOf(canvas).getArcPaintHistoryCount() > 0);
        assertEquals(0, shadowOf(canvas).getTextHistoryCount());
        // The default target of 60 seconds, at the data file's 3 jumps a second.
        runUntil(() -> "180".equals(text(page, R.id.count_text)), Duration.ofSeconds(80));
        // The record takes the last packet's calories, 180 jumps at 5 kcal a hundred, not 177's 8.
        assertEquals("9", text(page, R.id.calorie_text));
    }
}
