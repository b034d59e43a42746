/*
 * Adds a shop address through the address list and edit screens and checks what the server stored.
 * setUp signs in and closes the main screen; the test then opens the list by intent, tries to save
 * without a consignee name, fills the name, picks province, city and district in the city picker,
 * marks the address default and saves. The server's shopAddresses list is expected to hold one
 * address at index 0 before the test and the new one at index 1.
 */
package com.lanmetro.gclub.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanmetro.gclub.ui.activity.CitySelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** A new address with its region from the picker becomes the default; a missing name is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        // The main screen is closed so that its home page's timers stay out of these screens.
        phone.top().finish();
        // settle lets the finished main screen go away before the next screen is opened.
        phone.settle();
    }

    @Test
    public void newDefaultAddressWithPickedRegion() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class)).waitFor(500);
        phone.tap("rl_add");
        assertTrue(phone.describe(), phone.waitForActivity(EditAddressActivity.class, 2000));
        // Saving with mobile and address but no consignee must be refused with a toast.
        phone.type("et_aea_mobile", "13900002222").type("et_aea_address", "中山北路100号").tap("rl_aea_ok");
        assertEquals("请填写收货人", phone.newToast());
        phone.type("et_aea_name", "李四");
        // The district field is touched, not typed into; it opens the city picker.
        phone.touch("et_aea_district");
        assertTrue(phone.describe(), phone.waitForActivity(CitySelectActivity.class, 2000));
        // The short waits let each level of the picker load before the next name is tapped;
        // choosing the district returns to the edit screen.
        phone.waitFor(300).tapText("江苏省").waitFor(300).tapText("南京市").waitFor(300).tapText("建邺区");
        assertTrue(phone.describe(), phone.waitForActivity(EditAddressActivity.class, 2000));
        phone.tap("sw_is_default").tap("rl_aea_ok");
        assertTrue(phone.describe(), phone.waitForActivity(AddressManageActivity.class, 2000));
        // Index 1 is the new address; index 0 existed before, and making the new one default must
        // reset its def_addr to 0.
        JsonObject added = server.state.list("shopAddresses").get(1).getAsJsonObject();
        assertEquals("李四", added.get("name").getAsString());
        assertEquals("建邺区", added.get("region").getAsString());
        assertEquals(1, added.get("def_addr").getAsInt());
        assertEquals(0, server.state.list("shopAddresses").get(0).getAsJsonObject().get("def_addr").getAsInt());
    }
}
