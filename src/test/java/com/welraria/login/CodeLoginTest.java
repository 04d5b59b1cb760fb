/*
 * Runs code login through CodeLoginViewModel against a BackendServer on port 8080, started once
 * for the class. System.out is swapped for a buffer before the server starts, so the line the
 * server prints with the code can be matched, and the original stream is put back after the class.
 * The test asks for a code, takes its six digits from that line, logs in with them and checks the
 * stored UserInfo2.
 */
package com.welraria.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.welraria.login.viewmodel.CodeLoginViewModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core2.Services;
import server.BackendServer;
import user.UserInfo2;

/**
 * Code login as the login screen runs it: a code is asked for, read from the backend
 * replacement's log (its stand-in for the SMS gateway), and the login stores the account.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {

    private static final String PHONE = "13900000017";
    private static final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private static PrintStream stdout;
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        stdout = System.out;
        // Autoflush pushes each printed line into the buffer before the pattern reads it.
        System.setOut(new PrintStream(serverLog, true));
        server = BackendServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.setOut(stdout);
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        // Polls up to 100 rounds of 50 ms looper time and 50 ms real sleep, and returns null if no
        // value came, which callers assert on.
        for (int i = 0; i < 100 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return data.getValue();
    }

    @Test
    public void newPhoneLogsInWithSmsCode() throws Exception {
        CodeLoginViewModel viewModel = new CodeLoginViewModel(RuntimeEnvironment.getApplication());

        viewModel.getVerifyCode(PHONE);
        assertNotNull("no code was sent", await(viewModel.codeResult));
        // find() takes the first line naming this phone and a six-digit code; group 1 is the code.
        Matcher sms = Pattern.compile("SMS to " + PHONE + " .*code (\\d{6})").matcher(serverLog.toString());
        assertTrue(sms.find());

        viewModel.startLogin(PHONE, sms.group(1));
        // 0: the account has no exerciser yet, so the app goes on to create one.
        assertEquals(Integer.valueOf(0), await(viewModel.accountStatus));
        UserInfo2 userInfo = Services.getService(UserInfo2.class);
        assertEquals(PHONE, userInfo.getPhone());
        // A stored, non-empty token shows the login saved the account, not just the phone.
        assertTrue(userInfo.getAccessToken() != null && !userInfo.getAccessToken().isEmpty());
    }
}
