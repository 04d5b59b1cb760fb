/*
 * Checks the personal data email request against a fresh server for each test. One test sends a
 * well-formed address and expects emailResult to be true. The other sends an address with no '@'
 * and expects false.
 */
package com.welraria.user.viewmodel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welraria.client.TestAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Personal data download: mailed to a valid address, refused for a malformed one. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoDownloadViewModelTest {

    private BackendServer server;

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
    public void personalDataIsMailed() throws Exception {
        PersonalInfoDownloadViewModel download = new PersonalInfoDownloadViewModel(RuntimeEnvironment.getApplication());
        download.sendInfoByEmail("parent@example.com");
        assertTrue(TestAccount.await(download.emailResult));
    }

    @Test
    public void malformedAddressEndsInFailure() throws Exception {
        PersonalInfoDownloadViewModel download = new PersonalInfoDownloadViewModel(RuntimeEnvironment.getApplication());
        // This address has no '@', and the awaited result is expected to be false.
        download.sendInfoByEmail("parent.example.com");
        assertFalse(TestAccount.await(download.emailResult));
    }
}
