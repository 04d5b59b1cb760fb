/*
 * Starts today's class task from the Home tab's plan card and checks which sport screen its start
 * button launches. signInWithTodaysPlan seeds the task with no rope task, keeps only the second
 * official combination (cut down to one squat project when asked), sets keepTime on every exercise
 * project, and grants camera and storage permissions. With the default pose sample, the start goes
 * straight to AI mode with two projects. With a sample rewritten to a lower frame rate, a warning
 * dialog shows; its go-on button leads to video mode, and the session runs to its feel dialog,
 * whose answer fires the upload intent with one stored video and one image.
 */
package com.welraria.task.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.welraria.client.Screens;
import com.welraria.client.TestAccount;
import com.welraria.sport.impl.SportAiModeActivity;
import com.welraria.sport.impl.SportVideoModeActivity;
import com.welraria.sport.impl.record.RecordUtil;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.sport.param.StartParams;
import com.welraria.task.R;
import com.welraria.task.TaskFlow;
import com.welraria.task.TaskSeed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import server.BackendServer;

/** Today's task from the Home tab's plan card: the speed test picks the mode, and a video-mode session runs to its record. */
@RunWith(RobolectricTestRunner.class)
public class TodayTaskSportTest {

    private BackendServer server;

    @After
    public void stopServer() {
        server.stop();
        // The property is cleared so that a later test reads the default sample, not the slowed
        // copy.
        System.clearProperty("welraria.pose.sample");
    }

