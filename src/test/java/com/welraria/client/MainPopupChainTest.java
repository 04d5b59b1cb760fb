package com.welraria.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welraria.client.activity.MainActivity;

import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ui.dialog.PolicyUpdateDialog;

/** On a fresh install the Home tab's popup chain runs in its order to the policy dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainPopupChainTest {

    @Rule
    public final ExternalResource signedIn = MainScreen.signedIn();

    @Test
    public void popupChainRunsToThePolicyDialog() throws Exception {
        ActivityController<MainActivity> controller = MainScreen.openMain();
        MainActivity main = controller.get();

        Dialog version = MainScreen.awaitDialog(ui.dialog.VersionUpdateDialog.class);
        assertTrue(((TextView) version.findViewById(R.id.tv_title)).getText().toString().contains("1.1.0"));
        assertTrue(((TextView) version.findViewById(R.id.tv_content)).getText().toString().contains("Rope records"));
        // Each line of the release notes stands on its own line.
        assertTrue(((TextView) version.findViewById(R.id.tv_content)).getText().toString().contains("Rope records\nFaster start"));
        Screens.tap(version.findViewById(R.id.tv_cancel));

        // The guide points at the TEST tab; "next" opens it and goes on over its entries.
        MainScreen.drainStartedActivities();
        Screens.tap(MainScreen.guideView(main, R.id.tv_next));
        Intent testTab = MainScreen.awaitStarted("MainActivity");
        assertEquals("TEST", testTab.getStringExtra("key_fragment_tag"));
        controller.newIntent(testTab);
        MainScreen.until("test tab", () -> MainScreen.shown(main, "TEST"));
        for (int page = 0; page < 3; page++) {
            View next = MainScreen.guideView(main, R.id.tv_next);
            Screens.tap(next);
            MainScreen.runFor(100);
        }

        Screens.tap(MainScreen.awaitOperationPopup().findViewById(R.id.iv_back));
        MainScreen.awaitDialog(PolicyUpdateDialog.class);
    }
}
