package com.lanmetro.gclub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lanmetro.gclub.LoginState;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.main.MainActivity;
import com.lanmetro.gclub.ui.personal.MyPointsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** Screens nothing in the program starts, opened by intent: each one's own load from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {
    private Phone phone;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
    }

    @Test
    public void unpickedParcelsListWithTheirCount() {
        phone.open(new Intent(phone.top(), UnpickedDeliveryActivity.class));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.view("tv_unpicked_num").getVisibility() == View.VISIBLE, 5000));
        String screen = phone.describe();
        assertTrue(screen, screen.contains("SF1234567890") && screen.contains("待取件 1 件") && !screen.contains("YT9876543210"));
        // Once the parcel is picked up, a pull-down empties the list.
        for (com.google.gson.JsonElement parcel : server.state.list("parcels")) parcel.getAsJsonObject().addProperty("istake", "1");
        phone.pullDown("lv_unpicked").waitFor(1000);
        screen = phone.describe();
        assertTrue(screen, screen.contains("您还有0件快递未取") && !screen.contains("SF1234567890"));
    }

    @Test
    public void pointsListShowsTheRecordsNewestFirst() {
        phone.open(new Intent(phone.top(), MyPointsActivity.class));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("注册赠送"), 5000));
        String screen = phone.describe();
        assertTrue(screen, screen.indexOf("商场消费") < screen.indexOf("注册赠送"));
    }

    @Test
    public void hotTopicListsTheTopicsPosts() {
        server.state.obj("community").getAsJsonArray("posts").get(0).getAsJsonObject().addProperty("topicId", 7);
        HotTopicActivity.start(phone.top(), "7", "", "银杏季");
        assertTrue(phone.describe(), phone.waitForActivity(HotTopicActivity.class, 2000));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("小区的银杏黄了"), 5000));
        assertTrue(phone.describe(), phone.describe().contains("银杏季") && !phone.describe().contains("周末有人一起打球吗"));
    }

    /** The start ad's countdown goes on by itself: signed in with no project chosen yet, to the city chooser. */
    @Test
    public void startAdCountdownGoesOn() {
        phone.open(new Intent(phone.top(), AdvertisementActivity.class));
        assertTrue(phone.describe(), phone.waitForActivity(CityChooseActivity.class, 3000));
    }

    /** Signed out, the ad request fails (no ads for an unknown user): straight to login, not through the main screen's refused loads. */
    @Test
    public void failedAdRequestSignedOutGoesToLogin() {
        LoginState.clearSession(phone.top());
        phone.newToast();
        phone.open(new Intent(phone.top(), AdvertisementActivity.class));
        assertTrue(phone.waitForActivity(LoginActivity.class, 3000));
        assertNull("the main screen's refused loads", phone.waitFor(1000).newToast());
    }

    /** The ad's page loads the ad's address; leaving it goes on to the main screen. */
    @Test
    public void startAdPageLoadsTheAdAndLeavesToTheMainScreen() {
        AdvertisementDetailActivity.start(phone.top(), "http://ad.example/start");
        assertTrue(phone.describe(), phone.waitForActivity(AdvertisementDetailActivity.class, 3000));
        assertEquals("http://ad.example/start", shadowOf((WebView) phone.view("webView")).getLastLoadedUrl());
        phone.back();
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 3000));
    }

    /** Screens that offer nothing beyond their layout open by intent. */
    @Test
    public void screensWithOnlyTheirLayoutOpen() {
        phone.open(new Intent(phone.top(), com.lanmetro.gclub.ui.AboutGclubActivity.class));
        assertTrue(phone.describe(), phone.describe().contains("关于绿地会"));
        phone.open(new Intent(phone.top(), GoodsActivity.class));
        assertEquals(GoodsActivity.class, phone.top().getClass());
        phone.open(new Intent(phone.top(), PicSeeActivity.class).putExtra("url", "ad/start.png"));
        assertTrue(phone.describe(), phone.view("iv").isShown());
    }
}
