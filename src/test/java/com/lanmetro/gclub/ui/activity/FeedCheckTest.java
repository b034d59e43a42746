/*
 * Robolectric tests for the canteen meal check. setUp signs in and waits for the home screen, and
 * check() opens FeedCheckActivity with a scanned canteen code and waits for it. The canteen_id in
 * the code decides the server's answer. Each test asserts which result layout becomes visible:
 * success with the user's name and department, no meal, or refusal.
 */
package com.lanmetro.gclub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanmetro.gclub.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;

/** A canteen code checks the signed-in user's meal and shows the layout the canteen answers. */
@RunWith(RobolectricTestRunner.class)
public class FeedCheckTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        phone.waitFor(1500); // the home screen's pull-to-refresh settles before another screen opens
    }

    private void check(String code) {
        FeedCheckActivity.start(phone.top(), code);
        // Runs pending main-looper work so the started activity exists before the wait.
        phone.settle();
        assertTrue(phone.waitForActivity(FeedCheckActivity.class, 2000));
        // Gives the check request time to return and a layout to be shown before visibility is
        // read.
        phone.waitFor(1000);
    }

    private boolean shown(String id) {
        return phone.view(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void staffOfCanteenSeesTheirCard() {
        check("lvdi:///canteen/repast?canteen_id=21");
        assertTrue(phone.describe(), shown("layout_success"));
        assertEquals("王小明", Phone.texts(phone.view("tv_name")).get(0));
        assertEquals("研发部", Phone.texts(phone.view("tv_depatement")).get(0));
    }

    @Test
    public void canteenWithoutMealShowsNoMeal() {
        check("lvdi:///canteen/repast?canteen_id=22");
        assertTrue(phone.describe(), shown("layout_nofood"));
    }

    @Test
    public void unknownCanteenRefuses() {
        check("lvdi:///canteen/repast?canteen_id=99");
        assertTrue(phone.describe(), shown("layout_fail"));
        // The fail layout's bt2 closes the check and leaves the main screen on top.
        phone.tap("bt2");
        assertEquals(MainActivity.class, phone.top().getClass());
    }
}
