/*
 * Reports named user-action events to the Getui GsManager analytics SDK. Each public method sends
 * one fixed event id, and the store and category methods attach string attributes as EventArg
 * pairs. Every event goes through sendEvent, which copies the pairs into a Properties map and
 * swallows any exception, so tracking never throws to the caller.
 */
package com.lanmetro.gclub.util;

import com.getui.gs.sdk.GsManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * 统计事件
 */


public class StatisticsEvent {
    /**
     * A null nameValues sends the event with no attributes. If two args share a name, the later
     * value replaces the earlier one.
     */
    private static void sendEvent(String name, List<EventArg> nameValues) {
        try {
            Properties properties = new Properties();
            if (nameValues != null) {
                for (EventArg nv : nameValues) {
                    // Properties rejects a null value with NullPointerException, and the catch
                    // below then drops the whole event. So a null productName, productId, or a
                    // null catName in trackMineCategory, means nothing is sent.
                    properties.put(nv.name, nv.value);
                }
            }
            // Any exception from building the map or from the SDK call ends up in the catch below
            // and is ignored.
            GsManager.getInstance().onEvent(name, properties);
        } catch (Exception e) {
            // Statistics failures are ignored.
        }
    }


    public static void trackAdSkip() {
        sendEvent("ad_skip", null);
    }

    public static void trackAdClick() {
        sendEvent("ad_click", null);
    }

    public static void trackHomeWorkplace() {
        sendEvent("home_workplace", null);
    }

    public static void trackHomeMeeting() {
        sendEvent("home_meeting", null);
    }

    public static void trackHomeRentOffice() {
        sendEvent("home_rent_office", null);
    }

    public static void trackHomeRentShop() {
        sendEvent("home_rent_shop", null);
    }

    public static void trackHomeRentParking() {
        sendEvent("home_rent_parking", null);
    }

    public static void trackHomeCheckin() {
        sendEvent("home_checkin", null);
    }

    public static void trackHomePassage() {
        sendEvent("home_passage", null);
    }

    public static void trackHomeDelivery() {
        sendEvent("home_delivery", null);
    }

    public static void trackHomeNotice() {
        sendEvent("home_notice", null);
    }

    public static void trackHomeOfficePlus() {
        sendEvent("home_office_plus", null);
    }

    public static void trackHomeHomePlus() {
        sendEvent("home_home_plus", null);
    }

    public static void trackHomeActivity() {
        sendEvent("home_activity", null);
    }

    public static void trackHomeSelectMore() {
        sendEvent("home_select_more", null);
    }

    public static void trackTabCommunity() {
        sendEvent("tab_community", null);
    }

    public static void trackTabStore() {
        sendEvent("tab_store", null);
    }

    public static void trackTabSurround() {
        sendEvent("tab_surround", null);
    }

    public static void trackTabMine() {
        sendEvent("tab_mine", null);
    }

    public static void trackStoreCheckout() {
        sendEvent("store_checkout", null);
    }

    public static void trackStoreSubmit() {
        sendEvent("store_submit", null);
    }

    public static void trackStoreCategory(String catName) {
        if (catName == null) {
            // A null category is reported under a fixed fallback name, rather than dropping the
            // event as a null value would.
            catName = "更多商品";
        }
        sendEvent("store_category", Collections.singletonList(new EventArg("cat_name", catName)));
    }

    public static void trackStoreAddCart(String productName, String productId) {
        sendEvent("store_add_cart", Arrays.asList(
                new EventArg("product_name", productName),
                new EventArg("product_id", productId)
        ));
    }

    public static void trackStoreProduct(String productName, String productId) {
        sendEvent("store_product", Arrays.asList(
                new EventArg("product_name", productName),
                new EventArg("product_id", productId)
        ));
    }

    public static void trackMineCategory(String catName) {
        // Unlike trackStoreCategory, this has no fallback for a null catName.
        sendEvent("mine_category", Collections.singletonList(new EventArg("cat_name", catName)));
    }

    /**
     * A name-value pair for one event attribute; name becomes the Properties key and value its
     * value.
     */
    public static class EventArg {
        public String name;
        public String value;

        public EventArg(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
