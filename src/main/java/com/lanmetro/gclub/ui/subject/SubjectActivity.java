/*
 * Builds the screen in code: a vertical LinearLayout holds a TitleBar on top and a FrameLayout
 * that takes the remaining height. On first creation, SubjectListFragment is placed into that
 * frame. Other screens open this one through start().
 */
package com.lanmetro.gclub.ui.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.widget.TitleBar;

/**
 * Full list of the activities (subjects): a title bar over SubjectListFragment.
 */
public class SubjectActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SubjectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitleText("活动");
        // The back icon goes through onBackPressed, so it acts the same as the system back key.
        titleBar.setBackClickListener(v -> onBackPressed());
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout container = new FrameLayout(this);
        // The container needs an id both for the fragment transaction and for the fragment manager
        // to put a restored fragment back into it after recreation.
        container.setId(R.id.fragment_container);
        // A height of 0 with weight 1 makes the frame fill whatever space is left below the
        // wrap-content title bar.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // This runs only on first creation. After a recreation the fragment manager has already
        // restored the fragment, and replacing it would throw away that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), SubjectListFragment.newInstance())
                    .commit();
        }
    }

    /**
     * The title bar is laid out at the top, so the status bar must not overlap it.
     */
    @Override
    protected boolean isTranslucentStatusBar() {
        return false;
    }
}
