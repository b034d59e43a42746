/*
 * Robolectric tests of a manager's attendance reports and staff lookup, signed in as a manager
 * after two punches for today are added to the server's attendance state. The day report's counts
 * come from those punches and the seeded staff, and taps go from the company report to a
 * department and then its people. The month report is checked for its department drill-down and
 * for the month chosen in its picker. The lookup is checked for both a list of matches and a
 * single match that opens one person's month.
 */
package com.lanmetro.gclub.ui.checking.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanmetro.gclub.ui.checking.CheckInActivity;
import com.lanmetro.gclub.ui.checking.CheckInDetailActivity;
import com.lanmetro.gclub.ui.checking.CheckInQueryActivity;
import com.lanmetro.gclub.ui.checking.CheckInQueryResultActivity;
import com.lanmetro.gclub.ui.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** A manager's report icon, day and month reports down to the people, and the staff lookup, from today's punches. */
@RunWith(RobolectricTestRunner.class)
public class CheckInReportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private Phone phone;
    /**
     * Set once per test instance, so the punches and the day report use the same date.
     */
    private final Date today = new Date();

    /**
     * Appends a punch for the mobile on today's date; a null pm leaves out the leaving time.
     */
    private void punch(String mobile, String am, String pm) {
        JsonObject p = new JsonObject();
        p.addProperty("mobile", mobile);
        p.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(today));
        p.addProperty("am", am);
        if (pm != null) p.addProperty("pm", pm);
        server.state.obj("attendance").getAsJsonArray("punches").add(p);
    }

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        // One morning-only punch at 09:20 and one full day: with three staff, the day report below
        // counts 1 late, 1 missing morning punch and 2 missing evening punches.
        punch("13812345678", "09:20", null);
        punch("13600003333", "08:50", "18:10");
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn("13700002222", "abc12345"));
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    @Test
    public void reportIconShowsForManager() throws Exception {
        phone.open(new Intent(app, CheckInActivity.class)).waitFor(1500);
        assertEquals(View.VISIBLE, phone.titleIcon().getVisibility());
    }

    @Test
    public void dayReportLeadsToLatePerson() {
        // Opens the company day report for the same date as the added punches.
        phone.open(new DailyReportCompanyActivity.Params(null, today).intent(app)).waitFor(1500);
        assertEquals("园区运营公司", text("tv_company_name"));
        assertEquals("3", text("tv_employee_count"));
        assertEquals("1", text("tv_late_count"));
        assertEquals("1", text("tv_am_none_count"));
        assertEquals("2", text("tv_pm_none_count"));
        // The late bar leads to the departments with late people; the person list must hold the
        // late employee and not the one who came at 08:50.
        phone.tap("iv_late_bar");
        assertTrue(phone.waitForActivity(DailyReportDepartmentActivity.class, 3000));
        phone.waitFor(1500).tapText("物业部");
        assertTrue(phone.waitForActivity(ReportEmployeeActivity.class, 3000));
        phone.waitFor(1500);
        List<String> names = Phone.texts(phone.top().getWindow().getDecorView());
        assertTrue(names.toString(), names.contains("张晓") && !names.contains("王敏"));
    }

    @Test
    public void monthReportByCompanyAndDepartment() {
        phone.open(new Intent(app, MonthReportHomeActivity.class)).waitFor(1500);
        phone.tapText("园区运营公司");
        assertTrue(phone.waitForActivity(MonthReportDepartmentActivity.class, 3000));
        phone.waitFor(1500).tapText("物业部");
        assertTrue(phone.waitForActivity(ReportEmployeeActivity.class, 3000));
        phone.waitFor(1500);
        List<String> names = Phone.texts(phone.top().getWindow().getDecorView());
        // Month rows begin with the name and a space, so names are matched as prefixes rather than
        // whole texts.
        assertTrue(names.toString(), names.stream().anyMatch(s -> s.startsWith("张晓 ")) && names.stream().noneMatch(s -> s.startsWith("王敏")));
    }

    @Test
    public void monthReportOpensThePickedMonth() {
        phone.open(new Intent(app, MonthReportHomeActivity.class)).waitFor(1500);
        String lastYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        phone.tap("layout_calendar");
        WheelView years = (WheelView) phone.view("picker_year");
        // The wheels are set directly; index 2 of the month wheel is the third month, shown as 3月.
        years.setSelection(years.getItems().indexOf(lastYear));
        ((WheelView) phone.view("picker_month")).setSelection(2);
        phone.tap("tv_confirm").waitFor(1500);
        assertEquals(lastYear, text("tv_date_header"));
        assertEquals("3月", text("tv_date_body"));
    }

    @Test
    public void staffLookupByPhoneOrName() {
        phone.open(new Intent(app, CheckInQueryActivity.class)).waitFor(500);
        // A two-digit prefix matches several people, so a result list opens.
        phone.type("et_query", "13").tap("tv_search").waitFor(1500);
        assertTrue(phone.waitForActivity(CheckInQueryResultActivity.class, 3000));
        List<String> found = Phone.texts(phone.view("rv_query_result"));
        // A result row shows the company and the department in one text, separated by a space.
        assertTrue(found.toString(), found.containsAll(java.util.Arrays.asList("张晓", "李强", "王敏", "园区运营公司 招商部")));

        // One match opens the person's month directly.
        phone.open(new Intent(app, CheckInQueryActivity.class)).waitFor(500);
        // A single match skips the result list and opens that person's month.
        phone.type("et_query", "王").tap("tv_search").waitFor(1500);
        assertTrue(phone.waitForActivity(CheckInDetailActivity.class, 3000));
        // Name and mobile are separated by two spaces in this field.
        assertEquals("王敏  13600003333", text("tv_name_phone"));
    }
}
