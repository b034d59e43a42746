/*
 * Checks the balance screen reached from the mine tab, and its paging, against the server from
 * Host.startServers. The first test reads the balance and the expense and income lists, then
 * starts a recharge by Alipay, which fails and leaves an unpaid pay order with a report. The
 * second appends 25 expenses on the server before sign-in, then checks that the list shows a first
 * page of 20 rows and grows when scrolled to its end.
 */
package com.lanmetro.gclub.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** Balance with its expense and income lists; a recharge goes to the payment stand-in, unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MyBalanceTest {

    @Test
    public void listsAndUnpaidRecharge() throws Exception {
        StandInServer server = Host.startServers();
        Phone phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());

        phone.tap("rb_mine").waitFor(500).tap("ll_balance");
        assertTrue(phone.describe(), phone.waitForActivity(MyBalanceActivity.class, 3000));
        // Waits until the expense rows arrive; 咖啡店 is the later of the two expected rows.
        phone.waitUntil(() -> Phone.texts(phone.top().getWindow().getDecorView()).contains("咖啡店"), 5000);
        String expenses = phone.describe();
        assertEquals("123.45元", ((TextView) phone.view("tv_balance")).getText().toString());
        // Rows appear in screen order, as Phone.describe joins their texts with " | ": each
        // merchant followed by its amount.
        assertTrue(expenses, expenses.contains("停车场 | 15.00元 | 咖啡店 | 28.00元"));
        // Switches to the income list, which loads its own rows.
        phone.tap("rb_income");
        phone.waitUntil(() -> Phone.texts(phone.top().getWindow().getDecorView()).contains("100.00元"), 5000);
        String incomes = phone.describe();
        assertTrue(incomes, incomes.contains("充值 | 100.00元"));

        phone.tapText("充值");
        assertTrue(phone.describe(), phone.waitForActivity(RechargeActivity.class, 3000));
        phone.tap("rl_pay_ali").tap("bt_recharge");
        assertTrue(phone.describe(), phone.waitUntil(
                () -> "支付失败，请选择其他支付方式支付".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject order = server.state.list("payOrders").get(0).getAsJsonObject();
        // The order keeps total_fee 5000 and one report with result 200, yet paid stays false: the
        // failure is reported but settles nothing.
        assertEquals(5000, order.get("total_fee").getAsInt());
        assertEquals(200, order.getAsJsonArray("reports").get(0).getAsJsonObject().get("result").getAsInt());
        assertEquals(false, order.get("paid").getAsBoolean());
    }

    /** Scrolling to the end of the expenses loads the next page below the first. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        StandInServer server = Host.startServers();
        // Expenses stored under key 1001 of the server's me object; the loop appends to those
        // already there.
        JsonArray expenses = server.state.obj("me").getAsJsonObject("expenses").getAsJsonArray("1001");
        // Two expenses are already stored (停车场 and 咖啡店 in the first test), so 25 more make 27: 20
        // on the first page and 7 on the second.
        for (int i = 1; i <= 25; i++) {
            JsonObject expense = new JsonObject();
            expense.addProperty("Cdzname", "商户" + i);
            expense.addProperty("Cdlcjje", "1.00");
            expense.addProperty("Cdldate", "2026-12-10 10:00");
            expenses.add(expense);
        }
        Phone phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        phone.tap("rb_mine").waitFor(500).tap("ll_balance");
        assertTrue(phone.describe(), phone.waitForActivity(MyBalanceActivity.class, 3000));
        RecyclerView list = (RecyclerView) phone.view("gv_amb_balance");
        // The first page holds 20 rows before any scrolling.
        assertTrue(phone.describe(), phone.waitUntil(() -> list.getAdapter().getItemCount() == 20, 5000));
        // Scrolls far past the end so the list reaches its last row and asks for the next page.
        list.scrollBy(0, 100000);
        // Page 2 holds the 7 older expenses: 27 rows in all.
        assertTrue(phone.describe(), phone.waitUntil(() -> list.getAdapter().getItemCount() == 27, 5000));
    }
}
