/*
 * Binds GoodDetailActivity's views from a layout root into its fields and routes three clickable
 * views to its handlers, then undoes all of it on unbind. The constructor looks up each required
 * id under the source view and casts it. It keeps the buy, add and reduce views in private fields
 * so unbind can detach their listeners. unbind can succeed only once after construction: it nulls
 * the target reference first, then clears every bound field and removes the three listeners.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class GoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the bindings as already
   * cleared.
   */
  private GoodDetailActivity target;

  /**
   * Kept only so unbind can detach its click listener; the same view is also assigned to
   * target.btAdd.
   */
  private View viewBuy;

  private View viewAdd;

  private View viewReduce;

  @UiThread
  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLname = Utils.findRequiredViewAsType(source, R.id.tv_lname, "field 'tvLname'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    // The buy button is looked up once, cast into the btAdd field and reused for the listener; the
    // description string names both uses so a missing id reports them together.
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btAdd' and method 'onClickBuy'");
    target.btAdd = Utils.castView(view, R.id.bt_buy, "field 'btAdd'", Button.class);
    viewBuy = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one rapid
    // double tap does not run onClickBuy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClickAdd'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onClickReduce'");
    target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    viewReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReduce();
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTrueTag = Utils.findRequiredViewAsType(source, R.id.tv_true_tag, "field 'tvTrueTag'", TextView.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvLname = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.llGoodsInfo = null;
    target.btAdd = null;
    target.ivAdd = null;
    target.ivReduce = null;
    target.tvNum = null;
    target.tvTrueTag = null;
    target.tvPayTotal = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity; the three
    // view fields are non-null here because the constructor always sets them.
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewReduce.setOnClickListener(null);
    viewReduce = null;
  }
}
