/*
 * Checks PushDispatcher.openLink only by the activity it starts from a plain Robolectric activity.
 * Every lvdi path in the table has to start the named screen. An http link has to have its
 * {ticket} placeholder filled from Settings and open WebPageActivity. An unknown path has to start
 * nothing. Each read of the next started intent consumes it, so each openLink call is checked
 * against exactly the start it caused.
 */
package com.lanmetro.gclub.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.ui.activity.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** Each lvdi:/// path the dispatcher knows opens its native screen; http links open a web page with the ticket. */
@RunWith(RobolectricTestRunner.class)
public class PushDispatcherTest {
    private final Activity app = Robolectric.setupActivity(Activity.class);

    /**
     * Opens the link, takes the intent it started, and fails naming the link if there was none.
     * The greedy pattern strips everything through the last dot, so "a.b.ui.MainActivity" becomes
     * "MainActivity".
     */
    private String opened(String link) {
        PushDispatcher.openLink(app, link);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing opened for " + link, next);
        return next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void knownPathsOpenTheirScreens() {
        // Each row pairs a path (with any query) with the expected simple class name. Several
        // paths share a screen, such as MainActivity or CheckInApplyListActivity, so only the
        // class is compared, not extras or tabs.
        String[][] routes = {
                {"/theme/detail?theme_id=t1", "SubjectDetailActivity"},
                {"/theme/activity?activity_id=a1", "ActiveDetailsActivity"},
                {"/goods/detail?goods_id=g1", "StoreProductDetailActivity"},
                {"/shop/detail?shop_id=s1", "SurroundShopDetailActivity"},
                {"/goods/list", "GHotActivity"},
                {"/today/menu", "WebPageActivity"},
                {"/oa/review", "CheckInApplyListActivity"},
                {"/store/home", "MainActivity"},
                {"/officePlus/workPlace?id=1", "WorkStationPreorderActivity"},
                {"/officePlus/meetingRoom?id=1", "MeetingRoomPreorderActivity"},
                {"/officePlus/bossClub", "BossClubListActivity"},
                {"/officePlus/lawService", "ServiceConsultingActivity"},
                {"/officePlus/financeService", "ServiceConsultingActivity"},
                {"/homePlus/investInfo", "FragmentContainerActivity"},
                {"/homePlus/homeProject", "ProjectNewsListActivity"},
                {"/store/mall?id=1", "FragmentContainerActivity"},
                {"/store/surround", "FragmentContainerActivity"},
                {"/topic/home", "MainActivity"},
                {"/topic/detail?topic_id=1", "TZDecActivity"},
                {"/rent/home", "MainActivity"},
                {"/officePlus/home", "OfficePlusActivity"},
                {"/homePlus/home", "HomePlusActivity"},
                {"/oa/outsideApply", "CheckInApplyListActivity"},
                {"/oa/outsideReview", "CheckInApplyListActivity"},
                {"/oa/phoneChangeApply", "CheckInApplyListActivity"},
                {"/oa/phoneChangeReview", "CheckInApplyListActivity"},
        };
        for (String[] route : routes) {
            assertEquals(route[0], route[1], opened("lvdi://" + route[0]));
        }
    }

    @Test
    public void webLinkGetsTheTicketAndUnknownPathOpensNothing() {
        // The ticket is set before opening so that "{ticket}" in the link comes out as tk123 in
        // EXTRA_WEB_URL.
        Settings.get().ticket().set("tk123");
        PushDispatcher.openLink(app, "http://127.0.0.1:1/h5/page.html?ticket={ticket}");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/h5/page.html?ticket=tk123", next.getStringExtra(WebPageActivity.EXTRA_WEB_URL));

        PushDispatcher.openLink(app, "lvdi:///no/such/path");
        // The web page intent was already taken above, so null here means the unknown path started
        // nothing at all.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
