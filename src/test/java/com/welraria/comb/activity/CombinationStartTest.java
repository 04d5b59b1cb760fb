/*
 * Drives the combination and self-selected start screens for a signed-in account against the
 * backend replacement. Each start test builds a detail page from Gson extras and triggers its
 * start. SportScreens.openedBy then steps the looper until the page starts the AI session. The
 * test parses the session's sport_param and the upload parameter nested inside it. The last test
 * runs a whole session through the pose sample and checks the result intent against the rows Room
 * stored and against the sample's fixed rep scores.
 */
package com.welraria.comb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welraria.client.Screens;
import com.welraria.client.SportScreens;
import com.welraria.client.TestAccount;
import com.welraria.comb.bean.CombUploadingParam;
import com.welraria.comb.viewmodel.CombinationViewModel;
import com.welraria.comb.viewmodel.SelectProjectViewModel;
import com.welraria.sport.impl.SportAiModeActivity;
import com.welraria.sport.impl.record.ExerciseRecorder;
import com.welraria.sport.impl.record.IRecordDao;
import com.welraria.sport.impl.record.ImageRecorder;
import com.welraria.sport.impl.record.ProjectRecorder;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseCombination;
import com.welraria.sport.param.StartParams;
import com.welraria.sport.prefs.ISportDebugPref;
import com.welraria.train.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core2.Services;
import dao.DaoLocator;

/** Starting a combination or a self-selected project: its media downloaded, then the AI session opened with the upload parameters. */
@RunWith(RobolectricTestRunner.class)
public class CombinationStartTest {

    /**
     * Per test: starts the backend replacement, signs in the seed account, creates OkDownload's
     * provider, and grants the camera and storage permissions.
     */
    @Rule
    public final ExternalResource signedIn = SportScreens.signedInWithCamera();

    @Test
    public void startDownloadsTheMediaThenOpensTheSession() throws Exception {
        // await steps the main looper until the list arrives. Entry 0 is the combination whose
        // upload must carry "c-morning".
        ExerciseCombination morning = TestAccount.await(new CombinationViewModel(RuntimeEnvironment.getApplication()).combinations).get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfficialCombinationDetailActivity.class)
                .putExtra("officialCombination", new Gson().toJson(morning))
                .putExtra("isFromCollections", false);
        OfficialCombinationDetailActivity page = Robolectric.buildActivity(OfficialCombinationDetailActivity.class, open).setup().get();

