/*
 * Walks the change-of-phone flow from the account screen: password check, new number with its SMS
 * code, confirmation and result, ending at the login screen. setUp signs in and leaves the
 * password screen on top, so each test starts there. smsCodeFor reads codes from the server's
 * smsCodes map, whose values begin with the number and a colon. The tests cover the full change, a
 * wrong password and a wrong code, checking the toast text, which screen stays on top and the
 * server's user records.
 */
package com.lanmetro.gclub.ui.personal.modifyPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.personal.MyAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** Password, new number and its SMS code, confirmation; then the new number signs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        phone.tap("rb_mine").waitFor(500).tap("ll_modify");
        assertTrue(phone.describe(), phone.waitForActivity(MyAccountActivity.class, 3000));
        phone.tap("rl_modify_phone");
        assertTrue(phone.describe(), phone.waitForActivity(VerifyPasswordActivity.class, 3000));
    }

    /** The code the stand-in printed for the number (its log line: "[stand-in sms] code for PHONE: CODE"). */
    private String smsCodeFor(String number) {
        // Scans every stored value for the prefix number + ":" and returns the rest, so a value of
        // number + ":" + code gives back the code.
        for (String sent : server.state.smsCodes.values()) {
            if (sent.startsWith(number + ":")) return sent.substring(number.length() + 1);
        }
        // null when no code has been stored for the number yet; callers first wait for the phone
        // field to be disabled.
        return null;
    }

    @Test
    public void newNumberSignsIn() {
        // The password check is expected to accept abc12345, the same password that later signs in
        // with the new number.
        phone.type("et_password", "abc12345").tap("btn_next");
        assertTrue(phone.describe(), phone.waitForActivity(InputNewPhoneActivity.class, 3000));
        phone.type("et_phone", "13700001234").tap("tv_verify_code");
        // Waiting for the phone field to be disabled gives the code request time to finish before
        // smsCodeFor reads the code.
        assertTrue(phone.describe(), phone.waitUntil(() -> !phone.view("et_phone").isEnabled(), 5000));
        phone.type("et_verify_code", smsCodeFor("13700001234")).tap("btn_next");
        assertTrue(phone.describe(), phone.waitForActivity(ChangePhoneConfirmActivity.class, 3000));
        phone.tap("btn_next");
        assertTrue(phone.describe(), phone.waitForActivity(ChangeResultActivity.class, 3000));
        phone.tap("btn_next");
        assertTrue(phone.describe(), phone.waitForActivity(LoginActivity.class, 3000));
        // After the change the old number has no user record on the server.
        assertNull(server.state.user("13812345678"));

        // The new number signs in with the unchanged password.
        assertTrue(phone.describe(), phone.signIn("13700001234", "abc12345"));
    }

    @Test
    public void wrongPasswordStays() {
        phone.type("et_password", "nope1234").tap("btn_next");
        assertTrue(phone.describe(), phone.waitUntil(() -> "用户名或者密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A wrong password keeps the password screen on top.
        assertEquals(VerifyPasswordActivity.class, phone.top().getClass());
    }

    @Test
    public void wrongCodeIsRefused() {
        phone.type("et_password", "abc12345").tap("btn_next");
        assertTrue(phone.describe(), phone.waitForActivity(InputNewPhoneActivity.class, 3000));
        phone.type("et_phone", "13700001234").tap("tv_verify_code");
        assertTrue(phone.describe(), phone.waitUntil(() -> !phone.view("et_phone").isEnabled(), 5000));
        // Picks a code certain to differ from the one sent: 000000, unless that was the one sent,
        // then 111111.
        String wrong = "000000".equals(smsCodeFor("13700001234")) ? "111111" : "000000";
        phone.type("et_verify_code", wrong).tap("btn_next");
        assertTrue(phone.describe(), phone.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A wrong code keeps the new-number screen on top.
        assertEquals(InputNewPhoneActivity.class, phone.top().getClass());
    }
}
