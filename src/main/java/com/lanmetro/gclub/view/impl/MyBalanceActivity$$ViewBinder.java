/*
 * Connects the ten view fields of MyBalanceActivity to the views in its layout by id, and clears
 * them again on unbind. Each lookup goes through findRequiredView, which fails with the quoted
 * field description if the id is missing. castView then casts the view to the field's type. The
 * fields are two GRecyclerViews for the expense and income rows and the two PtrFrameLayouts
 * wrapping them for pull-to-refresh. The rest are the radio buttons and group that choose the tab,
 * the shared empty-state layout, the balance text and the coordinator container. No click
 * listeners are set here.
 */
package com.lanmetro.gclub.view.impl;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.helper.GRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * MyBalanceActivity ViewBinder
 */
public class MyBalanceActivity$$ViewBinder<T extends MyBalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.gv_amb_balance, "field 'gvAmbBalance'");
    target.gvAmbBalance = finder.castView(view, R.id.gv_amb_balance, "field 'gvAmbBalance'");
    view = finder.findRequiredView(source, R.id.gv_amb_income, "field 'gvAmbIncome'");
    target.gvAmbIncome = finder.castView(view, R.id.gv_amb_income, "field 'gvAmbIncome'");
    // A single empty-state layout serves both lists; the activity passes it to whichever list
    // comes back empty.
    view = finder.findRequiredView(source, R.id.ll_aaa_empty, "field 'llAaaEmpty'");
    target.llAaaEmpty = finder.castView(view, R.id.ll_aaa_empty, "field 'llAaaEmpty'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.balance_content, "field 'balance_content'");
    target.balance_content = finder.castView(view, R.id.balance_content, "field 'balance_content'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.rb_income, "field 'rbIncome'");
    target.rbIncome = finder.castView(view, R.id.rb_income, "field 'rbIncome'");
    view = finder.findRequiredView(source, R.id.rb_expense, "field 'rbExpense'");
    target.rbExpense = finder.castView(view, R.id.rb_expense, "field 'rbExpense'");
    view = finder.findRequiredView(source, R.id.rg_menu, "field 'rgMenu'");
    target.rgMenu = finder.castView(view, R.id.rg_menu, "field 'rgMenu'");
  }

  /**
   * Clears exactly the ten fields bind assigned, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvBalance = null;
    target.gvAmbBalance = null;
    target.gvAmbIncome = null;
    target.llAaaEmpty = null;
    target.content = null;
    target.balance_content = null;
    target.container = null;
    target.rbIncome = null;
    target.rbExpense = null;
    target.rgMenu = null;
  }
}
