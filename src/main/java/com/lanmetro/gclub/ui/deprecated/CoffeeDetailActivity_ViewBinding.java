/*
 * Looks up the thirteen views that CoffeeDetailActivity reads, assigns them to its fields and
 * clears those fields again on unbind. The activity's layout must already be set when this object
 * is built, or the lookups fail.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;

public class CoffeeDetailActivity_ViewBinding implements Unbinder {
  private CoffeeDetailActivity target;

  @UiThread
  public CoffeeDetailActivity_ViewBinding(CoffeeDetailActivity target) {
    // Uses the window's decor view as the root, so IDs are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoffeeDetailActivity_ViewBinding(CoffeeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an ID is absent or the view has another type; the quoted
    // field name appears in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLname = Utils.findRequiredViewAsType(source, R.id.tv_lname, "field 'tvLname'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", Button.class);
    target.mlvShops = Utils.findRequiredViewAsType(source, R.id.mlv_shops, "field 'mlvShops'", ListView.class);
    target.llShops = Utils.findRequiredViewAsType(source, R.id.ll_shops, "field 'llShops'", LinearLayout.class);
    target.flShopCar = Utils.findRequiredViewAsType(source, R.id.fl_shopcar, "field 'flShopCar'", FrameLayout.class);
    target.tvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_messageNumber, "field 'tvMessageNumber'", TextView.class);
    target.vFinish = Utils.findRequiredViewAsType(source, R.id.v_finish, "field 'vFinish'", TextView.class);
    target.llShopContent = Utils.findRequiredViewAsType(source, R.id.ll_shop_content, "field 'llShopContent'", LinearLayout.class);
    target.tvDefaultPrice = Utils.findRequiredViewAsType(source, R.id.tv_default_price, "field 'tvDefaultPrice'", TextView.class);
    target.rlDetailImages = Utils.findRequiredViewAsType(source, R.id.rl_acd_details, "field 'rlDetailImages'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoffeeDetailActivity target = this.target;
    // unbind works once: the first call drops the target, so a second call throws instead of
    // passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each field releases the activity's references to its views.
    target.tvName = null;
    target.tvLname = null;
    target.tvPrice = null;
    target.ivHeader = null;
    target.btAdd = null;
    target.mlvShops = null;
    target.llShops = null;
    target.flShopCar = null;
    target.tvMessageNumber = null;
    target.vFinish = null;
    target.llShopContent = null;
    target.tvDefaultPrice = null;
    target.rlDetailImages = null;
  }
}
