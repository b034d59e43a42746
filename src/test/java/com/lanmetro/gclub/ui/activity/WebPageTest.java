/*
 * Robolectric tests for the web page screen reached from a banner link. setUp opens the link
 * through PushDispatcher.openLinkWithTitle, with a URL holding a {ticket} placeholder and a banner
 * image, and asserts WebPageActivity is on top. The first test checks that the placeholder is
 * replaced by the stored ticket and a session cookie is set for the page. The others check that
 * the share sheet reports a chosen platform and that the CMS JS bridge switches the main screen to
 * the store tab.
 */
package com.lanmetro.gclub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.service.PushDispatcher;
import com.lanmetro.gclub.ui.helper.CmsJsInterface;
import com.lanmetro.gclub.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** A banner link opens as a web page with ticket and session cookie; its share sheet and JS bridge reach the app. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private StandInServer server;
    private Phone phone;
    /**
     * Keeps {ticket} unreplaced; the load test fills it in to get the URL it expects.
     */
    private String url;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        url = server.baseUrl("python") + "h5/news.html?ticket={ticket}";
        PushDispatcher.openLinkWithTitle(phone.top(), url, server.baseUrl("python") + "img/banner-2.png");
        // Runs pending main-looper tasks so the started activity exists before its class is
        // checked.
        phone.settle();
        assertEquals(WebPageActivity.class, phone.top().getClass());
    }

    @Test
    public void pageLoadsWithTicketAndSessionCookie() {
        // The expected URL uses the ticket saved at sign-in in place of {ticket}.
        String loaded = url.replace("{ticket}", Settings.get().ticket().get());
        WebView web = (WebView) phone.view("wv_bannerDetail");
        assertEquals(loaded, shadowOf(web).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(loaded);
        // String.valueOf keeps the failure message readable when no cookie was set.
        assertTrue(String.valueOf(cookie), cookie != null && cookie.contains("sid="));
    }

    @Test
    public void shareSheetReportsChosenPlatform() {
        phone.tap("fl_share");
        phone.tap("img_wx");
        assertTrue(phone.describe(), phone.describe().contains("分享到微信"));
        phone.tapText("分享");
        assertEquals("分享成功", phone.newToast());
    }

    @Test
    public void jumpPageOpensStoreTab() {
        // Calls the bridge method as page script would; the jump type selects the store tab on the
        // main screen.
        new CmsJsInterface(phone.top()).jumpPage("type_jump_gou_wu");
        phone.settle();
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(((android.widget.RadioButton) phone.view("rb_store")).isChecked());
    }
}
