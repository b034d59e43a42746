/*
 * Connects PassageFragment to the views under a given root: it looks up six child views by
 * resource id, stores them in the fragment's fields, and routes clicks on three views to the
 * fragment's single onClick(View). The constructor must run on the UI thread once the layout
 * exists, and a missing or wrongly typed view makes it throw at once. unbind() undoes all of this
 * exactly once by clearing the fragment's fields and detaching every listener this class attached.
 */
package com.lanmetro.gclub.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class PassageFragment_ViewBinding implements Unbinder {
    private PassageFragment target;

    /**
     * These three views are kept here only so unbind() can remove their listeners; cb_atb_open and
     * view_blank have no field on the fragment, so this is the only reference to them.
     */
    private View btnToggleView;
    private View cbAtbOpenView;
    private View viewBlankView;

    /**
     * There is no Activity-style convenience constructor, so the caller must pass the fragment's
     * inflated root view as source.
     */
    @UiThread
    public PassageFragment_ViewBinding(final PassageFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the IllegalStateException message when btn_toggle is
        // absent from source.
        view = Utils.findRequiredView(source, R.id.btn_toggle, "field 'ivAtbRotate' and method 'onClick'");
        target.ivAtbRotate = Utils.castView(view, R.id.btn_toggle, "field 'ivAtbRotate'", ImageView.class);
        btnToggleView = view;
        // DebouncingOnClickListener drops further clicks until its re-enable runnable has run, so
        // a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivAtbState = Utils.findRequiredViewAsType(source, R.id.iv_atb_state, "field 'ivAtbState'", ImageView.class);
        target.ll_keys_list = Utils.findRequiredViewAsType(source, R.id.ll_keys_list, "field 'll_keys_list'", LinearLayout.class);
        target.lvKeys = Utils.findRequiredViewAsType(source, R.id.lv_keys, "field 'lvKeys'", ExpandableListView.class);
        target.llAtbKeys = Utils.findRequiredViewAsType(source, R.id.ll_atb_keys, "field 'llAtbKeys'", LinearLayout.class);
        target.tvAtbState = Utils.findRequiredViewAsType(source, R.id.tv_atb_state, "field 'tvAtbState'", TextView.class);
        // Only a click handler is bound here, so findRequiredView is used without a cast.
        view = Utils.findRequiredView(source, R.id.cb_atb_open, "method 'onClick'");
        cbAtbOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_blank, "method 'onClick'");
        viewBlankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PassageFragment target = this.target;
        // A second unbind() call fails here rather than touching already-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAtbRotate = null;
        target.ivAtbState = null;
        target.ll_keys_list = null;
        target.lvKeys = null;
        target.llAtbKeys = null;
        target.tvAtbState = null;

        // Listeners are removed after the fields are nulled; the anonymous listeners hold the
        // fragment, so leaving them would keep it reachable from the views.
        btnToggleView.setOnClickListener(null);
        btnToggleView = null;
        cbAtbOpenView.setOnClickListener(null);
        cbAtbOpenView = null;
        viewBlankView.setOnClickListener(null);
        viewBlankView = null;
    }
}
