/*
 * Confirms a successful store payment: it takes an order id through the Intent and offers a link
 * that opens the store order list. Pressing the link finishes this screen, so going back does not
 * return to the confirmation.
 */
package com.lanmetro.gclub.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.base.BaseActivity;

public class PaySuccessActivity extends BaseActivity {
  private static final String EXTRA_ORDER_ID = "orderId";

  public static void start(Context context, String orderId) {
    Intent intent = new Intent(context, PaySuccessActivity.class);
    intent.putExtra(EXTRA_ORDER_ID, orderId);
    context.startActivity(intent);
  }

  @BindView(R.id.tv_view_order)
  TextView mTvViewOrder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_store_pay_success);
    ButterKnife.bind(this);
    getIntent().getStringExtra(EXTRA_ORDER_ID);

    mTvViewOrder.setOnClickListener(this::onViewOrderClick);
  }

  private void onViewOrderClick(View view) {
    // Opens the full order list rather than one order's details.
    StoreOrderListActivity.start(this);
    finish();
  }
}
