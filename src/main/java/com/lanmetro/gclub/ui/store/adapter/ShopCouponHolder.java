/*
 * Renders one store coupon: its name, its description, its validity dates, and a type label with a
 * value whose format depends on mcoup_type.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.CheckoutStore;
import com.lanmetro.gclub.util.TimeUtil;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_store_coupon)
public class ShopCouponHolder extends CommonHolder<CheckoutStore.Coupon> {
    @ViewId(R.id.tv_name)
    TextView nameText;
    @ViewId(R.id.tv_describe)
    TextView describeText;
    @ViewId(R.id.tv_date)
    TextView dateText;
    @ViewId(R.id.tv_type)
    TextView typeText;
    @ViewId(R.id.tv_price)
    TextView valueText;
	@ViewId(R.id.iv_coupon)
	public ImageView couponIcon;

    @Override
    public void bind(CheckoutStore.Coupon data) {
        nameText.setText(data.mcoup_name);
        describeText.setText(data.coupons_describe);
        // The dates are in seconds and are multiplied by 1000L to give milliseconds. Long
        // arithmetic avoids int overflow.
        dateText.setText(String.format("%s-%s",
                TimeUtil.formatDate(data.mcoup_start_date * 1000L),
                TimeUtil.formatDate(data.mcoup_end_date * 1000L)));
        // Types 0 and 2 show a yuan amount, and type 1 shows a discount. Any other type leaves
        // both texts untouched, so a reused row keeps the previous coupon's text.
        switch (data.mcoup_type) {
            case 0:
                typeText.setText("满减券");
                valueText.setText(String.format("%s元", data.mcoup_money));
                break;
            case 1:
                typeText.setText("折扣券");
                // Dividing by 10F turns 85 into "8.5折" and 80 into "8.0折".
                valueText.setText(String.format("%s折", data.mcoup_discount / 10F));
                break;
            case 2:
                typeText.setText("现金券");
                valueText.setText(String.format("%s元", data.mcoup_money));
                break;
        }
    }
}
