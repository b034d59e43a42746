package com.lanmetro.gclub.ui.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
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

/** J11: the user's keys are listed, a tapped key opens the stand-in reader and the result shows. */
@RunWith(RobolectricTestRunner.class)
public class OpenLockTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.type("et_phone", "13812345678").type("et_pwd", "abc12345").tap("bt_login");
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 5000));
        phone.open(new Intent(RuntimeEnvironment.getApplication(), OpenLockActivity.class)).waitFor(1500);
    }

    private String open(String keyName) {
        phone.tap("iv_right").waitFor(1000);
        System.out.println(phone.describe());
        phone.tapText(keyName).waitFor(1500);
        System.out.println(phone.describe());
        return String.valueOf(((TextView) phone.view("tv_state")).getText());
    }

    @Test
    public void keyOpensDoorAndIsLogged() {
        assertEquals("操作成功", open("1号楼大堂门禁"));
        JsonObject log = server.state.list("openLockLogs").get(0).getAsJsonObject();
        assertEquals("C0:4D:10:00:00:01", log.get("mac_addr").getAsString());
        assertEquals("0", log.get("status").getAsString());
        assertEquals("13812345678", log.get("phone").getAsString());
    }
}
