package com.lanmetro.gclub.ui.deprecated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lanmetro.gclub.service.PushDispatcher;
import com.lanmetro.gclub.ui.activity.PayOrderActivity;
import com.lanmetro.gclub.ui.personal.AddressManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** The legacy goods link → a good → bought with points to an address → its order received, then returned. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @Test
    public void goodBoughtWithPointsThenReceivedAndReturned() throws Exception {
        StandInServer server = Host.startServers();
        Phone phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        // The main screen is closed so that its home page's timers stay out of these screens.
        phone.top().finish();
        phone.settle();

        PushDispatcher.openLink(RuntimeEnvironment.getApplication(), "lvdi:///goods/list");
        assertTrue(phone.waitForActivity(GHotActivity.class, 2000));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("有机红茶礼盒"), 3000));
        phone.tapText("有机红茶礼盒");
        assertTrue(phone.waitForActivity(GoodDetailActivity.class, 2000));
        phone.tap("bt_buy");
        assertTrue(phone.waitForActivity(PayOrderActivity.class, 2000));
        phone.tap("rl_apo_add_address");
        assertTrue(phone.waitForActivity(AddressManageActivity.class, 2000));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("张三"), 3000));
        phone.tapText("张三");
        assertTrue(phone.waitForActivity(PayOrderActivity.class, 2000));
        assertTrue(phone.describe(), phone.describe().contains("江东中路1号"));

        // WeChat (the default) leaves the order unpaid and says so.
        phone.tap("bt_pay");
        assertTrue(phone.waitUntil(() -> server.state.list("payOrders").size() == 1, 3000));
        assertTrue(phone.waitUntil(() -> "支付失败，请选择其他支付方式支付".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertFalse(server.state.list("payOrders").get(0).getAsJsonObject().get("paid").getAsBoolean());

        // Points: 50 + the configured 12 delivery at 10 points a yuan takes 620 of the 1200 points.
        phone.tap("rl_apo_pay_integral").tap("bt_pay");
        assertTrue(phone.describe(), phone.waitForActivity(GhotPayResultActivity.class, 5000));
        assertEquals("580", server.state.user("13812345678").get("points").getAsString());
        phone.tap("bt_agr_check");
        assertTrue(phone.waitForActivity(GHotOrdersActivity.class, 2000));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("待发货"), 3000));

        phone.tap("bt_iggo_order");
        assertTrue(phone.waitForActivity(GHotOrderDetailsActivity.class, 2000));
        assertTrue(phone.waitUntil(() -> phone.describe().contains("确认收货"), 3000));
        phone.tap("bt_agod_state").tapText("确定");
        JsonObject order = server.state.list("payOrders").get(1).getAsJsonObject()
                .getAsJsonArray("orders").get(0).getAsJsonObject();
        assertTrue(phone.waitUntil(() -> order.get("status").getAsInt() == 20, 3000));
        // The screen reloads on resume; back on the list, the order opens again as received.
        phone.back().tap("bt_iggo_order");
        assertTrue(phone.waitUntil(() -> phone.describe().contains("申请退货"), 3000));
        phone.tap("bt_agod_state").tapText("确定");
        assertTrue(phone.waitUntil(() -> order.get("status").getAsInt() == 21, 3000));
    }

    /** The home notice of the selected goods opens their list. */
    @Test
    public void homeNoticeOpensTheGoods() throws Exception {
        Host.startServers();
        Phone phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        phone.waitFor(1500);
        // The notices take turns on the home page: the third one's turn.
        ((android.widget.ViewFlipper) phone.view("marqueeView")).setDisplayedChild(2);
        phone.tapText("精选好物 积分兑换上新");
        assertTrue(phone.describe(), phone.waitForActivity(GHotActivity.class, 3000));
    }
}
