package com.lanmetro.gclub.ui.main;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;

/** The rentals tab lists the CMS server's hot rentals and the office server's meeting rooms. */
@RunWith(RobolectricTestRunner.class)
public class RentTabTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
    }

    @Test
    public void rentalsTabListsHotRentalsAndMeetingRooms() {
        phone.tap("rb_surround").waitFor(1500);
        String screen = phone.describe();
        assertTrue(screen, screen.contains("滨江写字楼 A座 1203") && screen.contains("4.5元/㎡·天"));
        phone.swipe("vp_rent", true).waitFor(1500);
        screen = phone.describe();
        assertTrue(screen, screen.contains("星河会议室") && screen.contains("投影仪,白板"));
    }

    /** Utility bills (a screen nothing starts, opened by intent) show the chosen bill. */
    @Test
    public void lifePaymentShowsTheChosenBill() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LifePaymentActivity.class)
                .putExtra("type", LifePaymentActivity.Type.GAS));
        assertTrue(phone.describe(), phone.describe().contains("燃气费"));
    }
}
