/*
 * Opens the main screen for a signed-in account and waits for the home plan list to get its
 * adapter. It then signs the same account in again with a direct HTTP POST to the local backend on
 * port 8080, which leaves the app holding a token the server no longer accepts. Tapping the second
 * tab must then start the login host screen.
 */
package com.welraria.client;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welraria.client.activity.MainActivity;
import com.welraria.login.activity.LoginHostActivity;

import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The server's sign-out code (signed in elsewhere) takes the main screen back to the login. */
@RunWith(RobolectricTestRunner.class)
public class MainSignOutTest {

    @Rule
    public final ExternalResource signedIn = MainScreen.signedIn();

    @Test
    public void signInElsewhereReturnsToLogin() throws Exception {
        MainActivity main = MainScreen.openMain().get();
        // Waiting for the adapter lets the screen's first loads finish before the token is
        // superseded.
        MainScreen.until("home info", () -> MainScreen.home(main).binding.planLooper.adapter != null);

        // The same account signs in on another device: the app's token now answers the sign-out code.
        HttpURLConnection login = (HttpURLConnection) new URL("http://127.0.0.1:8080/authorization/login/password").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        login.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = login.getOutputStream()) {
            // The body is built by concatenation with no escaping, which works only while both
            // test constants are plain digits and letters.
            out.write(("{\"username\":\"" + TestAccount.PHONE + "\",\"pwd\":\"" + TestAccount.PASSWORD + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request; a status of 200 means the backend took the second
        // login.
        assertEquals(200, login.getResponseCode());

        // Clearing what was started before lets awaitStarted return the screen the tap causes.
        MainScreen.drainStartedActivities();
        // In MainTabsTest's order R.id.second is the TEST tab, whose request now carries the old
        // token.
        Screens.tap(main.findViewById(R.id.second));
        Intent next = MainScreen.awaitStarted("LoginHostActivity");
        assertEquals(LoginHostActivity.class.getName(), next.getComponent().getClassName());
    }
}
