/*
 * Checks the settings screen's version check with two server seeds. With the default seed, the
 * presenter is expected to open an update dialog that points at the seeded release. With an empty
 * appVersions list, it is expected to show the "no update needed" toast. Each test starts its own
 * server and builds the settings screen through Robolectric before asking for the check.
 */
package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.welraria.client.TestAccount;
import com.welraria.user.R;
import com.welraria.user.activity.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.device.info.DeviceInfoProvider;
import server.BackendServer;
import ui.dialog.VersionUpdateDialog;

/** Settings' version check: a newer release offers the update, none newer says so. */
@RunWith(RobolectricTestRunner.class)
public class SettingPresenterTest {

    /**
     * Assigned in each test because one test starts the server with a changed seed.
     */
    private BackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Same looper pump as the other tests: 50 ms of virtual time and 25 ms of real sleep per
     * round, up to 200 rounds.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    @Test
    public void newerReleaseOffersTheUpdate() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Passes the versionMin that DeviceInfoProvider reports for this app, so the server
        // compares its releases with the installed client.
        settings.getPresenter().requestVersionCheck(1, DeviceInfoProvider.getClientInfo(settings).versionMin);
        // Polls until the latest dialog shown is the update dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionUpdateDialog);
        // Only the path of the download URL is compared, since the host comes from the test
        // server.
        assertTrue(((VersionUpdateDialog) dialog).downloadUrl.endsWith("/media/app/app-1.1.0.apk"));
    }

    @Test
    public void noNewerReleaseSaysNoUpdateIsNeeded() throws Exception {
        // Replaces the seeded appVersions with an empty array, so the server has no release to
        // offer.
        server = TestAccount.startServer(seed -> seed.add("appVersions", new JsonArray()));
        TestAccount.signIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The expected text is read before the check so the poll can compare every toast against
        // it.
        String none = settings.getString(R.string.user_string_not_need_update);
        settings.getPresenter().requestVersionCheck(1, DeviceInfoProvider.getClientInfo(settings).versionMin);
        idleUntil(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(none, ShadowToast.getTextOfLatestToast());
    }
}
