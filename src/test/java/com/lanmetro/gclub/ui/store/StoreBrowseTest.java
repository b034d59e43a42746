/*
 * Walks the store tab after sign-in. It checks picked products and their prices, then category to
 * shop to full product list. It adds a chosen spec to the cart and sees an over-stock quantity
 * refused. Cart results are read from the server's shopCarts list.
 */
package com.lanmetro.gclub.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** The store tab lists malls and picked products; a category lists its shops, a shop all its products; a product's spec goes into the cart. */
@RunWith(RobolectricTestRunner.class)
public class StoreBrowseTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
    }

    @Test
    public void productSpecGoesIntoCart() {
        phone.tap("rb_store").waitFor(1000);
        String screen = phone.describe();
        // A picked product that takes no points shows its full price.
        assertTrue(screen, screen.contains("美食") && screen.contains("拿铁咖啡 | ¥ | 28.00"));
        phone.tapText("拿铁咖啡");
        assertTrue(phone.describe(), phone.waitForActivity(StoreProductDetailActivity.class, 3000));
        // One tap on v_add after choosing 大杯 takes the quantity from 1 to 2, as the num check
        // below shows.
        phone.tapText("大杯").tap("v_add").tap("tv_add_cart").waitFor(500);
        assertEquals("添加成功", phone.newToast());
        JsonObject row = server.state.list("shopCarts").get(0).getAsJsonObject();
        // The cart row holds the chosen spec's product id, 5012.
        assertEquals("5012", row.get("product_id").getAsString());
        assertEquals(2, row.get("num").getAsInt());
    }

    @Test
    public void suggestedShopsOpenFromStoreTab() {
        phone.tap("rb_store").waitFor(1000);
        phone.tap("fl_store_suggestion");
        assertTrue(phone.describe(), phone.waitForActivity(SuggestionShopActivity.class, 3000));
    }

    @Test
    public void moreThanTheStockIsRefusedWithTheServersWord() {
        // Opens product 502 directly instead of going through the store tab.
        StoreProductDetailActivity.start(phone.top(), "502");
        assertTrue(phone.describe(), phone.waitForActivity(StoreProductDetailActivity.class, 3000));
        // Three taps raise the quantity beyond the stock; the toast text comes from the server's
        // refusal.
        phone.waitFor(1000).tap("v_add").tap("v_add").tap("v_add").tap("tv_add_cart").waitFor(800);
        assertEquals("库存不足", phone.newToast());
        // A refused add leaves the cart empty.
        assertEquals(0, server.state.list("shopCarts").size());
    }

    @Test
    public void categoryListsItsShopsAndAShopAllItsProducts() {
        phone.tap("rb_store").waitFor(1000);
        phone.tapText("美食").waitFor(1000);
        assertTrue(phone.describe(), phone.describe().contains("绿地咖啡"));
        phone.tapText("绿地咖啡");
        assertTrue(phone.describe(), phone.waitForActivity(SurroundShopDetailActivity.class, 3000));
        // ll_more_product leads from the shop to its full product list.
        phone.waitFor(500).tap("ll_more_product");
        assertTrue(phone.describe(), phone.waitForActivity(ShopProductListActivity.class, 3000));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("拿铁咖啡"), 2000));
    }
}
