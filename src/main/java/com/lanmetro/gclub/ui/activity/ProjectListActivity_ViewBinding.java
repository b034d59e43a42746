/*
 * Connects ProjectListActivity's three fields (the recycler view, the pull-to-refresh frame and
 * the coordinator container) to views looked up by ID. Each lookup is required and typed, so a
 * missing or mismatched view fails at bind time. unbind clears all three fields and throws if it
 * runs a second time.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ProjectListActivity_ViewBinding implements Unbinder {
  private ProjectListActivity target;

  @UiThread
  public ProjectListActivity_ViewBinding(ProjectListActivity target) {
    // Lookups start from the decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectListActivity_ViewBinding(ProjectListActivity target, View source) {
    this.target = target;

    target.rvProjects = Utils.findRequiredViewAsType(source, R.id.rv_projects, "field 'rvProjects'", GRecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", PtrFrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectListActivity target = this.target;
    // A null target means unbind has already run, so calling it again raises an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProjects = null;
    target.content = null;
    target.container = null;
  }
}
