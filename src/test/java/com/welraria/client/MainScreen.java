package com.welraria.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welraria.client.activity.MainActivity;
import com.welraria.client.activity.StartPageActivity;
import com.welraria.home.fragment.HomeFragment;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core2.Services;
import config.ClientConfig;
import server.BackendServer;

/**
 * The main screen as the seed's parent sees it after signing in and binding the child's roll: the
 * launcher hands on to MainActivity, whose Home tab loads the child's day and runs its popup chain.
 * Each test class starts the app once (the app keeps process-wide stores), signed in by signedIn().
 */
final class MainScreen {

    private MainScreen() {
    }

    /**
     * Around each test: the backend replacement, and the seed account signed in with the agreement
     * accepted.
     */
    static ExternalResource signedIn() {
        return new ExternalResource() {
            private BackendServer server;

            @Override
            protected void before() throws Throwable {
                server = TestAccount.startServer();
                TestAccount.routeFromThisApplication();
                Services.getService(ClientConfig.class).setPrivacyAgreed(true);
                TestAccount.signIn();
            }

            @Override
            protected void after() {
                server.stop();
            }
        };
    }

    /** The launcher, then the screen it hands on to, which must be MainActivity. */
    static ActivityController<MainActivity> openMain(Intent launch) throws Exception {
        Robolectric.buildActivity(StartPageActivity.class, launch).setup();
        Intent main = AppStartTest.awaitStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    static ActivityController<MainActivity> openMain() throws Exception {
        return openMain(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Runs the main looper (and the app's io threads) until the condition holds. */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Whether the tab's fragment is added and showing. */
    static boolean shown(MainActivity main, String tag) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isVisible();
    }

    static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
    }

    static Dialog awaitDialog(Class<?> type) throws InterruptedException {
        until(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static void drainStartedActivities() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The next started screen's intent whose route matches. */
    static Intent awaitStarted(String className) throws InterruptedException {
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

    static View guideView(MainActivity main, int id) throws InterruptedException {
        View decor = main.getWindow().getDecorView();
        until("guide view", () -> decor.findViewById(id) != null && decor.findViewById(id).isShown());
        return decor.findViewById(id);
    }

    /** Closes the version dialog and the operation popup, skipping the guide with its close button. */
    static void runChainPastPopup(MainActivity main) throws Exception {
        Screens.tap(awaitDialog(ui.dialog.VersionUpdateDialog.class).findViewById(R.id.tv_cancel));
        Screens.tap(guideView(main, R.id.iv_close));
        Screens.tap(awaitOperationPopup().findViewById(R.id.iv_back));
    }

    static Dialog awaitOperationPopup() throws InterruptedException {
        until("operation popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_web_image) != null);
        return ShadowDialog.getLatestDialog();
    }
}
