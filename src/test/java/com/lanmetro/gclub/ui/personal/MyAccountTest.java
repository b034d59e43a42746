/*
 * Exercises the account screen opened from the mine tab: nickname and avatar changes, password
 * change, logout, and the forced logout when the account signs in elsewhere. setUp gives the user
 * a six-character password on the server and signs in with it; openAccount then takes the phone
 * from the main screen to the account screen, so it must be called while the main screen is on
 * top. Results are checked in the server's user record, in Robolectric's latest toast and in the
 * login flag kept by Settings. FileImageDecoderShadow is installed for the avatar step.
 */
package com.lanmetro.gclub.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;


import standin.FileImageDecoderShadow;
import standin.Host;
import standin.Phone;
import standin.StandInServer;

/** The account screen of the mine tab: avatar, nickname, password, logout, a login elsewhere. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class MyAccountTest {
    /**
     * The account every test signs in as and whose server record the tests read.
     */
    private static final String PHONE = "13812345678";
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        // The password screen takes 6-character passwords only.
        server.state.user(PHONE).addProperty("password", "abc123");
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn(PHONE, "abc123"));
    }

    /**
     * Fills and submits the login screen; the caller then checks the toast or the next screen.
     */
    private void login(String password) {
        phone.type("et_phone", PHONE).type("et_pwd", password).tap("bt_login");
    }

    /**
     * Goes through the mine tab to the account screen and then waits 500 ms more for it to fill.
     */
    private void openAccount() {
        phone.tap("rb_mine").waitFor(500).tap("ll_modify");
        assertTrue(phone.describe(), phone.waitForActivity(MyAccountActivity.class, 3000));
        phone.waitFor(500);
    }

    @Test
    public void nicknameAndAvatarChange() throws Exception {
        openAccount();
        // The nickname dialog is confirmed with its 确定 button; the wait requires the account
        // screen back on top and showing the new name.
        phone.tap("rl_nick").type("et_nick", "小林").tapText("确定");
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.top() instanceof MyAccountActivity
                && Phone.texts(phone.top().getWindow().getDecorView()).contains("小林"), 5000));
        assertEquals("小林", server.state.user(PHONE).get("nickname").getAsString());

        // pick(1) answers the prompt the avatar row opens; the upload is then checked by its toast
        // and by the server record.
        phone.tap("rl_avatar").pick(1);
        assertTrue(phone.describe(), phone.waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        String avatar = server.state.user(PHONE).get("avatar").getAsString();
        // The stored avatar must be an /upload/ path, and the community avatar must hold the same
        // value.
        assertTrue(avatar, avatar.startsWith("/upload/"));
        assertEquals(avatar, server.state.user(PHONE).get("communityAvatar").getAsString());
    }

    @Test
    public void changedPasswordForcesNewLogin() {
        openAccount();
        // The new password is also six characters, as the password screen requires.
        phone.tap("rl_account_pwd").type("et_old_pwd", "abc123").type("et_new_pwd", "xyz789")
                .type("et_again_pwd", "xyz789").tap("bt_ok");
        // A changed password ends the session, so the login screen opens.
        assertTrue(phone.describe(), phone.waitForActivity(LoginActivity.class, 3000));
        // The old password must now fail with the 用户名或者密码错误 toast before the new one reaches the
        // main screen.
        login("abc123");
        assertTrue(phone.describe(), phone.waitUntil(() -> "用户名或者密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        login("xyz789");
        assertTrue(phone.describe(), phone.waitForActivity(MainActivity.class, 5000));
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        openAccount();
        phone.tap("rl_account_pwd").type("et_old_pwd", "abc999").type("et_new_pwd", "xyz789")
                .type("et_again_pwd", "xyz789").tap("bt_ok");
        assertTrue(phone.describe(), phone.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A refused change leaves the server's password as setUp set it.
        assertEquals("abc123", server.state.user(PHONE).get("password").getAsString());
    }

    @Test
    public void logoutAfterConfirming() {
        openAccount();
        phone.tap("bt_logout").tapText("确认");
        assertTrue(phone.describe(), phone.waitForActivity(LoginActivity.class, 3000));
        // isLogin() may hold null; comparing with Boolean.TRUE counts both false and null as
        // logged out.
        assertFalse(Boolean.TRUE.equals(Settings.get().isLogin().get()));
    }

    @Test
    public void loginElsewhereShowsDialog() {
        // The same account signs in on another phone, which gets the newest ticket.
        server.state.ticketToPhone.put("other-phone-ticket", PHONE);
        // The mine tab's next request is expected to meet the newer ticket, which brings up the
        // dialog polled for below.
        phone.tap("rb_mine");
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.dialog() != null, 5000));
        assertTrue(phone.describe(), phone.describe().contains("您的账户已在其他地方登录"));
        // Confirming the dialog must lead back to the login screen.
        phone.tapText("确认");
        assertTrue(phone.describe(), phone.waitForActivity(LoginActivity.class, 3000));
    }
}
