/*
 * Checks the order of pages that ProcessController hands to the screen for each sport mode,
 * project count and PK setting. Before each test the media of every server project is downloaded,
 * because the controller's start parameters refer to it. session() wires a controller with an
 * export bus, sensor engine, PK engine and SportViewModel, then loads the start parameters as JSON
 * in an intent extra. pages() observes the view model's addProcess stream, starts the controller
 * and calls onNext until the position is -1, collecting each page's simple class name.
 * ScoreRulesTest reuses session().
 */
package com.welraria.sport.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.google.gson.Gson;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.welraria.client.TestAccount;
import com.welraria.comb.viewmodel.SelectProjectViewModel;
import com.welraria.sport.impl.engine.ExportBus;
import com.welraria.sport.impl.engine.PkEngine;
import com.welraria.sport.impl.engine.SensorEngine;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.MediaResParam;
import com.welraria.sport.param.ResourceCollection;
import com.welraria.sport.param.ScoreChange;
import com.welraria.sport.param.SimpleResCallback;
import com.welraria.sport.param.StartParams;
import com.welraria.sport.sdk.SportSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;

/**
 * The pages a session runs, as ProcessController queues them from the start parameters (the
 * session's media downloaded first, as the start buttons do) and hands them to the screen one by one.
 */
@RunWith(RobolectricTestRunner.class)
public class PageQueueTest {

    private BackendServer server;
    private ComponentActivity screen;
    private final Map<String, ExerciseProject> projects = new HashMap<>();

