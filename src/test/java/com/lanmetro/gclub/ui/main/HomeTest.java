package com.lanmetro.gclub.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lanmetro.gclub.ui.activity.MarqueeMessageActivity;
import com.lanmetro.gclub.ui.activity.WebPageActivity;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.subject.SubjectActivity;
import com.lanmetro.gclub.ui.subject.SubjectDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** After sign-in the home tab fills from the servers; a notice, the game and About open their pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        // The position is matched to a project, which the switch dialog offers.
        phone.waitUntil(() -> phone.dialog() != null, 10000);
        // The located business project is taken.
        phone.tapText("是").waitFor(500);
    }

    /** Back twice on the main screen closes the app. */
    @Test
    public void backTwiceClosesTheApp() {
        android.app.Activity main = phone.top();
        phone.back();
        assertEquals("再按一次退出", phone.newToast());
        phone.back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeFillsFromServersAndNoticeOpens() {
        String screen = phone.describe();
        for (String part : new String[]{"本周六停水通知", "周末亲子市集", "/3", "挂耳咖啡礼盒", "有机绿茶", "考勤", "游戏", "订工位"}) {
            assertTrue(part + " in " + screen, screen.contains(part));
        }
        phone.tapText("本周六停水通知");
        assertEquals(MarqueeMessageActivity.class, phone.top().getClass());
        WebView detail = (WebView) phone.view("wv_detail");
        assertTrue(shadowOf(detail).getLastLoadDataWithBaseURL().data.contains("本周六9:00-12:00园区停水"));
    }

    /** The located project's community tab shows the user's circle; its 活动 list opens a theme with its activity. */
    @Test
    public void communityTabShowsTheCircleAndTheThemes() {
        phone.tapText("社区").waitFor(1500);
        if (phone.top().getClass() != MainActivity.class) phone.tapText("我知道了").waitFor(1500);
        assertTrue(phone.describe(), phone.describe().contains("新街口白领圈"));
        phone.tap("tv_fih_active_more");
        assertTrue(phone.describe(), phone.waitForActivity(SubjectActivity.class, 2000));
        phone.waitFor(1000).tapText("周末亲子市集");
        assertTrue(phone.describe(), phone.waitForActivity(SubjectDetailActivity.class, 2000));
        phone.waitFor(1000);
        String screen = phone.describe();
        assertTrue(screen, screen.contains("每周六的亲子手作与二手市集") && screen.contains("亲子手作课"));
    }

    @Test
    public void gameOpensTheDynamicUrl() {
        phone.tapText("游戏");
        assertEquals(WebPageActivity.class, phone.top().getClass());
        assertEquals(server.baseUrl("python") + "h5/game.html",
                phone.top().getIntent().getStringExtra(WebPageActivity.EXTRA_WEB_URL));
    }

    /** An app link to the home page brings the main screen over the page that holds it. */
    @Test
    public void appLinkToHomeOpensTheMainScreen() {
        phone.tapText("游戏");
        assertEquals(WebPageActivity.class, phone.top().getClass());
        UIHelper.openUrl(phone.top(), "ggkd://app/index");
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 2000));
    }

    @Test
    public void aboutOpensFromMineTab() {
        phone.tapText("我的").waitFor(500);
        phone.tap("rl_fm_gclub");
        assertEquals(WebPageActivity.class, phone.top().getClass());
        assertEquals(server.baseUrl("python") + "h5/about.html",
                phone.top().getIntent().getStringExtra(WebPageActivity.EXTRA_WEB_URL));
    }
}
