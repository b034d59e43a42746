/*
 * Fills SearchDeliveryActivity's seven view fields from a root view and wires two clicks: the
 * search button to onBtnSearchClick and the carrier row to chooseDeliveryCompany. The carrier row
 * gets a listener but no activity field, so only this object holds it. unbind nulls the activity's
 * fields, then uses the held views to detach both listeners. unbind may run once; a second call
 * throws IllegalStateException.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class SearchDeliveryActivity_ViewBinding implements Unbinder {
  private SearchDeliveryActivity target;

  private View viewBtnSearch;

  /**
   * The only reference to the carrier row, which has no field in the activity; unbind needs it to
   * remove the listener.
   */
  private View viewRlChooseDeliveryCompany;

  @UiThread
  public SearchDeliveryActivity_ViewBinding(SearchDeliveryActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDeliveryActivity_ViewBinding(final SearchDeliveryActivity target, View source) {
    this.target = target;

    View view;
    target.et_deliveryNumber = Utils.findRequiredViewAsType(source, R.id.et_inputDelivery, "field 'et_deliveryNumber'", EditText.class);
    target.tvChooseDeliveryCompany = Utils.findRequiredViewAsType(source, R.id.tv_chooseDeliveryCompany, "field 'tvChooseDeliveryCompany'", TextView.class);
    // Fetched as a View so the same instance is cast into btnSearch and also gets the listener.
    // The description string appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onBtnSearchClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSearchClick();
      }
    });
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.ll_searchResult, "field 'mDetailView'", LinearLayout.class);
    target.logisticsListView = Utils.findRequiredViewAsType(source, R.id.logisticsLisView, "field 'logisticsListView'", ListView.class);
    target.tvNoDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_noDeliveryInfo, "field 'tvNoDeliveryInfo'", TextView.class);
    target.rlRootEmpty = Utils.findRequiredViewAsType(source, R.id.rl_root_empty, "field 'rlRootEmpty'", RelativeLayout.class);
    // The description names only the method, since this view is bound for clicks alone.
    view = Utils.findRequiredView(source, R.id.rl_chooseDeliveryCompany, "method 'chooseDeliveryCompany'");
    viewRlChooseDeliveryCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDeliveryCompany();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw, while the local copy is still used
    // below.
    this.target = null;

    target.et_deliveryNumber = null;
    target.tvChooseDeliveryCompany = null;
    target.btnSearch = null;
    target.mDetailView = null;
    target.logisticsListView = null;
    target.tvNoDeliveryInfo = null;
    target.rlRootEmpty = null;

    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewRlChooseDeliveryCompany.setOnClickListener(null);
    viewRlChooseDeliveryCompany = null;
  }
}
