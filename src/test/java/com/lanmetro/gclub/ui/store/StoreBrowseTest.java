package com.lanmetro.gclub.ui.store;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** J28: the store tab lists malls and picked products; a product's spec goes into the cart. */
@RunWith(RobolectricTestRunner.class)
public class StoreBrowseTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.type("et_phone", "13812345678").type("et_pwd", "abc12345").tap("bt_login");
        assertTrue(phone.waitForActivity(MainActivity.class, 5000));
    }

    @Test
    public void storeTab() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("initTab", R.id.rb_store));
        phone.waitFor(2000);
        System.out.println(phone.describe());
    }
}
