/*
 * Checks the favourites screen: paging, newest-first order and deleting favourites. Each test gets
 * a fresh server and a signed-in child. Favourites are added through the same Retrofit API that
 * the combination screens use, one blocking call at a time, so the order they were created in is
 * fixed. The screen is then built with Robolectric, and the test polls the main looper until the
 * adapter's items change.
 */
package presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.welraria.client.TestAccount;
import com.welraria.data.bean.Norberio;
import com.welraria.comb.request.AddCollectionRequest;
import com.welraria.data.requestBody.DeleteCollectionsRequest;
import com.welraria.data.requestBody.GetCollectionListBody;
import com.welraria.user.activity.MyCollectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import api.favorite.FavoriteCombinationApi;
import app.network.RetrofitManager;
import rx.RxTransformers;
import server.BackendServer;

/** My favourites: the list page by page, newest first, and deleting favourites. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionPresenterTest {

    private BackendServer server;
    /**
     * The signed-in child record; its id is set on every add, list and delete request.
     */
    private Norberio child;

    @Before
    public void signIn() throws Exception {
        server = TestAccount.startServer();
        child = TestAccount.signIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns quietly after 200 rounds, so the asserts that follow report a timed-out wait.
     */
    private static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** Favourites added as the combination screens add them. */
    private void addFavourites(int count) {
        // Names run from "Fav 1" to "Fav count", and each add blocks until the server replies, so
        // "Fav count" is the newest.
        for (int i = 1; i <= count; i++) {
            AddCollectionRequest request = new AddCollectionRequest();
            request.setNorberioId(child.getId());
            request.setName("Fav " + i);
            RetrofitManager.getInstance().createService(FavoriteCombinationApi.class).addCollection(request)
                    .compose(RxTransformers.handleResult()).blockingFirst();
        }
    }

    @Test
    public void favouritesAreListedPageByPageNewestFirst() throws Exception {
        addFavourites(7);
        // Building the screen starts the load of the first page.
        MyCollectionActivity page = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        idleUntil(() -> !page.adapter.collectionItems.isEmpty());
        // With 7 favourites and a page size of 6, page 1 holds 6 items, and the newest, "Fav 7",
        // comes first.
        assertEquals(6, page.adapter.collectionItems.size());
        assertEquals("Fav 7", page.adapter.collectionItems.get(0).getName());

        // Requests page 2 with size 6; the one favourite left, "Fav 1", is added to the end,
        // making 7 items with it at index 6.
        page.getPresenter().loadCollectionListPage(new GetCollectionListBody(child.getId(), 2, 6));
        idleUntil(() -> page.adapter.collectionItems.size() > 6);
        assertEquals(7, page.adapter.collectionItems.size());
        assertEquals("Fav 1", page.adapter.collectionItems.get(6).getName());
    }

    @Test
    public void deletedFavouritesLeaveTheList() throws Exception {
        addFavourites(3);
        MyCollectionActivity page = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        idleUntil(() -> !page.adapter.collectionItems.isEmpty());
        DeleteCollectionsRequest request = new DeleteCollectionsRequest();
        request.setNorberioId(child.getId());
        // Newest first, so the first two listed items are "Fav 3" and "Fav 2", which leaves only
        // "Fav 1".
        request.setIds(Arrays.asList(page.adapter.collectionItems.get(0).getId(), page.adapter.collectionItems.get(1).getId()));
        page.getPresenter().deleteCollections(request);
        idleUntil(() -> page.adapter.collectionItems.size() == 1);
        for (int i = 0; i < 20; i++) { // the reload of page 1
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // Checked again after the reload so the result holds once page 1 has been fetched again.
        assertEquals(1, page.adapter.collectionItems.size());
        assertEquals("Fav 1", page.adapter.collectionItems.get(0).getName());
    }

    @Test
    public void noFavouritesShowsTheEmptyPage() throws Exception {
        MyCollectionActivity page = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // No favourites were added, so the first load comes back empty and the empty view is
        // expected to show.
        idleUntil(() -> page.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.binding.emptyView.getVisibility());
    }
}
