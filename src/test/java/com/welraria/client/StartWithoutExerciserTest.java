/*
 * With the agreement accepted and no exerciser inserted, the start page's next screen must be the
 * login host.
 */
package com.welraria.client;

import static org.junit.Assert.assertEquals;

import com.welraria.login.activity.LoginHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core2.Services;
import config.ClientConfig;

/** The start page's second rule: agreement accepted but no exerciser stored. */
@RunWith(RobolectricTestRunner.class)
public class StartWithoutExerciserTest {

    @Test
    public void agreedWithoutExerciserGoesToLogin() throws Exception {
        Services.getService(ClientConfig.class).setPrivacyAgreed(true);
        // Unlike StartWithExerciserTest, nothing is inserted, so the empty table alone leads to
        // the login.
        assertEquals(LoginHostActivity.class.getName(),
                AppStartTest.nextScreen().getComponent().getClassName());
    }
}
