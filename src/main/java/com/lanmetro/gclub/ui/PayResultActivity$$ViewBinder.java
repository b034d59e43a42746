/*
 * Connects the six view fields of PayResultActivity to their layout views by id, and disconnects
 * them again. bind looks up each id in source through the finder, which requires the view to
 * exist. It then casts the view to the field's type and assigns it. unbind sets the same six
 * fields back to null, so the activity stops holding references to its views.
 */
package com.lanmetro.gclub.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmetro.gclub.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast is given the quoted field name as its description, so a missing or
    // wrongly typed view is reported by field name.
    view = finder.findRequiredView(source, R.id.tv_pay_state, "field 'tvPayState'");
    target.tvPayState = finder.castView(view, R.id.tv_pay_state, "field 'tvPayState'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
    target.tvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.btn_look_order, "field 'btnLookOrder'");
    target.btnLookOrder = finder.castView(view, R.id.btn_look_order, "field 'btnLookOrder'");
    view = finder.findRequiredView(source, R.id.btn_backhome, "field 'btnBackHome'");
    target.btnBackHome = finder.castView(view, R.id.btn_backhome, "field 'btnBackHome'");
  }

  /**
   * Only the fields are cleared here, because bind attaches no listeners in this class.
   */
  @Override public void unbind(T target) {
    target.tvPayState = null;
    target.tvPayPrice = null;
    target.tvOrderId = null;
    target.tvPayType = null;
    target.btnLookOrder = null;
    target.btnBackHome = null;
  }
}
