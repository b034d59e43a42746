package com.pririren.component.main.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.main.MainActivity;
import com.pririren.component.R;
import com.pririren.component.main.model.TableControlDevice;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.ui.OsMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** J18: the home and device tabs list the gateway's rooms and devices; a switch changes the light at the gateway. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.type("et_phone", "13812345678").type("et_pwd", "abc12345").tap("bt_login");
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 5000));
        // The position is matched to a project, which the switch dialog offers.
        phone.waitUntil(() -> phone.dialog() != null, 10000);
        phone.tapText("是").waitFor(500).tapText("智能家居");
        assertTrue(phone.describe(), phone.waitForActivity(OsMainActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> CoreService.getInstance().isLoggedIn()
                && LitePal.findAll(TableControlDevice.class).size() == 3, 5000));
    }

    @Test
    public void switchingALightChangesItAtTheGateway() {
        phone.tapText("首页").waitFor(1500);
        String screen = phone.describe();
        for (String part : new String[]{"回家", "客厅灯", "卧室灯"}) {
            assertTrue(part + " in " + screen, screen.contains(part));
        }
        // The first row is the living-room light, off at the gateway.
        assertEquals(R.mipmap.icon_smart_light_off, drawableOf("iv_device"));
        phone.tap("iv_toggle");
        JsonObject light = server.state.obj("smarthome").getAsJsonObject("home")
                .getAsJsonArray("controlDevice").get(0).getAsJsonObject();
        assertTrue(phone.waitUntil(() -> drawableOf("iv_device") == R.mipmap.icon_smart_light_on, 5000));
        assertEquals("1", light.get("status").getAsString());
    }

    @Test
    public void deviceTabListsRoomsAndDevices() {
        phone.tapText("智能").waitFor(1500);
        String screen = phone.describe();
        for (String part : new String[]{"全部", "客厅灯", "客厅", "卧室灯", "卧室"}) {
            assertTrue(part + " in " + screen, screen.contains(part));
        }
    }

    private int drawableOf(String id) {
        return shadowOf(((ImageView) phone.view(id)).getDrawable()).getCreatedFromResId();
    }
}
