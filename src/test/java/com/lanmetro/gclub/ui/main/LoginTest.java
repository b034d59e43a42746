/*
 * Drives LoginActivity's phone and password fields against the servers Host.startServers brings
 * up, and checks where each attempt lands: the main screen with its five tabs, a server toast, a
 * field error, or the password reset screen.
 */
package com.lanmetro.gclub.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.ui.personal.ForgetPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** Phone and password lead to the main screen; the server's and the code's refusals show. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Types both fields before tapping, so the button always sees the given text.
     */
    private void login(String mobile, String password) {
        phone.type("et_phone", mobile).type("et_pwd", password).tap("bt_login");
    }

    @Test
    public void rightPasswordOpensMainScreen() {
        login("13812345678", "abc12345");
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 5000));
        // Comparing with Boolean.TRUE fails on null as well as on false, so the stored sign-in
        // flag must have been set.
        assertEquals(Boolean.TRUE, Settings.get().isLogin().get());
        for (String tab : new String[] {"rb_home", "rb_store", "rb_surround", "rb_community", "rb_mine"}) {
            assertTrue(tab, phone.view(tab).isShown());
        }
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        login("13812345678", "wrong-pass");
        // The fixed wait gives the server's refusal time to arrive before the toast is read.
        phone.waitFor(1500);
        assertEquals("用户名或者密码错误", phone.newToast());
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void emptyPasswordShowsPrompt() {
        login("13812345678", "");
        // String.valueOf turns the CharSequence error into text, giving "null" if none was set; no
        // wait is needed before it.
        assertEquals("密码不能为空", String.valueOf(((EditText) phone.view("et_pwd")).getError()));
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void defaultPasswordForcesReset() {
        // The password is the number's last six digits; the test expects the reset screen, not the
        // main screen.
        login("13900001111", "001111");
        assertTrue(phone.describe(), phone.waitForActivity(ForgetPwdActivity.class, 5000));
    }
}
