/*
 * Shows a smaller coffee row with an image, name, tag text and price. The constructors inflate
 * bar_coffee_item_small and look up five views by hand, and setSmallData fills them from a
 * GoodModel. Pricing goes to FunctionUtils.showVIPPrice, along with the two price views, the sale
 * price, the unit name and the cust01 to cust04 fields.
 */
package com.lanmetro.gclub.ui.view.bar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.GoodModel;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;

/**
 * 小咖啡item条中含标签
 */
public class CoffeeItemSmallBar extends RelativeLayout {

    private Context mContext;
    private ImageView ivBciSmallCoffee;
    private TextView tvBciSmallName;
    private TextView tvBciSmallPrice;
    private TextView tvBciSmallTag;
    /**
     * Second price view, passed to showVIPPrice alongside tvBciSmallPrice.
     */
    private TextView tvDefaultPrice;


    public CoffeeItemSmallBar(Context context) {
        this(context, null);
    }

    public CoffeeItemSmallBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoffeeItemSmallBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    public void setSmallData(Activity activity, GoodModel model) {
        // A null model or a null sprice skips every update and only logs, so the row keeps its
        // earlier content.
        if (model != null && model.getSprice() != null) {
            // Unlike CoffeeItemBar, this uses cover_image and prepends a fixed server prefix.
            ImageLoaderUtil.instance().displayImage("http://admin.example" + model.getCover_image(), ivBciSmallCoffee, R.drawable.coffee);
            tvBciSmallName.setText(model.getGoodsname());
            tvBciSmallTag.setText(model.getDescript());
            FunctionUtils.showVIPPrice(activity, tvBciSmallPrice, tvDefaultPrice, model.getSprice(),
                    model.getUnitname(), model.getCust01(), model.getCust02(), model.getCust03(), model.getCust04());

        } else {
            MGLogUtil.i("咖啡数据为空");
        }
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this bar itself, so rootView.findViewById
        // searches the bar's own children.
        View rootView = inflater.inflate(R.layout.bar_coffee_item_small, this, true);
        ivBciSmallCoffee = (ImageView) rootView.findViewById(R.id.iv_bci_small_coffee);
        tvBciSmallName = (TextView) rootView.findViewById(R.id.tv_bci_small_name);
        tvBciSmallPrice = (TextView) rootView.findViewById(R.id.tv_bci_small_price);
        tvBciSmallTag = (TextView) rootView.findViewById(R.id.tv_bci_small_tag);
        tvDefaultPrice = (TextView) rootView.findViewById(R.id.tv_default_price);
    }
}
