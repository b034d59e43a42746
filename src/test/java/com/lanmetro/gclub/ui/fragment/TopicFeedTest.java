/*
 * Robolectric tests of the community tab and its post detail screen. setUp signs in, stores the
 * chosen project and marks the first launch as done in Settings, then taps the community tab, and
 * each test starts from the feed this leaves on screen. Through TZDecActivity the tests check the
 * like toggle, a new comment, the picture viewer, sharing, deleting the user's own post and
 * reporting another user's, each confirmed against the server's community lists.
 */
package com.lanmetro.gclub.ui.fragment;

import android.widget.TextView;


import com.google.gson.JsonArray;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.ui.activity.BigPicSeeActivity;
import com.lanmetro.gclub.ui.activity.TZDecActivity;
import com.lanmetro.gclub.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The community tab lists the posts of the user's circle; the detail likes, comments, shares and deletes one's own. */
@RunWith(RobolectricTestRunner.class)
public class TopicFeedTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        // The project the user chose.
        Settings.get().communityId().set("2438");
        Settings.get().cityProjectName().set("绿地花园");
        // The guide to more circles was seen before.
        Settings.get().firstLaunch().set(false);
        // Settings are stored before the tab is tapped, so the feed loads for that project with
        // the guide already seen.
        phone.tap("rb_community").waitFor(2000);
    }

    /**
     * Returns one of the server's community arrays by name, such as posts, likes, comments or
     * reports.
     */
    private JsonArray community(String list) {
        return server.state.obj("community").getAsJsonArray(list);
    }

    @Test
    public void feedListsCirclePostsAndDetailLikesAndComments() {
        // The circle's tab, its newest post first.
        String screen = phone.describe();
        assertTrue(screen, screen.contains("绿地花园业主圈") && screen.contains("周末有人一起打球吗"));
        // The user scrolls down to the older post.
        phone.scrollTo("小区的银杏黄了").tapText("小区的银杏黄了");
        assertTrue(phone.describe(), phone.waitForActivity(TZDecActivity.class, 3000));
        phone.waitFor(1000);
        assertEquals("评论 1", ((TextView) phone.view("tv_pl_counts")).getText().toString());
        // Liked before: the tap takes the like back.
        assertEquals("1", ((TextView) phone.view("tv_dz_count")).getText().toString());
        phone.tap("ll_home_hot_topic_dz").waitFor(1000);
        assertEquals("0", ((TextView) phone.view("tv_dz_count")).getText().toString());
        // Taking the like back leaves the server's likes list empty.
        assertEquals(0, community("likes").size());
        phone.type("et_comment", "我也觉得").tap("tv_fabiao").waitFor(1000);
        // The new comment is stored second, after the seeded one, which matches the count going
        // from 1 to 2.
        assertEquals("我也觉得", community("comments").get(1).getAsJsonObject().get("content").getAsString());
        assertEquals("评论 2", ((TextView) phone.view("tv_pl_counts")).getText().toString());
        // Its picture opens full screen.
        phone.tap("iv_hot_topic_tz");
        assertTrue(phone.describe(), phone.waitForActivity(BigPicSeeActivity.class, 2000));
    }

    @Test
    public void ownPostSharesAndIsDeleted() {
        phone.tapText("周末有人一起打球吗");
        assertTrue(phone.describe(), phone.waitForActivity(TZDecActivity.class, 3000));
        phone.waitFor(1000);
        phone.tap("ll_home_hot_topic_share");
        // The share tap opens a dialog, which is dismissed so the delete tap reaches the screen.
        assertNotNull("share sheet", phone.dialog());
        phone.dialog().dismiss();
        phone.tap("delete_topic");
        phone.tapText("确定").waitFor(1000);
        // One post remains after the delete, and the screen returns to MainActivity.
        assertEquals(1, community("posts").size());
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 1000));
    }

    @Test
    public void otherUsersPostIsReported() {
        phone.scrollTo("小区的银杏黄了").tapText("小区的银杏黄了");
        assertTrue(phone.describe(), phone.waitForActivity(TZDecActivity.class, 3000));
        phone.waitFor(1000);
        // The menu on another user's post offers a report; option rb_002 is chosen and sent.
        phone.tap("rl_white_pot").waitFor(1000).tapText("举报");
        phone.tap("rb_002").tap("btn_report").waitFor(1000);
        assertTrue(phone.describe(), phone.describe().contains("举报成功"));
        // The report stores the post id as a string, here 1 for the older post.
        assertEquals("1", community("reports").get(0).getAsJsonObject().get("postId").getAsString());
    }
}
