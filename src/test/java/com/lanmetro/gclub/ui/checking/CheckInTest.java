/*
 * Robolectric tests of the punch-in screen against the server's attendance state. Each test starts
 * the servers, signs a phone in, places Bluetooth devices near it, opens CheckInActivity and taps
 * the punch button, then checks the dialog text and the punches the server recorded. setUp widens
 * the schedule's punch window and keeps the first staff entry, so a test can alter that employee
 * before punching. The field-punch test instead seeds a location in shared preferences and checks
 * the stored field punch. The month-record test follows a punch into CheckInDetailActivity.
 */
package com.lanmetro.gclub.ui.checking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanmetro.gclub.ui.checking.apply.CheckInPhoneApplyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** The punch near a registered punch device, the month's record, and the device right. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {
    /**
     * Started afresh in each setUp, so every test gets its own attendance state, which tests read
     * and change directly.
     */
    private StandInServer server;
    private Phone phone;
    /**
     * The first entry of the attendance staff array, kept so a test can change its udid before
     * punching.
     */
    private JsonObject employee;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        // Punching is open all day, so the morning punch can be made at any hour the test runs.
        JsonObject attendance = server.state.obj("attendance");
        attendance.getAsJsonObject("schedule").addProperty("workpunch_time", "00:00");
        attendance.getAsJsonObject("schedule").addProperty("leavepunch_time", "23:59");
        // Gson's array hands back the object it holds, so later edits to this field change the
        // server's state itself.
        employee = attendance.getAsJsonArray("staff").get(0).getAsJsonObject();
        phone = new Phone();
        // Signs in with the phone's default account, and on failure reports the screen
        // description.
        assertTrue(phone.describe(), phone.signIn());
    }

    /**
     * Opens the punch screen and taps its button; the waits give the screen time to load and the
     * nearby devices time to be found before a test reads the dialog.
     */
    private void openAndPunch() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), CheckInActivity.class)).waitFor(1500);
        phone.tap("btn_check_in").waitFor(1000);
    }

    private String dialogText() {
        // Joins every text in the current dialog's window with " | ", so a failing assertion
        // prints the whole dialog and contains() can match across its texts, including a line
        // break inside one text.
        return String.join(" | ", Phone.texts(phone.dialog().getWindow().getDecorView()));
    }

    @Test
    public void punchNearRegisteredDeviceShowsInMonthRecord() {
        // Two devices nearby: one discovery finds both and ends once.
        phone.bluetoothDeviceNearby("66:55:44:33:22:11", "会议室音箱");
        phone.bluetoothDeviceNearby("00:11:22:AA:BB:01", "大堂考勤机");
        openAndPunch();
        // The title icon is hidden for this employee; the report tests show it visible for a
        // manager.
        assertEquals(View.GONE, phone.titleIcon().getVisibility());
        assertTrue(dialogText(), dialogText().contains("是否确认本次打卡"));
        phone.tapText("确认").waitFor(3000);

        // Today's date in the yyyy-MM-dd form the punches are stored in, so the loop can find the
        // row the server wrote.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String am = null;
        // Scans every punch; if several match this mobile and today, the last one's am time is
        // kept.
        for (JsonElement e : server.state.obj("attendance").getAsJsonArray("punches")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("mobile").getAsString().equals("13812345678") && p.get("date").getAsString().equals(today)) {
                am = p.get("am").getAsString();
            }
        }
        assertNotNull("no punch recorded today", am);
        // The success dialog shows the stored am time on the line after its heading, so the shown
        // and stored times must agree.
        assertTrue(dialogText(), dialogText().contains("打卡成功\n" + am));
        phone.tapText("我知道了").waitFor(1500);
        // After the dialog is dismissed, the start field shows the same time after a full-width
        // colon and a space.
        assertEquals("打卡时间： " + am, ((TextView) phone.view("tv_check_in_start")).getText().toString());

        phone.tap("layout_my_check_in");
        assertTrue(phone.describe(), phone.waitForActivity(CheckInDetailActivity.class, 3000));
        phone.waitFor(1500);
        // The month's exceptions show as rows; today's has no leaving punch yet.
        RecyclerView list = (RecyclerView) phone.view("rv_checking_exception");
        View row = null;
        // Only rows laid out as children of the RecyclerView are searched, so a row scrolled out
        // of view would not be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Phone.texts(list.getChildAt(i)).contains(today)) row = list.getChildAt(i);
        }
        assertNotNull(Phone.texts(list).toString(), row);
        // A positive height and a visible rect show the row is really on screen, not just bound.
        assertTrue(row.getHeight() > 0 && row.getGlobalVisibleRect(new Rect()));
        // Today's row shows no leaving punch and the not-punched mark.
        assertTrue(Phone.texts(row).toString(), Phone.texts(row).containsAll(Arrays.asList("下班：-", "未打卡")));
        assertTrue(((TextView) phone.view("tv_summary")).getText().toString().startsWith("迟 到："));
        assertTrue(((TextView) phone.view("tv_name_phone")).getText().toString().startsWith("张晓"));
    }

    @Test
    public void fieldPunchAtPhonePosition() {
        // Seeds the location the app reads from this preferences file as latitude, longitude and
        // address text, separated by commas; commit() writes it before the activity opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("baidu_location_stub", Context.MODE_PRIVATE).edit()
                .putString("location", "31.2304,121.4737,示例市样板路 100 号").commit();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), CheckInActivity.class)).waitFor(1000);
        phone.tap("tv_check_in_outside");
        assertTrue(phone.waitForActivity(CheckInOutsideActivity.class, 3000));
        phone.waitFor(1000);
        assertEquals("示例市样板路 100 号", ((TextView) phone.view("tv_check_in_outside_location")).getText().toString());
        phone.tap("iv_check_in").waitFor(1500);
        assertTrue(ShadowToast.showedToast("签到成功"));
        // The first field punch the server stored must carry the seeded latitude.
        JsonObject field = server.state.obj("attendance").getAsJsonArray("fieldPunches").get(0).getAsJsonObject();
        assertEquals("31.2304", field.get("adder_latitude").getAsString());
        // The stored attendence_time is in seconds, hence the multiplication by 1000 before it is
        // formatted as HH:mm to match the list row.
        String time = new SimpleDateFormat("HH:mm").format(new Date(field.get("attendence_time").getAsLong() * 1000));
        List<String> shown = Phone.texts(phone.view("rv_records"));
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.contains(time) && s.contains("示例市样板路 100 号")));
    }

    @Test
    public void otherPhoneHasNoRightAndLeadsToDeviceChange() {
        // A different udid on the employee makes this phone unregistered, so the punch is refused
        // before any confirmation.
        employee.addProperty("udid", "registered-old-phone");
        phone.bluetoothDeviceNearby("00:11:22:AA:BB:01", "大堂考勤机");
        openAndPunch();
        assertTrue(dialogText(), dialogText().contains("该设备暂无打卡权限，请申请"));
        phone.tapText("马上申请");
        assertTrue(phone.describe(), phone.waitForActivity(CheckInPhoneApplyActivity.class, 3000));
        // The state starts with one seeded punch, so a count of 1 shows the refused attempt added
        // none.
        assertEquals("only the seeded punch", 1, server.state.obj("attendance").getAsJsonArray("punches").size());
    }

    @Test
    public void noRegisteredDeviceNearbyFails() {
        // Only a device with an unknown address is nearby.
        phone.bluetoothDeviceNearby("00:11:22:AA:BB:99", "别处的耳机");
        openAndPunch();
        // Confirms and waits longer than the other tests before it reads the failure dialog.
        phone.tapText("确认").waitFor(6500);
        assertTrue(dialogText(), dialogText().contains("没有找到打卡设备"));
    }
}
