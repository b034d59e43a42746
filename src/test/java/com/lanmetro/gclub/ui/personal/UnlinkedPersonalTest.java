/*
 * Opens personal screens by intent after signing in and checks what each shows or stores on the
 * server from Host.startServers. The preorder test follows a booked preorder to its detail; the
 * member test requests an SMS code, reads it from the server's smsCodes map and submits it, then
 * looks for the number among the first household's members. The two house tests look for a known
 * house in the list, once on first load and once after another screen has covered the list and
 * been closed.
 */
package com.lanmetro.gclub.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanmetro.gclub.ui.activity.PreorderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** Personal screens nothing starts, opened by intent: old preorders, adding a family member by SMS code, my houses. */
@RunWith(RobolectricTestRunner.class)
public class UnlinkedPersonalTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
    }

    @Test
    public void preordersListAndABookedOneOpensItsDetail() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MyPreorderActivity.class));
        // The list loads after a request, so its text is polled for up to 10 s.
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("小会议室"), 10000));
        assertTrue(phone.describe(), phone.describe().contains("已预约"));
        phone.tapText("查看详情");
        assertTrue(phone.describe(), phone.waitForActivity(PreorderDetailActivity.class, 10000));
        assertTrue(phone.describe(), phone.describe().contains("小会议室"));
    }

    @Test
    public void memberIsAddedWithTheSentCode() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), AddMemberActivity.class));
        phone.type("et_phone_number", "13900002222").tap("btn_getCode");
        // Waits until the server has stored a code for the number, since the request runs after
        // the tap.
        assertTrue(phone.describe(), phone.waitUntil(() -> server.state.smsCodes.containsKey("13900002222"), 10000));
        // The code typed is the one the server stored, so the add succeeds only if the screen
        // sends this number together with that code.
        phone.type("et_code", server.state.smsCodes.get("13900002222")).tap("bt_add");
        // Success closes the add screen; the toast is read only after that.
        assertTrue(phone.describe(), phone.waitUntil(() -> !(phone.top() instanceof AddMemberActivity), 10000));
        assertEquals("添加成功", phone.newToast());
        // The household now holds the new member.
        String members = server.state.obj("crm").getAsJsonArray("households").get(0).getAsJsonObject()
                .getAsJsonArray("members").toString();
        // The members array is searched as text, so the number only has to appear somewhere in it.
        assertTrue(members, members.contains("13900002222"));
    }

    @Test
    public void myHousesComeFromTheCrmThroughTheProxy() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MyHouseActivity.class));
        // The house text is polled for up to 10 s since the list loads after a request; the room
        // 3-1201 must show with it.
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("南京G空间·新街口A座A-0806"), 10000));
        assertTrue(phone.describe(), phone.describe().contains("3-1201"));
    }

    /** Coming back to my houses (here from adding a member) loads the first page again: the house stays, no empty notice. */
    @Test
    public void myHousesStayWhenTheScreenIsShownAgain() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MyHouseActivity.class));
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.describe().contains("南京G空间·新街口A座A-0806"), 10000));
        // Another screen covers the house list and back shows the list again, which makes it load
        // its first page anew.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), AddMemberActivity.class));
        phone.back();
        assertEquals(MyHouseActivity.class, phone.top().getClass());
        // The 2000 ms wait lets that reload finish, so an empty notice would be on screen if it
        // were shown.
        phone.waitFor(2000);
        String screen = phone.describe();
        // The house must still be listed and the 暂无房产信息 notice absent.
        assertTrue(screen, screen.contains("南京G空间·新街口A座A-0806") && !screen.contains("暂无房产信息"));
    }
}
