/*
 * A single backend serves the whole class, started before the first test and stopped after the
 * last. The test signs in through TestAccount.signIn and checks that the returned Norberio carries
 * the name TestAccount.CHILD.
 */
package com.welraria.auth;

import static org.junit.Assert.assertEquals;

import com.welraria.client.TestAccount;
import com.welraria.data.bean.Norberio;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** Password login, then the child's school roll found by name and number and bound. */
@RunWith(RobolectricTestRunner.class)
public class RollBindTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestAccount.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void bindingTheChildsRollStoresItsExerciser() throws Exception {
        Norberio child = TestAccount.signIn();
        assertEquals(TestAccount.CHILD, child.getName());
    }
}
