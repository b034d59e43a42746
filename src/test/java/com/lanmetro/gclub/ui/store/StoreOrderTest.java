package com.lanmetro.gclub.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** A shipped order opens from the list, shows its logistics, is confirmed as received and returned. */
@RunWith(RobolectricTestRunner.class)
public class StoreOrderTest {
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
    }

    @Test
    public void shippedOrderTrackedAndReceived() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), StoreOrderListActivity.class)).waitFor(500);
        assertTrue(phone.describe(), phone.describe().contains("待收货"));
        phone.tapText("有机大米");
        assertTrue(phone.describe(), phone.waitForActivity(OrderDetailActivity.class, 2000));
        phone.waitFor(300).tapText("查看物流");
        assertTrue(phone.describe(), phone.waitForActivity(StoreDeliveryStateActivity.class, 2000));
        phone.waitFor(300);
        assertTrue(phone.describe(), phone.describe().contains("SF1000001") && phone.describe().contains("快件已到达建邺区营业点"));
        // The newest step comes first, as the current one.
        assertTrue(phone.describe(), phone.describe().indexOf("快件已到达建邺区营业点") < phone.describe().indexOf("已揽收"));
        phone.back().tapText("确认收货").tapText("确认").waitFor(300);
        assertEquals("已确认收货", phone.newToast());
        assertEquals("5", server.state.list("shopOrders").get(0).getAsJsonObject().get("status").getAsString());
        // After the return the order is in after-sale: its actions go with their row.
        phone.waitFor(300).tapText("申请退货").type("et_goods", "有机大米").type("et_reason", "包装破损").tapText("确定").waitFor(500);
        assertEquals("7", server.state.list("shopOrders").get(0).getAsJsonObject().get("status").getAsString());
        assertFalse(phone.describe(), phone.describe().contains("申请退货"));
    }
}
