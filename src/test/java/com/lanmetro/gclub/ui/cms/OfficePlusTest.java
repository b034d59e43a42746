package com.lanmetro.gclub.ui.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;

/** J24: the Office+ hub shows the CMS server's action icons and news; a like toggles its counter. */
@RunWith(RobolectricTestRunner.class)
public class OfficePlusTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
    }

    @Test
    public void hubShowsIconsAndNewsAndLikeToggles() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), OfficePlusActivity.class)).waitFor(1500);
        String screen = phone.describe();
        assertTrue(screen, screen.contains("工位预订") && screen.contains("园区新闻：新会议中心启用"));
        assertEquals("0", ((TextView) phone.view("tv_like_count")).getText().toString());
        phone.tap("layout_like").waitFor(800);
        assertEquals("1", ((TextView) phone.view("tv_like_count")).getText().toString());
        phone.tap("layout_like").waitFor(800);
        assertEquals("0", ((TextView) phone.view("tv_like_count")).getText().toString());
    }
}
