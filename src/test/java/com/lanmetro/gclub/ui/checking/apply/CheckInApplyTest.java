/*
 * Robolectric tests of the attendance application screens. An employee files a device-change or an
 * outside-work application, a reviewer account signs in on the same Phone to approve or reject it,
 * and the employee then sees the result in their list. Results are read both from the screens and
 * from the server's attendance JSON. The date picker is driven through Phone.wheel and through
 * turn, which drags a WheelView with raw touch events. One test checks how year, month, day and
 * period picks become the stored start and end fields.
 */
package com.lanmetro.gclub.ui.checking.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanmetro.gclub.ui.checking.apply.detail.CheckInOutsideReviewActivity;
import com.lanmetro.gclub.ui.checking.apply.detail.CheckInPhoneReviewActivity;
import com.lanmetro.gclub.ui.widget.WheelView;
import com.lanmetro.gclub.util.DeviceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** An employee's outside-work and device-change applications, reviewed by the leader. */
@RunWith(RobolectricTestRunner.class)
public class CheckInApplyTest {
    /**
     * Robolectric's application, used to build intents, read display metrics and get the device
     * id.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        // Every test begins as the applying employee; reviewers sign in later on the same Phone.
        signIn("13812345678");
    }

    private void signIn(String mobile) {
        // Every account here uses the same password; a failed sign-in fails the test with the
        // screen description.
        assertTrue(phone.describe(), phone.signIn(mobile, "abc12345"));
    }

    /**
     * Opens the apply list of the given type, reads every text in its recyclerView, then goes back
     * so the caller's screen is on top again.
     */
    private List<String> list(CheckInApplyListActivity.Type type) {
        phone.open(new CheckInApplyListActivity.Starter(type).intent(app)).waitFor(1500);
        List<String> texts = Phone.texts(phone.view("recyclerView"));
        phone.back();
        return texts;
    }

    @Test
    public void deviceChangeApprovedRegistersNewPhone() {
        phone.open(new Intent(app, CheckInPhoneApplyActivity.class)).waitFor(1500);
        // Both reviewer fields are filled once the screen has loaded, before any input.
        assertEquals("李强", ((TextView) phone.view("tv_reviewer")).getText().toString());
        assertEquals("王敏", ((TextView) phone.view("tv_reviewer2")).getText().toString());
        // Submitting with no reason is refused with a toast asking for one.
        phone.tap("iv_submit");
        assertTrue(ShadowToast.showedToast("请填写申请描述"));
        phone.type("et_reason", "换了新手机").tap("iv_submit").waitFor(1500);
        assertTrue(ShadowToast.showedToast("申请提交成功"));
        // The new application shows as pending in the employee's device list.
        assertTrue(list(CheckInApplyListActivity.Type.DEVICE_APPLY).contains("待审批"));

        // Switches to the reviewer account, whose review list must show the pending entry as not
        // yet reviewed.
        signIn("13700002222");
        List<String> pending = list(CheckInApplyListActivity.Type.DEVICE_REVIEW);
        assertTrue(pending.toString(), pending.contains("员工 张晓 的考勤设备申请") && pending.contains("未审核"));
        // The list is opened again because list() went back from it.
        phone.open(new CheckInApplyListActivity.Starter(CheckInApplyListActivity.Type.DEVICE_REVIEW).intent(app)).waitFor(1500);
        phone.tapText("员工 张晓 的考勤设备申请");
        assertTrue(phone.describe(), phone.waitForActivity(CheckInPhoneReviewActivity.class, 3000));
        phone.waitFor(1000);
        assertEquals("换了新手机", ((TextView) phone.view("tv_reason")).getText().toString());
        phone.tap("tv_agree").waitFor(1500);
        assertTrue(ShadowToast.showedToast("已批准"));
        // Approval returns to the list, which now marks the entry as reviewed.
        assertTrue(phone.waitForActivity(CheckInApplyListActivity.class, 3000));
        phone.waitFor(1000);
        assertTrue(Phone.texts(phone.view("recyclerView")).contains("已审核"));

        JsonObject staff = server.state.obj("attendance").getAsJsonArray("staff").get(0).getAsJsonObject();
        // Approval stores this phone's device id as the employee's udid, the field CheckInTest
        // changes to take the punch right away.
        assertEquals(DeviceUtil.getDeviceId(app), staff.get("udid").getAsString());
        signIn("13812345678");
        assertTrue(list(CheckInApplyListActivity.Type.DEVICE_APPLY).contains("已批准"));
    }

