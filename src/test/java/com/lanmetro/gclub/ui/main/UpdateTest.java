/*
 * Sets the version the server announces, launches the app fresh and checks the update dialog: at
 * importantLevel 1 it can be cancelled, after which the first-launch flow goes on to the guide,
 * and once accepted it hands a downloaded package to the installer; at level 3 it survives back.
 */
package com.lanmetro.gclub.ui.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** A newer version on the server brings the update dialog; a forced one cannot be dismissed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
    }

    private Phone launchWithServerVersion(int importantLevel) {
        JsonObject version = server.state.obj("appVersion");
        version.addProperty("clientVersion", "V5.1.0");
        version.addProperty("importantLevel", importantLevel);
        version.addProperty("updateContent", "修复了一些问题");
        // The 1000 ms wait lets the version check answer before the dialog is looked for.
        return new Phone().launch().waitFor(1000);
    }

    @Test
    public void laterGoesOn() {
        Phone phone = launchWithServerVersion(1);
        assertNotNull(phone.describe(), phone.dialog());
        assertTrue(phone.describe(), phone.describe().contains("版本更新V5.1.0"));
        phone.tap("iv_cancle");
        // With no stored login, a first launch continues to GuideActivity once the dialog is gone.
        assertTrue(phone.describe(), phone.waitForActivity(GuideActivity.class, 3000));
        assertNull(phone.dialog());
    }

    @Test
    public void acceptedUpdateIsDownloadedAndHandedToTheInstaller() {
        Phone phone = launchWithServerVersion(1);
        phone.tap("positiveButton").waitFor(2000);
        String screen = phone.describe();
        // The description reports an intent leaving the app with the Android package MIME type.
        assertTrue(screen, screen.contains("left the app") && screen.contains("application/vnd.android.package-archive"));
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        Phone phone = launchWithServerVersion(3);
        assertNotNull(phone.describe(), phone.dialog());
        phone.back().waitFor(1000);
        assertNotNull(phone.describe(), phone.dialog());
        // Back neither closes the dialog nor leaves the splash screen.
        assertTrue(phone.top() instanceof SplashActivity);
    }
}