    /** Today is an exercise day of the class task, its plan the squat-and-stretch combination (one squat of keepTime seconds when single). */
    private void signInWithTodaysPlan(boolean singleSquat, int keepTime) throws Exception {
        server = TestAccount.startServer(seed -> {
            TaskSeed.aroundToday(seed);
            seed.getAsJsonArray("domainTasks").get(0).getAsJsonObject().addProperty("hasRopeTask", false);
            JsonArray combinations = seed.getAsJsonArray("officialCombinations");
            // Index 1 becomes the only combination: seed.add replaces the whole
            // officialCombinations array with a one-element array.
            JsonObject legs = combinations.get(1).getAsJsonObject();
            if (singleSquat) {
                JsonArray squat = new JsonArray();
                squat.add("SQUAT");
                // With singleSquat the first part lists only SQUAT, which is why the video-mode
                // record's first section is SQUAT.
                legs.getAsJsonArray("parts").get(0).getAsJsonObject().add("projectCodes", squat);
            }
            JsonArray only = new JsonArray();
            only.add(legs);
            seed.add("officialCombinations", only);
            for (int i = 0; i < seed.getAsJsonArray("exerciseProjects").size(); i++) {
                // keepTime goes on every exercise project, not only on those in the kept
                // combination.
                seed.getAsJsonArray("exerciseProjects").get(i).getAsJsonObject().addProperty("keepTime", keepTime);
            }
        });
        TestAccount.signIn();
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The Home tab's plan card opens today's task; its start button is clicked once it shows. */
    private static TaskHostActivity startTodaysTask() throws Exception {
        TaskHostActivity task = TaskFlow.todaysTaskFromHome();
        // layout_has_plan is looked up in each round and may be null until the page inflates it;
        // the start button is asserted shown only after the wait.
        TaskFlow.idleUntil(() -> task.findViewById(R.id.layout_has_plan) != null && task.findViewById(R.id.layout_has_plan).isShown());
        assertTrue(task.findViewById(R.id.btn_start).isShown());
        Screens.tap(task.findViewById(R.id.btn_start));
        return task;
    }

    @Test
    public void fastDeviceStartsTodaysTaskInAiMode() throws Exception {
        signInWithTodaysPlan(false, 4);
        startTodaysTask();

        Intent session = Screens.started();
        // With the default sample no warning dialog comes between the tap and the session, and the
        // params carry the two projects of the kept combination.
        assertEquals(SportAiModeActivity.class.getName(), session.getComponent().getClassName());
        StartParams params = new Gson().fromJson(session.getStringExtra("sport_param"), StartParams.class);
        assertEquals("AIMODE", params.getSportMode());
        assertEquals(2, params.getProjects().size());
    }

    @Test
    public void slowDeviceRunsTodaysTaskInVideoModeToItsRecordedFiles() throws Exception {
        // The pose engine stand-in's speed test runs at its sample file's pace: a file played at 5 fps.
        Path slow = Files.createTempFile("pose", ".txt");
        // Only the temporary copy has its "fps 20" replaced with "fps 5"; the file under stubs is
        // read, not changed.
        Files.write(slow, Files.readString(Paths.get("stubs/cn/welraria/ai/pose_sample.txt")).replace("fps 20", "fps 5").getBytes());
        System.setProperty("welraria.pose.sample", slow.toString());
        // A project recorded for 5 s or more keeps its files; a shorter one's are dropped.
        signInWithTodaysPlan(true, 6);
        TaskHostActivity task = startTodaysTask();

        // The first slow start warns once, and its button goes on in video mode.
        String goOn = task.getString(R.string.train_warn_dialog_btn_msg);
        ArrayList<View> buttons = new ArrayList<>();
        // findViewsWithText appends matches on each call, so the loop stops at the first round
        // that finds the button, and the size check below shows the dialog had exactly one view
        // with that text.
        TaskFlow.idleUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing()) {
                latest.getWindow().getDecorView().findViewsWithText(buttons, goOn, View.FIND_VIEWS_WITH_TEXT);
            }
            return !buttons.isEmpty();
        });
        assertEquals(1, buttons.size());
        Screens.tap(buttons.get(0));
        Intent session = Screens.started();
        assertEquals(SportVideoModeActivity.class.getName(), session.getComponent().getClassName());
        // The video-mode activity is built from the very intent the task page fired, so it runs
        // with that page's sport_param.
        Robolectric.buildActivity(SportVideoModeActivity.class, session).setup();

        // The phone held at its angle, the teaching, the preparation and the recorded squat, to the feel dialog.
        Dialog feel = null;
        // At most 1800 rounds, each idling the looper 50 ms and sleeping 50 ms, or about 90 s of
        // looper time for the whole session.
        for (int i = 0; i < 1800 && feel == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Dialog latest = ShadowDialog.getLatestDialog();
            // The feel dialog is picked out by its radio group, since other dialogs can be the
            // latest one earlier in the session.
            feel = latest != null && latest.isShowing() && latest.findViewById(com.welraria.sport.R.id.feel_radio_group) != null ? latest : null;
        }
        assertNotNull("the session never reached the feel dialog", feel);
        Screens.tap(feel.findViewById(com.welraria.sport.R.id.rb_normal));

        Intent result = Screens.started();
        assertEquals("com.welraria.uploading", result.getAction());
        ExerciseRecord record = new Gson().fromJson(result.getStringExtra("sport_result"), ExerciseRecord.class);
        assertEquals("VIDEOMODE", record.getMode());
        assertEquals("SQUAT", record.getSections().get(0).getCode());
        // The stored record's files, read off the main thread as the uploader does.
        List<ExerciseRecord.VideoRecord> videos = CompletableFuture.supplyAsync(() -> RecordUtil.queryExerciseVideoRecord(record.recordSummaryId)).get();
        List<ExerciseRecord.ImageRecord> images = CompletableFuture.supplyAsync(() -> RecordUtil.queryExerciseImageRecord(record.recordSummaryId)).get();
        // One squat held for keepTime 6 gives a single recorded project whose files are kept,
        // hence exactly one video and one image, each non-empty on disk.
        assertEquals(1, videos.size());
        assertEquals(1, images.size());
        assertTrue(videos.get(0).videoUrl, new File(videos.get(0).videoUrl).length() > 0);
        assertTrue(images.get(0).getImageUrl(), new File(images.get(0).getImageUrl()).length() > 0);
        // The custom data carries the upload param that the task page attached under
        // key_upload_param.
        assertTrue(result.getStringExtra("sport_custom_data").contains("key_upload_param"));
    }
}
