/*
 * Fills one coupon row from a CouponPageModel.ResultBean. It shows the coupon type and value, a
 * claim button whose text and colour follow the claim state and stock, and the description, total,
 * remaining count and validity dates.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.CouponPageModel;
import com.lanmetro.gclub.util.TimeUtil;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_coupon)
public class CouponHolder extends CommonHolder<CouponPageModel.ResultBean> {

    @ViewId(R.id.tv_describe)
    private TextView tvDescribe;

    @ViewId(R.id.tv_type)
    private TextView tvType;

    @ViewId(R.id.tv_price)
    private TextView tvValue;

    @ViewId(R.id.tv_time)
    private TextView tvDate;

    @ViewId(2131297970)
    private TextView tvTotal;

    @ViewId(R.id.tv_remain_count)
    private TextView tvRemain;

    @ViewId(2131297957)
    public TextView tvReceive;

    /**
     * Parsed once per class rather than on every bind.
     */
    private static final int colorGray = Color.parseColor("#AAAAAA");
    private static final int colorRed = Color.parseColor("#E48391");

    @Override
    public void bind(CouponPageModel.ResultBean bean) {
        // Only types 0, 1 and 2 are handled; any other type leaves tvType and tvValue as a reused
        // view last set them.
        switch (bean.coupons_type) {
            case 0://满减券
                tvType.setText("满减券");
                tvValue.setText(String.format("%s元", bean.coupons_money));
                break;
            case 1://折扣券
                tvType.setText("折扣券");
                // The discount is divided by ten, so 85 becomes 8.5 and is shown as "8.5折".
                tvValue.setText(String.format("%s折", bean.coupons_discount / 10f));
                break;
            case 2://现金券
                tvType.setText("现金券");
                tvValue.setText(String.format("%s元", bean.coupons_money));
                break;
        }

        // A receive_state other than 0 or 1 leaves the button text and colour unchanged.
        switch (bean.receive_state) {//0、未领取，1、已领取
            case 0:
                // Claimable only while stock exceeds the received count; stock 10 with 10 received
                // gives 0, so the button turns grey with "已领完".
                if (bean.coupons_stock - bean.received_num > 0) {
                    tvReceive.setText("立即领取");
                    tvRemain.setText(String.format("剩余%s张", bean.coupons_stock - bean.received_num - 1));
                    tvReceive.setBackgroundColor(colorRed);
                } else {
                    tvReceive.setText("已领完");
                    tvReceive.setBackgroundColor(colorGray);
                }
                break;
            case 1:
                tvReceive.setText("已领取");
                tvReceive.setBackgroundColor(colorGray);
                break;
        }

        // An empty description clears the text of the reused view. Newlines become spaces.
        if (!TextUtils.isEmpty(bean.coupons_describe)) {
            tvDescribe.setText(bean.coupons_describe.replace("\n", " "));
        } else {
            tvDescribe.setText("");
        }
        tvTotal.setText(String.format("总共%s张", bean.coupons_stock));
        // This is the remaining count left on screen: stock 10 with 3 received gives "剩余7张".
        tvRemain.setText(String.format("剩余%s张", bean.coupons_stock - bean.received_num));
        // The dates are multiplied by 1000L, treating them as seconds and turning them into
        // milliseconds; the long literal keeps the product in long arithmetic so large int values
        // cannot overflow.
        tvDate.setText(String.format("%s-%s", TimeUtil.formatDate(bean.start_date * 1000L), TimeUtil.formatDate(bean.end_date * 1000L)));
    }
}
