package com.welraria.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.welraria.client.activity.MainActivity;
import com.welraria.home.fragment.TestFragment;

import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The four tabs switch by the bottom bar and by the extras onNewIntent reads. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public final ExternalResource signedIn = MainScreen.signedIn();

    @Test
    public void tabsSwitchByTheBarAndByIntentExtras() throws Exception {
        // The USER tab's animations repeat forever: frames are stepped with the clock.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ActivityController<MainActivity> controller = MainScreen.openMain();
        MainActivity main = controller.get();
        String[] tags = {"HOME", "TEST", "TRAIN", "USER"};
        int[] tabs = {R.id.first, R.id.second, R.id.third, R.id.fourth};
        for (int i : new int[]{2, 3, 0, 1}) {
            Screens.tap(main.findViewById(tabs[i]));
            int tab = i;
            MainScreen.until(tags[i], () -> MainScreen.shown(main, tags[tab]));
        }

        // The TEST tab's web entries carry the archive's h5Token.
        TestFragment test = (TestFragment) main.getSupportFragmentManager().findFragmentByTag("TEST");
        MainScreen.drainStartedActivities();
        Screens.tap(test.binding.healthRecordsEntry);
        String url = MainScreen.awaitStarted("WebViewActivity").getStringExtra("webUrl");
        assertTrue(url, url.matches(".*healthRecords/index\\.html\\?registerCode=\\w+&h5Token=\\w+"));
        assertFalse(url, url.endsWith("h5Token=null"));

        // "More combinations" on the Home tab asks for the TRAIN tab's page 2.
        Screens.tap(main.findViewById(R.id.first));
        MainScreen.until("HOME", () -> MainScreen.shown(main, "HOME"));
        MainScreen.drainStartedActivities();
        Screens.tap(MainScreen.home(main).binding.moreCombinationsButton);
        controller.newIntent(MainScreen.awaitStarted("MainActivity"));
        MainScreen.until("TRAIN", () -> MainScreen.shown(main, "TRAIN"));
        assertTrue(((RadioButton) main.findViewById(R.id.third)).isChecked());
        assertEquals(2, main.getSupportFragmentManager().findFragmentByTag("TRAIN").getArguments().getInt("train_page"));

        // The tab row is taller than a label alone, and the selected tab's label stands above its bar,
        // SmartTabLayout's 8dp default at the row's bottom.
        SmartTabLayout trainTabs = main.findViewById(com.welraria.comb.R.id.tb_sport);
        MainScreen.until("TRAIN", () -> trainTabs.getTabAt(2).isSelected() && trainTabs.getHeight() > 0);
        View label = trainTabs.getTabAt(2);
        float bar = trainTabs.getHeight() - 8 * main.getResources().getDisplayMetrics().density;
        assertTrue(label.getTop() + label.getBaseline() <= bar);
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(trainTabs.getHeight() > label.getMeasuredHeight());
    }
}
