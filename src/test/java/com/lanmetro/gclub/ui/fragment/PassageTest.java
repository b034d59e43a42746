/*
 * A Robolectric test of the door list in the sample room screen: it closes the main screen, opens
 * ExperienceCenterActivity with a built SampleRoomModel, switches to the key list, taps a door,
 * then checks the shown state and the MAC address the server logged for the open.
 */
package com.lanmetro.gclub.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lanmetro.gclub.network.model.SampleRoomModel;
import com.lanmetro.gclub.ui.sampleroom.ExperienceCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** In the sample room's "通行" tab, the user searches, taps the door found and it opens. */
@RunWith(RobolectricTestRunner.class)
public class PassageTest {

    @Test
    public void foundReaderAnswersInThePassageTab() throws Exception {
        StandInServer server = Host.startServers();
        Phone phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        // Finishing the main screen leaves the room screen alone on top once it opens.
        phone.top().finish();
        phone.settle();
        SampleRoomModel room = new SampleRoomModel();
        room.name = "1号楼样板间";
        room.building_id = "1";
        // The room carries a name, building id 1 and an empty list of room types.
        room.room_type = new ArrayList<>();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ExperienceCenterActivity.class)
                .putExtra(ExperienceCenterActivity.EXTRA_SAMPLE_ROOM_MODEL, room)).waitFor(1000);
        phone.tap("btn_toggle").waitFor(500);
        // The door may sit under a building row; that row is tapped only when the door is not yet
        // listed.
        if (!Phone.texts(phone.view("lv_keys")).contains("1号楼大堂门禁")) phone.tapRow("1号楼");
        phone.tapText("1号楼大堂门禁").waitFor(1500);
        assertEquals(phone.describe(), "开门成功", String.valueOf(((TextView) phone.view("tv_state")).getText()));
        // The first open-lock log must hold the tapped door's MAC address.
        assertEquals("C0:4D:10:00:00:01", server.state.list("openLockLogs").get(0).getAsJsonObject().get("mac_addr").getAsString());
    }
}
