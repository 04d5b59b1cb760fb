package com.welraria.rope;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.client.Screens;
import com.welraria.rope.activity.RopeDevicesActivity;
import com.welraria.rope.activity.RopeSportActivity;
import com.welraria.rope.fragment.RopeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What a user does with the rope in the app: opens the TRAIN tab's rope page and connects the rope (the rope device stand-in) through the page's prompt, the devices screen's
 * search and the rope's row.
 */
public final class RopeUser {

    private RopeUser() {
    }

    /** Runs the app (its looper and clock, its io threads) until done, for at most the given time of the app's clock. */
    public static void runUntil(BooleanSupplier done, Duration most) throws InterruptedException {
        runUntil(done, most, true);
    }

    private static void runUntil(BooleanSupplier done, Duration most, boolean mustBeDone) throws InterruptedException {
        boolean reached = done.getAsBoolean();
        for (long ms = 0; ms < most.toMillis() && !reached; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            reached = done.getAsBoolean();
        }
        assertTrue(!mustBeDone || reached);
    }

    public static void runFor(Duration time) throws InterruptedException {
        runUntil(() -> false, time, false);
    }

    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        runUntil(done, Duration.ofSeconds(10));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing this text, in a shown dialog (the Home tab's may show too). */
    public static void clickInDialog(String text) {
        View button = inDialog(text);
        assertNotNull("no " + text + " in the dialogs", button);
        Screens.tap(button);
    }

    private static View inDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the app starts next (ARouter starts it from its own thread), shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T nextScreen(Class<T> expected) throws Exception {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(next[0].getComponent().getClassName(), next[0].getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** The TRAIN tab's rope page (the tab's first page), from the main screen's bottom bar. */
    public static View openRopePage() throws Exception {
        // The user's yes to the Bluetooth and location permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentActivity main = Screens.main();
        Screens.tap(main.findViewById(com.welraria.client.R.id.third));
        View[] page = new View[1];
        runUntil(() -> (page[0] = ropePage(main)) != null);
        return page[0];
    }

    private static View ropePage(FragmentActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.isAdded() && tab.isVisible()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof RopeFragment && page.getView() != null) {
                        return page.getView();
                    }
                }
            }
        }
        return null;
    }

    /** Opens the rope page and connects the rope from the page's prompt; returns the page. */
    public static View connectRope() throws Exception {
        View page = openRopePage();
        runUntil(() -> inDialog("连接") != null);
        clickInDialog("连接");
        Activity devices = nextScreen(RopeDevicesActivity.class);
        Screens.tap(devices.findViewById(R.id.btn_search));
        RecyclerView list = devices.findViewById(R.id.rv_devices);
        runUntil(() -> list.getChildCount() > 0);
        Screens.tap(list.getChildAt(0));
        runUntil(() -> ShadowToast.showedToast("连接成功") && devices.isFinishing());
        runUntil(() -> "跳绳已连接".equals(text(page, R.id.connect_status_text)));
        return page;
    }

    /**
     * From the rope page, opens the sport screen on one of its entries and taps the mode's start
     * button; returns the sport screen.
     */
    public static RopeSportActivity startSession(View page, int entry, Class<? extends Fragment> mode, int startButton) throws Exception {
        Screens.tap(page.findViewById(entry));
        RopeSportActivity screen = nextScreen(RopeSportActivity.class);
        View[] modePage = new View[1];
        runUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (mode.isInstance(f) && f.getView() != null) {
                    modePage[0] = f.getView();
                }
            }
            return modePage[0] != null;
        });
        Screens.tap(modePage[0].findViewById(startButton));
        return screen;
    }
}
