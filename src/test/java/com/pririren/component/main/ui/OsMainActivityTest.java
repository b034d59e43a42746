package com.pririren.component.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;

import com.pririren.component.componentlib.ServiceFactory;
import com.pririren.component.main.model.TableControlDevice;
import com.pririren.component.main.model.TableRoomArea;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.ui.activity.ShakeActivity;
import com.pririren.component.main.ui.activity.loginout.LoginOutActivity;
import com.pririren.component.main.ui.activity.smartmachine.SmartMachineActivity;
import com.pririren.component.main.utils.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** The home quick action signs in to the smart home with the account the server gives and binds the gateway;
 * a wrong password and a member the admin has not approved are refused; an account without a gateway activates
 * the one found on the LAN; the gateway screen renames and unbinds; a shake signs in to the gateway on the LAN;
 * logout leaves the gateway. */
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
        // The gateway's tables land one after another (devices, control devices, rooms) on the session's thread.
        assertTrue(phone.describe(), phone.waitUntil(() -> CoreService.getInstance().isLoggedIn()
                && LitePal.findAll(TableControlDevice.class).size() == 3 && LitePal.findAll(TableRoomArea.class).size() == 2, 5000));
        assertEquals("00158D0001A2B3C4", Const.cachedToken);
        assertEquals(2, LitePal.findAll(TableRoomArea.class).size());
    }

    @Test
    public void firstActivationAppliesToTheGatewayFoundOnTheLan() {
        ServiceFactory.getInstance().getOpenService().open(phone.top(), "13700002222", "home2222");
        assertTrue(phone.waitForActivity(OsMainActivity.class, 5000));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("当前网络下发现可用网关，立即绑定？"), 10000));
        phone.tapText("确定");
        // The gateway has an admin, so the new account waits for approval.
        assertTrue(phone.waitUntil(() -> members().has("13700002222"), 5000));
        assertEquals("inactive", members().get("13700002222").getAsString());
        assertTrue(phone.waitUntil(() -> "绑定成功，请联系管理员同意请求后重新登陆".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void gatewayIsRenamedAndUnbound() {
        assertTrue(phone.describe(), phone.enterSmartHome());
        assertTrue(phone.waitUntil(() -> CoreService.getInstance().isLoggedIn(), 5000));
        phone.tapText("我的").tap("lay_setting").tap("lay_smart_machine");
        assertTrue(phone.waitForActivity(SmartMachineActivity.class, 3000));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("我的家"), 5000));
        phone.tap("iv_name_edit").type("etName", "新家").tapText("确定");
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("新家"), 5000));
        assertEquals("新家", server.state.obj("smarthome").getAsJsonArray("gateways").get(0).getAsJsonObject()
                .get("gatewayName").getAsString());
        // Unbinding the gateway in use leaves it and closes the screen.
        phone.tap("tv_unbind").tapText("确定");
        assertTrue(phone.waitUntil(() -> !members().has("13812345678"), 5000));
        assertTrue(phone.describe(), phone.waitForActivity(OsMainActivity.class, 3000));
        assertFalse(CoreService.getInstance().isLoggedIn());
    }

    @Test
    public void logoutLeavesTheGatewayForItsSignInScreen() {
        assertTrue(phone.describe(), phone.enterSmartHome());
        assertTrue(phone.waitUntil(() -> CoreService.getInstance().isLoggedIn(), 5000));
        phone.tapText("我的").tapText("退出登录");
        assertTrue(phone.describe(), phone.waitForActivity(LoginOutActivity.class, 3000));
        assertFalse(CoreService.getInstance().isLoggedIn());
    }

    @Test
    public void shakeSignsInToTheGatewayOnTheLan() {
        // An account without a gateway leaves the activation for later and binds from the gateway screen.
        ServiceFactory.getInstance().getOpenService().open(phone.top(), "13700002222", "home2222");
        assertTrue(phone.waitForActivity(OsMainActivity.class, 5000));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("首次激活"), 10000));
        phone.tapText("取消").tapText("我的").tap("lay_setting").tap("lay_smart_machine");
        assertTrue(phone.waitForActivity(SmartMachineActivity.class, 3000));
        // The gateway found on the LAN (its id shortened) is offered for binding.
        assertTrue(phone.waitUntil(() -> ((TextView) phone.view("tv_gateway_content")).getText().toString().startsWith("0015")
                && phone.view("tv_binding").isEnabled(), 10000));
        phone.tap("tv_binding");
        // Bound while waiting for the admin: the smart-home sign-in screen offers the shake.
        assertTrue(phone.describe(), phone.waitForActivity(LoginOutActivity.class, 5000));
        phone.tap("tv_fast_login");
        assertTrue(phone.waitForActivity(ShakeActivity.class, 3000));
        phone.tap("iv_shake");
        assertTrue(phone.describe(), phone.waitForActivity(OsMainActivity.class, 10000));
        assertTrue(phone.waitUntil(() -> CoreService.getInstance().isLanLogin()
                && LitePal.findAll(TableControlDevice.class).size() == 3, 5000));
    }

    @Test
    public void wrongPasswordIsRefused() {
        ServiceFactory.getInstance().getOpenService().open(phone.top(), "13812345678", "nothome");
        assertTrue(phone.waitForActivity(OsMainActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 2000));
        assertFalse(CoreService.getInstance().isLoggedIn());
    }

    private JsonObject members() {
        return server.state.obj("smarthome").getAsJsonArray("gateways").get(0).getAsJsonObject().getAsJsonObject("members");
    }

    @Test
    public void pendingMemberIsToldToWaitForTheAdmin() {
        ServiceFactory.getInstance().getOpenService().open(phone.top(), "13900001111", "home5678");
        assertTrue(phone.waitForActivity(OsMainActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> "绑定成功，请联系管理员同意请求后重新登陆".equals(ShadowToast.getTextOfLatestToast()), 2000));
        assertFalse(CoreService.getInstance().isLoggedIn());
    }
}
