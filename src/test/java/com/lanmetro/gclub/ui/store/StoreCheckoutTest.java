package com.lanmetro.gclub.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanmetro.gclub.ui.personal.AddressManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** Cart quantity, checkout with the default address and points, an order that Ping++ leaves unpaid. */
@RunWith(RobolectricTestRunner.class)
public class StoreCheckoutTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        // The main screen is closed so that its home page's timers stay out of these screens.
        phone.top().finish();
        phone.settle();
        JsonObject row = new JsonObject();
        row.addProperty("member", "1001");
        row.addProperty("id", "601");
        row.addProperty("product_id", "5011");
        row.addProperty("num", 1);
        row.addProperty("is_check", 1);
        server.state.list("shopCarts").add(row);
    }

    @Test
    public void orderStaysUnpaidWhenPingppDoesNotPay() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), StoreCartActivity.class)).waitFor(500);
        phone.tap("v_add").waitFor(500);
        assertEquals(2, server.state.list("shopCarts").get(0).getAsJsonObject().get("num").getAsInt());
        phone.tap("tv_submit");
        assertTrue(phone.describe(), phone.waitForActivity(StoreCheckoutActivity.class, 3000));
        phone.waitFor(500);
        assertTrue(phone.describe(), phone.describe().contains("张三"));
        phone.tap("sw_point");
        // 56 yuan of goods; 1200 points take 12 yuan off.
        assertEquals("￥44.0", ((TextView) phone.view("tv_price")).getText().toString());
        phone.tap("tv_submit");
        assertTrue(phone.describe(), phone.waitForActivity(StorePayActivity.class, 3000));
        phone.waitFor(500).tap("tv_pay").waitFor(500);
        assertEquals("支付插件未安装", phone.newToast());
        JsonObject order = server.state.list("shopOrders").get(1).getAsJsonObject();
        assertEquals("1", order.get("status").getAsString());
        assertEquals(44.0, order.get("need_pay_money").getAsDouble(), 0.001);
        assertEquals(0, server.state.list("shopCarts").size());
        assertEquals(StorePayActivity.class, phone.top().getClass());
    }

    /** With points on, an address change whose checkout allows no points turns them off and shows that checkout's total. */
    @Test
    public void addressChangeWithoutUsablePointsShowsTheNewTotal() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), StoreCartActivity.class)).waitFor(500);
        phone.tap("tv_submit");
        assertTrue(phone.describe(), phone.waitForActivity(StoreCheckoutActivity.class, 3000));
        phone.waitFor(500).tap("sw_point");
        // 28 yuan of goods; 1200 points take 12 yuan off.
        assertEquals("￥16.0", ((TextView) phone.view("tv_price")).getText().toString());
        // Meanwhile the user has spent the points and a second one of the goods is in the cart.
        server.state.user("13812345678").addProperty("points", "0");
        server.state.list("shopCarts").get(0).getAsJsonObject().addProperty("num", 2);
        phone.tap("layout_default_address");
        assertTrue(phone.describe(), phone.waitForActivity(AddressManageActivity.class, 3000));
        phone.waitFor(500).tapText("张三");
        assertTrue(phone.describe(), phone.waitForActivity(StoreCheckoutActivity.class, 3000));
        phone.waitFor(500);
        assertEquals("￥56.0", ((TextView) phone.view("tv_price")).getText().toString());
    }
}
