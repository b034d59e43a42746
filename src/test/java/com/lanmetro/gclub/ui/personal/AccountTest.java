/*
 * Walks registration and the forgotten-password screen, each opened by intent, through a Phone
 * against the server from Host.startServers. Both flows request an SMS code first and fill it in
 * with typeSmsCode, which takes the code from that server, so the code request has to come before
 * it. Each test ends by signing in with the credentials the flow produced.
 */
package com.lanmetro.gclub.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanmetro.gclub.ui.main.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** Register and forgotten password, each ending with a login of the result. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
    }


    @Test
    public void registeredAccountLogsIn() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), GRegisterActivity.class));
        // The 800 ms wait lets the code request reach the server before typeSmsCode reads the
        // code.
        phone.type("et_phone", "13700003333").tap("btn_getCode").waitFor(800);
        phone.typeSmsCode(server, "et_getCode").type("et_pwd", "newpass88").tap("bt_register");
        assertTrue(phone.describe(), phone.waitForActivity(LoginActivity.class, 4000));
        // The toast is polled for up to 3000 ms, as it may appear after the login screen has
        // opened.
        assertTrue(phone.describe(), phone.waitUntil(() -> "注册成功！".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(phone.describe(), phone.signIn("13700003333", "newpass88"));
        // The new member's own points show on the mine tab.
        phone.tapText("我的").waitFor(1500);
        // A fresh account must show its own 0 points, not another member's.
        assertEquals("0", ((android.widget.TextView) phone.view("tv_points")).getText().toString());
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class));
        phone.type("et_phone", "13812345678").tap("btn_getCode").waitFor(800);
        phone.typeSmsCode(server, "et_getcode").type("et_pwd", "fresh2024").tap("bt_forget_pwd");
        phone.waitFor(1500);
        // The reset screen must have closed, leaving either no activity or a different one on top.
        assertTrue(phone.describe(), phone.top() == null || phone.top().getClass() != ForgetPwdActivity.class);
        // The previous password must now be refused before the new one is accepted.
        assertTrue(phone.describe(), !phone.signIn("13812345678", "abc12345"));
        assertTrue(phone.describe(), phone.signIn("13812345678", "fresh2024"));
    }
}
