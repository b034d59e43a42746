/*
 * Drives the circle screens through Phone against the test server and reads the server's
 * "circles", "members" and "checks" lists to confirm what each screen sent. Every test signs in
 * first and writes community 2438 and a project name into Settings. The helpers work together:
 * button finds a circle's join/leave control by its visible title, and find walks only shown views
 * to do that. member looks up the signed-in user in a group on the server. picture writes a small
 * JPEG for album picks.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.Album;
import standin.Host;
import standin.Phone;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A new circle of the project is created with a name and an album picture; circles are
 * joined and left from the list; the residence check is sent for review.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest {
    private StandInServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = Host.startServers();
        phone = new Phone();
        assertTrue(phone.describe(), phone.signIn());
        // These settings are written after sign-in. The project name is the spinner entry that
        // createACircle selects and the title that joinAndLeaveACircle taps.
        Settings.get().communityId().set("2438");
        Settings.get().cityProjectName().set("绿地花园");
    }

    @Test
    public void createACircle() throws Exception {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), CreateQZActivity.class)).waitFor(1000);
        phone.type("group_name", "羽毛球").tap("iv_pic");
        phone.pickPictures(picture());
        // Until a project is picked the form still shows its placeholder and sends nothing.
        int before = server.state.obj("community").getAsJsonArray("circles").size();
        phone.tap("tv_ch_right").waitFor(1000);
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.state.obj("community").getAsJsonArray("circles").size());
        Spinner spinner = (Spinner) phone.view("spinner");
        // The project is selected by value, not by a fixed index. If no item matches, the
        // selection stays unchanged and the later assertions fail. If several match, the last one
        // wins.
        for (int i = 0; i < spinner.getCount(); i++) {
            if ("绿地花园".equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        // Settling lets the spinner selection reach the form before the second submit.
        phone.settle();
        phone.tap("tv_ch_right").waitFor(2000);
        assertTrue(phone.describe(), phone.describe().contains("圈子已创建成功"));
        JsonArray circles = server.state.obj("community").getAsJsonArray("circles");
        // The newest circle is the last element. Name and communityId are joined into one string
        // so a failure shows both.
        JsonObject circle = circles.get(circles.size() - 1).getAsJsonObject();
        assertEquals("羽毛球/2438", circle.get("name").getAsString() + "/" + circle.get("communityId").getAsString());
    }

    @Test
    public void joinAndLeaveACircle() {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ListOfCirclesActivity.class));
        // Waits up to 10 s for the project title to appear anywhere in the top window's texts
        // before tapping it.
        assertTrue(phone.describe(), phone.waitUntil(() -> Phone.texts(phone.top().getWindow().getDecorView()).contains("绿地花园"), 10000));
        phone.tapText("绿地花园");
        assertTrue(phone.describe(), phone.waitUntil(() -> button("跑步圈") != null, 10000));
        assertEquals("加入", button("跑步圈").getText().toString());
        button("跑步圈").performClick();
        // A successful join flips the button from "加入" to "退出". The row's follower count then
        // reads "2", and the server lists the user in group "2".
        assertTrue(phone.describe(), phone.waitUntil(() -> "退出".contentEquals(button("跑步圈").getText()), 10000));
        TextView followers = ((View) button("跑步圈").getParent()).findViewById(R.id.tv_selector_qz_count);
        assertEquals("2", followers.getText().toString());
        assertTrue(member("2"));
        button("跑步圈").performClick();
        // Leaving flips the label back and has to remove the membership on the server.
        assertTrue(phone.describe(), phone.waitUntil(() -> "加入".contentEquals(button("跑步圈").getText()), 10000));
        assertFalse(member("2"));
    }

    @Test
    public void sendTheResidenceCheckForReview() throws Exception {
        // The picture is put in the album first so that the image picker grid later has it to
        // show.
        Album.holds(picture());
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ListOfCirclesActivity.class));
        assertTrue(phone.describe(), phone.waitUntil(() -> button("新街口业主圈") != null, 10000));
        button("新街口业主圈").performClick();
        // For this circle, a tap opens a dialog instead of joining. Confirming it leads to the
        // upload form, with the address already filled as "新街口".
        assertTrue(phone.describe(), phone.waitUntil(() -> phone.dialog() != null, 10000));
        phone.tapText("确定");
        assertTrue(phone.describe(), phone.waitForActivity(QzUploadDataActivity.class, 3000));
        assertEquals("新街口", ((EditText) phone.view("et_address")).getText().toString());
        phone.type("et_name", "张三").tap("tv_sex_selector").tapText("男");
        ((Spinner) phone.view("spinner")).setSelection(1);
        phone.settle().tap("iv_pic");
        assertTrue(phone.describe(), phone.waitForActivity(ImageSelecteActivity.class, 3000));
        RecyclerView grid = (RecyclerView) phone.view("recyc");
        // Waits until the grid has bound two cells, then taps the image view of the second.
        assertTrue(phone.describe(), phone.waitUntil(() -> grid.getChildCount() == 2, 3000));
        grid.getChildAt(1).findViewById(R.id.iv).performClick();
        phone.settle().tap("tv_ch_right");
        // Submitting returns to the circle list. The newest check on the server must then hold
        // community 101, the typed name, sex 1, picType 2 and status 0, and its picUrl must
        // contain a "/".
        assertTrue(phone.describe(), phone.waitForActivity(ListOfCirclesActivity.class, 10000));
        JsonArray checks = server.state.obj("community").getAsJsonArray("checks");
        JsonObject check = checks.get(checks.size() - 1).getAsJsonObject();
        assertEquals("101/张三/1/2/0", check.get("communityId").getAsString() + "/" + check.get("name").getAsString() + "/"
                + check.get("sex").getAsString() + "/" + check.get("picType").getAsString() + "/" + check.get("status").getAsString());
        assertTrue(check.get("picUrl").getAsString(), check.get("picUrl").getAsString().contains("/"));
        // Joining again tells the user the check is under review.
        assertTrue(phone.describe(), phone.waitUntil(() -> button("新街口业主圈") != null, 10000));
        button("新街口业主圈").performClick();
        // Once a check is pending, the same tap shows the review toast instead of opening the form
        // again.
        boolean told = phone.waitUntil(() -> "您加入的新街口业主圈的申请正在审核!".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(phone.describe(), told);
    }

    /** The join/leave button of the listed circle with that name, or null (also while the list reloads). */
    private TextView button(String circle) {
        // The title's parent is the row and the row's parent is the RecyclerView. A row whose
        // adapter position is at or past the adapter's current item count yields null, which
        // waitUntil treats as not ready.
        View title = find(phone.top().getWindow().getDecorView(), circle);
        if (title == null) return null;
        View row = (View) title.getParent();
        RecyclerView list = (RecyclerView) row.getParent();
        return list.getChildAdapterPosition(row) < list.getAdapter().getItemCount() ? row.findViewById(R.id.injoy_qz) : null;
    }

    private static View find(View v, String text) {
        // Only views that are shown, with themselves and all ancestors visible, are searched, so
        // hidden rows never match. The search is depth-first in child order and returns the first
        // hit.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private boolean member(String groupId) {
        for (com.google.gson.JsonElement m : server.state.obj("community").getAsJsonArray("members")) {
            JsonObject o = m.getAsJsonObject();
            // A match needs both the group id and the signed-in user's id in the same member
            // entry.
            if (o.get("groupId").getAsString().equals(groupId) && o.get("userId").getAsString().equals("13812345678")) return true;
        }
        return false;
    }

    private static File picture() throws Exception {
        File f = File.createTempFile("album", ".jpg");
        // A 40×30 bitmap is compressed as JPEG at quality 90. Try-with-resources closes the stream
        // before the file is returned.
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
