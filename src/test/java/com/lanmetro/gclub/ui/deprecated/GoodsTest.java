package com.lanmetro.gclub.ui.deprecated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanmetro.gclub.service.PushDispatcher;
import com.lanmetro.gclub.ui.activity.PayOrderActivity;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.main.MainActivity;
import com.lanmetro.gclub.ui.personal.AddressManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** J34: the legacy goods link → a good → bought with points to an address → its order received, then returned. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @Test
    public void goodBoughtWithPointsThenReceivedAndReturned() throws Exception {
        final long T0 = System.currentTimeMillis();
        StandInServer server = Host.startServers();
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.type("et_phone", "13812345678").type("et_pwd", "abc12345").tap("bt_login");
        System.out.println("DBGT 33 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.waitForActivity(MainActivity.class, 5000));
        System.out.println("DBGT 34 " + (System.currentTimeMillis() - T0));
        // The main screen is closed so that its home page's timers stay out of these screens.
        phone.top().finish();
        System.out.println("DBGT 36 " + (System.currentTimeMillis() - T0));
        phone.settle();
        System.out.println("DBGT 37 " + (System.currentTimeMillis() - T0));

        PushDispatcher.openLink(RuntimeEnvironment.getApplication(), "lvdi:///goods/list");
        System.out.println("DBGT 39 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.waitForActivity(GHotActivity.class, 2000));
        System.out.println("DBGT 40 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("有机红茶礼盒"), 3000));
        System.out.println("DBGT 41 " + (System.currentTimeMillis() - T0));
        phone.tapText("有机红茶礼盒");
        System.out.println("DBGT 42 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.waitForActivity(GoodDetailActivity.class, 2000));
        System.out.println("DBGT 43 " + (System.currentTimeMillis() - T0));
        phone.tap("bt_buy");
        System.out.println("DBGT 44 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.waitForActivity(PayOrderActivity.class, 2000));
        System.out.println("DBGT 45 " + (System.currentTimeMillis() - T0));
        phone.tap("rl_apo_add_address");
        System.out.println("DBGT 46 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.waitForActivity(AddressManageActivity.class, 2000));
        System.out.println("DBGT 47 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("张三"), 3000));
        System.out.println("DBGT 48 " + (System.currentTimeMillis() - T0));
        phone.tapText("张三");
        System.out.println("DBGT 49 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.waitForActivity(PayOrderActivity.class, 2000));
        System.out.println("DBGT 50 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.describe(), phone.describe().contains("江东中路1号"));
        System.out.println("DBGT 51 " + (System.currentTimeMillis() - T0));

        // WeChat (the default) leaves the order unpaid and says so.
        phone.tap("bt_pay");
        System.out.println("DBGT 54 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.waitUntil(() -> server.state.list("payOrders").size() == 1, 3000));
        System.out.println("DBGT 55 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.waitUntil(() -> "支付失败，请选择其他支付方式支付".equals(ShadowToast.getTextOfLatestToast()), 3000));
        System.out.println("DBGT 56 " + (System.currentTimeMillis() - T0));
        assertFalse(server.state.list("payOrders").get(0).getAsJsonObject().get("paid").getAsBoolean());

        // Points: 50 + 15 delivery at 10 points a yuan takes 650 of the 1200 points.
        phone.tap("rl_apo_pay_integral").tap("bt_pay");
        System.out.println("DBGT 60 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.describe(), phone.waitForActivity(GhotPayResultActivity.class, 5000));
        System.out.println("DBGT 61 " + (System.currentTimeMillis() - T0));
        assertEquals("550", server.state.user("13812345678").get("points").getAsString());
        phone.tap("bt_agr_check");
        System.out.println("DBGT 63 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.waitForActivity(GHotOrdersActivity.class, 2000));
        System.out.println("DBGT 64 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("待发货"), 3000));
        System.out.println("DBGT 65 " + (System.currentTimeMillis() - T0));

        phone.tap("bt_iggo_order");
        System.out.println("DBGT 67 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.waitForActivity(GHotOrderDetailsActivity.class, 2000));
        System.out.println("DBGT 68 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.waitUntil(() -> phone.describe().contains("确认收货"), 3000));
        System.out.println("DBGT 69 " + (System.currentTimeMillis() - T0));
        phone.tap("bt_agod_state").tapText("确认");
        System.out.println("DBGT 70 " + (System.currentTimeMillis() - T0));
        JsonObject order = server.state.list("payOrders").get(1).getAsJsonObject()
                .getAsJsonArray("orders").get(0).getAsJsonObject();
        assertTrue(phone.waitUntil(() -> order.get("status").getAsInt() == 20, 3000));
        System.out.println("DBGT 73 " + (System.currentTimeMillis() - T0));
        // The screen reloads on resume; back on the list, the order opens again as received.
        phone.back().tap("bt_iggo_order");
        System.out.println("DBGT 75 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.waitUntil(() -> phone.describe().contains("申请退货"), 3000));
        System.out.println("DBGT 76 " + (System.currentTimeMillis() - T0));
        phone.tap("bt_agod_state").tapText("确认");
        System.out.println("DBGT 77 " + (System.currentTimeMillis() - T0));
        assertTrue(phone.waitUntil(() -> order.get("status").getAsInt() == 21, 3000));
        System.out.println("DBGT 78 " + (System.currentTimeMillis() - T0));
    }
}
