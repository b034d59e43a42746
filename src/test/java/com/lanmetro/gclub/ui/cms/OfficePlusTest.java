/*
 * Robolectric tests of the Office+ and Home+ hubs against the CMS data the servers start with. One
 * test checks that the hub shows an icon label and a news title, and that two taps on the like
 * button move its count from 0 to 1 and back. Another taps each icon label in turn, expects its
 * screen and returns to the hub between taps. The last clicks the first Home+ icon to open the
 * image list.
 */
package com.lanmetro.gclub.ui.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lanmetro.gclub.ui.officeplus.MeetingRoomPreorderActivity;
import com.lanmetro.gclub.ui.officeplus.WorkStationPreorderActivity;
import com.lanmetro.gclub.ui.service.ServiceConsultingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;

/** The Office+ hub shows the CMS server's action icons and news; a like toggles its counter. */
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
        // A second tap takes the like back, so the count returns to 0.
        phone.tap("layout_like").waitFor(800);
        assertEquals("0", ((TextView) phone.view("tv_like_count")).getText().toString());
    }

    /** The hub's icons lead to booking, consulting and the boss club, each with its picture. */
    @Test
    public void iconsShowTheirPicturesAndOpenTheirScreens() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), OfficePlusActivity.class)).waitFor(1500);
        android.graphics.drawable.Drawable icon = ((android.widget.ImageView) phone.view("img_home")).getDrawable();
        // A loaded picture may still sit inside a cross-fade TransitionDrawable; its layer 1 is
        // the end picture, which must be a bitmap.
        if (icon instanceof android.graphics.drawable.TransitionDrawable) icon = ((android.graphics.drawable.TransitionDrawable) icon).getDrawable(1);
        assertTrue(String.valueOf(icon), icon instanceof android.graphics.drawable.BitmapDrawable);
        // Label and expected screen pairs; both consulting labels open the same activity.
        Object[][] icons = {{"工位预订", WorkStationPreorderActivity.class}, {"会议室", MeetingRoomPreorderActivity.class},
                {"法律咨询", ServiceConsultingActivity.class}, {"财务咨询", ServiceConsultingActivity.class}, {"老板俱乐部", BossClubListActivity.class}};
        for (Object[] i : icons) {
            phone.tapText((String) i[0]);
            assertTrue(phone.describe(), phone.waitForActivity((Class<? extends android.app.Activity>) i[1], 3000));
            phone.back();
            // Waiting for the hub again makes the next tapText find the hub's labels.
            assertTrue(phone.describe(), phone.waitForActivity(OfficePlusActivity.class, 2000));
        }
    }

    @Test
    public void homePlusIconOpensItsImages() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), HomePlusActivity.class)).waitFor(1500);
        androidx.recyclerview.widget.RecyclerView icons = (androidx.recyclerview.widget.RecyclerView) phone.view("rv_home_actions");
        // The first icon must be laid out with a height before a click on it is meaningful.
        assertTrue(phone.describe(), icons.getChildCount() > 0 && icons.getChildAt(0).getHeight() > 0);
        icons.getChildAt(0).performClick();
        assertTrue(phone.describe(), phone.waitForActivity(ImageListActivity.class, 2000));
    }
}
