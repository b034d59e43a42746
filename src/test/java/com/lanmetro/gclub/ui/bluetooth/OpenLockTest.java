package com.lanmetro.gclub.ui.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** A signed-in user searches, taps the reader found and it opens; the result is logged. */
@RunWith(RobolectricTestRunner.class)
public class OpenLockTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        // The user leaves the app and comes back through its lock shortcut.
        phone.top().finish();
        phone.settle();
        phone.newToast();
    }

    private static Intent shortcut() {
        return new Intent(RuntimeEnvironment.getApplication(), OpenLockActivity.class).setAction(Intent.ACTION_VIEW);
    }

    private String state() {
        return String.valueOf(((TextView) phone.view("tv_state")).getText());
    }

    @Test
    public void foundReaderOpensAndIsLogged() {
        phone.open(shortcut()).waitFor(1000);
        // The first search ran before the keys arrived: cancel it and search again.
        phone.tap("btn_toggle").tap("btn_toggle").waitFor(500);
        // The sheet opens the first building only: the user opens 1号楼 if it is closed.
        if (!Phone.texts(phone.view("lv_keys")).contains("1号楼大堂门禁")) phone.tapRow("1号楼");
        phone.tapText("1号楼大堂门禁").waitFor(1500);
        assertEquals(phone.describe(), "操作成功", state());
        JsonObject log = server.state.list("openLockLogs").get(0).getAsJsonObject();
        assertEquals("C0:4D:10:00:00:01", log.get("mac_addr").getAsString());
        assertEquals("0", log.get("status").getAsString());
        assertEquals("13812345678", log.get("phone").getAsString());
    }

    @Test
    public void refusedLocationSaysSoAndOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        phone.open(shortcut()).answerPermissions(false);
        assertEquals("请在应用设置中允许定位权限，否则无法使用该功能", phone.newToast());
        phone.waitFor(500);
        assertEquals("", state());
        assertEquals(0, server.state.list("openLockLogs").size());
    }
}
