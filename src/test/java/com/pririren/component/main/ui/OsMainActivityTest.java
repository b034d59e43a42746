package com.pririren.component.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.main.MainActivity;
import com.pririren.component.componentlib.ServiceFactory;
import com.pririren.component.main.model.TableControlDevice;
import com.pririren.component.main.model.TableRoomArea;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.utils.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** J17: the home quick action signs in to the smart home with the account the server gives and binds the gateway;
 * a wrong password and a member the admin has not approved are refused. */
@RunWith(RobolectricTestRunner.class)
public class OsMainActivityTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        // A fresh app process has no gateway link; the service object outlives one test here.
        CoreService.getInstance().disconnect();
        phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.type("et_phone", "13812345678").type("et_pwd", "abc12345").tap("bt_login");
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 5000));
        // The position is matched to a project, which the switch dialog offers.
        phone.waitUntil(() -> phone.dialog() != null, 10000);
        phone.tapText("是").waitFor(500);
    }

    @Test
    public void autoLoginBindsGatewayAndLoadsTables() {
        phone.tapText("智能家居");
        assertTrue(phone.describe(), phone.waitForActivity(OsMainActivity.class, 5000));
        assertTrue(phone.describe(), phone.waitUntil(() -> CoreService.getInstance().isLoggedIn()
                && LitePal.findAll(TableControlDevice.class).size() == 3, 5000));
        assertEquals("00158D0001A2B3C4", Const.cachedToken);
        assertEquals(2, LitePal.findAll(TableRoomArea.class).size());
    }

    @Test
    public void wrongPasswordIsRefused() {
        ServiceFactory.getInstance().getOpenService().open(phone.top(), "13812345678", "nothome");
        assertTrue(phone.waitForActivity(OsMainActivity.class, 5000));
        phone.waitFor(2000);
        assertEquals("账号或密码错误", phone.newToast());
        assertFalse(CoreService.getInstance().isLoggedIn());
    }

    @Test
    public void pendingMemberIsToldToWaitForTheAdmin() {
        ServiceFactory.getInstance().getOpenService().open(phone.top(), "13900001111", "home5678");
        assertTrue(phone.waitForActivity(OsMainActivity.class, 5000));
        phone.waitFor(2000);
        assertEquals("绑定成功，请联系管理员同意请求后重新登陆", phone.newToast());
        assertFalse(CoreService.getInstance().isLoggedIn());
    }
}
