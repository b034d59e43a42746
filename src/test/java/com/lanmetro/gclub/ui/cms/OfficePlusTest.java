package com.lanmetro.gclub.ui.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.main.MainActivity;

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
        phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.type("et_phone", "13812345678").type("et_pwd", "abc12345").tap("bt_login");
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 5000));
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

    @Test
    public void homePlusIconOpensItsImages() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), HomePlusActivity.class)).waitFor(1500);
        androidx.recyclerview.widget.RecyclerView icons = (androidx.recyclerview.widget.RecyclerView) phone.view("rv_home_actions");
        assertTrue(phone.describe(), icons.getChildCount() > 0 && icons.getChildAt(0).getHeight() > 0);
        icons.getChildAt(0).performClick();
        assertTrue(phone.describe(), phone.waitForActivity(ImageListActivity.class, 2000));
    }
}
