/*
 * Opens subject s1 after sign-in. It checks that the subject's activities and the share sheet are
 * shown. One activity is signed up for and another signed in to. openActivity taps an activity by
 * name, waits for its details screen and returns the btn_login label. The test compares that label
 * before and after each action. A successful action returns to the subject screen by itself, so
 * the test reopens the activity to read the changed label.
 */
package com.lanmetro.gclub.ui.subject;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetro.gclub.ui.widget.TitleBar;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Host;
import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A subject lists its activities; signing up and signing in change the activity's button. */
@RunWith(RobolectricTestRunner.class)
// The start command's phone height: the subject's pictures and both activities fit.
@Config(qualifiers = "h640dp")
public class SubjectSignUpTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        phone.waitFor(1000);
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class).putExtra("detail", "s1")).waitFor(1500);
    }

    /**
     * The returned label is what the checks compare, for example "立即报名" before sign-up and "已报名"
     * after.
     */
    private String openActivity(String name) {
        phone.tapText(name);
        assertTrue(phone.describe(), phone.waitForActivity(ActiveDetailsActivity.class, 2000));
        phone.waitFor(800);
        return ((TextView) phone.view("btn_login")).getText().toString();
    }

    @Test
    public void signUpThenSignIn() {
        String screen = phone.describe();
        assertTrue(screen, screen.contains("绿地读书会") && screen.contains("新年读书分享") && screen.contains("冬日诗会"));
        // The share icon at the title bar's right.
        ViewGroup bar = (ViewGroup) ((TitleBar) phone.view("title")).getContainerView();
        // The share icon is the title bar container's last child.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        phone.settle();
        assertNotNull("share sheet", phone.dialog());
        // The sheet is dismissed so later taps reach the subject screen.
        phone.dialog().dismiss();

        assertEquals("立即报名", openActivity("新年读书分享"));
        phone.tap("btn_login").waitFor(1000);
        assertEquals("报名成功", phone.newToast());
        // Signing up adds one apply record, giving 2.
        assertEquals(2, server.state.obj("community").getAsJsonArray("applies").size());
        // After a successful sign-up the details screen closes by itself.
        assertTrue(phone.waitForActivity(SubjectDetailActivity.class, 1000));
        assertEquals("已报名", openActivity("新年读书分享"));
        // Only reading the label leaves the details screen open, so back is needed here.
        phone.back();

        assertEquals("签到", openActivity("冬日诗会"));
        phone.tap("btn_login").waitFor(1000);
        assertEquals("签到成功", phone.newToast());
        // Signing in also closes the details screen, as sign-up did.
        assertTrue(phone.waitForActivity(SubjectDetailActivity.class, 1000));
        assertEquals("已签到", openActivity("冬日诗会"));
    }
}
