/*
 * Result screen shown after a goods order. Its button opens the order list and the back key opens
 * the main screen. Both paths finish this screen so navigation cannot return to it.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.main.MainActivity;
import com.lanmetro.gclub.util.AppUtil;

/**
 * 商品订单提交结果
 */
public class GhotPayResultActivity extends BaseActivity {

  @BindView(R.id.iv_agr_icon)
  ImageView ivAgrIcon;
  @BindView(R.id.bt_agr_check)
  Button btAgrCheck;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_good_result);
    ButterKnife.bind(this);
    initViews();
  }

  @Override
  protected void initViews() {
    super.initViews();
    initToolbar();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @OnClick(R.id.bt_agr_check)
  public void onClick() {
    AppUtil.startActivity(context, GHotOrdersActivity.class);
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first back press event is handled, since auto-repeat events have a non-zero count.
    // Returning true stops the default back handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      AppUtil.startActivity(this, MainActivity.class);
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
