package com.lanmetro.gclub.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** J44: the points payment code shows as QR code and barcode, and a till's use of it ends in the result. */
@RunWith(RobolectricTestRunner.class)
public class PayCodeTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.type("et_phone", "13812345678").type("et_pwd", "abc12345").tap("bt_login");
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 5000));
        phone.tap("rb_mine").waitFor(500).tap("layout_pay_code");
        assertTrue(phone.describe(), phone.waitForActivity(PayCodeActivity.class, 3000));
        assertTrue(phone.describe(), phone.waitUntil(() -> ((ImageView) phone.view("img_qrcode")).getDrawable() != null, 5000));
        assertNotNull(((ImageView) phone.view("img_barcode")).getDrawable());
    }

    /** The shop's till takes points with the code shown first. */
    private void tillPays(int points) throws IOException {
        JsonObject shown = server.state.obj("me").getAsJsonObject("payCodes").getAsJsonArray("1001").get(0).getAsJsonObject();
        URL url = new URL(server.baseUrl("payCode") + "pointpay/storeAPI/payByCode.shtml?orderId=S1&amount=20.00&points="
                + points + "&payToken=" + shown.get("payToken").getAsString());
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            while (in.read() >= 0) {
                // the till ignores the answer
            }
        }
    }

    @Test
    public void usedCodeShowsPointsTaken() throws Exception {
        tillPays(200);
        assertTrue(phone.describe(), phone.waitForActivity(PayCodeResultActivity.class, 3000));
        assertEquals("200", ((TextView) phone.view("tv_consume_points")).getText().toString());
        assertEquals("1000", server.state.user("13812345678").get("points").getAsString());
    }

    @Test
    public void refusedCodeAlsoEndsPolling() throws Exception {
        tillPays(5000);
        assertTrue(phone.describe(), phone.waitForActivity(PayCodeResultActivity.class, 3000));
        assertEquals("0", ((TextView) phone.view("tv_consume_points")).getText().toString());
        assertEquals("1200", server.state.user("13812345678").get("points").getAsString());
    }
}
