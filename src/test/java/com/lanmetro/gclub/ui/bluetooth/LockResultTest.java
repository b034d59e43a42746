package com.lanmetro.gclub.ui.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.widget.TitleBar;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** The result codes of the readers and of the SDK, as the lock screen words and logs them. */
@RunWith(RobolectricTestRunner.class)
public class LockResultTest {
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
    }

    private static Intent shortcut() {
        return new Intent(RuntimeEnvironment.getApplication(), OpenLockActivity.class).setAction(Intent.ACTION_VIEW);
    }

    /** Opens the lock screen, lists the keys with the title bar's key icon, opens the building and taps one. */
    private String openFromKeyList(String building, String keyName, boolean bluetoothOffFirst) {
        phone.open(shortcut()).waitFor(500);
        // The screen scans for 5 s on opening; its end shows what it found, or closes the sheet when
        // it found none (the keys not yet loaded), so the key list is opened after it.
        phone.waitUntil(() -> shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().isEmpty(), 6000);
        TitleBar bar = ((BaseActivity) phone.top()).getTitleBar();
        keyIcon(bar, bar.getBackView()).performClick();
        // The keys come from the server in their own time; the sheet showing them then slides up.
        phone.waitUntil(() -> {
            List<String> shown = Phone.texts(phone.view("lv_keys"));
            return shown.contains(building) || shown.contains(keyName);
        }, 3000);
        phone.waitFor(1000);
        if (bluetoothOffFirst) shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        if (!Phone.texts(phone.view("lv_keys")).contains(keyName)) phone.tapRow(building);
        phone.tapText(keyName).waitFor(1500);
        return String.valueOf(((TextView) phone.view("tv_state")).getText());
    }

    private static View keyIcon(View v, View back) {
        if (v instanceof ImageView && v != back && v.isShown() && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = keyIcon(((ViewGroup) v).getChildAt(i), back);
                if (f != null) return f;
            }
        }
        return null;
    }

    private JsonObject lastLog() {
        return server.state.list("openLockLogs").get(server.state.list("openLockLogs").size() - 1).getAsJsonObject();
    }

    @Test
    public void readerWithKeyDisabled() {
        assertEquals("钥匙被禁用", openFromKeyList("1号楼", "1号楼客梯", false));
        assertEquals("5", lastLog().get("status").getAsString());
        assertEquals("钥匙被禁用", lastLog().get("msg").getAsString());
    }

    @Test
    public void readerWithKeyCleared() {
        server.state.find("bleReaders", "mac", "C0:4D:10:00:00:01").addProperty("answer", 6);
        assertEquals("钥匙被清除", openFromKeyList("1号楼", "1号楼大堂门禁", false));
    }

    @Test
    public void wrongPassword() {
        server.state.find("bleKeys", "id", "k1").addProperty("pwd", "000000");
        assertEquals("密码错误", openFromKeyList("1号楼", "1号楼大堂门禁", false));
    }

    @Test
    public void groundLockReportsMovingThenOpened() {
        assertEquals("地锁开启成功", openFromKeyList("地下车库", "B1-018车位地锁", false));
        assertEquals(1, server.state.list("openLockLogs").size());
        assertEquals("0", lastLog().get("status").getAsString());
    }

    @Test
    public void badMacIsRefusedByTheSdk() {
        server.state.find("bleKeys", "id", "k1").addProperty("mac", "C0:4D:10:00:00:0Z");
        assertEquals("mac地址错误", openFromKeyList("1号楼", "1号楼大堂门禁", false));
    }

    @Test
    public void bluetoothOff() {
        assertEquals("设备不支持4.0蓝牙", openFromKeyList("1号楼", "1号楼大堂门禁", true));
    }
}
