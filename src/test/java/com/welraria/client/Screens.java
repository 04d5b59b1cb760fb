package com.welraria.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welraria.client.activity.MainActivity;
import com.welraria.task.TaskFlow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.core2.Services;
import service.PkShareService;

/** The signed-in app from its main screen: tabs, clicks, and the screens they open. */
public final class Screens {

    private Screens() {
    }

    /**
     * The main screen as the start page opens it (Home tab first), with ARouter on this test's
     * application, for a user who has already closed the Home tab's first-start guide.
     */
    public static MainActivity main() throws ReflectiveOperationException {
        TestAccount.routeFromThisApplication();
        Services.getService(PkShareService.class).stopShare();
        // The tabs' looping animations draw a frame every 16 ms of the looper's clock only.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        return Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
    }

    /** Clicks the view once the screen shows it, and opens the screen the click starts. */
    public static <T extends Activity> T clickOpens(Activity from, int viewId, Class<T> expected) throws InterruptedException {
        TaskFlow.idleUntil(() -> from.findViewById(viewId) != null);
        return clickOpens(from.findViewById(viewId), expected);
    }

    /** The same for a view found otherwise (a list row). */
    public static <T extends Activity> T clickOpens(View view, Class<T> expected) throws InterruptedException {
        TaskFlow.idleUntil(() -> view.isShown() && view.hasOnClickListeners());
        tap(view);
        Intent next = started();
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("opened " + next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Taps the view as a user can: it fails on a view that is not shown or has no width or height. */
    public static void tap(View view) {
        tappable(view);
        view.performClick();
    }

    /** Fails unless a user can touch the view: shown, with a width and a height. */
    public static View tappable(View view) {
        if (view != null && view.isShown() && (view.getRootView().isLayoutRequested() || view.getWidth() == 0 || view.getHeight() == 0)) {
            // A user taps what the screen has drawn: its pending layout runs first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("no tap target a user can reach: " + (view == null ? "no view" : describe(view)));
        }
        return view;
    }

    private static String describe(View view) {
        String id = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        return id + (view.isShown() ? "" : " (not shown)") + " " + view.getWidth() + "x" + view.getHeight() + " px";
    }

    /** The next screen the app starts (ARouter's first navigation in a JVM takes a while). */
    public static Intent started() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TaskFlow.idleUntil(() -> app.peekNextStartedActivity() != null);
        return AppStartTest.awaitStartedActivity();
    }
}
