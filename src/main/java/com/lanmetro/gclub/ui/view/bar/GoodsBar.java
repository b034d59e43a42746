/*
 * Shows one cart line with a name, price and quantity, and updates it as the quantity changes.
 * setData stores the CarGoodModel and context and prints the unit price, using the VIP price when
 * PersistentData holds a VIP level. updateView(int) shows the new count and the line total. Below
 * 1 it instead deletes the goods from CarGoodsDao, hides the bar and reports the unit price to an
 * OnBarDelListener. updateView(int) reads model and mcontext, so setData must run before it.
 */
package com.lanmetro.gclub.ui.view.bar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.data.database.CarGoodsDao;
import com.lanmetro.gclub.network.model.CarGoodModel;

import java.text.DecimalFormat;

public class GoodsBar extends LinearLayout {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv_reduce)
    ImageView ivReduce;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.iv_add)
    ImageView ivAdd;

    private CarGoodModel model;

    private Context mcontext;

    /**
     * The model's count as a string. updateView(int) shows its own argument and never changes this
     * field.
     */
    private String num;

    /**
     * Optional; notified only when the count drops below 1.
     */
    private OnBarDelListener listener;

    public GoodsBar(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot true, so the returned view is this bar, and
        // ButterKnife.bind(this, view) binds from it.
        View view = LayoutInflater.from(context).inflate(R.layout.bar_good, this, true);
        ButterKnife.bind(this, view);
    }

    public void setData(Context context, CarGoodModel model) {
        mcontext = context;
        this.model = model;
        this.num = model.getNum();
        tvName.setText(model.getName());
        String vipLevel = PersistentData.instance().getVIPLevel();
        String new_price;
        DecimalFormat df = new DecimalFormat("0.00");
        // A null or empty VIP level selects the regular price. Either price string must parse as a
        // number, since new Double throws otherwise. DecimalFormat("0.00") gives two decimals,
        // e.g. "12.5" shows as 12.50.
        if (TextUtils.isEmpty(vipLevel)) {
            String price = model.getPrice();
            double d_price = new Double(price);
            new_price = String.valueOf(df.format(d_price));
            tvPrice.setText(context.getString(R.string.single_price, new_price));

        } else {
            String vipPrice = model.getVipPrice();
            double d_vipPrice = new Double(vipPrice);
            new_price = String.valueOf(df.format(d_vipPrice));
            tvPrice.setText(context.getString(R.string.single_price, new_price));
        }
        tvNum.setText("" + num);
    }

    /**
     * 咖啡动减时数据的更新
     */
    public void updateView(int num) {

        tvNum.setText("" + num);

        // The total uses the price setData shows (the VIP price for VIP users), e.g. 12.5 × 3 = 37.5.
        float price = Float.valueOf(TextUtils.isEmpty(PersistentData.instance().getVIPLevel()) ? model.getPrice() : model.getVipPrice());
        float total_fee = price * num;

        // A count of zero or less removes the row: it deletes the goods id from CarGoodsDao, hides
        // the bar, and passes the listener the unit price, not total_fee.
        if (num < 1) {
            CarGoodsDao.instance().deleteCarGood(model.getGoodsid());
            setVisibility(GONE);
            if (listener != null) {
                listener.onBarDel(price);
            }
        } else {
            // The price view now shows the line total instead of the unit price, e.g. 37.50.
            tvPrice.setText(mcontext.getString(R.string.single_price, new DecimalFormat("0.00").format(total_fee)));
        }
    }

    /**
     * Hides the bar without touching CarGoodsDao or the listener.
     */
    public void updateView() {
        setVisibility(GONE);
    }

    public void setOnBarDelListener(OnBarDelListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the owner react when a row removes itself. The price it receives is the single-unit
     * price that updateView(int) used.
     */
    public interface OnBarDelListener {
        /**
         * 完成商品条目的删除
         *
         * @param price 条目的价格
         */
        void onBarDel(float price);
    }


}
