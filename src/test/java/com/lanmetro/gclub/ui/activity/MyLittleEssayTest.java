/*
 * Robolectric test of the my-posts screen, opened by an explicit intent after sign-in. One test
 * checks the list against the author, opens a post's detail, returns, and deletes that post. The
 * delete is checked in three places: the toast, the server's posts array and the list on screen.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Intent;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My posts lists only the user's own posts; one opens, one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyLittleEssayTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MyLittleEssayActivity.class)).waitFor(1500);
    }

    @Test
    public void listsOpensAndDeletesOwnPosts() {
        String screen = phone.describe();
        assertTrue(screen, screen.contains("周末有人一起打球吗"));
        // Another user's post must not appear in this list.
        assertFalse(screen, screen.contains("小区的银杏黄了"));
        phone.tapText("周末有人一起打球吗");
        assertTrue(phone.describe(), phone.waitForActivity(TZDecActivity.class, 2000));
        phone.back();
        assertTrue(phone.waitForActivity(MyLittleEssayActivity.class, 1000));
        // The delete button asks for confirmation first, so nothing is removed until the confirm
        // text is tapped.
        phone.tap("delete_topic");
        phone.tapText("确定").waitFor(1000);
        assertEquals("删除成功", phone.newToast());
        // One post is left on the server after the delete.
        assertEquals(1, server.state.obj("community").getAsJsonArray("posts").size());
        assertFalse(phone.describe(), phone.describe().contains("周末有人一起打球吗"));
    }
}
