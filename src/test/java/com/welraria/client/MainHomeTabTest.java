/*
 * After the Home tab has its plan cards and its progress block is visible, the test checks the
 * child's name, class and organisation, the numeric minutes and calories, and the "n/21" progress.
 * It then taps the progress block and expects the special training detail screen.
 */
package com.welraria.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welraria.client.activity.MainActivity;
import com.welraria.home.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Home tab shows the signed-in child, today's plan cards, minutes and calories, and the custom plan's progress. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTabTest {

    @Rule
    public final ExternalResource signedIn = MainScreen.signedIn();

    @Test
    public void homeTabShowsTheChildsDayAndPlanProgress() throws Exception {
        MainActivity main = MainScreen.openMain().get();
        HomeFragment home = MainScreen.home(main);
        // Both must hold: the plan adapter is set and the progress block is visible.
        MainScreen.until("home info", () -> home.binding.planLooper.adapter != null
                && home.binding.abstractLayout.getVisibility() == View.VISIBLE);
        // The indicators move 100 ms after the progress result.
        MainScreen.runFor(500);

        assertTrue(home.binding.titleText.getText().toString().contains(TestAccount.CHILD));
        assertEquals(View.VISIBLE, home.binding.gradeClassText.getVisibility());
        assertFalse(home.binding.organizationText.getText().toString().isEmpty());
        assertTrue(home.binding.planLooper.adapter.getRealCount() > 0);
        // Minutes and calories must be digits only, with no unit or placeholder text.
        assertTrue(home.binding.exerciseMinutesText.getText().toString().matches("\\d+"));
        assertTrue(home.binding.calorieText.getText().toString().matches("\\d+"));
        assertTrue(home.binding.progressText.getText().toString(),
                home.binding.progressText.getText().toString().matches("\\d+/21"));

        // Discards earlier started screens so that only the tap's screen can satisfy the wait.
        MainScreen.drainStartedActivities();
        Screens.tap(home.binding.abstractLayout);
        assertNotNull(MainScreen.awaitStarted("SpecialTrainDetailActivity"));
    }
}
