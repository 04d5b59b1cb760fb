/*
 * Checks the share popup of an exercise result screen against a local backend. The test uploads a
 * finished league squat and opens the result screen with the exercise result the upload returned.
 * It taps share and waits for the popup to appear in a dialog with its share media loaded. It then
 * reads the media's private link and checks it against the report host. Last, it taps the chat
 * share entry and checks the success toast, the closed dialog and the system chooser carrying the
 * link.
 */
package com.welraria.train.view.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.league.resopnse.LeagueUploadResult;
import com.welraria.record.activity.SportChallengeMvvmActivity;
import com.welraria.report.LeagueUploadingTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import config.AppConfig;
import server.BackendServer;

/** Sharing an exercise result: the popup gets the record's share link and shares it. */
@RunWith(RobolectricTestRunner.class)
public class SharePopWindowTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        TestAccount.routeFromThisApplication();
        server = TestAccount.startServer();
        TestAccount.signIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Depth-first search of a view tree for the first SharePopWindow; returns null if there is
     * none.
     */
    private static SharePopWindow find(View view) {
        if (view instanceof SharePopWindow) {
            return (SharePopWindow) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SharePopWindow found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void resultShareLinksTheRecordsReport() throws Exception {
        // The result page as the league uploading screen opens it for a finished exercise.
        Intent rank = LeagueUploadingTest.uploadAndOpenRank(LeagueUploadingTest.finishedLeagueSquat(80));
        // The rank screen's intent carries the upload result as JSON; only its exercise result is
        // passed on.
        LeagueUploadResult uploaded = new Gson().fromJson(rank.getStringExtra("key_league_report_result"), LeagueUploadResult.class);
        Intent resultIntent = new Intent(RuntimeEnvironment.getApplication(), SportChallengeMvvmActivity.class)
                .putExtra("sportResultInfoStr", new Gson().toJson(uploaded.getExerciseResult()));
        SportChallengeMvvmActivity result = Robolectric.buildActivity(SportChallengeMvvmActivity.class, resultIntent).setup().get();
        // Lets the result screen run its startup posts before the share button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Screens.tap(result.findViewById(com.welraria.record.R.id.iv_challenge_share));
        SharePopWindow popup = null;
        // Runs up to 100 rounds of 50 ms looper time plus 25 ms of real sleep. The loop ends once
        // the popup is found and its media is set, because the link arrives after the popup shows.
        for (int i = 0; i < 100 && (popup == null || popup.webMedia == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (ShadowDialog.getLatestDialog() != null) {
                // Searched again each round, since the latest dialog may change until the popup
                // opens.
                popup = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            }
            Thread.sleep(25);
        }
        assertNotNull("no share link", popup == null ? null : popup.webMedia);
        // The link is kept in a private url field of the media object, so it is read by
        // reflection.
        Field url = popup.webMedia.getClass().getDeclaredField("url");
        url.setAccessible(true);
        String link = (String) url.get(popup.webMedia);
        // The host is quoted so its characters match literally; the link must be the report path
        // with a share id that starts with share and holds no whitespace.
        assertTrue(link, link.matches(java.util.regex.Pattern.quote(AppConfig.getSportReportHost()) + "/sportReport\\?shareId=share\\S+"));

        // To WeChat: the system's share of the link, then the popup's success.
        Screens.tap(popup.findViewById(com.welraria.train.R.id.ll_share_to_we_chat));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Other screens may have been started earlier; they are skipped until a chooser turns up,
        // and null means none did.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing shared", chooser);
        // The chooser wraps the send intent, whose text must end with the same link.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    }
}
