/*
 * Opens LeagueWebViewActivity on a league page URL for a child signed in against a local
 * BackendServer, then drives the bridge between the page and the app from both ends. Messages from
 * the page go in through the JsBridge object registered on the WebView. The app's replies are read
 * back as the last JavaScript the WebView evaluated, which awaitToPage polls. openLeaguePage gives
 * each test a fresh server, child and activity, and stopServer shuts the server down afterwards.
 */
package com.welraria.league.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.league.R;
import com.welraria.report.LeagueUploadingTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.core2.Services;
import listener.JsBridge;
import server.BackendServer;
import user.UserInfo2;

/** The league H5 page and the app: who is signed in, token refresh, reload after an upload, the rank page. */
@RunWith(RobolectricTestRunner.class)
public class LeagueWebViewTest {

    private BackendServer server;
    private String childId;
    private LeagueWebViewActivity page;

    @Before
    public void openLeaguePage() throws Exception {
        TestAccount.routeFromThisApplication();
        server = TestAccount.startServer();
        childId = TestAccount.signIn().getId();
        // The URL already carries a query, so the platform parameter the first test expects is
        // appended with an ampersand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeagueWebViewActivity.class)
                .putExtra("key_league_web_url", "http://127.0.0.1:8080/media/activities/rope.html?league=league-2026");
        // setup() runs the activity through create, start and resume, so the WebView has loaded
        // the page before any test touches it.
        page = Robolectric.buildActivity(LeagueWebViewActivity.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ShadowWebView web() {
        return shadowOf((WebView) page.findViewById(R.id.web_view));
    }

    /** A message from the page, as its script sends it through window.JsBridge.postMessage. */
    private void fromPage(String json) {
        ((JsBridge) web().getJavascriptInterface("JsBridge")).postMessage(json);
        // Runs the main-thread work that postMessage queued, so the app has handled the message
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app has sent the page a message containing all the given parts. */
    private String awaitToPage(String... parts) throws InterruptedException {
        // At most 200 rounds, each of 50 ms of looper time and 25 ms of real sleep: about 10 s
        // simulated and 5 s wall time. The real sleep lets background replies arrive.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            String js = web().getLastEvaluatedJavascript();
            // Null means nothing has been evaluated yet, so with no parts given the loop returns
            // on the first evaluated script.
            boolean all = js != null;
            for (String part : parts) {
                // Only the latest script is checked, so every part must be in that one message,
                // and an earlier message overwritten by a later one is missed.
                all &= js != null && js.contains(part);
            }
            if (all) {
                return js;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the page got no message with " + String.join(", ", parts)
                + "; last: " + web().getLastEvaluatedJavascript());
    }

    @Test
    public void pageGetsTheSignedInExerciserAndToken() throws Exception {
        assertTrue(web().getLastLoadedUrl().endsWith("&platform=ANDROID"));
        fromPage("{\"handlerName\":\"getUserInfo\",\"callbackId\":\"cb1\"}");
        // The reply must carry the page's callback id, the child's id and the access token
        // UserInfo2 holds now.
        awaitToPage("cb1", childId, Services.getService(UserInfo2.class).getAccessToken());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheBridgedPage() {
        WebView view = page.findViewById(R.id.web_view);
        // A host other than the league page's is handed to another activity as its data URL, and
        // the WebView keeps the league page.
        web().getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/page.html");
        assertEquals("https://elsewhere.example/page.html", shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(web().getLastLoadedUrl().endsWith("&platform=ANDROID"));
        // The league page's own host loads inside the WebView as given, without the platform
        // parameter.
        web().getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1:8080/media/activities/rank.html");
        assertEquals("http://127.0.0.1:8080/media/activities/rank.html", web().getLastLoadedUrl());
    }

    @Test
    public void invalidTokenSendsTheRefreshedToken() throws Exception {
        fromPage("{\"handlerName\":\"invalidToken\"}");
        // The message has no callbackId, so the reply is found by its tokenRefreshed name and the
        // token read after the refresh.
        awaitToPage("tokenRefreshed", Services.getService(UserInfo2.class).getAccessToken());
    }

    @Test
    public void leagueUploadReloadsThePage() throws Exception {
        // The upload runs while this page is still open, which is what lets the page receive
        // reloadPage.
        LeagueUploadingTest.uploadAndOpenRank(LeagueUploadingTest.finishedLeagueSquat(80));
        awaitToPage("reloadPage");
    }

    @Test
    public void rankScreensRankPageButtonOpensTheRankingInThePage() throws Exception {
        Intent rankIntent = LeagueUploadingTest.uploadAndOpenRank(LeagueUploadingTest.finishedLeagueSquat(80));
        LeagueRankDialog rank = Robolectric.buildActivity(LeagueRankDialog.class, rankIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(rank.findViewById(R.id.btn_rank_page));
        // The message must name the handler and carry both indexes of the league param, and the
        // dialog must finish after the tap.
        awaitToPage("gotoRankPage", "sportIndex", "stageIndex");
        assertTrue(rank.isFinishing());
    }
}
