package com.welraria.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import com.welraria.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core2.Services;
import config.ClientConfig;

/**
 * The password login's eye toggle, reached from the code login screen: two taps 100 ms apart
 * fall inside SingleClickAspect's interval, so the password is shown once and stays shown.
 */
@RunWith(RobolectricTestRunner.class)
public class DoubleTapTest {

    @Test
    public void doubleTapOnPasswordToggleRunsOnce() throws Exception {
        Services.getService(ClientConfig.class).setPrivacyAgreed(true);
        Activity login = AppStartTest.launch();
        Screens.tap(login.findViewById(R.id.pwd_login_text));
        shadowOf(Looper.getMainLooper()).idle();

        Screens.tap(login.findViewById(R.id.password_toggle));
        Thread.sleep(100);
        Screens.tap(login.findViewById(R.id.password_toggle));
        shadowOf(Looper.getMainLooper()).idle();

        EditText password = login.findViewById(R.id.password_edit);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }
}
