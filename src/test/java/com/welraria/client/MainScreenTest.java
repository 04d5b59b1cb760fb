package com.welraria.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welraria.client.activity.MainActivity;
import com.welraria.client.activity.StartPageActivity;
import com.welraria.home.fragment.HomeFragment;
import com.welraria.login.activity.LoginHostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core2.Services;
import config.ClientConfig;
import server.BackendServer;
import ui.dialog.PolicyUpdateDialog;

/**
 * The main screen as the seed's parent sees it after signing in and binding the child's roll: the
 * launcher hands on to MainActivity, whose Home tab loads the child's day and runs its popup chain.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = TestAccount.startServer();
        TestAccount.routeFromThisApplication();
        Services.getService(ClientConfig.class).setPrivacyAgreed(true);
        TestAccount.signIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The launcher, then the screen it hands on to, which must be MainActivity. */
    private static ActivityController<MainActivity> openMain(Intent launch) throws Exception {
        Robolectric.buildActivity(StartPageActivity.class, launch).setup();
        Intent main = AppStartTest.awaitStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    private static ActivityController<MainActivity> openMain() throws Exception {
        return openMain(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Runs the main looper (and the app's io threads) until the condition holds. */
    private static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    private static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
    }

    private static Dialog awaitDialog(Class<?> type) throws InterruptedException {
        until(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void drainStartedActivities() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The next started screen's intent whose route matches. */
    private static Intent awaitStarted(String className) throws InterruptedException {
        Intent[] found = new Intent[1];
        until(className, () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().endsWith(className)) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View guideView(MainActivity main, int id) throws InterruptedException {
        View decor = main.getWindow().getDecorView();
        until("guide view", () -> decor.findViewById(id) != null && decor.findViewById(id).isShown());
        return decor.findViewById(id);
    }

    /** Closes the version dialog and the operation popup, skipping the guide with its close button. */
    private static void runChainPastPopup(MainActivity main) throws Exception {
        awaitDialog(ui.dialog.VersionUpdateDialog.class).findViewById(R.id.tv_cancel).performClick();
        guideView(main, R.id.iv_close).performClick();
        awaitOperationPopup().findViewById(R.id.iv_back).performClick();
    }

    private static Dialog awaitOperationPopup() throws InterruptedException {
        until("operation popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_web_image) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeTabShowsTheChildsDayAndPlanProgress() throws Exception {
        MainActivity main = openMain().get();
        HomeFragment home = home(main);
        until("home info", () -> home.binding.planLooper.adapter != null
                && home.binding.abstractLayout.getVisibility() == View.VISIBLE);
        // The indicators move 100 ms after the progress result.
        runFor(500);

        assertTrue(home.binding.titleText.getText().toString().contains(TestAccount.CHILD));
        assertEquals(View.VISIBLE, home.binding.gradeClassText.getVisibility());
        assertFalse(home.binding.organizationText.getText().toString().isEmpty());
        assertTrue(home.binding.planLooper.adapter.getRealCount() > 0);
        assertTrue(home.binding.exerciseMinutesText.getText().toString().matches("\\d+"));
        assertTrue(home.binding.calorieText.getText().toString().matches("\\d+"));
        assertTrue(home.binding.progressText.getText().toString(),
                home.binding.progressText.getText().toString().matches("\\d+/21"));

        drainStartedActivities();
        home.binding.abstractLayout.performClick();
        assertNotNull(awaitStarted("SpecialTrainDetailActivity"));
    }

    @Test
    public void popupChainRunsToThePolicyDialog() throws Exception {
        MainActivity main = openMain().get();
        ActivityController<MainActivity> controller = null;

        Dialog version = awaitDialog(ui.dialog.VersionUpdateDialog.class);
        assertTrue(((TextView) version.findViewById(R.id.tv_title)).getText().toString().contains("1.1.0"));
        assertTrue(((TextView) version.findViewById(R.id.tv_content)).getText().toString().contains("Rope records"));
        version.findViewById(R.id.tv_cancel).performClick();

        // The guide points at the TEST tab; "next" opens it and goes on over its entries.
        drainStartedActivities();
        guideView(main, R.id.tv_next).performClick();
        Intent testTab = awaitStarted("MainActivity");
        assertEquals("TEST", testTab.getStringExtra("key_fragment_tag"));
        main.onNewIntent(testTab);
        Fragment test = main.getSupportFragmentManager().findFragmentByTag("TEST");
        until("test tab", () -> test != null && test.isVisible());
        for (int page = 0; page < 3; page++) {
            View next = guideView(main, R.id.tv_next);
            next.performClick();
            runFor(100);
        }

        awaitOperationPopup().findViewById(R.id.iv_back).performClick();
        awaitDialog(PolicyUpdateDialog.class);
    }

    @Test
    public void seededBannerOpensItsWebPage() throws Exception {
        MainActivity main = openMain().get();
        HomeFragment home = home(main);
        until("banners", () -> home.binding.bannerLooper.adapter != null);
        drainStartedActivities();

        long now = SystemClock.uptimeMillis();
        View pager = home.binding.bannerLooper.viewPager;
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        Intent web = awaitStarted("WebViewActivity");
        assertTrue(web.getStringExtra("webUrl").endsWith("/media/activities/summer.html"));
    }

    @Test
    public void tabsSwitchByTheBarAndByIntentExtras() throws Exception {
        MainActivity main = openMain().get();
        String[] tags = {"HOME", "TEST", "TRAIN", "USER"};
        View[] tabs = {main.findViewById(R.id.first), main.findViewById(R.id.second),
                main.findViewById(R.id.third), main.findViewById(R.id.fourth)};
        for (int i : new int[]{1, 2, 3, 0}) {
            tabs[i].performClick();
            runFor(200);
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i], shown != null && shown.isVisible());
        }

        // "More combinations" on the Home tab asks for the TRAIN tab's page 2.
        drainStartedActivities();
        home(main).binding.moreCombinationsButton.performClick();
        Intent train = awaitStarted("MainActivity");
        main.onNewIntent(train);
        runFor(200);
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag("TRAIN");
        assertTrue(shown.isVisible());
        assertEquals(2, shown.getArguments().getInt("train_page"));
    }

    @Test
    public void signInElsewhereReturnsToLogin() throws Exception {
        MainActivity main = openMain().get();
        until("home info", () -> home(main).binding.planLooper.adapter != null);

        // The same account signs in on another device: the app's token now answers the sign-out code.
        HttpURLConnection login = (HttpURLConnection) new URL("http://127.0.0.1:8080/authorization/login/password").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        login.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = login.getOutputStream()) {
            out.write(("{\"username\":\"" + TestAccount.PHONE + "\",\"pwd\":\"" + TestAccount.PASSWORD + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, login.getResponseCode());

        drainStartedActivities();
        main.findViewById(R.id.second).performClick();
        Intent next = awaitStarted("LoginHostActivity");
        assertEquals(LoginHostActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pkShareLinkReachesTheChallenge() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("welraria://open?type=AIPK&shareId=share-7"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        MainActivity main = openMain(link).get();
        drainStartedActivities();
        runChainPastPopup(main);
        Intent challenge = awaitStarted("ChallengedDetailActivity");
        assertEquals("share-7", challenge.getStringExtra("KEY_PK_SHARE_ID"));
    }
}
