/*
 * Checks the Test tab view model against a fresh local backend: the archive of the bound child,
 * and a refused member-code redeem. Each test signs in and builds the view model before it acts.
 * The archive is read by awaiting archivesInfo. The redeem result is caught by an observer,
 * because the posting under test is null.
 */
package com.welraria.home.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welraria.client.TestAccount;
import com.welraria.home.bean.GetArchivesInfo;
import com.welraria.task.TaskFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/** The Test tab: the bound child's archive and the member code redeem. */
@RunWith(RobolectricTestRunner.class)
public class TestViewModelTest {

    private BackendServer server;
    private TestViewModel test;

    @Before
    public void signIn() throws Exception {
        server = TestAccount.startServer();
        TestAccount.signIn();
        test = new TestViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void archiveOfTheBoundChildWithoutMembership() throws Exception {
        test.getArchivesInfo();
        GetArchivesInfo archive = TestAccount.await(test.archivesInfo);
        assertEquals(TestAccount.CHILD, archive.getName());
        assertEquals("6-2", archive.getClassName());
        // A member status of 0 is what this seeded child without membership reports.
        assertEquals(Integer.valueOf(0), archive.getMemberStatus());
    }

    @Test
    public void refusedMemberCodeIsToldAndRedeemsNothing() throws Exception {
        List<Boolean> posted = new ArrayList<>();
        // Every posted value is collected, null included, so a non-empty list shows that the
        // answer has arrived even when that answer is null.
        test.redeemResult.observeForever(posted::add);
        test.redeemMembers("NOT-A-CODE");
        TaskFlow.idleUntil(() -> !posted.isEmpty());
        // A null result together with the error toast marks the refusal.
        assertNull(posted.get(0));
        assertEquals("redeem code invalid", ShadowToast.getTextOfLatestToast());
    }
}
