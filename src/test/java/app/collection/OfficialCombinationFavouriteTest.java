/*
 * Checks against a local BackendServer that the favourite toggle on an official combination's
 * detail page is stored on the server. Each open builds a fresh activity from an intent that
 * carries the combination as JSON, then idles so the favourite list can load, and the test reads
 * isCollected. The server is started and the account signed in before each test, and the server is
 * stopped after it.
 */
package app.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.welraria.client.TestAccount;
import com.welraria.comb.activity.OfficialCombinationDetailActivity;
import com.welraria.comb.viewmodel.CombinationViewModel;
import com.welraria.sport.param.ExerciseCombination;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** An official combination's page adds it to the favourites, finds it there when reopened, and removes it. */
@RunWith(RobolectricTestRunner.class)
public class OfficialCombinationFavouriteTest {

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

    /**
     * Polls at most 200 rounds, each advancing the main looper by 50 ms and sleeping 25 ms so
     * background work can post its results. If the condition never holds, it returns without
     * failing and leaves the assertion after it to report.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** The page as the combination list opens it. */
    private static OfficialCombinationDetailActivity open(ExerciseCombination combination) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficialCombinationDetailActivity.class)
                .putExtra("officialCombination", new Gson().toJson(combination))
                .putExtra("isFromCollections", false);
        OfficialCombinationDetailActivity page = Robolectric.buildActivity(OfficialCombinationDetailActivity.class, intent).setup().get();
        // Runs a fixed number of rounds instead of waiting on a condition, because a page that is
        // not collected shows no change to wait for.
        for (int i = 0; i < 30; i++) { // lets the favourite list answer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        return page;
    }

    @Test
    public void favouriteToggleIsKeptOnTheServer() throws Exception {
        ExerciseCombination morning = TestAccount.await(new CombinationViewModel(RuntimeEnvironment.getApplication()).combinations).get(0);

        OfficialCombinationDetailActivity page = open(morning);
        assertFalse(page.isCollected);
        page.toggleCollection();
        idleUntil(() -> page.isCollected);
        assertTrue(page.isCollected);

        OfficialCombinationDetailActivity reopened = open(morning);
        assertTrue(reopened.isCollected);
        // An unchanged collectionId shows that the reopened page read the stored favourite.
        assertEquals(page.collectionId, reopened.collectionId);
        reopened.toggleCollection();
        idleUntil(() -> !reopened.isCollected);
        assertFalse(reopened.isCollected);

        // A third, fresh page confirms that the removal reached the server as well.
        assertFalse(open(morning).isCollected);
    }
}
