package com.welraria.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.welraria.comb.activity.OfficialCombinationDetailActivity;
import com.welraria.sport.R;
import com.welraria.sport.impl.SportAiModeActivity;
import com.welraria.sport.param.ExerciseCombination;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** The AI session screen as a user runs it: started from a combination's page, played by the pose sample. */
public final class SportScreens {

    private SportScreens() {
    }

    /**
     * Around each test: the backend replacement, the seed account signed in, and what a session
     * needs of the device: OkDownload's provider (Android creates it at start, Robolectric creates
     * no provider by itself) and the camera and storage permissions granted.
     */
    public static ExternalResource signedInWithCamera() {
        return new ExternalResource() {
            private BackendServer server;

            @Override
            protected void before() throws Throwable {
                server = TestAccount.startServer();
                TestAccount.signIn();
                Robolectric.setupContentProvider(OkDownloadProvider.class);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            protected void after() {
                server.stop();
            }
        };
    }

    /** The combination's page, its start button tapped, and the AI session it opens. */
    public static ActivityController<SportAiModeActivity> startCombination(ExerciseCombination combination) throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfficialCombinationDetailActivity.class)
                .putExtra("officialCombination", new Gson().toJson(combination))
                .putExtra("isFromCollections", false);
        OfficialCombinationDetailActivity page = Robolectric.buildActivity(OfficialCombinationDetailActivity.class, open).setup().get();
        Screens.tap(page.binding.startButton);
        return Robolectric.buildActivity(SportAiModeActivity.class, openedBy(page)).setup();
    }

    /** The screen the page starts (after the media download the start waits for). */
    public static Intent openedBy(Activity page) throws InterruptedException {
        Intent[] opened = new Intent[1];
        runUntil("a screen opened by " + page.getClass().getSimpleName(), 30,
                () -> (opened[0] = shadowOf(page).getNextStartedActivity()) != null);
        return opened[0];
    }

    /** Runs the main looper on the clock, with the pose engine's and camera's threads, until the condition holds. */
    public static void runUntil(String what, int seconds, BooleanSupplier condition) throws InterruptedException {
        boolean holds = condition.getAsBoolean();
        for (int i = 0; i < seconds * 10 && !holds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            holds = condition.getAsBoolean();
        }
        assertTrue("waited in vain for " + what, holds);
    }

    /** Runs the session for the seconds. */
    public static void runFor(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * The dialog shown last, once it shows the view laid out (within the seconds; with the
     * choreographer paused a dialog is laid out at the next frame of the clock).
     */
    public static Dialog dialogWith(int viewId, int seconds) throws InterruptedException {
        runUntil("a dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId), seconds,
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(viewId) != null
                        && ShadowDialog.getLatestDialog().findViewById(viewId).getWidth() > 0);
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the session through its pages to the feel dialog, answers "normal" and returns the result intent. */
    public static Intent feelAndResult(SportAiModeActivity sport) throws InterruptedException {
        Screens.tap(dialogWith(R.id.feel_radio_group, 180).findViewById(R.id.rb_normal));
        return openedBy(sport);
    }
}
