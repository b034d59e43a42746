package com.lanmetro.gclub.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** J43: balance with its expense and income lists; a recharge goes to the payment stand-in, unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MyBalanceTest {

    @Test
    public void listsAndUnpaidRecharge() throws Exception {
        StandInServer server = Host.startServers();
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.type("et_phone", "13812345678").type("et_pwd", "abc12345").tap("bt_login");
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 5000));

        phone.tap("rb_mine").waitFor(500).tap("ll_balance");
        assertTrue(phone.describe(), phone.waitForActivity(MyBalanceActivity.class, 3000));
        String expenses = phone.waitFor(800).describe();
        assertEquals("123.45元", ((TextView) phone.view("tv_balance")).getText().toString());
        assertTrue(expenses, expenses.contains("停车场 | 15.00元 | 咖啡店 | 28.00元"));
        phone.tap("rb_income");
        String incomes = phone.waitFor(800).describe();
        assertTrue(incomes, incomes.contains("充值 | 100.00元"));

        phone.tapText("充值");
        assertTrue(phone.describe(), phone.waitForActivity(RechargeActivity.class, 3000));
        phone.tap("rl_pay_ali").tap("bt_recharge");
        String toast = null;
        for (int i = 0; i < 25 && toast == null; i++) toast = phone.waitFor(200).newToast();
        assertEquals(phone.describe(), "支付失败，请选择其他支付方式支付", toast);
        JsonObject order = server.state.list("mePayOrders").get(0).getAsJsonObject();
        assertEquals(5000, order.get("total_fee").getAsInt());
        assertEquals("200", order.get("reported").getAsString());
        assertEquals("unpaid", order.get("state").getAsString());
    }
}
