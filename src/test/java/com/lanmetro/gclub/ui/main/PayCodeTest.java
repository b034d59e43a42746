/*
 * Signs in, opens the payment code from the mine tab and waits until both code images are drawn,
 * then has phone.till act as a till against the server with a points amount. The result screen and
 * the user's points held on the server show whether the amount was taken.
 */
package com.lanmetro.gclub.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** The points payment code shows as QR code and barcode, and a till's use of it ends in the result. */
@RunWith(RobolectricTestRunner.class)
public class PayCodeTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        phone.tap("rb_mine").waitFor(500).tap("layout_pay_code");
        assertTrue(phone.describe(), phone.waitForActivity(PayCodeActivity.class, 3000));
        // Only the QR image is waited for; the barcode is expected to be drawn by then too.
        assertTrue(phone.describe(), phone.waitUntil(() -> ((ImageView) phone.view("img_qrcode")).getDrawable() != null, 5000));
        assertNotNull(((ImageView) phone.view("img_barcode")).getDrawable());
    }

    @Test
    public void usedCodeShowsPointsTaken() throws Exception {
        // Taking 200 leaves 1000, so the user holds 1200 points before the till.
        phone.till(server, 200);
        assertTrue(phone.describe(), phone.waitForActivity(PayCodeResultActivity.class, 3000));
        assertEquals("200", ((TextView) phone.view("tv_consume_points")).getText().toString());
        assertEquals("1000", server.state.user("13812345678").get("points").getAsString());
    }

    @Test
    public void refusedCodeAlsoEndsPolling() throws Exception {
        // 5000 is more than the 1200 held, so nothing is taken: the result shows 0 and the points
        // stay 1200.
        phone.till(server, 5000);
        assertTrue(phone.describe(), phone.waitForActivity(PayCodeResultActivity.class, 3000));
        assertEquals("0", ((TextView) phone.view("tv_consume_points")).getText().toString());
        assertEquals("1200", server.state.user("13812345678").get("points").getAsString());
    }
}
