/*
 * A horizontal row that shows one goods line: name, unit price and quantity. The constructor
 * inflates the layout into the bar and binds the widgets, so the setters work only after
 * construction. setData fills the row from a cart item and picks the plain or VIP price by whether
 * a VIP level is stored. The two setOrderDetails overloads fill it from an order item instead,
 * replacing the item's own price with one computed from the goods' pricing fields when goods data
 * is present.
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
import com.lanmetro.gclub.network.ItemsModel;
import com.lanmetro.gclub.network.model.CarGoodModel;
import com.lanmetro.gclub.network.model.OrderGoodsModel;
import com.lanmetro.gclub.util.FunctionUtils;

import java.text.DecimalFormat;

public class GoodsOrderBar extends LinearLayout {

    /**
     * Context passed in by the last setter call, used to resolve the price string resource.
     */
    private Context activity;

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

    /**
     * Quantity text of the cart item, kept from the last setData call.
     */
    private String num;
    private CarGoodModel model;
    private ItemsModel itemsModel;

    public GoodsOrderBar(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this bar.
        View view = LayoutInflater.from(context).inflate(R.layout.bar_good, this, true);
        ButterKnife.bind(this, view);

    }

    /**
     * The chosen price string must parse as a number: new Double throws NumberFormatException on
     * empty or non-numeric text, and NullPointerException on null.
     */
    public void setData(Context activity, CarGoodModel model) {

        this.activity = activity;
        this.model = model;
        num = model.getNum();

        tvName.setText(model.getName());

        // An empty or null VIP level shows the plain price, and any non-empty level shows the VIP
        // price.
        String vipLevel = PersistentData.instance().getVIPLevel();
        // Pattern "0.00" forces two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
        DecimalFormat df = new DecimalFormat("0.00");//格式化
        if (TextUtils.isEmpty(vipLevel)) {
            String price = model.getPrice();
            double d_price = new Double(price);
            String new_price = String.valueOf(df.format(d_price));
            tvPrice.setText(activity.getString(R.string.single_price, new_price));
        } else {
            String vipPrice = model.getVipPrice();
            double d_vipPrice = new Double(vipPrice);
            String new_vipPrice = String.valueOf(df.format(d_vipPrice));
            tvPrice.setText(activity.getString(R.string.single_price, new_vipPrice));
        }

        // The quantity is followed by a fixed unit suffix. A null num shows as "null" plus the
        // suffix.
        tvNum.setText(num + "份");
    }

    /**
     * A null model changes nothing on screen. Price and quantity are first set from the item's own
     * values, then overwritten when goods data exists, so the item's price stays visible only when
     * getGoods returns null.
     */
    public void setOrderDetails(Context activity, ItemsModel model) {
        this.activity = activity;
        itemsModel = model;
        if(model != null){
            OrderGoodsModel orderGoodsModel = model.getGoods();
            // The numeric value is turned into text before FunctionUtils.getMyPrice formats it.
            String new_lsj = FunctionUtils.getMyPrice(String.valueOf(itemsModel.getLsj()));
            tvPrice.setText(activity.getString(R.string.single_price, new_lsj));
            tvNum.setText(itemsModel.getSl() + "份");

            if(orderGoodsModel != null){
                tvName.setText(orderGoodsModel.getGoodsname());

                // Derives the price from the goods' sale price and its four custom fields, and
                // this replaces the price text set above.
                String vip_price = FunctionUtils.getVIPPrice(orderGoodsModel.getSprice(), orderGoodsModel.getCust01(),orderGoodsModel.getCust02(),
                        orderGoodsModel.getCust03(),orderGoodsModel.getCust04());
                tvPrice.setText(activity.getString(R.string.single_price, vip_price));
                tvNum.setText(itemsModel.getSl() + "份");
            }
        }
    }

    /**
     * Same flow as the two-argument overload, except that the price text goes into tvNum and the
     * quantity text into tvPrice.
     */
    public void setOrderDetails(Context activity,ItemsModel model, int flag) {
        this.activity = activity;
        itemsModel = model;
        if(model != null){
            OrderGoodsModel orderGoodsModel = model.getGoods();

            String new_lsj = FunctionUtils.getMyPrice(String.valueOf(itemsModel.getLsj()));
            tvNum.setText(activity.getString(R.string.single_price, new_lsj));
            tvPrice.setText(itemsModel.getSl() + "份");

            if(orderGoodsModel != null){
                tvName.setText(orderGoodsModel.getGoodsname());

                String vip_price = FunctionUtils.getVIPPrice(orderGoodsModel.getSprice(), orderGoodsModel.getCust01(),orderGoodsModel.getCust02(),
                        orderGoodsModel.getCust03(),orderGoodsModel.getCust04());
                tvNum.setText(activity.getString(R.string.single_price, vip_price));
                tvPrice.setText(itemsModel.getSl() + "份");
            }
        }
    }
}
