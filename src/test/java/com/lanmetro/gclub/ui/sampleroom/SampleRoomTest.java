package com.lanmetro.gclub.ui.sampleroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fbee.zllctl.Serial;
import com.lanmetro.gclub.network.model.SampleRoomModel;
import com.lanmetro.gclub.ui.cms.ProjectNewsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;

/**
 * A project from the project list shows its details; its sample room has a tab per house type,
 * whose "home"/"leave" scenes and light switch drive the FBee gateway and whose camera shows a frame;
 * a sample room not open for experience opens none.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleRoomTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
    }

    @Test
    public void projectOpensSampleRoomWhoseScenesDriveTheGateway() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ProjectNewsListActivity.class)).waitFor(1500);
        phone.tapText("滨江花园");
        assertTrue(phone.describe(), phone.waitForActivity(ProjectDetailActivity.class, 3000));
        phone.waitFor(800);
        String screen = phone.describe();
        assertTrue(screen, screen.contains("滨江路1号") && screen.contains("江景住宅"));

        phone.tap("btn_experience");
        assertTrue(phone.describe(), phone.waitForActivity(ExperienceCenterActivity.class, 3000));
        phone.tapText("三室两厅").waitFor(800);
        // Opening a house type runs the home scene: the gateway's lights go on.
        assertTrue(phone.waitUntil(Serial::lightsOn, 3000));

        phone.tap("tv_leave_mode");
        assertTrue(phone.waitUntil(() -> !Serial.lightsOn(), 3000));
        assertEquals(2, Serial.lastScene());
        // Leave mode turns the camera on; its first frame hides the progress.
        assertTrue(phone.waitUntil(() -> phone.view("pb_progress").getVisibility() == View.GONE, 3000));
        assertEquals(View.VISIBLE, phone.view("video_monitor").getVisibility());

        phone.tap("toggle_light");
        assertTrue(phone.waitUntil(Serial::lightsOn, 3000));
        assertEquals(1, Serial.lastScene());
        assertFalse(phone.view("view_mask").isShown());
    }

    /** A sample room of its own building hands that building to the experience screen's passage tab. */
    @Test
    public void sampleRoomKeepsItsOwnBuilding() {
        SampleRoomModel room = new SampleRoomModel();
        room.title = "样板间";
        room.name = "1号楼样板间";
        room.image = "";
        room.houseTypeId = "p1_rooms";
        room.building_id = "1";
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class)
                .putExtra(ProjectDetailActivity.EXTRA_SAMPLE_ROOM, Parcels.wrap(room))).waitFor(800);
        phone.tap("btn_experience");
        assertTrue(phone.describe(), phone.waitForActivity(ExperienceCenterActivity.class, 3000));
        SampleRoomModel opened = (SampleRoomModel) phone.top().getIntent()
                .getSerializableExtra(ExperienceCenterActivity.EXTRA_SAMPLE_ROOM_MODEL);
        assertEquals("1", opened.building_id);
    }

    /** A sample room not open for experience greys its button out, and the button opens nothing. */
    @Test
    public void closedSampleRoomOpensNoExperience() {
        SampleRoomModel room = new SampleRoomModel();
        room.title = "样板间";
        room.name = "江景样板间";
        room.image = "";
        room.show = 0;
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SampleRoomActivity.class)
                .putExtra(SampleRoomActivity.EXTRA_SAMPLE_ROOM, Parcels.wrap(room)));
        assertEquals("敬请期待", ((TextView) phone.view("btn_experience")).getText().toString());
        phone.tap("btn_experience");
        assertFalse(phone.describe(), phone.waitForActivity(ExperienceCenterActivity.class, 1000));
    }
}
