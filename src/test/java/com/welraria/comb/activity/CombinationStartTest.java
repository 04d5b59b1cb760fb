package com.welraria.comb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.welraria.client.TestAccount;
import com.welraria.comb.bean.CombUploadingParam;
import com.welraria.comb.viewmodel.CombinationViewModel;
import com.welraria.comb.viewmodel.SelectProjectViewModel;
import com.welraria.sport.R;
import com.welraria.sport.impl.SportAiModeActivity;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseCombination;
import com.welraria.sport.param.StartParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import server.BackendServer;

/** Starting a combination or a self-selected project: its media downloaded, then the AI session opened with the upload parameters. */
@RunWith(RobolectricTestRunner.class)
public class CombinationStartTest {

    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
        // Android creates the okdownload AAR's provider (it hands OkDownload the context) at start;
        // Robolectric creates no provider by itself.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Intent sessionOpenedBy(android.app.Activity page) throws InterruptedException {
        Intent session = null;
        for (int i = 0; i < 300 && session == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
            session = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull("no session started", session);
        return session;
    }

    @Test
    public void startDownloadsTheMediaThenOpensTheSession() throws Exception {
        ExerciseCombination morning = TestAccount.await(new CombinationViewModel(RuntimeEnvironment.getApplication()).combinations).get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfficialCombinationDetailActivity.class)
                .putExtra("officialCombination", new Gson().toJson(morning))
                .putExtra("isFromCollections", false);
        OfficialCombinationDetailActivity page = Robolectric.buildActivity(OfficialCombinationDetailActivity.class, open).setup().get();

        page.handleStartClick(null);
        Intent session = sessionOpenedBy(page);
        assertTrue(session.getComponent().getClassName(), session.getComponent().getClassName().contains("SportAiMode"));
        StartParams params = new Gson().fromJson(session.getStringExtra("sport_param"), StartParams.class);
        // The session runs the projects the page lists (the combination's first part).
        assertEquals(page.projects.size(), params.getProjects().size());
        assertEquals(page.projects.get(0).getCode(), params.getProjects().get(0).getCode());
        CombUploadingParam upload = new Gson().fromJson(params.getCustom().get("key_upload_param"), CombUploadingParam.class);
        assertEquals(4, upload.getFlavor());
        assertEquals(3, upload.getFrom());
        assertEquals("c-morning", upload.getOfficialCollectionId());
        assertEquals(morning.getName(), upload.getPlanName());
    }

    @Test
    public void selfSelectedSingleProjectIsUploadedUnderItsName() throws Exception {
        List<ExerciseProject> all = TestAccount.await(new SelectProjectViewModel(RuntimeEnvironment.getApplication()).projects);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelfSelectedDetailActivity.class)
                .putExtra("componentsList", new Gson().toJson(all.subList(1, 2)));
        SelfSelectedDetailActivity page = Robolectric.buildActivity(SelfSelectedDetailActivity.class, open).setup().get();

        page.startSport();
        StartParams params = new Gson().fromJson(sessionOpenedBy(page).getStringExtra("sport_param"), StartParams.class);
        CombUploadingParam upload = new Gson().fromJson(params.getCustom().get("key_upload_param"), CombUploadingParam.class);
        assertEquals(all.get(1).getName(), upload.getPlanName());
        assertEquals(1, upload.getFrom());
        assertEquals(4, upload.getFlavor());
    }

    @Test
    public void sessionRunsThroughEveryPageToTheResultIntent() throws Exception {
        ExerciseCombination legs = TestAccount.await(new CombinationViewModel(RuntimeEnvironment.getApplication()).combinations).get(1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfficialCombinationDetailActivity.class)
                .putExtra("officialCombination", new Gson().toJson(legs))
                .putExtra("isFromCollections", false);
        OfficialCombinationDetailActivity page = Robolectric.buildActivity(OfficialCombinationDetailActivity.class, open).setup().get();
        page.binding.startButton.performClick();
        SportAiModeActivity sport = Robolectric.buildActivity(SportAiModeActivity.class, sessionOpenedBy(page)).setup().get();

        // The pose sample drives both projects, with warm-up, rests and stretch, to the feel dialog.
        Dialog feel = null;
        for (int i = 0; i < 1800 && feel == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Dialog latest = ShadowDialog.getLatestDialog();
            feel = latest != null && latest.isShowing() && latest.findViewById(R.id.feel_radio_group) != null ? latest : null;
        }
        assertNotNull("the session never reached the feel dialog", feel);
        feel.findViewById(R.id.rb_normal).performClick();

        Intent result = sessionOpenedBy(sport);
        assertEquals("com.welraria.uploading", result.getAction());
        String record = result.getStringExtra("sport_result");
        assertTrue(record, record.contains("SQUAT") && record.contains("FORWARD_BEND") && record.contains("SO_SO"));
        assertTrue(result.getStringExtra("sport_custom_data").contains("key_upload_param"));
    }
}
