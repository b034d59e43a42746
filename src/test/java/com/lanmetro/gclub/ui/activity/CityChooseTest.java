/*
 * Each test signs in and waits up to 10 s for the dialog that offers switching to the located
 * project, then answers it. Answering "是" keeps community 101 with project type "1", and the home
 * screen shows "考勤" and "订会议室". Answering "否" stays on CityChooseActivity, where picking "G家园·仙林"
 * sets 102 and type "2". Its home screen shows "闸机" and no "考勤".
 */
package com.lanmetro.gclub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lanmetro.gclub.data.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;

/** The located project is offered and kept; a project picked by hand switches the home actions. */
@RunWith(RobolectricTestRunner.class)
public class CityChooseTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        // The position is matched to a project, which the switch dialog offers.
        phone.waitUntil(() -> phone.dialog() != null, 10000);
    }

    @Test
    public void locatedProjectIsKeptAndShowsBusinessActions() {
        assertTrue(phone.describe(), phone.describe().contains("是否切换到G空间·新街口项目"));
        phone.tapText("是").waitFor(500);
        assertEquals("101", Settings.get().communityId().get());
        assertEquals("1", Settings.get().cityProjectType().get());
        String screen = phone.describe();
        assertTrue(screen, screen.contains("G空间·新街口") && screen.contains("考勤") && screen.contains("订会议室"));
    }

    @Test
    public void pickedResidenceHidesCheckIn() {
        phone.tapText("否").waitFor(1500);
        assertEquals(CityChooseActivity.class, phone.top().getClass());
        phone.tapText("G家园·仙林").waitFor(1500);
        assertEquals("102", Settings.get().communityId().get());
        assertEquals("2", Settings.get().cityProjectType().get());
        String screen = phone.describe();
        assertTrue(screen, screen.contains("G家园·仙林") && screen.contains("闸机") && !screen.contains("考勤"));
    }
}
