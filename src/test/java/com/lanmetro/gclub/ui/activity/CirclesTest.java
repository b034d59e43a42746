package com.lanmetro.gclub.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Spinner;

import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J37: a new circle of the project is created with a name and an album picture. */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.type("et_phone", "13812345678").type("et_pwd", "abc12345").tap("bt_login");
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 5000));
        Settings.get().communityId().set("2438");
        Settings.get().cityProjectName().set("绿地花园");
    }

    @Test
    public void createACircle() throws Exception {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), CreateQZActivity.class)).waitFor(1000);
        Spinner spinner = (Spinner) phone.view("spinner");
        for (int i = 0; i < spinner.getCount(); i++) {
            if ("绿地花园".equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        phone.settle();
        phone.type("group_name", "羽毛球").tap("iv_pic");
        File f = File.createTempFile("album", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        phone.pickPictures(f);
        phone.tap("tv_ch_right").waitFor(2000);
        assertTrue(phone.describe(), phone.describe().contains("圈子已创建成功"));
        assertEquals("羽毛球", server.state.obj("community").getAsJsonArray("circles").get(2).getAsJsonObject().get("name").getAsString());
    }
}
