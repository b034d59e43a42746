/*
 * Robolectric tests for how a scanned code is handled. scan() opens ScanActivity with the code
 * already in BaseScanActivity.EXTRA_SCAN_RESULT, so no camera is involved. A canteen deep link
 * leads to the meal check and an http link to a web page. Any other text shows a retry dialog, and
 * cancelling it leaves the main screen on top.
 */
package com.lanmetro.gclub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanmetro.gclub.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import barcode.BaseScanActivity;
import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** A scanned code opens the canteen check, a web page, or offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        phone.waitFor(1500); // the home screen's pull-to-refresh settles before another screen opens
    }

    private void scan(String code) {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class)
                .putExtra(BaseScanActivity.EXTRA_SCAN_RESULT, code));
    }

    @Test
    public void canteenCodeOpensMealCheck() {
        scan("lvdi:///canteen/repast?canteen_id=21");
        assertTrue(phone.describe(), phone.waitForActivity(FeedCheckActivity.class, 3000));
        // The meal check loads the user's card asynchronously, so the screen is read only after
        // this wait.
        phone.waitFor(1000);
        assertTrue(phone.describe(), phone.describe().contains("王小明"));
    }

    @Test
    public void linkOpensWebPage() {
        scan(server.baseUrl("python") + "h5/about.html");
        assertTrue(phone.describe(), phone.waitForActivity(WebPageActivity.class, 3000));
    }

    @Test
    public void otherTextOffersRetry() {
        scan("hello");
        assertNotNull(phone.describe(), phone.dialog());
        assertTrue(phone.describe().contains("抱歉，没有识别出来~ 是否重试?"));
        phone.tapText("取消");
        // Cancelling closes the scan screen without opening anything else.
        assertEquals(MainActivity.class, phone.top().getClass());
    }
}
