/*
 * Checks that cancelling the account closes it on the server and that the old password then fails
 * to sign in. The settings screen is built through Robolectric, and its presenter deletes the
 * account. The test then drives the main looper until the logged-out toast appears. Finally it
 * tries a password login with the same credentials and expects an error and no login result.
 */
package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welraria.client.TestAccount;
import com.welraria.login.viewmodel.PwdLoginViewModel;
import com.welraria.user.R;
import com.welraria.user.activity.AccountSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;

/** Cancelling the account: the server closes it, the screen says so, and the password no longer signs in. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingPresenterTest {

    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void cancelledAccountCannotSignInAgain() throws Exception {
        // setup() takes the activity through create, start and resume, so its presenter is ready
        // before deleteAccount is called.
        AccountSettingActivity screen = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        screen.getPresenter().deleteAccount();
        String loggedOut = RuntimeEnvironment.getApplication().getString(R.string.string_logged_out);
        // Up to 200 rounds of 50 ms looper time and 25 ms real sleep, stopping once the logged-out
        // text shows.
        for (int i = 0; i < 200 && !loggedOut.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals(loggedOut, ShadowToast.getTextOfLatestToast());

        // A new login view model uses the same phone and password that TestAccount signed in with.
        PwdLoginViewModel login = new PwdLoginViewModel(RuntimeEnvironment.getApplication());
        login.loginByPwd(TestAccount.PHONE, TestAccount.PASSWORD);
        // Waits for the error event so the login attempt has finished before loginResult is
        // checked.
        TestAccount.await(login.errorEvent);
        assertNull(login.loginResult.getValue());
    }
}
