package com.lanmetro.gclub.ui.checking.report;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanmetro.gclub.ui.checking.CheckInQueryActivity;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CheckInReportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private Phone phone;
    private final Date today = new Date();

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
        punch("13812345678", "09:20", null);
        punch("13600003333", "08:50", "18:10");
        phone = new Phone().open(new Intent(app, LoginActivity.class));
        phone.type("et_phone", "13700002222").type("et_pwd", "abc12345").tap("bt_login");
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 5000));
    }

    @Test
    public void explore() {
        phone.open(new DailyReportCompanyActivity.Params(null, today).intent(app)).waitFor(1500);
        System.out.println("XX " + phone.describe());
        phone.tap("iv_late_bar").waitFor(1500);
        System.out.println("XX " + phone.describe());
        phone.open(new Intent(app, MonthReportHomeActivity.class)).waitFor(1500);
        System.out.println("XX " + phone.describe());
        phone.open(new Intent(app, CheckInQueryActivity.class)).waitFor(500);
        phone.type("et_query", "张").tap("tv_search").waitFor(1500);
        System.out.println("XX " + phone.describe());
        phone.open(new Intent(app, CheckInQueryActivity.class)).waitFor(500);
        phone.type("et_query", "13").tap("tv_search").waitFor(1500);
        System.out.println("XX " + phone.describe());
    }
}
