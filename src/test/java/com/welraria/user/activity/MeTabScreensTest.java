package com.welraria.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.client.activity.MainActivity;
import com.welraria.task.TaskFlow;
import com.welraria.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import server.BackendServer;
import storage.AppPathProvider;

/** The Me tab's honor page with a medal's detail, and settings' other page. */
@RunWith(RobolectricTestRunner.class)
public class MeTabScreensTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void openMeTab() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
        main = Screens.main();
        main.findViewById(com.welraria.client.R.id.fourth).performClick();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void honorShowsTheMedalsAndAMedalsDetailStaysOpen() throws Exception {
        HonorActivity honor = Screens.clickOpens(main, R.id.rl_user_honor, HonorActivity.class);
        ViewGroup leagues = honor.findViewById(R.id.ll_calra_tec);
        TaskFlow.idleUntil(leagues::isShown);
        assertTrue("medals never shown", leagues.isShown());
        // The two leagues, after the recently got medals when their answer came first (two requests race).
        assertTrue(leagues.getChildCount() >= 2);
        ViewGroup first = (ViewGroup) leagues.getChildAt(0);
        assertTrue(first.getBottom() <= leagues.getChildAt(1).getTop());

        MedalDetailActivity detail = Screens.clickOpens(honor, R.id.rl_first, MedalDetailActivity.class);
        // Past the light animation's first pass, into its loop.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertFalse(detail.isFinishing());
    }

    @Test
    public void otherSettingsRowsOpenAndFiveTapsUploadTheLogs() throws Exception {
        SettingActivity settings = Screens.clickOpens(main, R.id.rl_user_options_setting, SettingActivity.class);
        OtherActivity other = Screens.clickOpens(settings, R.id.rl_setting_other, OtherActivity.class);
        TaskFlow.idleUntil(() -> other.findViewById(R.id.layout_top).getHeight() > 0);
        for (int row : new int[]{R.id.layout_top, R.id.layout_second, R.id.layout_fourth, R.id.text_subtitle}) {
            assertTrue(other.findViewById(row).getHeight() > 0);
        }
        other.findViewById(R.id.layout_top).performClick();
        Intent bluetooth = Screens.started();
        assertTrue(bluetooth.getComponent().getClassName().endsWith("DebugBltActivity"));

        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Files.write(new File(AppPathProvider.getLogDir(context), "app.log").toPath(), "log".getBytes());
        for (int tap = 0; tap < 5; tap++) {
            other.findViewById(R.id.text_subtitle).performClick();
        }
        String done = context.getString(R.string.string_upload_log_success);
        TaskFlow.idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
    }
}
