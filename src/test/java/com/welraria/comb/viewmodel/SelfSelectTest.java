/*
 * Checks the self-select view model: which picked projects it forwards to the detail page, in what
 * order, and the limits on selection size. Each test signs in against a fresh local backend and
 * loads the full project list from the model before it acts. nextScreen runs pending main-looper
 * tasks and takes the next activity start recorded by the shadow application, or null when there
 * is none. The forwarded projects are then read back from the Gson JSON extra that the detail page
 * receives.
 */
package com.welraria.comb.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.client.TestAccount;
import com.welraria.comb.activity.SelfSelectedDetailActivity;
import com.welraria.sport.param.ExerciseProject;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.BackendServer;

/** The self-select page: picked projects handed on in order to the detail page,, within the 50-project limit. */
@RunWith(RobolectricTestRunner.class)
// ARouter starts activities from the application of the first test of the JVM, so the test that
// follows a navigation runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SelfSelectTest {

    private BackendServer server;
    private SelectProjectViewModel model;
    private List<ExerciseProject> all;

    @Before
    public void signIn() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
        model = new SelectProjectViewModel(RuntimeEnvironment.getApplication());
        all = TestAccount.await(model.projects);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Intent nextScreen() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void detailPageGetsThePickedProjectsInTheirOrder() {
        model.onAddProject(all.get(2));
        model.onAddProject(all.get(0));
        // Adding project 2 twice and deleting it once must leave one copy ahead of project 0, so
        // the handed list reads [2, 0]: one delete drops a single duplicate and keeps the earlier
        // position.
        model.onAddProject(all.get(2));
        model.onDeleteProject(all.get(2));
        model.gotoDetail();

        Intent detail = nextScreen();
        assertNotNull(detail);
        assertEquals(SelfSelectedDetailActivity.class.getName(), detail.getComponent().getClassName());
        List<ExerciseProject> handed = new Gson().fromJson(detail.getStringExtra("componentsList"),
                new TypeToken<List<ExerciseProject>>() {
                }.getType());
        assertEquals(2, handed.size());
        assertEquals(all.get(2).getCode(), handed.get(0).getCode());
        assertEquals(all.get(0).getCode(), handed.get(1).getCode());
    }

    @Test
    public void moreThanFiftyProjectsAreRefused() {
        // The i % size index wraps round the catalogue, so the selection passes 50 entries even
        // with a short list; going to the detail page must then start nothing and show the limit
        // toast.
        for (int i = 0; i < 51; i++) {
            model.onAddProject(all.get(i % all.size()));
        }
        model.gotoDetail();

        assertNull(nextScreen());
        assertEquals("Select num limit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectionStopsAtAHundred() {
        for (int i = 0; i < 101; i++) {
            model.onAddProject(all.get(0));
        }
        // Adding stops at 100 entries, a separate cap from the 50 the detail step allows; the
        // 101st add of the same project is dropped.
        assertEquals(100, model.selectedProjects.getValue().size());
    }
}
