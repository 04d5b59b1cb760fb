/*
 * Checks what the Train tab's three view models load from the seeded local backend: official
 * combinations with their projects, project tags and the projects of one tag, and the complete
 * project list. Each test gets a fresh server and sign-in and builds its view model on the
 * Robolectric application. It then blocks on the model's LiveData with TestAccount.await and
 * compares the result with the seed's fixed counts, names and codes.
 */
package com.welraria.comb.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welraria.client.TestAccount;
import com.welraria.sport.param.ExerciseCombination;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseTag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.BackendServer;

/** The Train tab's catalogue: official combinations, project tags and projects per tag, all projects to pick from. */
@RunWith(RobolectricTestRunner.class)
public class TrainCatalogueTest {

    private BackendServer server;

    /** A server per test: each test's app is new, and the seed's roll binds only once per server. */
    @Before
    public void signIn() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void combinationPageListsTheOfficialCombinationsWithTheirProjects() throws Exception {
        CombinationViewModel model = new CombinationViewModel(RuntimeEnvironment.getApplication());
        List<ExerciseCombination> list = TestAccount.await(model.combinations);
        assertNotNull(list);
        assertEquals(3, list.size());
        assertEquals("Morning warm-up", list.get(0).getName());
        // trans2ListExerciseProject yields the combination's projects as a list, and the expected
        // first code shows that the seed's project order is kept.
        assertEquals(3, list.get(0).trans2ListExerciseProject().size());
        assertEquals("JUMPING_JACK", list.get(0).trans2ListExerciseProject().get(0).getCode());
    }

    @Test
    public void projectPageStartsOnTheHotTagAndListsATagsProjects() throws Exception {
        ProjectPageViewModel model = new ProjectPageViewModel(RuntimeEnvironment.getApplication());
        List<ExerciseTag> tags = TestAccount.await(model.tags);
        assertEquals(4, tags.size());
        ExerciseTag hot = TestAccount.await(model.selectedTag);
        // The tag selected at start has a null code, while the stretch tag at index 3 has a real
        // code.
        assertNull(hot.getCode());

        ExerciseTag stretch = tags.get(3);
        assertEquals("stretch", stretch.getCode());
        model.refreshExerciseByTag(stretch, false);
        List<ExerciseProject> stretching = TestAccount.await(model.projects);
        assertEquals(1, stretching.size());
        // Only one seeded project carries the stretch tag, so the list for that tag holds exactly
        // FORWARD_BEND.
        assertEquals("FORWARD_BEND", stretching.get(0).getCode());
    }

    @Test
    public void selfSelectPageListsEveryProject() throws Exception {
        SelectProjectViewModel model = new SelectProjectViewModel(RuntimeEnvironment.getApplication());
        List<ExerciseProject> all = TestAccount.await(model.projects);
        assertEquals(6, all.size());
        // Video URLs must begin with the local test server's media path on port 8080.
        assertTrue(all.get(0).getVideo().startsWith("http://127.0.0.1:8080/media/"));
    }
}
