package com.lanmetro.gclub.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanmetro.gclub.ui.store.SurroundShopDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** A favourite product is removed; a favourite shop opens its page, marked as one. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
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
    public void productRemovedAndShopOpened() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class)).waitFor(500);
        assertTrue(phone.describe(), phone.describe().contains("有机大米"));
        phone.tap("tv_cancel").waitFor(500);
        assertEquals("取消成功", phone.newToast());
        assertEquals(0, server.state.list("shopFavGoods").size());
        phone.tap("rb_shop").waitFor(500).tapText("邻里超市");
        assertTrue(phone.describe(), phone.waitForActivity(SurroundShopDetailActivity.class, 2000));
        // The title bar's favourite icon says what it is and that the shop is a favourite.
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("已收藏"), 2000));
    }
}
