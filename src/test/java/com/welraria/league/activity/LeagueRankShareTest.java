/*
 * Walks through the share flow of the league rank screen against a local backend. Setup routes
 * navigation from this test's application, starts the server, and keeps the signed-in child's id.
 * The test uploads a finished squat result to get the rank intent, opens LeagueRankDialog, taps
 * share and checks the share URL. It then taps the ll_share_to_we_chat item of the popup and polls
 * the server's stored logs for the share-statistic entry and its parameters.
 */
package com.welraria.league.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.league.R;
import com.welraria.league.viewmode.LeagueRankViewMode;
import com.welraria.report.LeagueUploadingTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.BackendServer;

/** Sharing a league result from the rank screen: the share link, then the share statistic sent. */
@RunWith(RobolectricTestRunner.class)
public class LeagueRankShareTest {

    private BackendServer server;
    private String childId;

    @Before
    public void startServer() throws Exception {
        TestAccount.routeFromThisApplication();
        server = TestAccount.startServer();
        childId = TestAccount.signIn().getId();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each round advances the main looper 50 ms and sleeps 25 ms of real time so work on other
     * threads can post back; unlike a condition-based wait, it always runs every round.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    @Test
    public void sharingTheRankGetsALinkAndLogsTheWeChatShare() throws Exception {
        Intent rankIntent = LeagueUploadingTest.uploadAndOpenRank(LeagueUploadingTest.finishedLeagueSquat(80));
        LeagueRankDialog screen = Robolectric.buildActivity(LeagueRankDialog.class, rankIntent).setup().get();
        idle(2);
        Screens.tap(screen.findViewById(R.id.btn_share));
        LeagueRankViewMode.ShareMsg msg = TestAccount.await(screen.viewModel.shareMsgLiveData);
        // The URL must hold a shareId beginning with share and be followed by an activityId
        // parameter; the URL itself serves as the failure message.
        assertTrue(msg.shareUrl, msg.shareUrl.matches(".*/cloudCompetition\\?shareId=share[^&]+&activityId=.*"));

        idle(10);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull("no share popup", popup);
        Screens.tap(popup.findViewById(R.id.ll_share_to_we_chat));
        JsonObject log = null;
        // Polls up to 100 rounds, about 2.5 s of real time, and scans every stored log entry each
        // round; if several match, the last one is kept.
        for (int i = 0; i < 100 && log == null; i++) {
            idle(1);
            for (JsonObject entry : server.store.logs) {
                if ("分享统计".equals(entry.get("message").getAsString())) {
                    log = entry;
                }
            }
        }
        assertNotNull("no share statistic sent", log);
        JsonObject params = log.getAsJsonObject("params");
        // The logged parameters must carry shareType 1 and the signed-in child's id as userId.
        assertEquals(1, params.get("shareType").getAsInt());
        assertEquals(childId, params.get("userId").getAsString());
    }
}
