/*
 * Launches the start page on a first start, taps the agreement's accept view, then checks that the
 * consent flag is stored and the login host is started.
 */
package com.welraria.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welraria.login.activity.LoginHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core2.Services;
import config.ClientConfig;

/** Accepting the user agreement on a first start stores the consent and opens the login. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementTest {

    @Test
    public void agreeStoresConsentAndOpensLogin() throws Exception {
        Activity agreement = AppStartTest.launch();
        // tap fails unless the accept view is shown with a width and a height, as a user would see
        // it.
        Screens.tap(agreement.findViewById(R.id.tv_use_statement_agree));

        // getPrivacyState is read back from ClientConfig, the same service the start-page tests
        // set with setPrivacyAgreed.
        assertTrue(Services.getService(ClientConfig.class).getPrivacyState());
        assertEquals(LoginHostActivity.class.getName(),
                AppStartTest.awaitStartedActivity().getComponent().getClassName());
    }
}
