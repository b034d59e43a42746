/*
 * Binds FeedCheckActivity to its layout in the ButterKnife style. The constructor looks up each
 * annotated view under the source view, casts it and stores it in the activity's fields, then
 * hooks bt1 to bt4 to onViewClicked. The four button views are kept in fields so that unbind can
 * detach their listeners. unbind may run only once; it nulls the activity's view fields and drops
 * its own references.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class FeedCheckActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private FeedCheckActivity target;

    private View viewBt1;
    private View viewBt2;
    private View viewBt3;
    private View viewBt4;

    @UiThread
    public FeedCheckActivity_ViewBinding(FeedCheckActivity target) {
        // Uses the window's decor view as the search root, so every view of the content layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedCheckActivity_ViewBinding(final FeedCheckActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted text names the field in that error.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        target.mTvDepatement = Utils.findRequiredViewAsType(source, R.id.tv_depatement, "field 'mTvDepatement'", TextView.class);
        target.mSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'mSuccess'", LinearLayout.class);
        target.mFail = Utils.findRequiredViewAsType(source, R.id.layout_fail, "field 'mFail'", RelativeLayout.class);
        target.mNofood = Utils.findRequiredViewAsType(source, R.id.layout_nofood, "field 'mNofood'", RelativeLayout.class);
        target.mNonet = Utils.findRequiredViewAsType(source, R.id.layout_nonet, "field 'mNonet'", RelativeLayout.class);
        // The local view is reused for each button, and the field copy is what unbind needs later.
        viewBt1 = view = Utils.findRequiredView(source, R.id.bt1, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores further clicks on debounced views until the reset it
        // posts on the first click has run, so a double tap calls onViewClicked, and finish, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBt2 = view = Utils.findRequiredView(source, R.id.bt2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBt3 = view = Utils.findRequiredView(source, R.id.bt3, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBt4 = view = Utils.findRequiredView(source, R.id.bt4, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedCheckActivity target = this.target;
        // A second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so that it no longer holds view references after
        // unbinding.
        target.mTvName = null;
        target.mTvNumber = null;
        target.mTvCompany = null;
        target.mTvDepatement = null;
        target.mSuccess = null;
        target.mFail = null;
        target.mNofood = null;
        target.mNonet = null;

        // Listeners are removed before the references are dropped, so the buttons stop holding
        // callbacks into the activity.
        viewBt1.setOnClickListener(null);
        viewBt1 = null;
        viewBt2.setOnClickListener(null);
        viewBt2 = null;
        viewBt3.setOnClickListener(null);
        viewBt3 = null;
        viewBt4.setOnClickListener(null);
        viewBt4 = null;
    }
}
