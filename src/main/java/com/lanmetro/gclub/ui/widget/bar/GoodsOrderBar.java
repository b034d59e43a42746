/*
 * Shows one good in an order, reusing the bar_good layout. setData fills it from a cart entry as
 * GoodsBar does, with the count followed by 份. setOrderDetails fills it from an ItemsModel, first
 * with the formatted lsj price. When the item carries goods, it then sets a name and a price from
 * FunctionUtils.calculatePrice. setOrderDetailsWithFlag does the same but writes the price text
 * into tvNum and the count into tvPrice.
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
import com.lanmetro.gclub.network.model.CarGoodModel;
import com.lanmetro.gclub.network.model.ItemsModel;
import com.lanmetro.gclub.network.model.OrderGoodsModel;
import com.lanmetro.gclub.util.FunctionUtils;

import java.text.DecimalFormat;
import java.util.Locale;

public class GoodsOrderBar extends LinearLayout {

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
    private ItemsModel items;

    public GoodsOrderBar(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.bar_good, this, true));

    }

    public void setData(Context context, CarGoodModel goods) {
        this.context = context;
        this.goods = goods;

        num = goods.getNum();
        tvName.setText(goods.getName());
        String s = Settings.get().vipLevel().get();
        DecimalFormat df = new DecimalFormat("0.00");
        // An empty VIP level picks the regular price; otherwise the VIP price is used. "3" shows
        // as 3.00, and a non-numeric value throws NumberFormatException.
        if (TextUtils.isEmpty(s)) {
            String value = goods.getPrice();
            String price = String.valueOf(df.format(Double.valueOf(value).doubleValue()));
            tvPrice.setText(context.getString(R.string.single_price, price));
        } else {
            String value = goods.getVipPrice();
            String price = String.valueOf(df.format(Double.valueOf(value).doubleValue()));
            tvPrice.setText(context.getString(R.string.single_price, price));
        }
        // A num of "2" shows as 2份; num is used as given, without being parsed.
        tvNum.setText(String.format("%s份", num));
    }

    public void setOrderDetails(Context context, ItemsModel items) {
        this.context = context;
        this.items = items;
        // A null item leaves all three views unchanged.
        if (items != null) {
            OrderGoodsModel goodsModel = items.getGoods();
            String lsj = FunctionUtils.formatPrice(String.valueOf(this.items.getLsj()));
            tvPrice.setText(context.getString(R.string.single_price, lsj));
            // A getSl value of 2 gives 2份, formatted with the default locale.
            tvNum.setText(String.format(Locale.getDefault(), "%d份", Integer.valueOf(this.items.getSl())));
            // Without goods, the lsj price is shown and tvName keeps its earlier text. With goods,
            // the calculated price replaces the lsj price set just above.
            if (goodsModel != null) {
                tvName.setText(goodsModel.getGoodsname());
                String sMoney = FunctionUtils.calculatePrice(goodsModel.getSprice(), goodsModel.getCust01(), goodsModel.getCust02(), goodsModel.getCust03(), goodsModel.getCust04());
                tvPrice.setText(context.getString(R.string.single_price, sMoney));
                tvNum.setText(String.format(Locale.getDefault(), "%d份", Integer.valueOf(this.items.getSl())));
            }
        }
    }

    public void setOrderDetailsWithFlag(Context context, ItemsModel items) {
        this.context = context;
        this.items = items;
        if (items != null) {
            OrderGoodsModel goodsModel = items.getGoods();
            String lsj = FunctionUtils.formatPrice(String.valueOf(this.items.getLsj()));
            // Unlike setOrderDetails, the price text goes into tvNum and the count into tvPrice.
            tvNum.setText(context.getString(R.string.single_price, lsj));
            tvPrice.setText(String.format(Locale.getDefault(), "%d份", Integer.valueOf(this.items.getSl())));
            // As in setOrderDetails, a goods record present on the item replaces the lsj price
            // with the calculated one and sets the name.
            if (goodsModel != null) {
                tvName.setText(goodsModel.getGoodsname());
                String sMoney = FunctionUtils.calculatePrice(goodsModel.getSprice(), goodsModel.getCust01(), goodsModel.getCust02(), goodsModel.getCust03(), goodsModel.getCust04());
                tvNum.setText(context.getString(R.string.single_price, sMoney));
                tvPrice.setText(String.format(Locale.getDefault(), "%d份", Integer.valueOf(this.items.getSl())));
            }
        }
    }
}
