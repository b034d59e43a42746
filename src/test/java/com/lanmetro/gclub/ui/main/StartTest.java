package com.lanmetro.gclub.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** J1: the launcher of the manifest starts; a first launch leads through the guide to login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
    }

    @Test
    public void firstLaunchLeadsThroughGuideToLogin() {
        Phone phone = new Phone().launch();
        assertEquals(SplashActivity.class, phone.top().getClass());
        assertTrue(phone.describe(), phone.waitForActivity(GuideActivity.class, 5000));
        for (int i = 0; i < 5; i++) phone.swipe("photoViewPager", true);
        phone.tap("guideImage");
        assertTrue(phone.describe(), phone.waitForActivity(LoginActivity.class, 3000));
    }
}
