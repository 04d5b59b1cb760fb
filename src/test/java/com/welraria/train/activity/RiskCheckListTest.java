/*
 * Drives the combination detail screen and the risk checklist screen under Robolectric against a
 * local backend. The test loads the first official combination and opens its detail screen with it
 * as JSON. It then taps the agreement link, waits for the started screen, builds the checklist
 * from that very intent, checks its text and taps back.
 */
package com.welraria.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.comb.activity.OfficialCombinationDetailActivity;
import com.welraria.comb.viewmodel.CombinationViewModel;
import com.welraria.sport.param.ExerciseCombination;
import com.welraria.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.BackendServer;

/** The "I have read" link of a combination's page opens the risk checklist, and its back view closes it. */
@RunWith(RobolectricTestRunner.class)
public class RiskCheckListTest {

    @Test
    public void linkShowsTheChecklistAndBackClosesIt() throws Exception {
        BackendServer server = TestAccount.startServer();
        // The server is stopped in finally, so a failed assertion doesn't leave it running.
        try {
            TestAccount.signIn();
            openAndClose();
        } finally {
            server.stop();
        }
    }

    private static void openAndClose() throws Exception {
        // The combinations come from the server; the first one is enough.
        ExerciseCombination first = TestAccount.await(new CombinationViewModel(RuntimeEnvironment.getApplication()).combinations).get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfficialCombinationDetailActivity.class)
                .putExtra("officialCombination", new Gson().toJson(first))
                .putExtra("isFromCollections", false);
        OfficialCombinationDetailActivity page = Robolectric.buildActivity(OfficialCombinationDetailActivity.class, open).setup().get();
        Screens.tap(page.binding.agreementText);

        Intent next = null;
        // Polls up to 100 times, each idling the main looper by 50 ms, so the link has up to 5 s
        // of looper time to start the next screen.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the link opened nothing", next);
        assertEquals(RiskCheckListActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the window, which isShown needs in order to return true.
        RiskCheckListActivity checklist = Robolectric.buildActivity(RiskCheckListActivity.class, next).setup().visible().get();
        TextView text = checklist.findViewById(R.id.tv_risk_checklist);
        assertTrue(text.isShown());
        // The checklist text must mention a doctor.
        assertTrue(text.getText().toString().contains("doctor"));

        Screens.tap(checklist.findViewById(R.id.iv_back));
        // Back finishes the checklist itself rather than starting another screen.
        assertTrue(checklist.isFinishing());
    }
}
