/*
 * Checks how the app opens uni-app pages under Robolectric against a local backend: from the Home
 * tab's report button, and from a debug screen that picks a file or a content document. Each page
 * must go through a loading screen that finishes once the page is up; the page's text view then
 * shows what it was asked to load. Setup agrees to the privacy statement and drains the screens
 * started so far, so each later call to started sees only new launches. Other tests check that a
 * roll bind reloads the open page and that a page's share request reaches the system chooser
 * through a share proxy.
 */
package com.welraria.uniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.client.activity.MainActivity;
import com.welraria.client.activity.UserAgreementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import dcloud.unimp.UniMPPageActivity;
import server.BackendServer;

/** uni-app pages opened from the app's screens through the loading screen, and what they exchange with the app. */
@RunWith(RobolectricTestRunner.class)
// The roll bind's sign-in waits a bounded time: it runs after the JVM has warmed up.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UniAppPageTest {

    private BackendServer server;

    @Before
    public void agreeToPrivacy() throws Exception {
        server = TestAccount.startServer();
        TestAccount.routeFromThisApplication();
        Activity agreement = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        Screens.tap(agreement.findViewById(com.welraria.client.R.id.tv_use_statement_agree));
        // Drains the screens the agreement started, so they don't show up in a test's first call.
        started();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each round advances the main looper by 50 ms and then sleeps 25 ms of real time, so work on
     * other threads can post back; 20 rounds give 1 s of looper time.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** The screens started since the last call, by class name. */
    private static Map<String, Intent> started() throws InterruptedException {
        // Keyed by component class name, or by action for intents without a component such as the
        // chooser; a later intent with the same key replaces the earlier one.
        Map<String, Intent> started = new HashMap<>();
        idle(20);
        // Empties the queue of started intents, so the next call sees only newer ones.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.put(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName(), next);
        }
        return started;
    }

    /** Shows the loading screen and then the page the app asked for; returns the page. */
    private static UniMPPageActivity loadingThenPage(Map<String, Intent> started) throws InterruptedException {
        assertNotNull("no loading screen", started.get(UniLoadingActivity.class.getName()));
        assertNotNull("no page opened", started.get(UniMPPageActivity.class.getName()));
        // Both screens are built from the intents the app actually started; after idling, the
        // loading screen must have finished itself.
        UniLoadingActivity loading = Robolectric.buildActivity(UniLoadingActivity.class,
                started.get(UniLoadingActivity.class.getName())).setup().get();
        UniMPPageActivity page = Robolectric.buildActivity(UniMPPageActivity.class,
                started.get(UniMPPageActivity.class.getName())).setup().get();
        idle(10);
        assertTrue("the loading screen stayed", loading.isFinishing());
        return page;
    }

    private static String shown(Activity page) {
        // The page's content view must hold a TextView as its first child; that view's text is
        // what the page shows.
        return ((TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    /** Signs in and taps the Home tab's report button; returns the page it opens. */
    private static UniMPPageActivity openReport() throws Exception {
        TestAccount.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the launches of the main screen's startup, so only the tap's launches show up
        // next.
        started();
        Screens.tap(main.findViewById(com.welraria.client.R.id.rl_record));
        return loadingThenPage(started());
    }

    /** Picks the file on the debug screen; returns the page it opens. */
    private static UniMPPageActivity openPicked(Uri picked) throws Exception {
        UniDebugActivity debug = Robolectric.buildActivity(UniDebugActivity.class).setup().get();
        Screens.tap(debug.binding.selectFileButton);
        // The pick must go out as a get-content request for a result.
        Intent pick = shadowOf(debug).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Feeds the picked URI back as a successful result, as a file picker would.
        shadowOf(debug).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        return loadingThenPage(started());
    }

    private static File pageFile() throws Exception {
        // Always the same cache path, so every call overwrites the same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        Files.write(file.toPath(), "<html></html>".getBytes());
        return file;
    }

    @Test
    public void reportButtonOpensItsPageThroughTheLoadingScreen() throws Exception {
        assertTrue(shown(openReport()).contains("pages/physicalTest/"));
    }

    @Test
    public void rollBindReloadsTheOpenPage() throws Exception {
        UniMPPageActivity page = openPicked(Uri.fromFile(pageFile()));
        TestAccount.signIn(); // binds the child's roll, as the roll screens do
        idle(5);
        // The reload reaches the page as a call named reloadPage with an empty JSON object.
        assertTrue(shown(page).endsWith("reloadPage {}"));
    }

    @Test
    public void debugScreenOpensAPickedFile() throws Exception {
        File file = pageFile();
        // The page shows the app id and the file's absolute path on two lines.
        assertEquals("__UNI__YOUR_APP_ID\n" + file.getAbsolutePath(), shown(openPicked(Uri.fromFile(file))));
    }

    /** A document provider that names its one document with the folder it lies in. */
    public static class Documents extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers every query with one row whose display name includes a folder, whatever the
            // URI.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"pages/page.html"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // There is nothing to set up; returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "text/html";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: nothing is inserted, deleted or updated.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void debugScreenCopiesAPickedDocumentUnderTheLastPartOfItsName() throws Exception {
        // Registered under the documents authority, so the content URI below resolves to this
        // provider.
        Robolectric.setupContentProvider(Documents.class, "documents");
        Uri document = Uri.parse("content://documents/1");
        // These are the bytes the resolver returns when the document is opened.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(document, new ByteArrayInputStream("<html></html>".getBytes()));
        File copy = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        // The copy lands in the cache as page.html, the last part of the display name
        // pages/page.html.
        assertEquals("__UNI__YOUR_APP_ID\n" + copy.getAbsolutePath(), shown(openPicked(document)));
        assertEquals("<html></html>", new String(Files.readAllBytes(copy.toPath())));
    }

    @Test
    public void pageShareRequestGoesThroughShareProxyToTheShare() throws Exception {
        UniMPPageActivity page = openPicked(Uri.fromFile(pageFile()));
        // The page asks the native side to share, giving a platform, link, title and description.
        page.callNative("share", "{\"platform\":\"WEIXIN\",\"url\":\"https://h5.example/rank\",\"title\":\"Rank\",\"description\":\"Week 3\"}");
        Intent proxy = started().get("com.welraria.share.ShareProxyActivity");
        assertNotNull("ShareProxyActivity not started", proxy);
        // Building the proxy is what starts the share, so the chooser is collected after this.
        Robolectric.buildActivity(com.welraria.share.ShareProxyActivity.class, proxy).setup();
        Intent chooser = started().get(Intent.ACTION_CHOOSER);
        assertNotNull("nothing shared", chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text joins the title, description and link with newlines.
        assertEquals("Rank\nWeek 3\nhttps://h5.example/rank", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
