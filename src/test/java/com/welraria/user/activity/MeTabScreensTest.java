/*
 * Drives several Me-tab pages under Robolectric against a local backend that is started before
 * each test and stopped after it. Every test begins on MainActivity's fourth tab with a signed-in
 * account. The honor test checks the order of the league rows, keeps a medal's detail open through
 * its animation, and shares it. The question test loads an answer page over HTTP and votes once.
 * The two settings tests open the other page, one uploading the logs and one counting squats on
 * the demo screen.
 */
package com.welraria.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.client.activity.MainActivity;
import com.welraria.task.TaskFlow;
import com.welraria.sport.impl.SportDemoModeActivity;
import com.welraria.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import server.BackendServer;
import storage.AppPathProvider;

/** The Me tab's honor page with a medal's detail, common questions, and settings' other page with its demo screen. */
@RunWith(RobolectricTestRunner.class)
public class MeTabScreensTest {

    private BackendServer server;
    private MainActivity main;

    /**
     * Each test gets its own server, sign-in and main screen, so no state carries over between
     * tests.
     */
    @Before
    public void openMeTab() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
        main = Screens.main();
        Screens.tap(main.findViewById(com.welraria.client.R.id.fourth));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void honorShowsTheMedalsAndAMedalsDetailStaysOpenAndShares() throws Exception {
        HonorActivity honor = Screens.clickOpens(main, R.id.rl_user_honor, HonorActivity.class);
        ViewGroup leagues = honor.findViewById(R.id.ll_calra_tec);
        TaskFlow.idleUntil(leagues::isShown);
        assertTrue("medals never shown", leagues.isShown());
        // The two leagues, after the recently got medals when their answer came first (two requests race).
        assertTrue(leagues.getChildCount() >= 2);
        ViewGroup first = (ViewGroup) leagues.getChildAt(0);
        // The first child ends no lower than the second child's top, so the rows are stacked and
        // not overlapping.
        assertTrue(first.getBottom() <= leagues.getChildAt(1).getTop());

        MedalDetailActivity detail = Screens.clickOpens(honor, R.id.rl_first, MedalDetailActivity.class);
        // Past the light animation's first pass, into its loop.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The detail page must still be open after that stretch of looper time.
        assertFalse(detail.isFinishing());

        // Shared to WeChat from its share card: the share SDK's success closes the card.
        Screens.tap(detail.findViewById(R.id.tv_share));
        // Each tap is followed by a one-second idle so the share card can show, and then close,
        // before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tap(detail.findViewById(R.id.ll_share_to_we_chat));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommonQuestionOpensItsAnswerPageAndTakesOneVote() throws Exception {
        QuestionListActivity questions = Screens.clickOpens(main, R.id.rl_user_options_feedback, QuestionListActivity.class);
        RecyclerView list = questions.findViewById(R.id.rv_normal_questions);
        // The list holds exactly three questions once it has loaded.
        TaskFlow.idleUntil(() -> list.getChildCount() == 3);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("How do I bind my child's school roll?", first.getText().toString());

        QuestionDetailActivity detail = Screens.clickOpens(list.getChildAt(0), QuestionDetailActivity.class);
        // The WebView's last loaded URL is fetched with a real HTTP connection, so the answer page
        // must come from the running server with status 200 and contain the expected phrase.
        String url = shadowOf((WebView) detail.findViewById(R.id.web_content)).getLastLoadedUrl();
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("school roll number"));
        // One vote a page: the useful tap takes both buttons.
        Screens.tap(detail.findViewById(R.id.tv_useful));
        // After the useful tap, the useless button no longer takes clicks.
        assertFalse(detail.findViewById(R.id.tv_useless).isClickable());
    }

    @Test
    public void otherSettingsRowsOpenAndFiveTapsUploadTheLogs() throws Exception {
        SettingActivity settings = Screens.clickOpens(main, R.id.rl_user_options_setting, SettingActivity.class);
        OtherActivity other = Screens.clickOpens(settings, R.id.rl_setting_other, OtherActivity.class);
        // Waits for the first row to be laid out before the row heights are checked.
        TaskFlow.idleUntil(() -> other.findViewById(R.id.layout_top).getHeight() > 0);
        // Each of the four rows, subtitle included, must have a non-zero height, which means it is
        // laid out and visible.
        for (int row : new int[]{R.id.layout_top, R.id.layout_second, R.id.layout_fourth, R.id.text_subtitle}) {
            assertTrue(other.findViewById(row).getHeight() > 0);
        }
        Screens.tap(other.findViewById(R.id.layout_top));
        Intent bluetooth = Screens.started();
        // Only the suffix of the started component's class name is checked.
        assertTrue(bluetooth.getComponent().getClassName().endsWith("DebugBltActivity"));

        Context context = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before the log is written and the upload starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // A small file in the app's log directory gives the upload something to send.
        Files.write(new File(AppPathProvider.getLogDir(context), "app.log").toPath(), "log".getBytes());
        // Five taps on the subtitle start the log upload.
        for (int tap = 0; tap < 5; tap++) {
            Screens.tap(other.findViewById(R.id.text_subtitle));
        }
        String done = context.getString(R.string.string_upload_log_success);
        // The zip's own toast and the upload's come from two threads in no fixed order.
        TaskFlow.idleUntil(() -> ShadowToast.showedToast(done));
        assertTrue(ShadowToast.showedToast(done));
    }

    @Test
    public void otherSettingsDemoCountsThePoseSamplesSquats() throws Exception {
        // Camera and storage permissions are granted before the demo screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity settings = Screens.clickOpens(main, R.id.rl_user_options_setting, SettingActivity.class);
        OtherActivity other = Screens.clickOpens(settings, R.id.rl_setting_other, OtherActivity.class);
        SportDemoModeActivity demo = Screens.clickOpens(other, R.id.layout_second, SportDemoModeActivity.class);
        TextView name = demo.findViewById(com.welraria.sport.R.id.tv_project_name);
        // The title becomes tappable only once it is shown and has a click listener.
        TaskFlow.idleUntil(() -> name != null && name.isShown() && name.hasOnClickListeners());
        Screens.tap(name);

        // The title's menu shows as a popup window: pick its first project, the open-close jump.
        ListView menu = null;
        // A popup window sits outside the activity's view tree, so every window root is searched,
        // and the first ListView found is kept.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            menu = menu != null ? menu : listIn(window);
        }
        assertNotNull("no project menu", menu);
        // A short idle lets the menu lay out its rows before the first one is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        menu.performItemClick(menu.getChildAt(0), 0, menu.getItemIdAtPosition(0));
        assertEquals("开合跳", name.getText().toString());

        // The pose stand-in replays its sample's three squats (whatever the enciphered config holds).
        TextView count = demo.findViewById(com.welraria.sport.R.id.tv_project_count);
        // Up to 200 rounds, each of which advances the main looper 50 ms and sleeps 50 ms of real
        // time, so that work off the main thread can also progress; the loop ends early once the
        // count reads 3.
        for (int i = 0; i < 200 && !"3".equals(count.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals("3", count.getText().toString());
        String quality = ((TextView) demo.findViewById(com.welraria.sport.R.id.tv_project_quality)).getText().toString();
        String average = ((TextView) demo.findViewById(com.welraria.sport.R.id.tv_project_avg_quality)).getText().toString();
        String kcal = ((TextView) demo.findViewById(com.welraria.sport.R.id.tv_project_cal)).getText().toString();
        assertTrue(quality, quality.matches("\\d+"));
        // The average reads as a label, a colon, a space and digits.
        assertTrue(average, average.matches(".*: \\d+"));
        // The expected text traces as 3 × 400 = 1200, × 0.5 = 600, ÷ 60 = 10, × 0.0175 ≈ 0.175,
        // formatted to two decimals.
        assertEquals(String.format("%.2f", 3 * 400 * 0.5 / 60 * 0.0175), kcal);
    }

    /**
     * Depth-first search returns the view itself when it is a ListView, otherwise the first
     * ListView found among its children in order, or null when there is none or the view is not a
     * group.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
