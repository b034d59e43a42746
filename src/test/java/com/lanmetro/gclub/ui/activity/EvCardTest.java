/*
 * Robolectric tests for the car-sharing web screen. setUp starts the servers, signs in and waits
 * for the home screen to settle. It then opens EvCardActivity on a page from the python server, so
 * every test begins with that screen on top. Each test drives the screen from outside, either by
 * feeding a link to the web view through the phone helper or by calling the web chrome client
 * directly. It then checks the dialog text, the server's recorded state or the last URL the web
 * view loaded.
 */
package com.lanmetro.gclub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Album;
import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** The car-sharing page loads, gets a photo from the album uploaded, asks before the page gets the location, and calls the hotline. */
@RunWith(RobolectricTestRunner.class)
public class EvCardTest {
    private StandInServer server;
    private Phone phone;
    /**
     * Tests compare the web view's last loaded URL with this page URL and build page-relative
     * links from it.
     */
    private String page;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        phone.waitFor(1500); // the home screen's pull-to-refresh settles before another screen opens
        page = server.baseUrl("python") + "h5/evcard.html";
        EvCardActivity.start(phone.top(), page);
        assertTrue(phone.describe(), phone.waitForActivity(EvCardActivity.class, 2000));
    }

    private WebView web() {
        return (WebView) phone.view("wv_bannerDetail");
    }

    @Test
    public void albumPhotoIsUploadedToThePage() throws Exception {
        assertEquals(page, shadowOf(web()).getLastLoadedUrl());
        // The answer is queued before the link fires, so the screen's later pick intent gets album
        // picture 1 back instead of a picker.
        phone.answer(Intent.ACTION_PICK, new Intent().setData(Album.uri(Album.picture(1))));
        // The hash fragment asks the app for a client-side upload; serverurl says where to post,
        // and onlyAlbum limits the choice to the album.
        phone.webLink(page + "#uploadImgByClient?serverurl=" + server.baseUrl("python") + "h5/evcard/upload"
                + "&imgSize=100&selectPhotoType=onlyAlbum");
        assertTrue(phone.describe(), phone.describe().contains("请选择上传方式"));
        phone.tapText("相册").waitFor(1500);
        // A single evcardPhotos record shows exactly one upload reached the server.
        assertEquals(1, server.state.list("evcardPhotos").size());
        // The app reports the result by loading a javascript: URL that calls uploadImgOver with
        // the image address, built from the id the server gave the photo.
        assertEquals("javascript:uploadImgOver('" + server.baseUrl("python") + "img/evcard/"
                + server.state.list("evcardPhotos").get(0).getAsJsonObject().get("id").getAsString() + ".jpg')",
                shadowOf(web()).getLastLoadedUrl());
    }

    @Test
    public void locationIsAskedForBeforeThePageGetsIt() {
        // A one-slot array lets the lambda record the answer; null means the callback has not run
        // yet.
        Boolean[] allowed = {null};
        shadowOf(web()).getWebChromeClient().onGeolocationPermissionsShowPrompt(page, (origin, allow, retain) -> allowed[0] = allow);
        assertTrue(phone.describe(), phone.describe().contains("请求获取您的位置"));
        // The prompt alone must not answer the page.
        assertNull(allowed[0]);
        phone.tapText("拒绝");
        assertEquals(Boolean.FALSE, allowed[0]);
    }

    @Test
    public void hotlineIsCalledAfterConfirming() {
        phone.webLink("tel:4008888888");
        assertTrue(phone.describe(), phone.describe().contains("是否拨打热线"));
        phone.tapText("是");
        String screen = phone.describe();
        // The phone helper records intents that leave the app; a CALL intent with a tel: URI shows
        // the call went ahead.
        assertTrue(screen, screen.contains("left the app: Intent { act=android.intent.action.CALL dat=tel:"));
    }
}
