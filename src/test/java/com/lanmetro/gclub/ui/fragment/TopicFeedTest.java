package com.lanmetro.gclub.ui.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.ui.activity.BigPicSeeActivity;
import com.lanmetro.gclub.ui.activity.TZDecActivity;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J35: the community tab lists the posts of the user's circle; the detail likes, comments, shares and deletes. */
@RunWith(RobolectricTestRunner.class)
public class TopicFeedTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.type("et_phone", "13812345678").type("et_pwd", "abc12345").tap("bt_login");
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 5000));
        // The project the user chose (J6).
        Settings.get().communityId().set("2438");
        Settings.get().cityProjectName().set("绿地花园");
        // The guide to more circles was seen before.
        Settings.get().firstLaunch().set(false);
        phone.tap("rb_community").waitFor(2000);
    }

    private JsonArray community(String list) {
        return server.state.obj("community").getAsJsonArray(list);
    }

    @Test
    public void feedListsCirclePostsAndDetailLikesAndComments() {
        for (android.view.View v = phone.view("vp_me_tz"); v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) System.out.println("DBG " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " " + v.getTop());
        android.view.ViewGroup ll = (android.view.ViewGroup) phone.view("refreshLayout").getParent();
        for (int i = 0; i < ll.getChildCount(); i++) System.out.println("DBG2 " + ll.getChildAt(i) + " " + ll.getChildAt(i).getHeight());
        String screen = phone.describe();
        assertTrue(screen, screen.contains("绿地花园业主圈") && screen.contains("小区的银杏黄了") && screen.contains("周末有人一起打球吗"));
        phone.tapText("小区的银杏黄了");
        assertTrue(phone.describe(), phone.waitForActivity(TZDecActivity.class, 3000));
        phone.waitFor(1000);
        assertTrue(phone.describe(), phone.describe().contains("真好看"));
        // Liked before: the tap takes the like back.
        assertEquals("1", ((TextView) phone.view("tv_dz_count")).getText().toString());
        phone.tap("ll_home_hot_topic_dz").waitFor(1000);
        assertEquals("0", ((TextView) phone.view("tv_dz_count")).getText().toString());
        assertEquals(0, community("likes").size());
        // A reply to the comment.
        phone.tapText("真好看");
        phone.type("et_comment", "我也觉得").tap("tv_fabiao").waitFor(1000);
        assertEquals("评论成功", phone.newToast());
        assertEquals(1, community("comments").get(1).getAsJsonObject().get("parentId").getAsInt());
        assertTrue(phone.describe(), phone.describe().contains("我也觉得"));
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
        assertNotNull("share sheet", phone.dialog());
        phone.dialog().dismiss();
        phone.tap("delete_topic");
        phone.tapText("确定").waitFor(1000);
        assertEquals("删除成功", phone.newToast());
        assertEquals(1, community("posts").size());
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 1000));
    }
}
