/*
 * Robolectric tests that drive the app's mine tab through Phone, with a StandInServer standing in
 * for the gateway. Each test first signs in, enters the smart home and waits for the local device
 * table to fill, then starts from the mine tab. Each test then taps through the set-up screens and
 * checks two things: what the screen describes, and the JSON state the server holds after each
 * step. Gateway replies arrive asynchronously, so every check polls with waitUntil or goes through
 * the polling helpers assertShows and assertListShows.
 */
package com.pririren.component.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.pririren.component.main.model.TableControlDevice;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.ui.activity.usermanage.UserManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** The smart-home mine tab's set-up screens and household members. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingActivityTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so each test starts from the server's initial state.
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn() && phone.enterSmartHome());
        // Waits up to 5000 ms for login and for three control devices in the LitePal table;
        // screens opened before that could list nothing.
        assertTrue(phone.waitUntil(() -> CoreService.getInstance().isLoggedIn()
                && LitePal.findAll(TableControlDevice.class).size() == 3, 5000));
        // Every test begins on the mine tab opened here.
        phone.tapText("我的");
    }

    @Test
    public void setUpScreensLoadAndSaveAtTheGateway() {
        // Fetched once; each later assertion reads its device, keys and roomArea arrays after the
        // screen has acted.
        JsonObject home = server.state.obj("smarthome").getAsJsonObject("home");
        phone.tap("lay_setting").tap("lay_device_manage");
        assertTrue(phone.describe(), phone.waitForActivity(DeviceManageActivity.class, 3000));
        assertShows("面板", "客厅灯", "卧室灯");
        // Device detail: a new name and room are saved at the gateway and listed on return.
        phone.tapText("客厅灯");
        assertTrue(phone.waitForActivity(DeviceDetailConfigActivity.class, 3000));
        phone.type("et_name", "大厅灯").tap("re_add_area").tapText("卧室").tap("re_done");
        // Both conditions are required together, so a match only counts once the list shown after
        // return carries the new name.
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.top() instanceof DeviceManageActivity
                && phone.describe().contains("大厅灯"), 5000));
        JsonObject light = home.getAsJsonArray("device").get(0).getAsJsonObject();
        assertEquals("大厅灯", light.get("deviceName").getAsString());
        // Choosing 卧室 in the room picker is expected to store room id "2".
        assertEquals("2", light.get("roomId").getAsString());
        // Panel keys: the first is bound to the scene 回家, the second to the bedroom light.
        phone.tapText("大厅灯").tap("tv_config").tapText("按键配置");
        assertTrue(phone.waitForActivity(KeyConfigurationActivity.class, 3000));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("未配置"), 3000));
        phone.tapText("未配置").tapText("按键配置场景");
        assertTrue(phone.waitForActivity(DeviceSelectAnotherActivity.class, 3000));
        phone.waitUntil(() -> phone.describe().contains("回家"), 3000);
        phone.tapText("回家").tap("tv_done");
        // Requires the key screen on top and the scene name shown, so the reply has both closed
        // the picker and refreshed the key list.
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.top() instanceof KeyConfigurationActivity
                && phone.describe().contains("回家"), 3000));
        JsonObject key = home.getAsJsonArray("keys").get(0).getAsJsonObject();
        // Waits for sceneId before reading it, because get returns null until the server has
        // stored the binding, and getAsString on null would throw.
        assertTrue(phone.waitUntil(() -> key.has("sceneId"), 3000));
        assertEquals("1", key.get("sceneId").getAsString());
        // The first key now shows 回家, so the next 未配置 is the second key.
        phone.tapText("未配置").tapText("按键配置设备");
        assertTrue(phone.waitForActivity(KeyConfigurationDeviceActivity.class, 3000));
        assertShows("卧室灯");
        phone.tapText("卧室灯").tap("tv_done");
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.top() instanceof KeyConfigurationActivity
                && phone.describe().contains("卧室灯"), 3000));
        // Index 1 is the second key; the bedroom light picked above is expected as control device
        // "102".
        assertEquals("102", home.getAsJsonArray("keys").get(1).getAsJsonObject().get("ctrlDevId").getAsString());
        // Manual configuration: a third-party appliance is added at the gateway.
        phone.back().back();
        assertTrue(phone.waitForActivity(DeviceManageActivity.class, 3000));
        phone.tap("iv_edit").tapText("手动配置");
        assertTrue(phone.waitForActivity(ManualConfigurationActivity.class, 3000));
        // The type catalog (thirdDeviceType) arrives from the gateway first.
        phone.waitFor(1000).tap("re_device_type").tapText("家电类").tap("re_sub_device_type").tapText("空调")
                .tap("re_factory").tapText("通用").tap("re_room").tapText("客厅")
                .type("tv_name", "客厅空调").type("tv_gateway", "192.168.1.20").type("tv_port", "8899")
                .type("tv_identify", "AC01").tap("tv_done");
        assertTrue(phone.describe(), phone.waitForActivity(DeviceManageActivity.class, 3000));
        // Index 4 is the fifth device entry, the one this manual configuration is expected to
        // append.
        assertEquals("客厅空调", home.getAsJsonArray("device").get(4).getAsJsonObject().get("deviceName").getAsString());
        // The gateway reports the new device back into the device table.
        assertListShows("客厅空调");
        // Rooms: a new room is added at the gateway and listed.
        phone.back().tap("lay_area_divide");
        assertTrue(phone.waitForActivity(AreaDivideActivity.class, 3000));
        phone.tap("iv_edit").type("etName", "书房").tapText("确定");
        assertShows("书房");
        // Index 2 is the third room, after the two rooms already present.
        assertEquals("书房", home.getAsJsonArray("roomArea").get(2).getAsJsonObject().get("roomName").getAsString());
        // Gateways: the list, then one gateway's online and offline devices.
        phone.back().tap("lay_mine_gate");
        assertTrue(phone.waitForActivity(GateManageActivity.class, 3000));
        assertShows("主网关");
        // A long press shows the gateway's details and nothing else.
        phone.longTap("主网关");
        assertShows("gatewayVersion = 2.1.0");
        // The long press must not open another screen, so the top activity stays the gateway list;
        // the back below only dismisses the details.
        assertTrue(phone.describe(), phone.top() instanceof GateManageActivity);
        phone.back();
        phone.tapText("主网关");
        assertTrue(phone.waitForActivity(GateManageDetailActivity.class, 3000));
        assertShows("卧室灯");
        // true swipes to the next page of the pager, where the offline devices are listed.
        phone.swipe("viewPager", true);
        assertShows("插座", "门磁");
        // System: the gateway's time is read and set to the phone's, logging is switched on.
        phone.back().back().tap("lay_system_manage");
        assertTrue(phone.waitForActivity(SystemManageActivity.class, 3000));
        // The first press reads the gateway's time and offers 校准.
        phone.tap("tv_query");
        assertShows("2026-12-17 08:00:00", "校准");
        // The second press sets the gateway's time, so the stored time is expected to differ from
        // the value just read.
        phone.tap("tv_query");
        assertTrue(phone.waitUntil(() -> !"2026-12-17 08:00:00".equals(home.get("time").getAsString()), 3000));
        phone.tap("sw_log");
        assertTrue(phone.waitUntil(() -> "1".equals(home.get("logEnabled").getAsString()), 3000));
    }

    @Test
    public void autoPairingAddsTheDeviceTheGatewayFinds() {
        phone.tap("lay_setting").tap("lay_device_manage");
        assertTrue(phone.describe(), phone.waitForActivity(DeviceManageActivity.class, 3000));
        phone.tap("iv_edit").tapText("自动配网");
        // The home has two gateways (cascade): the user picks the one to pair through.
        assertShows("主网关", "卧室网关");
        phone.tapText("卧室网关");
        assertListShows("走廊灯");
        JsonObject device = server.state.obj("smarthome").getAsJsonObject("home").getAsJsonArray("device")
                .get(4).getAsJsonObject();
        // Gateway id "2" shows the device was paired through the gateway picked on screen, not the
        // first one.
        assertEquals("2", device.get("gatewayId").getAsString());
    }

    @Test
    public void deviceIsRemovedAtTheGateway() {
        JsonObject home = server.state.obj("smarthome").getAsJsonObject("home");
        phone.tap("lay_setting").tap("lay_device_manage");
        assertTrue(phone.describe(), phone.waitForActivity(DeviceManageActivity.class, 3000));
        assertShows("卧室灯");
        phone.longTap("卧室灯").tapText("确定");
        // Waits for the row to disappear, since the list only changes after the gateway confirms
        // the removal.
        assertTrue(phone.describe(), phone.waitUntil(() -> !phone.describe().contains("卧室灯"), 5000));
        assertEquals(3, home.getAsJsonArray("device").size());
        // Three control devices were present at start, so removing one is expected to leave two at
        // the gateway.
        assertEquals(2, home.getAsJsonArray("controlDevice").size());
    }

    @Test
    public void membersAreApprovedRemovedAndAdminSet() {
        // The first gateway's member roles, keyed by account; later waits read them after each
        // tap.
        JsonObject roles = server.state.obj("smarthome").getAsJsonArray("gateways").get(0)
                .getAsJsonObject().getAsJsonObject("members");
        phone.tap("lay_family_member");
        assertTrue(phone.waitForActivity(UserManageActivity.class, 3000));
        // The admin sees the applicant 13900001111 and lets them in.
        assertShows("13900001111", "解除管理员");
        phone.tap("tv_apply");
        assertTrue(phone.waitUntil(() -> "member".equals(roles.get("13900001111").getAsString()), 3000));
        // The polled toast text confirms the app handled the approval reply, not only that the
        // server changed.
        assertTrue(phone.waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // Then removes them, once the member list shows their remove button.
        assertShows("13900001111", "移除");
        phone.tap("tv_remove").tapText("确定");
        // Removal deletes the key rather than changing its role.
        assertTrue(phone.waitUntil(() -> !roles.has("13900001111"), 3000));
        // Gives the admin role up and takes it again.
        phone.waitFor(300).tap("tv_manage").tapText("确定");
        assertTrue(phone.waitUntil(() -> "member".equals(roles.get("13812345678").getAsString()), 3000));
        assertShows("成为管理员");
        // The same button now reads 成为管理员, so the same tap takes the admin role back.
        phone.tap("tv_manage").tapText("确定");
        assertTrue(phone.waitUntil(() -> "admin".equals(roles.get("13812345678").getAsString()), 3000));
        assertShows("解除管理员");
        // The help page opens from the mine tab.
        phone.back().tap("lay_help");
        assertTrue(phone.describe(), phone.waitForActivity(HelpFeedBackActivity.class, 3000));
    }

    private void assertListShows(String row) {
        // Scrolls to the row before every check, so a row lying past the visible part of the list
        // can still be found while the list refreshes.
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.scrollTo(row).describe().contains(row), 5000));
    }

    @Test
    public void manualConfigurationAsksForTheDeviceTypeFirst() {
        // Reaches the same screens by their visible labels rather than by view ids.
        phone.tapText("设置").tapText("设备管理");
        assertTrue(phone.waitForActivity(DeviceManageActivity.class, 3000));
        phone.tapText("添加").tapText("手动配置");
        assertTrue(phone.waitForActivity(ManualConfigurationActivity.class, 3000));
        // The first newToast call comes before the tap, so the toast asserted afterwards is the
        // one read after 完成.
        phone.newToast();
        phone.tapText("完成");
        assertEquals("尚未选择设备类型", phone.newToast());
        // A rejected form must leave the user on the configuration screen.
        assertTrue(phone.describe(), phone.top() instanceof ManualConfigurationActivity);
    }

    private void assertShows(String... parts) {
        // Polls for up to 3000 ms; one description must contain every part at once, and a missing
        // part ends that round early. With no parts the wait passes at once.
        boolean shown = phone.waitUntil(() -> {
            String screen = phone.describe();
            for (String part : parts) if (!screen.contains(part)) return false;
            return true;
        }, 3000);
        // The message is taken fresh, so a failure reports the screen as it stands when the wait
        // gives up.
        assertTrue(phone.describe(), shown);
    }
}
