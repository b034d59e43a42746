/*
 * Shows one cart line: name, unit price and count, with reduce and add icons. setData must run
 * first, because it stores the model and context that updateNum reads. updateNum then recomputes
 * the line total. For a count below one it instead deletes the good's stored rows, hides the bar
 * and reports the unit price to the OnBarDelListener.
 */
package com.lanmetro.gclub.ui.widget.bar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.data.database.DbManager;
import com.lanmetro.gclub.data.database.GoodDbModel;
import com.lanmetro.gclub.network.model.CarGoodModel;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.text.DecimalFormat;

public class GoodsBar extends LinearLayout {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    private Context context;
    private String num;
    private CarGoodModel goods;

    private OnBarDelListener delListener;

    public GoodsBar(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // inflate with attachToRoot true returns this bar, so the bar is both the target and the
        // source of the binding.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.bar_good, this, true));

    }

    public void setData(Context context, CarGoodModel goods) {
        this.context = context;
        this.goods = goods;

        num = goods.getNum();
        tvName.setText(goods.getName());
        String s = Settings.get().vipLevel().get();
        DecimalFormat df = new DecimalFormat("0.00");
        // An empty VIP level means the regular price; otherwise the VIP price is used. Either
        // string is parsed as a double and shown with two decimals, so "12.5" shows as 12.50. A
        // non-numeric price throws NumberFormatException.
        if (TextUtils.isEmpty(s)) {
            String value = goods.getPrice();
            String price = String.valueOf(df.format(new Double(value).doubleValue()));
            tvPrice.setText(context.getString(R.string.single_price, price));
        } else {
            String value = goods.getVipPrice();
            String price = String.valueOf(df.format(new Double(value).doubleValue()));
            tvPrice.setText(context.getString(R.string.single_price, price));
        }
        tvNum.setText(num + "");
    }

    /**
     * Multiplies the price chosen as in setData by the count, so 3 at 2.5 gives 7.5. A count below one instead
     * deletes this good's GoodDbModel rows and hides the bar.
     */
    public void updateNum(int num) {
        tvNum.setText(num + "");
        String s = Settings.get().vipLevel().get();
        // Makes the same price choice as setData but parses a float. The example above gives 7.5,
        // which the "0.00" pattern shows as 7.50.
        float unitPrice = Float.valueOf(TextUtils.isEmpty(s) ? this.goods.getPrice() : this.goods.getVipPrice());
        float price = unitPrice * num;

        if (num < 1) {
            // Rows are matched on goodsid, so every stored row for this good is removed, not just
            // one.
            DbManager.getDb().delete(WhereBuilder.create(GoodDbModel.class).where("goodsid=?", new Object[]{goods.getGoodsid()}));
            this.setVisibility(GONE);
            if (delListener != null) {
                // Passes the unit price rather than the total, because for a count below one the
                // total is zero or negative.
                delListener.onDelete(unitPrice);
            }
        } else {
            tvPrice.setText(context.getString(R.string.single_price, new DecimalFormat("0.00").format(price)));
        }
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    public void setOnBarDelListener(OnBarDelListener delListener) {
        this.delListener = delListener;
    }

    public interface OnBarDelListener {
        void onDelete(float price);
    }
}