    @Before
    public void downloadMedia() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // A bare resumed activity serves as context and lifecycle owner for the media manager and
        // the page observer.
        screen = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        for (ExerciseProject p : TestAccount.await(new SelectProjectViewModel(RuntimeEnvironment.getApplication()).projects)) {
            projects.put(p.getCode(), p);
        }
        MediaResParam param = new MediaResParam();
        param.setExerciseProjects(new ArrayList<>(projects.values()));
        // The same media type value that MediaDownloadTest passes.
        param.setMediaType(511);
        // Ignoring the size warning lets the check go on to download instead of stopping at the
        // warning.
        param.setIgnoreWarn(true);
        // A one-element array lets the anonymous callback store its result in a local.
        ResourceCollection[] done = new ResourceCollection[1];
        SportSdk.getInstance().getExerciseMediaManager(screen).checkMediaRes(param, new SimpleResCallback() {
            @Override
            public void onFinish(ResourceCollection collection) {
                done[0] = collection;
            }
        });
        // Only onFinish is overridden, so an error ends in the assert below after all 400 rounds.
        for (int i = 0; i < 400 && done[0] == null; i++) {
            idle();
        }
        assertNotNull("media not downloaded", done[0]);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
    }

    /**
     * Every session uses the upload action and enables WS projects; only the mode, the norberio id
     * and the projects differ between tests.
     */
    private StartParams.Builder start(String mode, String norberioId, String... codes) {
        List<ExerciseProject> list = new ArrayList<>();
        for (String code : codes) {
            list.add(projects.get(code));
        }
        return new StartParams.Builder().setProjects(list).setSportMode(mode).setEnableWsProjects(true)
                .setNorberioId(norberioId).setAction("com.welraria.uploading");
    }

    /** A session's controller (wired as the AI session screen wires it), its start parameters loaded. */
    static ProcessController session(ComponentActivity screen, SportViewModel bus, StartParams params) {
        ExportBus export = new ExportBus();
        ProcessController controller = (ProcessController) new ProcessController.Builder().setContext(screen)
                .setExportEngineBus(export).setSensorEngine(new SensorEngine(screen, export))
                .setPkEngine(new PkEngine(export)).setProcessBus(bus).build();
        // loadIntent emits a result; blockingFirst waits for it, and the test accepts only 0.
        assertEquals(0, (int) controller.loadIntent(new Intent().putExtra("sport_param", new Gson().toJson(params))).blockingFirst());
        return controller;
    }

    /** The pages the controller hands to the screen, in order, each page finished as soon as it shows. */
    private List<String> pages(StartParams params) throws InterruptedException {
        // A new view model per call keeps observers from an earlier call from collecting this
        // call's pages.
        SportViewModel bus = new SportViewModel(RuntimeEnvironment.getApplication());
        ProcessController controller = session(screen, bus, params);
        List<String> shown = new ArrayList<>();
        // The observer records each page as it is added, in order.
        bus.processEngine.addProcess.observe(screen, page -> shown.add(page.getClass().getSimpleName()));
        controller.start();
        idle();
        // Each onNext finishes the current page, and idle lets the controller post the next one; a
        // position of -1 means the queue is done.
        while (controller.getPosition() != -1) {
            controller.onNext();
            idle();
        }
        return shown;
    }

    @Test
    public void aiModeOfSeveralProjectsWarmsUpRestsBetweenAndStretches() throws Exception {
        // A norberio's first session begins with the sample video; the next one does not.
        assertEquals(Arrays.asList("SampleProcess", "WarmUpProcess",
                "TeachingProcess", "RecoProcess", "RecoSucProcess", "MovementProcess", "PortraitRestProcess",
                "TeachingProcess", "RecoProcess", "RecoSucProcess", "MovementProcess", "PortraitRestProcess",
                "StretchProcess", "PortraitFeelProcess"), pages(start("AIMODE", "n-1", "SQUAT", "JUMPING_JACK").build()));
        // The same norberio id a second time starts at the warm-up, because the sample video is
        // not shown again.
        assertEquals("WarmUpProcess", pages(start("AIMODE", "n-1", "SQUAT", "JUMPING_JACK").build()).get(0));
    }

    @Test
    public void aiModeOfOneProjectHasNoWarmUpRestOrStretch() throws Exception {
        // With one project the queue skips the warm-up, the rest and the stretch.
        assertEquals(Arrays.asList("SampleProcess", "TeachingProcess", "RecoProcess", "RecoSucProcess", "MovementProcess",
                "PortraitFeelProcess"), pages(start("AIMODE", "n-2", "SQUAT").build()));
    }

    @Test
    public void gameProjectPlaysTheGameOfItsConfig() throws Exception {
        // Index 4 is the movement slot after Sample, Teaching, Reco and RecoSuc, which a game
        // project fills with its game page.
        assertEquals("GamePointProcess", pages(start("AIMODE", "n-3", "TOUCH_POINTS").build()).get(4));
    }

    @Test
    public void videoModeChecksThePhoneAngleAndRestsBeforeEachLaterProject() throws Exception {
        // Video mode has no sample or recognition pages, and VRest comes only before the second
        // project, not after the last.
        assertEquals(Arrays.asList("VCornerProcess", "VWarmUpProcess",
                "VTeachingProcess", "VPrepareProcess", "VMovementProcess",
                "VRestProcess", "VTeachingProcess", "VPrepareProcess", "VMovementProcess",
                "VStretchProcess", "VFeelProcess"), pages(start("VIDEOMODE", "n-4", "SQUAT", "JUMPING_JACK").build()));
        // One project in video mode drops the warm-up, the rest and the stretch.
        assertEquals(Arrays.asList("VCornerProcess", "VTeachingProcess", "VPrepareProcess", "VMovementProcess", "VFeelProcess"),
                pages(start("VIDEOMODE", "n-4", "SQUAT").build()));
    }

    @Test
    public void pkRestsOnlyBetweenProjectsAndEndsWithThePkResult() throws Exception {
        // One score curve per project; setting them turns the session into a PK, with P pages in
        // place of the plain ones.
        List<ScoreChange> curves = Arrays.asList(new ScoreChange(), new ScoreChange());
        assertEquals(Arrays.asList("SampleProcess", "WarmUpProcess",
                "TeachingProcess", "PRecoProcess", "RecoSucProcess", "PMovementProcess", "PortraitPRestProcess",
                "TeachingProcess", "PRecoProcess", "RecoSucProcess", "PMovementProcess",
                "StretchProcess", "PortraitPFeelProcess"),
                pages(start("AIMODE", "n-5", "SQUAT", "JUMPING_JACK").setMasterScoreChange(curves).build()));
    }
}
