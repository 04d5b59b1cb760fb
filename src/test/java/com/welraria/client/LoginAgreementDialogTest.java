/*
 * The test launches the app, taps agree on the first screen and builds LoginHostActivity from the
 * intent that tap started. It enters the seed phone number and asks for a code while the agreement
 * box is unchecked. It then finds the dialog's Agree button by its text and taps it, and waits for
 * the code button to start its countdown.
 */
package com.welraria.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welraria.login.activity.LoginHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.BackendServer;

/**
 * On the login screen reached from the launcher, asking for a code with the agreement box unchecked
 * opens the agreement dialog; its button labelled Agree checks the box and asks for the code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAgreementDialogTest {

    /**
     * Depth-first search from the given view, the root included, for the first TextView whose text
     * equals the label; returns null when none matches.
     */
    private static TextView labelled(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = labelled(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void agreeButtonOfTheDialogAgreesAndGoesOn() throws Exception {
        BackendServer server = TestAccount.startServer();
        try {
            agreeAndAskForCode();
        } finally {
            // Runs even when an assertion fails, so the backend never outlives the test.
            server.stop();
        }
    }

    private static void agreeAndAskForCode() throws Exception {
        Screens.tap(AppStartTest.launch().findViewById(R.id.tv_use_statement_agree));
        Intent login = AppStartTest.awaitStartedActivity();
        Activity host = Robolectric.buildActivity(LoginHostActivity.class, login).setup().get();

        ((EditText) host.findViewById(R.id.phone_input)).setText(TestAccount.PHONE);
        CheckBox agreement = host.findViewById(R.id.agreement_check_box);
        assertFalse(agreement.isChecked());
        TextView getCode = host.findViewById(R.id.get_code_button);
        Screens.tap(getCode);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no agreement dialog", dialog);
        TextView agree = labelled(dialog.getWindow().getDecorView(), "Agree");
        assertNotNull("the dialog has no Agree button", agree);
        Screens.tap(agree);

        assertTrue(agreement.isChecked());
        assertFalse(dialog.isShowing());
        // Polls at most 200 rounds, each advancing the main looper 50 ms and sleeping 25 ms of
        // real time. The code request's answer arrives off the main thread, so both kinds of time
        // are needed.
        for (int i = 0; i < 200 && getCode.isClickable(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // The code was sent: the button counts down to the next request.
        assertFalse(getCode.isClickable());
        // Two more seconds of looper time let the countdown write its text, for example "Resend in
        // 58s".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("Resend in \\d+s"));
    }
}
