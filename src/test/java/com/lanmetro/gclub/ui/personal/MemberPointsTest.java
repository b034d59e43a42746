/*
 * Checks the member points screens reached from the mine tab, against the server from
 * Host.startServers. One test empties the user's points text on the server before sign-in and only
 * requires the mine tab to still fill its growth line. The other opens the points totals, then the
 * earned and the spent record lists in turn, and compares each list's rows, as Phone.describe
 * joins their texts with " | ", against the history the server holds.
 */
package com.lanmetro.gclub.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** Member points from the mine tab: the totals, then the earned and the spent history. */
@RunWith(RobolectricTestRunner.class)
public class MemberPointsTest {

    /** A user whose points text is empty still gets the whole mine tab. */
    @Test
    public void emptyPointsTextStillShowsTheMineTab() throws Exception {
        StandInServer server = Host.startServers();
        // The empty string replaces the points value before sign-in, so the mine tab meets it on
        // its first load.
        server.state.user("13812345678").addProperty("points", "");
        Phone phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        phone.tap("rb_mine");
        // The growth text is polled for up to 5 s since the tab fills it only after its data
        // arrives.
        assertTrue(phone.describe(), phone.waitUntil(
                () -> String.valueOf(((TextView) phone.view("tv_gronwup")).getText()).startsWith("当前成长值"), 5000));
    }

    @Test
    public void totalsAndHistory() throws Exception {
        Host.startServers();
        Phone phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());

        phone.tap("rb_mine").waitFor(500).tap("rl_points");
        assertTrue(phone.describe(), phone.waitForActivity(MemberPointsActivity.class, 3000));
        // The total arrives after a request, so it is polled first; the sums checked below agree
        // with it, 1500 - 300 = 1200.
        phone.waitUntil(() -> "1200".contentEquals(((TextView) phone.view("tv_points_total")).getText()), 5000);
        assertEquals("1200", ((TextView) phone.view("tv_points_total")).getText().toString());
        assertEquals("+1500", ((TextView) phone.view("tv_point_add")).getText().toString());
        assertEquals("-300", ((TextView) phone.view("tv_point_reduce")).getText().toString());

        phone.tap("layout_point_add");
        assertTrue(phone.describe(), phone.waitForActivity(MemberPointRecordActivity.class, 3000));
        // Waits on the record screen's raw view texts until its last expected row, 注册赠送, appears.
        phone.waitUntil(() -> Phone.texts(phone.top().getWindow().getDecorView()).contains("注册赠送"), 5000);
        String earned = phone.describe();
        assertTrue(earned, earned.contains("商场消费 | 2026-11-20 18:05 | +500 | 注册赠送"));
        // The earned list must leave out spending entries such as the exchange.
        assertFalse(earned, earned.contains("积分兑换"));

        // back returns to the totals screen, which opens the same record screen, this time for the
        // spent side.
        phone.back().tap("layout_point_reduce");
        assertTrue(phone.describe(), phone.waitForActivity(MemberPointRecordActivity.class, 3000));
        phone.waitUntil(() -> Phone.texts(phone.top().getWindow().getDecorView()).contains("积分兑换"), 5000);
        String spent = phone.describe();
        assertTrue(spent, spent.contains("积分兑换 | 2026-12-01 12:30 | -300"));
        // The spent list must leave out earning entries.
        assertFalse(spent, spent.contains("商场消费"));
    }
}
