/*
 * A single Robolectric test builds TopicGuideActivity directly through an ActivityController with
 * x and y extras. It checks that the marker is placed at those coordinates in an AbsoluteLayout
 * and that tvMore is bound to the layout's tv_more view. It also checks that clicking bt_know
 * finishes the activity.
 */
package com.lanmetro.gclub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AbsoluteLayout;

import com.lanmetro.gclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TopicGuideActivityTest {

    @Test
    public void placesMarkerFromExtrasAndClosesOnButton() {
        Intent intent = new Intent().putExtra("x", 120).putExtra("y", 340);
        ActivityController<TopicGuideActivity> controller =
                Robolectric.buildActivity(TopicGuideActivity.class, intent).setup();
        TopicGuideActivity activity = controller.get();

        AbsoluteLayout.LayoutParams params =
                (AbsoluteLayout.LayoutParams) activity.ivDingwei.getLayoutParams();
        assertEquals(120, params.x);
        assertEquals(340, params.y);
        assertEquals(activity.findViewById(R.id.tv_more), activity.tvMore);

        // performClick runs the listener synchronously, so isFinishing can be checked right after.
        activity.findViewById(R.id.bt_know).performClick();
        assertTrue(activity.isFinishing());
    }
}
