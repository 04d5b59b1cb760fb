/*
 * No sign-in rule runs, so the exerciser table is empty when MainActivity is set up with an empty
 * intent. The test expects that to start the login host screen with FLAG_ACTIVITY_CLEAR_TASK set.
 */
package com.welraria.client;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welraria.client.activity.MainActivity;
import com.welraria.login.activity.LoginHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen signs out to the login when no exerciser is stored. */
@RunWith(RobolectricTestRunner.class)
public class MainWithoutExerciserTest {

    @Test
    public void emptyExerciserTableForcesLogout() throws Exception {
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        Intent next = AppStartTest.awaitStartedActivity();
        assertEquals(LoginHostActivity.class.getName(), next.getComponent().getClassName());
        // Masking checks only that bit, so other flags on the intent do not fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
