package com.pririren.component.main.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pririren.component.R;
import com.pririren.component.main.model.TableControlDevice;
import com.pririren.component.main.model.TableDevice;
import com.pririren.component.main.model.TableRealData;
import com.pririren.component.main.service.CoreService;
import com.pririren.component.main.ui.OsMainActivity;
import com.pririren.component.main.ui.activity.DeviceConfigActivity2;
import com.pririren.component.main.ui.activity.DeviceDetailActivity;
import com.pririren.component.main.ui.activity.DeviceSelectActivity2;
import com.pririren.component.main.ui.activity.DeviceSettingOneActivity2;
import com.pririren.component.main.ui.activity.PanelActivity;
import com.pririren.component.main.ui.activity.SceneConfigActivity;
import com.pririren.component.main.ui.activity.SceneThumbActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** The home and device tabs list the gateway's rooms and devices; a switch changes the light at the gateway;
 * a light is renamed and moved. A scene is created, run, reordered and deleted. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn() && phone.enterSmartHome());
        assertTrue(phone.waitUntil(() -> CoreService.getInstance().isLoggedIn()
                && LitePal.findAll(TableControlDevice.class).size() == 3, 5000));
    }

    @Test
    public void switchingALightChangesItAtTheGateway() {
        phone.tapText("首页");
        assertShows("回家", "客厅灯", "卧室灯");
        // The first row is the living-room light, off at the gateway.
        assertEquals(R.mipmap.icon_smart_light_off, drawableOf("iv_device"));
        phone.tap("iv_toggle");
        JsonObject light = server.state.obj("smarthome").getAsJsonObject("home")
                .getAsJsonArray("controlDevice").get(0).getAsJsonObject();
        assertTrue(phone.waitUntil(() -> drawableOf("iv_device") == R.mipmap.icon_smart_light_on, 5000));
        assertEquals("1", light.get("status").getAsString());
    }

    @Test
    public void eachDeviceShowsItsOwnOnlineState() {
        phone.tapText("首页");
        // The socket is offline at the gateway, the lights are online.
        assertTrue(phone.waitUntil(() -> phone.scrollTo("插座").describe().contains("插座"), 5000));
        assertEquals(View.VISIBLE, deviceRow("插座").findViewById(R.id.iv_offline).getVisibility());
        phone.scrollTo("客厅灯");
        assertEquals(View.GONE, deviceRow("客厅灯").findViewById(R.id.iv_offline).getVisibility());
    }

    @Test
    public void deviceTabListsRoomsAndDevices() {
        phone.tapText("智能");
        assertShows("全部", "客厅灯", "客厅", "卧室灯", "卧室");
    }

    @Test
    public void renamingALightMovesItToAnotherRoom() {
        phone.tapText("首页");
        assertTrue(phone.waitUntil(() -> phone.describe().contains("客厅灯"), 5000));
        phone.tapText("客厅灯");
        assertTrue(phone.waitForActivity(PanelActivity.class, 3000));
        phone.tap("re_setting");
        assertTrue(phone.waitForActivity(DeviceDetailActivity.class, 3000));
        phone.tap("re_name").type("et_content", "书房灯").tap("btn_sure");
        phone.tap("re_room").tapText("卧室").tap("tv_done");
        // The gateway's reply closes the detail screen; the panel shows the new name and room.
        assertTrue(phone.describe(), phone.waitForActivity(PanelActivity.class, 5000));
        assertEquals("书房灯", text("tv_name"));
        assertEquals("卧室", text("tv_room"));
        JsonObject light = controlDevice("101");
        assertEquals("书房灯", light.get("deviceName").getAsString());
        assertEquals("2", light.get("roomId").getAsString());
        phone.back();
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("书房灯"), 5000));
    }

    @Test
    public void sceneIsCreatedRunReorderedAndDeleted() {
        // The living-room light, switched on in the scene.
        newSceneWithTheLight(1);
        // Run: the light goes on at the gateway and its state comes back.
        phone.tap("iv_1:2");
        assertTrue(phone.waitUntil(() -> "1".equals(realValue("101")), 5000));
        assertEquals("1", controlDevice("101").get("status").getAsString());
        // Reorder: a long press starts editing (its edit and delete controls show only then), the new scene is dragged before the first, done sends the order.
        assertTrue(Phone.texts(sceneList()).toString(), !Phone.texts(sceneList()).contains("删除"));
        phone.longTap("影院");
        assertTrue(Phone.texts(sceneList()).toString(), Phone.texts(sceneList()).contains("删除"));
        phone.drag("影院", "回家");
        // In edit mode 完成 stands where 添加场景 stood, not covered by the grid switch.
        Rect done = new Rect();
        Rect grid = new Rect();
        phone.view("tv_done").getHitRect(done);
        phone.view("iv_scene_grid").getHitRect(grid);
        assertFalse(Rect.intersects(done, grid));
        phone.tapText("完成");
        assertTrue(phone.waitUntil(() -> "2".equals(sceneId(0)), 5000));
        // Delete the first scene in edit mode.
        phone.longTap("影院").tapText("删除").tap("btn_sure");
        assertTrue(phone.waitUntil(() -> sceneList().getChildCount() == 1, 5000));
        assertEquals("1", sceneId(0));
        assertEquals(1, server.state.obj("smarthome").getAsJsonObject("home").getAsJsonArray("sceneAll").size());
    }

    private View deviceRow(String name) {
        RecyclerView list = (RecyclerView) phone.view("recycleView_device");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name + " in " + phone.describe());
    }

    @Test
    public void sceneWithTheLightSwitchedOffTurnsItOff() {
        phone.tapText("首页");
        assertShows("客厅灯");
        phone.tap("iv_toggle");
        assertTrue(phone.waitUntil(() -> "1".equals(realValue("101")), 5000));
        // The switch tapped on, then off again.
        JsonObject scene = newSceneWithTheLight(2);
        assertEquals("0", scene.getAsJsonArray("actions").get(0).getAsJsonObject().get("featureValue").getAsString());
        phone.tap("iv_1:2");
        assertTrue(phone.waitUntil(() -> "0".equals(realValue("101")), 5000));
        assertEquals("0", controlDevice("101").get("status").getAsString());
    }

    /** A new scene, its name and icon saved, with the living-room light chosen and tapped in its device list. */
    private void tapTheLightInANewScene() {
        phone.tapText("场景");
        assertTrue(phone.waitUntil(() -> sceneList().getChildCount() == 1, 5000));
        // A new scene: name and icon, then saved, which leads on to its devices.
        phone.tap("tv_add");
        assertTrue(phone.waitForActivity(SceneConfigActivity.class, 3000));
        phone.tap("re_scene_name").type("et_content", "影院").tap("btn_sure");
        phone.tap("re_scene_image");
        assertTrue(phone.waitForActivity(SceneThumbActivity.class, 3000));
        phone.tap("iv_3");
        phone.tap("tv_done");
        assertTrue(phone.describe(), phone.waitForActivity(DeviceSelectActivity2.class, 5000));
        phone.scrollTo("客厅灯").tapText("客厅灯").tap("tv_done");
        assertTrue(phone.waitForActivity(DeviceConfigActivity2.class, 3000));
        phone.tapText("客厅灯");
    }

    /** A new scene with the living-room light, its switch tapped so many times, saved; the scene at the gateway. */
    private JsonObject newSceneWithTheLight(int switchTaps) {
        tapTheLightInANewScene();
        JsonObject scene = server.state.obj("smarthome").getAsJsonObject("home").getAsJsonArray("sceneAll")
                .get(1).getAsJsonObject();
        assertEquals("影院", scene.get("sceneName").getAsString());
        assertEquals("3", scene.get("imageId").getAsString());
        assertTrue(phone.describe(), phone.waitForActivity(DeviceSettingOneActivity2.class, 5000));
        phone.tap("iv_select");
        for (int i = 0; i < switchTaps; i++) phone.tap("sw");
        phone.tap("tv_done");
        assertTrue(phone.waitForActivity(DeviceConfigActivity2.class, 3000));
        phone.tap("tv_done");
        assertTrue(phone.describe(), phone.waitForActivity(OsMainActivity.class, 5000));
        assertTrue(phone.describe(), phone.waitUntil(() -> sceneList().getChildCount() == 2, 5000));
        assertEquals("1", scene.get("enable").getAsString());
        assertEquals("101", scene.getAsJsonArray("actions").get(0).getAsJsonObject().get("controlDeviceId").getAsString());
        return scene;
    }

    /** A device of two features opens one settings screen, and back leads to the scene's devices. */
    @Test
    public void deviceWithTwoFeaturesOpensOneSettingsScreen() {
        JsonArray features = new JsonArray();
        for (String type : new String[]{"5", "11"}) {
            JsonObject feature = new JsonObject();
            feature.addProperty("featureType", type);
            feature.addProperty("featureValue", "1");
            features.add(feature);
        }
        controlDevice("101").add("features", features);
        tapTheLightInANewScene();
        assertTrue(phone.describe(), phone.waitForActivity(DeviceSettingOneActivity2.class, 5000));
        phone.back();
        assertTrue(phone.describe(), phone.waitForActivity(DeviceConfigActivity2.class, 3000));
    }

    /** An online device that is not a light sends nothing on its switch, so no loading dialog waits for a reply. */
    @Test
    public void switchOfAnotherDeviceLeavesNoLoadingDialog() {
        // The socket comes online.
        TableDevice online = new TableDevice();
        online.setOnline("1");
        online.updateAll("devicename = ?", "插座");
        phone.tapText("智能");
        assertShows("插座");
        RecyclerView list = (RecyclerView) phone.view("recycleView");
        View toggle = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("插座".equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) toggle = row.findViewById(R.id.iv_toggle);
        }
        assertTrue(phone.describe(), toggle != null);
        toggle.performClick();
        phone.waitFor(1000);
        assertEquals(null, phone.dialog());
    }

    @Test
    public void sceneWithoutANameIsNotSaved() {
        phone.tapText("场景").tapText("添加场景");
        assertTrue(phone.waitForActivity(SceneConfigActivity.class, 3000));
        phone.newToast();
        phone.tapText("保存");
        assertEquals("尚未填写场景名称", phone.newToast());
        assertTrue(phone.describe(), phone.top() instanceof SceneConfigActivity);
        assertEquals(1, server.state.obj("smarthome").getAsJsonObject("home").getAsJsonArray("sceneAll").size());
    }

    /** The gateway's replies come in their own time: waits until the screen shows all the parts. */
    private void assertShows(String... parts) {
        assertTrue(phone.describe(), phone.waitUntil(() -> java.util.Arrays.stream(parts).allMatch(phone.describe()::contains), 5000));
    }

    private RecyclerView sceneList() {
        return (RecyclerView) phone.view("scene_recycleView");
    }

    private String sceneId(int position) {
        return server.state.obj("smarthome").getAsJsonObject("home").getAsJsonArray("sceneAll")
                .get(position).getAsJsonObject().get("sceneId").getAsString();
    }

    private JsonObject controlDevice(String id) {
        for (JsonElement e : server.state.obj("smarthome").getAsJsonObject("home").getAsJsonArray("controlDevice")) {
            if (id.equals(e.getAsJsonObject().get("controlDeviceId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static String realValue(String controlDeviceId) {
        for (TableRealData row : LitePal.findAll(TableRealData.class)) {
            if (controlDeviceId.equals(row.getDeviceId())) return row.getDeviceFeatureValue();
        }
        return null;
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    private int drawableOf(String id) {
        return shadowOf(((ImageView) phone.view(id)).getDrawable()).getCreatedFromResId();
    }
}
