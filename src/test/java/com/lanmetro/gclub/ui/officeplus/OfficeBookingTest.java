/*
 * Books and pays for office space end to end against the servers Host.startServers brings up,
 * signing in before each test and then tapping through screens with Phone while checking both the
 * shown text and the orders the server records in server.state. Newer screens are reached from the
 * rentals tab or by intent; screens in the old package are started through their static start
 * methods or intents carrying models built in the test. The private helpers are shared steps:
 * onlyOrder reads the single office order, pick works a wheel picker, listShows checks the room
 * list, and pickDate answers the latest date dialog.
 */
package com.lanmetro.gclub.ui.officeplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/**
 * A meeting room is booked from the rentals tab (slot, price, order) and paid: the payment
 * stand-in answers unpaid, and the points rule refuses too few points; a workstation is booked for
 * a day and a seat count with a receipt; the room list is filtered by area, size and type. My bookings list
 * the order, and a booked order is refunded from its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeBookingTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
    }

    /**
     * Fails unless the server holds exactly one office order, so callers both prove that one order
     * was made and read it; this relies on each test starting with an empty order list.
     */
    private JsonObject onlyOrder() {
        assertEquals(1, server.state.obj("office").getAsJsonArray("orders").size());
        return server.state.obj("office").getAsJsonArray("orders").get(0).getAsJsonObject();
    }

    @Test
    public void bookMeetingRoomAndPay() {
        // The second page of vp_rent holds the meeting rooms; the waits let each page load from
        // the server.
        phone.tap("rb_surround").waitFor(1000);
        phone.swipe("vp_rent", true).waitFor(1000);
        phone.tapText("星河会议室");
        assertTrue(phone.describe(), phone.waitForActivity(MeetingRoomPreorderActivity.class, 3000));
        phone.waitFor(1000).tapText("09:00-10:00").waitFor(800);
        phone.tapText("10:00-11:00").waitFor(800);
        // Two adjacent one-hour slots are picked, and the form prices them together at ￥200.
        assertEquals("￥200", ((TextView) phone.view("tv_price")).getText().toString());
        phone.tap("tv_preorder");
        assertTrue(phone.describe(), phone.waitForActivity(PreorderConfirmActivity.class, 3000));
        // Guards against the seat count rendering as the text null followed by the unit.
        assertFalse(phone.describe(), phone.describe().contains("null个"));
        // The order already exists on the server, unpaid (0), once the confirm screen opens.
        assertEquals(0, onlyOrder().get("payStatus").getAsInt());
        phone.tap("tv_confirm");
        assertTrue(phone.describe(), phone.waitForActivity(OfficePayActivity.class, 3000));
        // The iv_ali payment does not complete: the pay screen stays on top and the order stays at
        // 0.
        phone.waitFor(800).tap("iv_ali").tap("btn_meetingroom_pay").waitFor(1500);
        assertEquals(OfficePayActivity.class, phone.top().getClass());
        assertEquals(0, onlyOrder().get("payStatus").getAsInt());
        // Reads away the toast from the first attempt, so the next read returns the one raised by
        // the points attempt.
        phone.newToast();
        phone.tap("iv_integral").tap("btn_meetingroom_pay").waitFor(800);
        // Too few points are refused with a message, and the order is still unpaid.
        assertEquals("积分不足，请使用其它支付方式", phone.newToast());
        assertEquals(0, onlyOrder().get("payStatus").getAsInt());
    }

    @Test
    public void bookedOrderIsRefundedFromMyBookings() {
        // Puts a paid order (payStatus 1) straight into the server's office orders, so the booking
        // list has an entry to refund without going through payment.
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "o1");
        order.addProperty("orderNo", "NOo1");
        order.addProperty("reserveId", "1");
        order.addProperty("reserveType", 2);
        order.addProperty("reserveName", "星河会议室");
        order.addProperty("userId", "1001");
        order.addProperty("startTimeString", "2030-01-02 09:00");
        order.addProperty("endTimeString", "2030-01-02 10:00");
        order.addProperty("startTime", 1893546000000L);
        order.addProperty("endTime", 1893549600000L);
        order.addProperty("money", 100.0);
        order.addProperty("payStatus", 1);
        server.state.obj("office").getAsJsonArray("orders").add(order);

        phone.open(new Intent(RuntimeEnvironment.getApplication(), PreorderListActivity.class)).waitFor(1000);
        assertTrue(phone.describe(), phone.describe().contains("星河会议室"));
        phone.tapText("查看详情");
        assertTrue(phone.describe(), phone.waitForActivity(PreorderDetailActivity.class, 3000));
        // On this paid order btn_pay leads to a confirmation; after it the server holds payStatus
        // 4 and the screen shows the refunded label.
        phone.waitFor(800).tap("btn_pay");
        phone.tapText("确认").waitFor(1000);
        assertEquals(4, onlyOrder().get("payStatus").getAsInt());
        assertTrue(phone.describe(), phone.describe().contains("已退款"));
    }

    /**
     * The h1000dp qualifier gives a screen 1000dp tall, so the long form is laid out with all its
     * controls.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void bookWorkstationSeatsForADay() {
        openWorkstationPreorder();
        phone.tap("tv_date_select");
        // Picks today in the date dialog; after OK the maximum seat count for that day is awaited,
        // 20 here.
        phone.day(CalendarDay.today().getDay());
        phone.tap("view_ok");
        assertTrue(phone.describe(), phone.waitUntil(() -> "20".contentEquals(((TextView) phone.view("tv_max_count")).getText()), 3000));
        // One tap on view_add takes the count from 1 to 2, and the price becomes ￥100 for them.
        phone.tap("view_add");
        assertTrue(phone.describe(), phone.waitUntil(() -> "￥100".contentEquals(((TextView) phone.view("tv_price")).getText()), 3000));
        // Turning on the receipt and filling the tax fields makes the confirm screen show the tax
        // name as the receipt.
        phone.tap("toggle_receipt").type("et_tax_name", "示例科技有限公司").type("et_tax_number", "91320100MA1X");
        phone.tap("tv_preorder");
        assertTrue(phone.describe(), phone.waitForActivity(PreorderConfirmActivity.class, 3000));
        assertEquals("2个", ((TextView) phone.view("tv_count")).getText().toString());
        assertEquals("示例科技有限公司", ((TextView) phone.view("tv_receipt")).getText().toString());
        assertEquals("￥100", ((TextView) phone.view("tv_price")).getText().toString());
        // The order's start is today's date in yyyy-MM-dd form, and its shopNum is the 2 seats
        // picked.
        JsonObject order = onlyOrder();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, order.get("startTimeString").getAsString());
        assertEquals(2, order.get("shopNum").getAsInt());
        phone.tap("tv_confirm");
        assertTrue(phone.describe(), phone.waitForActivity(OfficePayActivity.class, 3000));
        assertEquals(0, onlyOrder().get("payStatus").getAsInt());
    }

    /** Two picked days stay in the picker until OK passes them on as the range and closes it. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void workstationRangeIsTakenOnOk() {
        openWorkstationPreorder();
        // The label before any pick, used below to show that tapping days alone does not change
        // it.
        String unpicked = ((TextView) phone.view("tv_date_select")).getText().toString();
        phone.tap("tv_date_select");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // After today is tapped, the calendar is moved to tomorrow's month because phone.day takes
        // only a day number; on the last day of a month, tomorrow is day 1 of the next.
        phone.day(CalendarDay.today().getDay());
        ((MaterialCalendarView) phone.view("calendarView")).setCurrentDate(CalendarDay.from(tomorrow), false);
        phone.day(tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals(unpicked, ((TextView) phone.view("tv_date_select")).getText().toString());
        phone.tap("view_ok");
        // OK both closes the picker and writes the range, shown as today -- tomorrow in
        // yyyy/MM/dd.
        assertNull(phone.dialog());
        SimpleDateFormat shown = new SimpleDateFormat("yyyy/MM/dd");
        assertEquals(shown.format(new Date()) + " -- " + shown.format(tomorrow.getTime()),
                ((TextView) phone.view("tv_date_select")).getText().toString());
    }

    /** Opens the open workstation's booking form from the workstation list. */
    private void openWorkstationPreorder() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), WorkStationChooseActivity.class));
        // The list loads from the server, so the open workstation's text is awaited before its
        // tv_preorder is tapped.
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("开放工位"), 3000));
        phone.tap("tv_preorder");
        assertTrue(phone.describe(), phone.waitForActivity(WorkStationPreorderActivity.class, 3000));
    }

    /** Opens the option picker of the label, turns its wheel to the option and confirms. */
    private void pick(String picker, String option) {
        phone.tap(picker);
        phone.wheel("wheelView", option).tap("tv_confirm");
        // The label showing the option proves the wheel pick was confirmed.
        assertEquals(option, ((TextView) phone.view(picker)).getText().toString());
    }

    private boolean listShows(String... rooms) {
        List<String> shown = Phone.texts(phone.view("recyclerView"));
        // Texts ending in 会议室 or 培训室 count as room names; the result is true only when that count
        // equals the number of names given and each given name is shown, so passing no names means
        // no room name shows.
        long names = shown.stream().filter(t -> t.endsWith("会议室") || t.endsWith("培训室")).count();
        return names == rooms.length && shown.containsAll(java.util.Arrays.asList(rooms));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void roomListFiltersByAreaSizeAndType() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MeetingRoomChooseActivity.class));
        assertTrue(phone.describe(), phone.waitUntil(() -> listShows("星河会议室", "远航培训室"), 3000));
        pick("tv_type_picker", "培训室");
        assertTrue(phone.describe(), phone.waitUntil(() -> listShows("远航培训室"), 3000));
        pick("tv_area_picker", "滨江大厦");
        // Type 培训室 and area 滨江大厦 together match no room.
        assertTrue(phone.describe(), phone.waitUntil(() -> listShows(), 3000));
        pick("tv_type_picker", "类型不限");
        // Clearing the type under the 滨江大厦 area leaves 星河会议室 alone, so it is in that area and
        // 远航培训室 is not; the filters add up rather than replace each other.
        assertTrue(phone.describe(), phone.waitUntil(() -> listShows("星河会议室"), 3000));
        pick("tv_size_picker", "10人以上");
        // Adding 10人以上 to the area filter leaves no room.
        assertTrue(phone.describe(), phone.waitUntil(() -> listShows(), 3000));
    }

    /**
     * The old meeting-room list (a screen nothing starts, opened by intent) shows its project's rooms, a divider
     * under each row; a row opens the room with its description.
     */
    @Test
    public void oldMeetingRoomListOpensARoom() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(),
                com.lanmetro.gclub.ui.officeplus.old.MeetingRoomListActivity.class).putExtra("projectId", "p1"));
        // Up to 10 seconds are allowed for the rooms of project p1 to load, and 别处会议室 must be left
        // out.
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("星光会议室"), 10000));
        assertTrue(phone.describe(), !phone.describe().contains("别处会议室"));
        RecyclerView rooms = (RecyclerView) phone.view("rv_meeting_room");
        List<RectF> bars = new ArrayList<>();
        // This Canvas records each rectangle the decoration draws instead of painting it, so its
        // bars can be measured: one per child shown, the first starting at the first row's bottom
        // and spanning the list's width.
        rooms.getItemDecorationAt(0).onDraw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                bars.add(new RectF(rect));
            }
        }, rooms, null);
        assertEquals(rooms.getChildCount(), bars.size());
        assertEquals(rooms.getChildAt(0).getBottom(), bars.get(0).top, 0);
        assertEquals(rooms.getWidth(), bars.get(0).width(), 0);
        phone.tapText("星光会议室");
        assertTrue(phone.describe(), phone.waitForActivity(com.lanmetro.gclub.ui.officeplus.old.MeetingRoomDetailActivity.class, 10000));
        assertTrue(phone.describe(), phone.waitUntil(() -> "10人，投影".contentEquals(((TextView) phone.view("tv_description")).getText()), 3000));
    }

    /** The old project detail (opened with the type its callers pass) shows the project; meeting-room booking lists its rooms. */
    @Test
    public void oldProjectDetailShowsTheProjectAndItsRooms() {
        // Project type 1 opens the project's details; its confirm button leads to the rooms for
        // booking.
        com.lanmetro.gclub.ui.officeplus.old.ProjectDetailActivity.start(phone.top(), "p1", 1);
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("中山路1号"), 5000));
        assertTrue(phone.describe(), phone.describe().contains("星光众创空间") && phone.describe().contains("共享办公，工位与会议室"));
        phone.tap("btn_confirm");
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("星光会议室"), 5000));
    }

    /** Sets the date picker the screen shows to the day that many days from now and confirms it. */
    private void pickDate(int daysAhead) {
        // Calendar.add rolls months and years over, and Calendar.MONTH is zero-based as updateDate
        // expects, so the fields pass through unchanged.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, daysAhead);
        // Assumes the latest dialog is the date picker the tap just opened; any other dialog type
        // fails the cast.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        phone.waitFor(100);
    }

    /** The old work-station screen books seats for two days when the project has as many free. */
    @Test
    public void oldWorkPlaceBooksSeatsForTheDays() {
        com.lanmetro.gclub.ui.officeplus.old.ProjectDetailActivity.start(phone.top(), "p1", 2);
        assertTrue(phone.describe(), phone.waitForActivity(com.lanmetro.gclub.ui.officeplus.old.ProjectDetailActivity.class, 3000));
        // With type 2 the confirm button reads 工位预定 once the project has loaded.
        assertTrue(phone.describe(), phone.waitUntil(() -> "工位预定".contentEquals(((TextView) phone.view("btn_confirm")).getText())
                && phone.describe().contains("中山路1号"), 5000));
        phone.tap("btn_confirm");
        assertTrue(phone.describe(), phone.waitForActivity(com.lanmetro.gclub.ui.officeplus.old.WorkPlaceActivity.class, 3000));
        // Start two days ahead and stop three days ahead give the two-day range; one iv_add tap
        // and the contract radio button come before the price check of ￥200.
        phone.tap("tv_time_start");
        pickDate(2);
        phone.tap("tv_time_stop");
        pickDate(3);
        phone.tap("iv_add").tap("rb_selecte_contract");
        assertEquals("￥200", ((TextView) phone.view("tv_price")).getText().toString());
        phone.tap("btn_workplace_order");
        assertTrue(phone.describe(), phone.waitForActivity(com.lanmetro.gclub.ui.officeplus.old.OfficeOrderConfirmActivity.class, 5000));
    }

    /** The old confirm screen keeps the work-station order unpaid, and its pay screen's payment stand-in leaves it so. */
    @Test
    public void oldOrderConfirmSubmitsTheOrderAndPaysUnpaid() {
        // The model is built in the test instead of being picked on screen; the expected total_fee
        // of 20000 equals price 5000 times orderNumber 2 times days 2.
        com.lanmetro.gclub.network.model.WorkStationModel station = new com.lanmetro.gclub.network.model.WorkStationModel();
        station.name = "开放工位";
        station.price = 5000;
        station.projectId = "p1";
        station.orderNumber = 2;
        station.begin = 1893542400L;
        station.end = 1893628800L;
        station.days = 2;
        com.lanmetro.gclub.ui.officeplus.old.OfficeOrderConfirmActivity.start(phone.top(), 2, station);
        assertTrue(phone.describe(), phone.waitForActivity(com.lanmetro.gclub.ui.officeplus.old.OfficeOrderConfirmActivity.class, 3000));
        phone.tap("rl_pay_ali").tap("btn_meetingroom_pay");
        assertTrue(phone.describe(), phone.waitForActivity(com.lanmetro.gclub.ui.officeplus.old.PayOrderConfirmActivity.class, 5000));
        com.google.gson.JsonArray orders = server.state.list("startupOrders");
        // The newest entry in startupOrders is the order this confirm screen just submitted.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(20000, order.get("total_fee").getAsInt());
        assertEquals("p1", order.get("project_id").getAsString());
        phone.tap("rl_pay_ali").tap("btn_meetingroom_pay");
        // Waits until the pay server has recorded a payment naming this order's orderid; the
        // screen then stays on PayOrderConfirmActivity and the order's status stays 0.
        assertTrue(phone.describe(), phone.waitUntil(() -> server.state.list("payOrders").toString().contains(order.get("orderid").getAsString()), 5000));
        phone.waitFor(500);
        assertEquals(com.lanmetro.gclub.ui.officeplus.old.PayOrderConfirmActivity.class, phone.top().getClass());
        assertEquals(0, order.get("status").getAsInt());
    }

    /** The old rental form sends its order for the seats and contact at once; the pay stand-in keeps it unpaid. */
    @Test
    public void oldRentOrderGoesUnpaidToThePayServer() {
        com.lanmetro.gclub.network.model.FitnessCenterModel center = new com.lanmetro.gclub.network.model.FitnessCenterModel();
        center.name = "健身房";
        center.price = 3000;
        center.mProjectId = "p1";
        com.lanmetro.gclub.ui.officeplus.old.RentActivity.start(phone.top(), center);
        assertTrue(phone.describe(), phone.waitForActivity(com.lanmetro.gclub.ui.officeplus.old.RentActivity.class, 3000));
        // One iv_add tap gives total_num 2, and the contact number is the signed-in user's mobile;
        // the pay record stays unpaid.
        phone.tap("iv_add").tap("btn_gym_order");
        assertTrue(phone.describe(), phone.waitUntil(() -> server.state.list("payOrders").size() == 1, 5000));
        JsonObject pay = server.state.list("payOrders").get(0).getAsJsonObject();
        JsonObject order = pay.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("p1", order.get("project_id").getAsString());
        assertEquals(2, order.get("total_num").getAsInt());
        assertEquals("13812345678", order.get("contact_number").getAsString());
        assertEquals(false, pay.get("paid").getAsBoolean());
    }

    /** The old room detail checks the picked day and period at the stand-in: free goes on to confirm, taken is refused. */
    @Test
    public void oldMeetingRoomDetailChecksTheSlot() {
        // The room is the server's first startupRooms entry read through Gson, so the detail
        // screen shows a room the server knows.
        com.lanmetro.gclub.network.model.MeetingRoom room = new com.google.gson.Gson().fromJson(
                server.state.list("startupRooms").get(0), com.lanmetro.gclub.network.model.MeetingRoom.class);
        phone.open(new Intent(phone.top(), com.lanmetro.gclub.ui.officeplus.old.MeetingRoomDetailActivity.class)
                .putExtra(com.lanmetro.gclub.ui.officeplus.old.MeetingRoomDetailActivity.EXTRA_MEETING_ROOM, room));
        phone.tap("tv_date");
        pickDate(2);
        // Books the period chosen two days ahead through confirm and pay; going back to the detail
        // and ordering the same slot again is then refused as taken.
        phone.tap("tv_time").tap("btn_confirm").tap("rb_selecte_contract").tap("btn_meetingroom_order");
        assertTrue(phone.describe(), phone.waitForActivity(com.lanmetro.gclub.ui.officeplus.old.OfficeOrderConfirmActivity.class, 5000));
        phone.tap("rl_pay_ali").tap("btn_meetingroom_pay");
        assertTrue(phone.describe(), phone.waitForActivity(com.lanmetro.gclub.ui.officeplus.old.PayOrderConfirmActivity.class, 5000));
        phone.back();
        assertTrue(phone.describe(), phone.waitForActivity(com.lanmetro.gclub.ui.officeplus.old.MeetingRoomDetailActivity.class, 3000));
        phone.tap("btn_meetingroom_order");
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("该时段已被预订"), 5000));
    }

    /** The old work-station screen's contract link opens the user's contract page from the stand-in. */
    @Test
    public void oldWorkPlaceOpensTheContract() {
        com.lanmetro.gclub.network.model.WorkStationModel station = new com.lanmetro.gclub.network.model.WorkStationModel();
        station.projectId = "p1";
        // Only projectId and an empty image are set; the contract link opens WebPageActivity with
        // a URL ending in the contract page for the signed-in user's mobile.
        station.image = "";
        com.lanmetro.gclub.ui.officeplus.old.WorkPlaceActivity.start(phone.top(), station);
        assertTrue(phone.describe(), phone.waitForActivity(com.lanmetro.gclub.ui.officeplus.old.WorkPlaceActivity.class, 3000));
        phone.tap("bt_contract");
        assertTrue(phone.describe(), phone.waitForActivity(com.lanmetro.gclub.ui.activity.WebPageActivity.class, 5000));
        assertTrue(phone.top().getIntent().getStringExtra(com.lanmetro.gclub.ui.activity.WebPageActivity.EXTRA_WEB_URL).endsWith("h5/contract.html?user=13812345678"));
    }
}
