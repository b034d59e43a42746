package com.pririren.component.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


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
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
    }

    @Test
    public void autoLoginBindsGatewayAndLoadsTables() {
        assertTrue(phone.describe(), phone.enterSmartHome());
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
