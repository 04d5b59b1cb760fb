/*
 * Covers the My Class view models against a local backend. Before each test, the seed's first
 * class task is stretched from ten days ago to ten days ahead with no rest weekdays, so it is
 * active today. The test then signs in and uploads one 300-second project P002 record ending now.
 * Each test builds a view model, calls getNorberio, and awaits the LiveData it fills. The server
 * is stopped after each test.
 */
package com.welraria.user.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welraria.client.TestAccount;
import com.welraria.data.bean.Norberio;
import com.welraria.data.resultBody.ClassmatesStatus;
import com.welraria.data.resultBody.SingleProjectListRankings;
import com.welraria.data.resultBody.StudentsExerciseDuration;
import com.welraria.data.resultBody.TaskFinishStatus;
import com.welraria.user.RecordUploads;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import server.BackendServer;

/** My class: today's task card, classmates' records, the week's duration ranking and the project rankings. */
@RunWith(RobolectricTestRunner.class)
public class MyClassesViewModelTest {

    private BackendServer server;
    private Norberio child;

    /** The class task runs around today, every day. */
    @Before
    public void signInAndExercise() throws Exception {
        // Only the first domain task of the seed is changed; the other seed data stays as it is.
        server = TestAccount.startServer(seed -> {
            JsonObject task = seed.getAsJsonArray("domainTasks").get(0).getAsJsonObject();
            task.addProperty("startDate", LocalDate.now().minusDays(10).toString());
            task.addProperty("endDate", LocalDate.now().plusDays(10).toString());
            task.add("restWeekdays", new JsonArray());
        });
        child = TestAccount.signIn();
        // The upload ends now and lasts 300 seconds, with calorie 25 and score 88, so the duration
        // checks expect 300.
        RecordUploads.single(child.getId(), System.currentTimeMillis(), 300, 25, 88, "P002", "Jumping jack");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myClassShowsTaskCardClassmatesAndDuration() throws Exception {
        MyClassesViewModel model = new MyClassesViewModel(RuntimeEnvironment.getApplication());
        model.getNorberio();
        assertEquals(child.getId(), TestAccount.await(model.norberio).getId());

        TaskFinishStatus task = TestAccount.await(model.taskFinishStatus);
        // The task card must carry the id of the seeded task.
        assertEquals("task-6-2", task.getDomainTaskId());
        // The AI task stays unfinished even after the upload.
        assertFalse(task.isAiIsFinish());
        // The first entry in the classmates' dynamics is the record just uploaded.
        ClassmatesStatus.StudentExerciseDynamicsDTO latest = TestAccount.await(model.classmatesStatus).getStudentExerciseDynamics().get(0);
        assertEquals(child.getId(), latest.getNorberioId());
        assertEquals("Jumping jack", latest.getExerciseName());
        StudentsExerciseDuration.StudentsExerciseDurationDTO first = TestAccount.await(model.studentsExerciseDuration).getStudentsExerciseDuration().get(0);
        assertEquals(300, first.getExerciseDuration());
    }

    @Test
    public void timeListRanksTheWeeksExercise() throws Exception {
        TimeListViewModel model = new TimeListViewModel(RuntimeEnvironment.getApplication());
        model.getNorberio();
        // This child has the week's only exercise, so the child's 300 seconds appear first in the
        // week's ranking.
        StudentsExerciseDuration.StudentsExerciseDurationDTO first = TestAccount.await(model.exerciseDuration).getStudentsExerciseDuration().get(0);
        assertEquals(child.getId(), first.getNorberioId());
        assertEquals(300, first.getExerciseDuration());
    }

    @Test
    public void projectListRanksBestScoresByProject() throws Exception {
        // A second P002 record, an hour earlier, takes 200 seconds with score 95; the ranking must
        // keep a single P002 entry whose highest score is 95, the larger of 88 and 95.
        RecordUploads.single(child.getId(), System.currentTimeMillis() - 3600_000L, 200, 20, 95, "P002", "Jumping jack");
        ProjectListViewModel model = new ProjectListViewModel(RuntimeEnvironment.getApplication());
        model.getNorberio();
        Map<String, List<SingleProjectListRankings>> rankings = TestAccount.await(model.rankings);
        assertEquals(1, rankings.get("P002").size());
        assertEquals(95, rankings.get("P002").get(0).getHighestScore(), 0.001);
        model.getAllProjects();
        // The project list is requested separately and must not be empty.
        assertTrue(!TestAccount.await(model.projects).isEmpty());
    }
}
