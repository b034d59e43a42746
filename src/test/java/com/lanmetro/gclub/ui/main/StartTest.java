package com.lanmetro.gclub.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** J1: the launcher of the manifest starts; a first launch leads through the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstLaunchShowsGuide() {
        Phone phone = new Phone().launch();
        assertEquals(SplashActivity.class, phone.top().getClass());
        assertTrue(phone.describe(), phone.waitForActivity(GuideActivity.class, 5000));
    }
}
