/*
 * Checks claiming a shop coupon, with the main screen closed after sign-in. One test claims coupon
 * 41 on its detail screen and sees the button change. The server's shopMemberCoupons list grows to
 * 3, and the coupon shows as unused in the personal coupon list. The other test claims from shop
 * 31, reopens the shop and checks that the total stays 10 while the remainder drops to 9.
 */
package com.lanmetro.gclub.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lanmetro.gclub.ui.personal.MyCouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** A shop's coupon is claimed once; it heads the mine list as unused. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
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
    public void claimedCouponJoinsMine() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SurroundCouponDetailActivity.class)
                .putExtra(SurroundCouponDetailActivity.EXTRA_USER_COUPON_ID, "41")).waitFor(500);
        assertEquals("立即领取", ((TextView) phone.view("btn_obtain")).getText().toString());
        phone.tap("btn_obtain").waitFor(500);
        assertEquals("领取成功", ((TextView) phone.view("btn_obtain")).getText().toString());
        // The claim adds exactly one member-coupon record, giving 3.
        assertEquals(3, server.state.list("shopMemberCoupons").size());
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class)).waitFor(500);
        String screen = phone.describe();
        // Line breaks are stripped so "未使用" still matches when its text spans lines.
        assertTrue(screen, screen.contains("满30元可用") && screen.replace("\n", "").contains("未使用"));
    }

    @Test
    public void claimedCouponKeepsTheShopsTotal() {
        Intent shop = new Intent(RuntimeEnvironment.getApplication(), SurroundShopDetailActivity.class).putExtra("mShopId", "31");
        phone.open(shop).waitFor(1000);
        phone.tapText("立即领取").waitFor(800);
        // Going back and reopening makes the shop screen load its counts again from the server.
        phone.back().open(shop).waitFor(1000);
        // 10 issued, one of them claimed.
        java.util.List<String> texts = Phone.texts(phone.top().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("总共10张") && texts.contains("剩余9张") && !texts.contains("总共9张"));
    }
}
