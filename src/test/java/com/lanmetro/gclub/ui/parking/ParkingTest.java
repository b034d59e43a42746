/*
 * Drives the parking fee screens through a Phone helper against the server that Host.startServers
 * returns, then checks that server's recorded state. Every test starts from setUp, which signs in,
 * opens the parking screen and queries plate a12345, so each test begins with that plate's fee on
 * screen. pay then moves to the payment screen and submits one payment way. The assertions read
 * both the screen text and the server's users and payOrders.
 */
package com.lanmetro.gclub.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.lanmetro.gclub.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** A plate's fee, paid by points (the points rule) or refused by Alipay (reported, still owed). */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {
    /**
     * Returned by Host.startServers in setUp and read after payments to check the user's points
     * and the pay orders.
     */
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        phone.waitFor(1500); // the home screen's pull-to-refresh settles before another screen opens
        // The screen is started from whatever activity is on top after sign-in; the 2000 ms wait
        // below fails setup if the parking screen never comes up.
        ParkingActivity.Companion.start(phone.top());
        assertTrue(phone.describe(), phone.waitForActivity(ParkingActivity.class, 2000));
        // Queries the plate that the tests expect to owe a fee; pay and the prompt test both rely
        // on this result already being on screen.
        phone.type("et_car_number", "a12345").tap("btn_query").waitFor(1000);
    }

    /**
     * way is the id of a payment option row, such as rl_pay_integral or rl_pay_ali; the fee check
     * first makes sure the query from setUp returned the ￥10 fee before anything is paid.
     */
    private void pay(String way) {
        assertTrue(phone.describe(), phone.describe().contains("￥10"));
        phone.tap("btn_goto_pay").waitFor(1000);
        assertTrue(phone.describe(), phone.waitForActivity(ParkingPayActivity.class, 2000));
        // Gives the payment screen time to lay out its options before one of them is tapped.
        phone.waitFor(500);
        phone.tap(way).tap("btn_pay").waitFor(1500);
    }

    @Test
    public void pointsPayTheFeeAtTheRuleRate() {
        pay("rl_pay_integral");
        assertTrue(phone.describe(), phone.describe().contains("一路顺风"));
        // The user's points after paying by points are checked exactly, so a change to the rule's
        // rate or to the user's starting points changes this number.
        assertEquals("200", server.state.user("13812345678").get("points").getAsString());
        phone.tapText("一路顺风");
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 2000));
    }

    @Test
    public void promptOfAPlateWithoutRecordGivesWayToTheFee() {
        // A plate with no record first puts up the prompt, and the second query must replace it
        // rather than show both.
        phone.type("et_car_number", "b12345").tap("btn_query").waitFor(1000);
        assertTrue(phone.describe(), phone.describe().contains("该车牌暂无缴费信息"));
        phone.type("et_car_number", "a12345").tap("btn_query").waitFor(1000);
        String screen = phone.describe();
        assertTrue(screen, screen.contains("￥10") && !screen.contains("该车牌暂无缴费信息"));
    }

    @Test
    public void alipayFailureIsShownAndReportedButLeavesTheFeeOwed() {
        pay("rl_pay_ali");
        assertEquals("支付失败", phone.newToast());
        assertEquals(ParkingActivity.class, phone.top().getClass());
        // The first pay order is the one the Alipay attempt created; it must hold exactly one
        // report with result 200, yet paid stays false.
        JsonObject order = server.state.list("payOrders").get(0).getAsJsonObject();
        assertEquals(1, order.getAsJsonArray("reports").size());
        assertEquals(200, order.getAsJsonArray("reports").get(0).getAsJsonObject().get("result").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        // Querying again shows the fee still owed, since the failed payment settled nothing.
        phone.tap("btn_query").waitFor(1000);
        assertTrue(phone.describe(), phone.describe().contains("￥10"));
    }
}