        // The page's click handler is called directly with a null view, so the test does not
        // depend on where the start button is laid out.
        page.handleStartClick(null);
        // openedBy polls for up to 30 seconds, since the page starts the session only after its
        // media download.
        Intent session = SportScreens.openedBy(page);
        assertTrue(session.getComponent().getClassName(), session.getComponent().getClassName().contains("SportAiMode"));
        StartParams params = new Gson().fromJson(session.getStringExtra("sport_param"), StartParams.class);
        // The session runs the projects the page lists (the combination's first part).
        assertEquals(page.projects.size(), params.getProjects().size());
        assertEquals(page.projects.get(0).getCode(), params.getProjects().get(0).getCode());
        // The upload parameter is a JSON string stored inside StartParams' custom map, so it is
        // parsed a second time.
        CombUploadingParam upload = new Gson().fromJson(params.getCustom().get("key_upload_param"), CombUploadingParam.class);
        assertEquals(4, upload.getFlavor());
        // The official-combination page sends from = 3; the self-selected test below expects 1
        // with the same flavor of 4.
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
        StartParams params = new Gson().fromJson(SportScreens.openedBy(page).getStringExtra("sport_param"), StartParams.class);
        CombUploadingParam upload = new Gson().fromJson(params.getCustom().get("key_upload_param"), CombUploadingParam.class);
        assertEquals(all.get(1).getName(), upload.getPlanName());
        assertEquals(1, upload.getFrom());
        assertEquals(4, upload.getFlavor());
    }

    @Test
    public void projectPreviewOnMobileDataWaitsForTheTrafficNoticeThenLoads() throws Exception {
        ExerciseProject squat = TestAccount.await(new SelectProjectViewModel(RuntimeEnvironment.getApplication()).projects).get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class)
                .putExtra("project", new Gson().toJson(squat));
        ProjectDetailActivity page = Robolectric.buildActivity(ProjectDetailActivity.class, open).setup().get();
        // Both views are looked up once and polled by runUntil, which steps the looper and sleeps
        // 50 ms per round.
        View notice = page.findViewById(R.id.rl_waring);
        View loading = page.findViewById(R.id.rl_loading);

        // Robolectric's network is mobile data: the notice asks first.
        SportScreens.runUntil("the traffic notice", 20, () -> notice.getVisibility() == View.VISIBLE);
        // Checks only the notice text's fixed prefix, so later wording can change without failing
        // the test.
        assertTrue(((TextView) page.findViewById(R.id.tv_waring)).getText().toString().startsWith("\u975eWi-Fi"));
        Screens.tap(page.findViewById(R.id.tv_continue_play));
        // Both views must be gone together: the notice dismissed and loading finished.
        SportScreens.runUntil("the loaded preview", 20, () -> loading.getVisibility() == View.GONE && notice.getVisibility() == View.GONE);
    }

    @Test
    public void sessionRunsThroughEveryPageToTheResultIntent() throws Exception {
        // A combination takes no screenshots unless the sport debug switch "force screenshot" is on.
        Services.getService(ISportDebugPref.class).forceTakeScreen(true);
        // Entry 1 of the combinations is the one whose session records SQUAT and FORWARD_BEND.
        ExerciseCombination legs = TestAccount.await(new CombinationViewModel(RuntimeEnvironment.getApplication()).combinations).get(1);
        SportAiModeActivity sport = SportScreens.startCombination(legs).get();

        // The pose sample drives both projects, with warm-up, rests and stretch, to the feel dialog.
        Intent result = SportScreens.feelAndResult(sport);
        assertEquals("com.welraria.uploading", result.getAction());
        String record = result.getStringExtra("sport_result");
        // SO_SO is what the record carries after feelAndResult taps the "normal" answer.
        assertTrue(record, record.contains("SQUAT") && record.contains("FORWARD_BEND") && record.contains("SO_SO"));
        assertTrue(result.getStringExtra("sport_custom_data").contains("key_upload_param"));

        // Room holds the session as the pose sample and the clock gave it, and so does the result:
        // each project ran keepTime (4 s) with the sample replayed from its start, one rep a squat
        // of it (scored 93, 56, 19, over again), a rep worth 5, 3 or 1 times the project's met,
        // and the camera frame taken at half time is its image.
        ExerciseRecord sent = new Gson().fromJson(record, ExerciseRecord.class);
        IRecordDao records = DaoLocator.getDao(IRecordDao.class);
        // Room queries go through a single background thread, because Room refuses the main
        // thread; get() blocks until each one returns.
        ExecutorService roomThread = Executors.newSingleThreadExecutor();
        List<ExerciseRecorder> summaries = roomThread.submit(records::getAllRecord).get();
        assertEquals(1, summaries.size());
        ExerciseRecorder summary = summaries.get(0);
        assertEquals(sent.recordSummaryId, summary.getRecordSummaryId());
        // 8 is the two EXERCISE projects at 4 seconds each.
        assertEquals(8, summary.getExerciseTime());
        double total = 0;
        int exercises = 0;
        // Sections also hold warm-up, rests and stretch. Count and score are compared for every
        // section, but only EXERCISE sections get the checks after the skip.
        for (int i = 0; i < summary.getSections().size(); i++) {
            ProjectRecorder project = summary.getSections().get(i);
            assertEquals(project.getCount(), sent.sections.get(i).count);
            assertEquals(project.getQualityScore(), sent.sections.get(i).qualityScore, 0);
            // storedCount reads the raw table, so the check covers the stored column as well as
            // the DAO's mapping.
            assertEquals(project.getCount(), storedCount(project.getProjectSummaryId()));
            if (!"EXERCISE".equals(project.getType())) {
                continue;
            }
            exercises++;
            assertEquals(4, project.getTime());
            // In 4 seconds the replayed sample gives at least three squats.
            assertTrue(project.getCount() + " reps", project.getCount() >= 3);
            assertEquals(project.getCount(), project.getScores().size());
            int points = 0;
            for (int rep = 0; rep < project.getCount(); rep++) {
                // Scores cycle through the sample's three reps: rep 3 scores 93 again, rep 4
                // scores 56.
                assertEquals(SAMPLE_SCORES[rep % SAMPLE_SCORES.length], project.getScores().get(rep), 0);
                points += SAMPLE_POINTS[rep % SAMPLE_POINTS.length];
            }
            // For example, four reps give 5 + 3 + 1 + 5 = 14 points, and the quality score must
            // equal 14 times the project's met.
            assertEquals(points * project.getMet(), project.getQualityScore(), 0);
            total += project.getQualityScore();
            ImageRecorder frame = roomThread.submit(() -> records.getProjectImageRecord(project.getProjectSummaryId(), project.getCode())).get();
            // The image URL is a local file path; a length of 0 also covers a missing file.
            assertTrue(frame.getImageUrl(), new File(frame.getImageUrl()).length() > 0);
        }
        assertEquals(2, exercises);
        // One stored image per EXERCISE project, taken from the camera frame at half time.
        assertEquals(2, roomThread.submit(() -> records.getAllExerciseImage(summary.getRecordSummaryId())).get().size());
        // The summary's score must equal the sum over EXERCISE sections alone.
        assertEquals(total, summary.getQualityScore(), 0);
        assertEquals(total, sent.qualityScore, 0);
        roomThread.shutdown();
    }

    /** The scores of the pose sample's three squats (full, 60% and 20% deep) and their rep points. */
    private static final double[] SAMPLE_SCORES = {93, 56, 19};
    /**
     * Indexed in step with SAMPLE_SCORES: a 93 rep earns 5 points, a 56 rep 3, and a 19 rep 1.
     */
    private static final int[] SAMPLE_POINTS = {5, 3, 1};

    /** The count in the project's own row of project_recorder_table. */
    private static int storedCount(long projectSummaryId) {
        // Resolves the file of the database named exercise_record_db under the test application's
        // database directory.
        String file = RuntimeEnvironment.getApplication().getDatabasePath("exercise_record_db").getPath();
        // Opens the database read-only; try-with-resources closes the cursor and then the
        // database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file, null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT count FROM project_recorder_table WHERE projectSummaryId = ?",
                     new String[]{String.valueOf(projectSummaryId)})) {
            // moveToFirst is false when the project has no row, which fails the test here instead
            // of throwing at getInt.
            assertTrue(row.moveToFirst());
            return row.getInt(0);
        }
    }
}