    @Test
    public void outsideWorkRejectedByLeader() {
        phone.open(new Intent(app, CheckInOutsideApplyActivity.class)).waitFor(1500);
        assertEquals("李强", ((TextView) phone.view("tv_reviewer")).getText().toString());
        // Opens the start picker and confirms its default pick; the end field is then expected to
        // show the same day.
        phone.tap("tv_start").tap("tv_confirm");
        String day = ((TextView) phone.view("tv_start")).getText().toString();
        assertEquals(day, ((TextView) phone.view("tv_end")).getText().toString());
        phone.type("et_reason", "去客户处安装设备").tap("iv_submit").waitFor(1500);
        assertTrue(ShadowToast.showedToast("申请提交成功"));

        signIn("13700002222");
        phone.open(new CheckInApplyListActivity.Starter(CheckInApplyListActivity.Type.OUTSIDE_REVIEW).intent(app)).waitFor(1500);
        phone.tapText("员工 张晓 的外勤申请");
        assertTrue(phone.describe(), phone.waitForActivity(CheckInOutsideReviewActivity.class, 3000));
        phone.waitFor(1000);
        assertEquals("去客户处安装设备", ((TextView) phone.view("tv_reason")).getText().toString());
        // Rejecting raises its own toast; the employee's list below must show the rejected state
        // next to the reason.
        phone.tap("tv_reject").waitFor(1500);
        assertTrue(ShadowToast.showedToast("已驳回"));

        signIn("13812345678");
        List<String> mine = list(CheckInApplyListActivity.Type.OUTSIDE_APPLY);
        assertTrue(mine.toString(), mine.contains("去客户处安装设备") && mine.contains("被拒绝"));
    }

    /** Drags the wheel by whole rows to the item, as a finger does, and lets it go. */
    private void turn(String wheelId, String item) {
        WheelView wheel = (WheelView) phone.view(wheelId);
        // Rows to move, positive when the target comes after the current pick in the item list;
        // for example, index 3 from index 1 gives 2.
        int rows = wheel.getItems().indexOf(item) - wheel.getItems().indexOf(wheel.getSelectedItem());
        // Each row is 44dp; dragging up from y=300 by rows × 44dp moves the wheel forward, so 2
        // rows at density 1 end at y=212.
        float y = 300 - rows * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, app.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        // A down, then two moves to the same y, the second a second later, so the release follows
        // a pause and not a quick swipe; then the up.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, y, 0));
        // Runs pending work so the wheel's new selection is in place before the caller goes on.
        phone.settle();
    }

    @Test
    public void endYearTurnedByFourRowsIsConfirmed() {
        phone.open(new Intent(app, CheckInOutsideApplyActivity.class)).waitFor(1500);
        phone.tap("tv_end");
        // Four years ahead; the year wheel must hold that value for wheel() to pick it.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 4;
        phone.wheel("picker_year", String.valueOf(year)).tap("tv_confirm");
        // The end field starts with the year and a dash, as in year-month-day-period.
        assertTrue(((TextView) phone.view("tv_end")).getText().toString().startsWith(year + "-"));
    }

    @Test
    public void outsideWorkSubmitsChosenPeriodsAndEnd() {
        phone.open(new Intent(app, CheckInOutsideApplyActivity.class)).waitFor(1500);
        phone.tap("tv_start");
        // The period wheel opens on the on-duty item.
        assertEquals("上班", ((WheelView) phone.view("picker_period")).getSelectedItem());
        phone.tap("tv_confirm");
        // The end: day 10 of April next year, afternoon; turning the month keeps the day.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        phone.tap("tv_end");
        WheelView day = (WheelView) phone.view("picker_day");
        // The day is set before year and month are turned, so the assertion below shows that
        // turning them keeps day 10.
        day.setSelection(day.getItems().indexOf("10"));
        turn("picker_year", String.valueOf(year));
        turn("picker_month", "4");
        turn("picker_period", "下班");
        phone.tap("tv_confirm");
        // The field text has an unpadded month and day followed by the period label.
        assertEquals(year + "-4-10-下班", ((TextView) phone.view("tv_end")).getText().toString());
        phone.type("et_reason", "去客户处安装设备").tap("iv_submit").waitFor(1500);
        assertTrue(ShadowToast.showedToast("申请提交成功"));
        JsonObject apply = server.state.obj("attendance").getAsJsonArray("applies").get(0).getAsJsonObject();
        // The stored start period is A for the default pick and the end period P for the afternoon
        // pick, and the end date is zero-padded: month 4 and day 10 become 04-10.
        assertEquals("A", apply.get("startType").getAsString());
        assertEquals(year + "-04-10", apply.get("endTimeStr").getAsString());
        assertEquals("P", apply.get("endType").getAsString());
    }
}
