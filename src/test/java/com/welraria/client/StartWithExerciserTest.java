/*
 * Marks the privacy agreement accepted and stores one exerciser, then expects the start page's
 * next screen to be MainActivity.
 */
package com.welraria.client;

import static org.junit.Assert.assertEquals;

import com.welraria.client.activity.MainActivity;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core2.Services;
import config.ClientConfig;
import dao.DaoLocator;

/** The start page's last rule: agreement accepted and an exerciser stored. */
@RunWith(RobolectricTestRunner.class)
public class StartWithExerciserTest {

    @Test
    public void agreedWithStoredExerciserGoesToMain() throws Exception {
        Services.getService(ClientConfig.class).setPrivacyAgreed(true);
        // Room refuses the main thread.
        Thread insert = new Thread(() -> DaoLocator.getDao(INorberioDao.class).insert(new Norberio("n1", "Ann")));
        insert.start();
        // join waits until the row is inserted, so the start page cannot read the table before it
        // holds the exerciser.
        insert.join();
        // nextScreen runs only after both the consent and the row are set, because the start
        // page's choice depends on both.
        assertEquals(MainActivity.class.getName(),
                AppStartTest.nextScreen().getComponent().getClassName());
    }
}
