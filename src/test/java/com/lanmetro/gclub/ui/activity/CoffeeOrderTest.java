/*
 * Opens the coffee order screens directly by intent after sign-in and checks them against the
 * server's data. The order list has to lead to its detail, and the detail has to show its goods
 * and payment. A WeChat pay attempt has to be recorded in the server's "payOrders" and stay
 * unpaid. A balance below the total has to be refused before any pay order is sent. The pay result
 * screen has to lead back to the order list. The cart goes in through DbManager, the same store
 * GPayOrderActivity reads.
 */
package com.lanmetro.gclub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.data.database.DbManager;
import com.lanmetro.gclub.data.database.GoodDbModel;
import com.lanmetro.gclub.data.database.ShopDbModel;
import com.lanmetro.gclub.network.model.CarGoodModel;
import com.lanmetro.gclub.ui.deprecated.MyGCoffeeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** The G-coffee order screens nothing in the build starts (their cart is left out), opened by intent. */
@RunWith(RobolectricTestRunner.class)
public class CoffeeOrderTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
    }

    private Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void myOrdersListAndARowOpensThatOrder() {
        phone.open(intent(MyGCoffeeActivity.class));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("G咖啡·仙林店"), 10000));
        // The row shows the amount and state. Tapping the shop name opens that order's detail,
        // which loads its goods and order number from the server.
        assertTrue(phone.describe(), phone.describe().contains("金额:￥24 | 已提货"));
        phone.tapText("G咖啡·仙林店");
        assertTrue(phone.describe(), phone.waitForActivity(OrderDetailsActivity.class, 10000));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("卡布奇诺"), 10000));
        assertTrue(phone.describe(), phone.describe().contains("CO20261210002"));
    }

    @Test
    public void orderDetailShowsItsGoodsAndPayment() {
        // sheet_id picks the order on the server. The paid amount and shop name come only from
        // these extras.
        phone.open(intent(OrderDetailsActivity.class).putExtra("sheet_id", "CO20261215001").putExtra("sjfk", "62.00")
                .putExtra("shopname", "G咖啡·新街口店"));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("微信支付"), 10000));
        assertTrue(phone.describe(), phone.describe().contains("拿铁咖啡 | 2份 | ¥22 | 美式咖啡 | 1份 | ¥18"));
        assertTrue(phone.describe(), phone.describe().contains("2026-12-15 08:45:12"));
    }

    @Test
    public void payByWechatOpensACoffeeOrderThatStaysUnpaid() {
        phone.open(intent(GPayOrderActivity.class));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("(积分1200可抵扣12元)"), 10000));
        // Paying with the default method makes the server record exactly one pay order: service
        // coffee_order_service, pay_type 5, paid false. The toast then says "支付失败" and the screen
        // stays open.
        phone.tap("bt_pay");
        assertTrue(phone.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(GPayOrderActivity.class, phone.top().getClass());
        assertEquals(1, server.state.list("payOrders").size());
        JsonObject pay = server.state.list("payOrders").get(0).getAsJsonObject();
        assertEquals("coffee_order_service", pay.get("service").getAsString());
        assertEquals(5, pay.get("pay_type").getAsInt());
        assertFalse(pay.get("paid").getAsBoolean());
    }

    @Test
    public void payByBalanceBelowTheTotalIsRefused() {
        // The cart (kept on the phone) holds one 22-yuan latte of 新街口店; the stored balance is 10 yuan.
        ShopDbModel shop = new ShopDbModel();
        shop.setShopid("S01");
        shop.setShopname("G咖啡·新街口店");
        DbManager.getDb().save(shop);
        CarGoodModel latte = new CarGoodModel();
        latte.setGoodsid("C002");
        latte.setName("拿铁咖啡");
        latte.setPrice("22.00");
        latte.setNum("1");
        // The second argument links the good to shop S01 saved above. One latte at 22.00 against a
        // balance of "10.00" makes the total exceed the balance.
        DbManager.getDb().save(new GoodDbModel(latte, "S01"));
        Settings.get().balance().set("10.00");
        phone.open(intent(GPayOrderActivity.class));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("(积分1200可抵扣12元)"), 10000));
        assertTrue(phone.describe(), phone.describe().contains("¥22"));
        // Balance is chosen before paying. The refusal shows "余额不足", and unlike the WeChat case no
        // pay order reaches the server.
        phone.tap("rl_pay_balance").tap("bt_pay");
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                phone.waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(GPayOrderActivity.class, phone.top().getClass());
        assertEquals(0, server.state.list("payOrders").size());
    }

    @Test
    public void payResultShowsThePaymentAndLeadsToMyOrders() {
        // total_fee is a double and shows as "¥36.00". pay_type 12 is shown as "积分支付". The button
        // opens the order list, which has to contain a "已取消" order.
        phone.open(intent(PayResultActivity.class).putExtra("order_id", "P1001").putExtra("total_fee", 36.0)
                .putExtra("pay_type", 12));
        assertTrue(phone.describe(), phone.describe().contains("¥36.00 | 订单号： | P1001 | 支付方式： | 积分支付"));
        phone.tap("btn_look_order");
        assertTrue(phone.describe(), phone.waitForActivity(MyGCoffeeActivity.class, 10000));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("已取消"), 10000));
    }
}
