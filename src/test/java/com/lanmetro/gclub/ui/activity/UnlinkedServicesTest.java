/*
 * Robolectric tests for screens opened only by explicit intents built with intent(): guest
 * invitation, door-to-door services, preorder payment and success, and the TSL main page. setUp
 * starts the servers and signs in. Each test drives one screen through the phone helper and checks
 * both the screen and the records the server keeps in server.state, such as guestVisits,
 * serviceTokens and payOrders. order() gives the payment screen the same order data the server
 * holds.
 */
package com.lanmetro.gclub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanmetro.gclub.network.model.MyPreorderModel;
import com.lanmetro.gclub.ui.store.StoreProductListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** Screens nothing in the program starts, opened by intent: guest invitation, door-to-door services, old preorders, the TSL main page. */
@RunWith(RobolectricTestRunner.class)
public class UnlinkedServicesTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
    }

    private Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private MyPreorderModel order(String payId) {
        // Looks the order up by pay_id in the server's startupOrders list; Gson then maps the JSON
        // onto MyPreorderModel by field name.
        JsonObject o = server.state.find("startupOrders", "pay_id", payId);
        return new Gson().fromJson(o, MyPreorderModel.class);
    }

    @Test
    public void guestInvitationSharesOneFloorForTheDay() {
        phone.open(intent(GuestVisitActivity.class));
        phone.type("et_guest_name", "李四").type("et_guest_phone", "13900009999").tap("tv_date");
        ((DatePickerDialog) phone.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        // Tapping the area field loads the areas from the server; the wait covers that request
        // until the chooser's confirm button shows.
        phone.tap("et_field");
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("确定"), 10000));
        // Confirms the chooser's preselected area, then submits the invitation.
        phone.tapText("确定").tap("btn_confirm");
        assertTrue(phone.describe(), phone.waitForActivity(GuestVisitSuccessActivity.class, 10000));
        assertTrue(phone.describe(), phone.describe().contains("您已成功邀请访客 李四"));
        JsonObject visit = server.state.list("guestVisits").get(0).getAsJsonObject();
        assertEquals("13900009999", visit.get("toMobile").getAsString());
        // The server stores the chosen area as floor f3 and fixes the start time at 00:00:01 of
        // the picked day.
        assertEquals("f3", visit.get("floor").getAsString());
        assertTrue(visit.get("startTime").getAsString().endsWith(" 00:00:01"));
    }

    @Test
    public void guestInvitationNeedsAnArea() {
        phone.open(intent(GuestVisitActivity.class));
        phone.type("et_guest_name", "李四").type("et_guest_phone", "13900009999").tap("tv_date");
        ((DatePickerDialog) phone.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        phone.tap("btn_confirm");
        // Without an area the invitation is refused on the phone, and nothing reaches the server.
        assertEquals("请选择授权区域", phone.newToast());
        assertEquals(0, server.state.list("guestVisits").size());
    }

    @Test
    public void doorToDoorListsTheServiceCategorysProducts() {
        // expand replaces {python} in the template with that server's base URL.
        phone.open(intent(DoorToDoorActivity.class).putExtra("mWebWashing", server.state.expand("{python}h5/washing")));
        phone.tap("service_suning");
        assertTrue(phone.describe(), phone.waitForActivity(StoreProductListActivity.class, 10000));
        // The category opens the product list limited to it: one of its products shows, while a
        // product from another category does not.
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("上门保洁"), 10000));
        assertFalse(phone.describe(), phone.describe().contains("拿铁咖啡"));
    }

    @Test
    public void washingOpensThePartnerPageAfterTheToken() {
        phone.open(intent(DoorToDoorActivity.class).putExtra("mWebWashing", server.state.expand("{python}h5/washing")));
        phone.tap("service_cloth");
        assertTrue(phone.describe(), phone.waitForActivity(WebPageActivity.class, 10000));
        // Tapping washing first asks the server for a token for the signed-in user's phone,
        // recorded in serviceTokens.
        assertEquals("13812345678", server.state.list("serviceTokens").get(0).getAsJsonObject().get("user").getAsString());
    }

    @Test
    public void preorderPayByAlipayOpensAnOrderThatStaysUnpaid() {
        phone.open(intent(PreorderPayActivity.class).putExtra(PreorderPayActivity.preorderModelKey, order("S1001")));
        assertTrue(phone.describe(), phone.describe().contains("开放工位"));
        // Chooses Alipay, then pays; the server should record exactly one pay order.
        phone.tap("rl_pay_ali").tap("btn_meetingroom_pay");
        assertTrue(phone.describe(), phone.waitUntil(() -> server.state.list("payOrders").size() == 1, 10000));
        JsonObject pay = server.state.list("payOrders").get(0).getAsJsonObject();
        assertEquals("S1001", pay.getAsJsonArray("orders").get(0).getAsJsonObject().get("orderid").getAsString());
        // The payment is never completed here, so the recorded order keeps paid false.
        assertFalse(pay.get("paid").getAsBoolean());
    }

    @Test
    public void preorderSuccessLoadsTheOrderForItsDetail() {
        // The success screen gets only the order id and loads the order from the server; the
        // detail screen then shows its room.
        phone.open(intent(PreorderSuccessActivity.class).putExtra("orderId", "S1002"));
        phone.waitFor(500);
        phone.tap("btn_look_detail");
        assertTrue(phone.describe(), phone.waitForActivity(PreorderDetailActivity.class, 10000));
        assertTrue(phone.describe(), phone.describe().contains("小会议室"));
    }

    @Test
    public void tslMainPageOpens() {
        phone.open(intent(com.lanmetro.gclub.view.impl.TslMainActivity.class));
        // Only checks that the activity starts and stays on top.
        assertEquals(com.lanmetro.gclub.view.impl.TslMainActivity.class, phone.top().getClass());
    }
}
