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

/**
 * The launcher of the manifest starts; a first launch leads through the guide to login; a later
 * launch with a stored login goes to the start ad the main screen cached, else to the main screen;
 * a session the server no longer knows leads back to login.
 */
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

    /** Signs in through the login screen; the main screen then caches the server's start ad. */
    private void signIn() {
        Phone first = new Phone().open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class));
        first.type("et_phone", "13812345678").type("et_pwd", "abc12345").tap("bt_login");
        assertTrue(first.describe(), first.waitForActivity(MainActivity.class, 5000));
        first.waitFor(1000);
    }

    @Test
    public void laterLaunchWithStoredLoginGoesToMainScreen() {
        server.state.obj("adverts").add("start_ad_page", new com.google.gson.JsonArray());
        signIn();
        Phone phone = new Phone().launch();
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 3000));
    }

    @Test
    public void laterLaunchShowsCachedStartAdThenMainScreen() {
        signIn();
        Phone phone = new Phone().launch();
        assertTrue(phone.describe(), phone.waitForActivity(SplashAdActivity.class, 3000));
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 7000));
    }

    @Test
    public void expiredSessionLeadsBackToLogin() {
        server.state.obj("adverts").add("start_ad_page", new com.google.gson.JsonArray());
        signIn();
        server.state.sessionToPhone.clear();
        server.state.ticketToPhone.clear();
        Phone phone = new Phone().launch();
        assertTrue(phone.describe(), phone.waitForActivity(LoginActivity.class, 5000));
    }
}
