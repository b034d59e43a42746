/*
 * Signs in and lets the home screen settle, then starts DeliveryActivity through its companion
 * start from the top activity. Each test then checks one of three things: the parcel tabs with one
 * parcel's trace, a search by waybill and courier, or the toast for an unknown waybill. The server
 * holds SF1234567890 on the default tab and YT9876543210 on the picked tab.
 */
package com.lanmetro.gclub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;

/** The user's parcels by tab, a parcel's trace, and a search by waybill and courier. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        phone.waitFor(1500); // the home screen's pull-to-refresh settles before another screen opens
        // phone.top() is the home activity, so the delivery screen is started from it.
        DeliveryActivity.Companion.start(phone.top());
        assertTrue(phone.describe(), phone.waitForActivity(DeliveryActivity.class, 2000));
        phone.waitFor(1000);
    }

    @Test
    public void tabsListParcelsAndPickedOneShowsTrace() {
        String screen = phone.describe();
        // Each tab has to show its own waybill and not the other's, which catches a tab that lists
        // every parcel.
        assertTrue(screen, screen.contains("SF1234567890") && !screen.contains("YT9876543210"));
        phone.tap("rb_picked").waitFor(1000);
        screen = phone.describe();
        assertTrue(screen, screen.contains("YT9876543210") && !screen.contains("SF1234567890"));

        phone.tapText("YT9876543210");
        assertTrue(phone.describe(), phone.waitForActivity(DeliveryStateActivity.class, 2000));
        phone.waitFor(1000);
        screen = phone.describe();
        assertTrue(screen, screen.contains("已取件") && screen.contains("已放入2号楼快递柜"));
    }

    @Test
    public void searchByWaybillAndCourierShowsTrace() {
        phone.tapText("搜索");
        assertTrue(phone.describe(), phone.waitForActivity(SearchDeliveryActivity.class, 2000));
        phone.type("et_inputDelivery", "SF1234567890").tap("btn_search");
        // Searching before a courier is chosen gives "请选择公司" and no result.
        assertEquals("请选择公司", phone.newToast());

        phone.tap("rl_chooseDeliveryCompany");
        assertTrue(phone.describe(), phone.waitForActivity(DeliveryCompanyActivity.class, 2000));
        phone.waitFor(1000);
        // Typing "顺丰" filters the courier list. Tapping "顺丰速运" returns to the search form with
        // that courier set, and the search then shows the result panel with the trace text.
        phone.type("keywordEdit", "顺丰").tapText("顺丰速运");
        assertTrue(phone.describe(), phone.waitForActivity(SearchDeliveryActivity.class, 2000));
        phone.tap("btn_search").waitFor(1000);
        assertEquals(View.VISIBLE, phone.view("ll_searchResult").getVisibility());
        assertTrue(phone.describe(), phone.describe().contains("快件已发出"));
    }

    @Test
    public void unknownWaybillAsksForACorrectNumber() {
        phone.tapText("搜索");
        phone.waitForActivity(SearchDeliveryActivity.class, 2000);
        phone.type("et_inputDelivery", "SF0000").tap("rl_chooseDeliveryCompany");
        phone.waitFor(1000);
        phone.tapText("顺丰速运");
        phone.tap("btn_search").waitFor(1000);
        // An unknown waybill leaves the result panel GONE and shows "没有查到该快递".
        assertEquals(View.GONE, phone.view("ll_searchResult").getVisibility());
        assertEquals("没有查到该快递", phone.newToast());
    }
}
