package com.lanmetro.gclub.ui.activity;


import com.google.gson.JsonObject;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import standin.Host;
import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A post with an album picture is uploaded and posted and heads the feed; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class MicroTextTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        Settings.get().communityId().set("2438");
        Settings.get().cityProjectName().set("绿地花园");
        // The guide to more circles was seen before.
        Settings.get().firstLaunch().set(false);
        phone.tap("rb_community").waitFor(2000);
        phone.tap("ib_pl");
        assertTrue(phone.describe(), phone.waitForActivity(MicroTextActivity.class, 2000));
    }

    @Test
    public void postWithPictureHeadsTheFeed() throws Exception {
        phone.tapText("发表");
        assertEquals("帖子内容不能为空", phone.newToast());
        phone.type("et_pl_content", "新年好").tap("iv_selecte_pic");
        phone.pick(1).waitFor(500);
        phone.tapText("发表").waitFor(2000);
        JsonObject post = server.state.obj("community").getAsJsonArray("posts").get(2).getAsJsonObject();
        assertEquals("1", post.get("groupId").getAsString());
        assertTrue(post.get("imgUrl").getAsString().startsWith("/upload/"));
        assertTrue(phone.waitForActivity(MainActivity.class, 1000));
        String feed = phone.describe();
        // The new post is the first row of the feed, with the uploaded photo instead of the placeholder.
        assertTrue(feed, feed.contains("新年好"));
        android.widget.ImageView picture = (android.widget.ImageView) phone.view("iv_hot_topic_tz");
        assertTrue(phone.waitUntil(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 3000));
    }
}
