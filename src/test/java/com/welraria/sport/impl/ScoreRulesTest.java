/*
 * Checks how rep scores turn into project points, quality scores and the PK result page, without a
 * server or downloaded media. Projects come from inline JSON with MET 5 for squat and 8 for
 * jumping jack. exercise() feeds fake recognition results through a monitor that the record engine
 * creates, then appends the finished record, so the engine's totals include it. pkFeelPage
 * exercises each project and builds the PK feel page directly from the same session, so the page
 * reads the engine's totals and the challenged curves.
 */
package com.welraria.sport.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcess;
import com.welraria.sport.impl.engine.IProjectInfo;
import com.welraria.sport.impl.engine.IRecordEngine;
import com.welraria.sport.impl.monitor.IAiExecMonitor;
import com.welraria.sport.impl.process.unit.LzOrientation;
import com.welraria.sport.impl.process.unit.Page;
import com.welraria.sport.impl.record.ProjectRecorder;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ScoreChange;
import com.welraria.sport.param.StartParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.welraria.ai.model.RecognitionResult;

/**
 * The scoring rules of a session as its pages use them: each counted rep scores 5, 3 or 1 by the
 * pose engine's score and the project's quality score is their sum times its MET; a PK compares
 * that total with the sum of the challenged record's scores times their METs.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest {

    private ComponentActivity screen;
    private ExerciseProject squat;
    private ExerciseProject jumpingJack;

    @Before
    public void openScreen() {
        screen = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // MET is the multiplier the quality score uses: squat 5, jumping jack 8.
        squat = new Gson().fromJson("{\"code\":\"SQUAT\",\"name\":\"Squat\",\"met\":5,\"keepTime\":4,\"restTime\":2}", ExerciseProject.class);
        jumpingJack = new Gson().fromJson("{\"code\":\"JUMPING_JACK\",\"name\":\"Jumping jack\",\"met\":8,\"keepTime\":4,\"restTime\":2}",
                ExerciseProject.class);
    }

    private ProcessController session(StartParams params) {
        return PageQueueTest.session(screen, new SportViewModel(RuntimeEnvironment.getApplication()), params);
    }

    /**
     * A fixed position and project with a start time of 0, enough for the monitor to know which
     * project it records.
     */
    private static IProjectInfo at(int position, ExerciseProject project) {
        return new IProjectInfo() {
            @Override
            public int getPosition() {
                return position;
            }

            @Override
            public ExerciseProject getProject() {
                return project;
            }

            @Override
            public long getProjectStartTime() {
                return 0;
            }
        };
    }

    /** A movement page's record of the reps the pose engine counted, each of the given score and grade. */
    private static ProjectRecorder exercise(IRecordEngine records, int position, ExerciseProject project, float... scores) {
        IAiExecMonitor monitor = records.createMonitor(IAiExecMonitor.class, at(position, project));
        // The monitor is started before any result is marked.
        monitor.markStart();
        for (int i = 0; i < scores.length; i++) {
            // The grade uses strict bounds: 81 gives 3, 80 and 21 give 2, 20 and 0 give 1.
            int grade = scores[i] > 80 ? 3 : scores[i] > 20 ? 2 : 1;
            monitor.markRecognitionResult(new RecognitionResult(i + 1, scores[i], scores[i], grade, 1));
        }
        // Appending the record is what makes getProjectScore and getTotalQualityScore include it.
        ProjectRecorder record = monitor.finishInExec().createRecord();
        records.appendRecord(record);
        return record;
    }

    /**
     * Only the score varies between curves; the interval and total times are the same for every
     * curve.
     */
    private static ScoreChange curve(double score) {
        ScoreChange change = new ScoreChange();
        change.setScore(score);
        change.setIntervalTimeInMils(500);
        change.setTotalTimeInMils(4000);
        return change;
    }

    @Test
    public void repsScoreFiveAboveEightyThreeAboveTwentyElseOneAndTheProjectTimesItsMet() {
        IRecordEngine records = session(new StartParams.Builder().setProjects(squat).setSportMode("AIMODE").build()).getRecordEngine();
        ProjectRecorder record = exercise(records, 0, squat, 81, 80, 21, 20, 0);
        // 5 + 3 + 3 + 1 + 1 = 13 points, times MET 5.
        assertEquals(13, records.getProjectScore(0));
        // Quality is the 13 points times MET 5 = 65, compared with a delta of 0.
        assertEquals(65, record.getQualityScore(), 0);
        assertEquals(65, records.getTotalQualityScore());
        // Grade counts from 81, 80, 21, 20, 0: one perfect, two good, two done.
        assertEquals(1, record.getExerciseQualityDetail().perfect);
        assertEquals(2, record.getExerciseQualityDetail().good);
        assertEquals(2, record.getExerciseQualityDetail().done);
        assertEquals(5, record.getCount());
    }

    /** The PK feel page of a session whose projects were exercised with those rep scores. */
    private View pkFeelPage(List<ScoreChange> curves, float[]... reps) {
        ProcessController session = session(new StartParams.Builder().setProjects(Arrays.asList(squat, jumpingJack))
                .setSportMode("AIMODE").setMasterScoreChange(curves).build());
        List<ExerciseProject> projects = Arrays.asList(squat, jumpingJack);
        // Rep array i goes to project i, so passing fewer arrays leaves later projects
        // unexercised.
        for (int i = 0; i < reps.length; i++) {
            exercise(session.getRecordEngine(), i, projects.get(i), reps[i]);
        }
        // The PK feel page is built straight from the session, with no page queue run, and its
        // view is inflated on the test screen.
        IProcess feel = Page.PFeel.createProcess(session, null, LzOrientation.Portrait);
        return feel.onViewCreate(screen, null).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Advances the looper in 50 ms steps with a 10 ms real sleep each: 1500 ms is 30 steps.
     */
    private static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void pkIsLostBelowTheChallengedSumAndTiedAtIt() throws Exception {
        // Challenged: squat 121 x 5 + jumping jack 50 x 8 = 1005. Ours: a perfect squat (5 x 5) and a
        // good jumping jack (3 x 8) = 49.
        View lost = pkFeelPage(Arrays.asList(curve(121), curve(50)), new float[]{90}, new float[]{50});
        assertEquals("49", text(lost, R.id.tv_my_score));
        // The challenged total of 1005 shows with a grouping separator.
        assertEquals("1,005", text(lost, R.id.tv_other_score));
        // Time for the result animation to start, so a missing composition means none was loaded.
        runFor(1500);
        // Only a win plays the confetti.
        assertNull(((LottieAnimationView) lost.findViewById(R.id.lottie_confetti)).getComposition());

        // Challenged: squat 5 x 5 + jumping jack 5 x 8 = 65, as ours.
        View tied = pkFeelPage(Arrays.asList(curve(5), curve(5)), new float[]{90}, new float[]{90});
        // 90 is perfect for both: 5 × 5 + 5 × 8 = 65, equal to the challenged sum, which shows the
        // PK is not won.
        assertEquals("65", text(tied, R.id.tv_my_score));
        assertEquals("65", text(tied, R.id.tv_other_score));
        runFor(1500);
        assertNull(((LottieAnimationView) tied.findViewById(R.id.lottie_confetti)).getComposition());
    }
}
