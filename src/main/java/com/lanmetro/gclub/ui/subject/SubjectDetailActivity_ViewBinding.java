/*
 * Wires an activity's view fields to views found by id, hooks its back button, and undoes that
 * wiring on unbind. The constructor looks up each required view under a source view, casts it to
 * the field's type and stores it in the target's package-visible field. It also keeps the back
 * view, so unbind can detach its listener. Unbind clears the target reference first, so a second
 * call throws, and then nulls each field and releases the back view.
 */
package com.lanmetro.gclub.ui.subject;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.CircleImageView;
import com.lanmetro.gclub.ui.widget.MyNestedScrollView;
import com.lanmetro.gclub.ui.widget.TitleBar;

public class SubjectDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind treats null here as the sign that
     * bindings were already cleared.
     */
    private SubjectDetailActivity target;

    private View backView;

    @UiThread
    public SubjectDetailActivity_ViewBinding(SubjectDetailActivity target) {
        // Searches from the window's decor view, so every id below must be somewhere in the
        // activity's window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubjectDetailActivity_ViewBinding(final SubjectDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
        target.tvSubjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_subject_address, "field 'tvSubjectAddress'", TextView.class);
        target.tvSubjectTelephone = Utils.findRequiredViewAsType(source, R.id.tv_subject_telephone, "field 'tvSubjectTelephone'", TextView.class);
        target.tvSubjectDescription = Utils.findRequiredViewAsType(source, R.id.tv_subject_description, "field 'tvSubjectDescription'", TextView.class);
        target.rvActivities = Utils.findRequiredViewAsType(source, R.id.rv_activities, "field 'rvActivities'", RecyclerView.class);
        // This id and the one for ivImage are taken from other packages' R classes rather than the
        // app's own R.
        target.scrollView = Utils.findRequiredViewAsType(source, org.litepal.R.id.scrollView, "field 'scrollView'", MyNestedScrollView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        target.ivImage = Utils.findRequiredViewAsType(source, com.pririren.component.R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
        target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'mHeaderContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_actionback, "method 'onBackClick'");
        backView = view;
        // The debouncing listener ignores clicks that arrive right after one it has just handled,
        // so a quick double tap calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SubjectDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubjectName = null;
        target.tvSubjectAddress = null;
        target.tvSubjectTelephone = null;
        target.tvSubjectDescription = null;
        target.rvActivities = null;
        target.scrollView = null;
        target.title = null;
        target.ivImage = null;
        target.ivLogo = null;
        target.mHeaderContainer = null;

        // Detaching the listener drops the anonymous class's reference to the target, which it
        // captured as a final parameter.
        backView.setOnClickListener(null);
        backView = null;
    }
}
