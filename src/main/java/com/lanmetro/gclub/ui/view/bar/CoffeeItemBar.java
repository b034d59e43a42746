/*
 * Shows one coffee product with its image, name and price. The constructors inflate
 * bar_coffee_item and bind its views, and setData copies fields from a GoodModel into them.
 */
package com.lanmetro.gclub.ui.view.bar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.GoodModel;
import com.lanmetro.gclub.util.ImageLoaderUtil;

public class CoffeeItemBar extends RelativeLayout {
    private Context mContext;
    @Bind(R.id.iv_bci_coffee)
    ImageView ivBciCoffee;
    @Bind(R.id.tv_bci_name)
    TextView tvBciName;
    @Bind(R.id.tv_bci_price)
    TextView tvBciPrice;

    public CoffeeItemBar(Context context) {
        this(context, null);
    }

    public CoffeeItemBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoffeeItemBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    /**
     * A null model leaves the views unchanged. The price line is the R.string.price format filled
     * with sprice and then unitname, resolved through the given activity.
     */
    public void setData(Activity activity, GoodModel model) {
        if (model != null) {
            // getImages is passed as it is, with no server prefix, with R.drawable.coffee as the
            // default drawable.
            ImageLoaderUtil.instance().displayImage(model.getImages(), ivBciCoffee, R.drawable.coffee);
            tvBciName.setText(model.getGoodsname());
            tvBciPrice.setText(activity.getString(R.string.price, model.getSprice(), model.getUnitname()));
        }
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bar_coffee_item, this, true);
        // Must run after inflate so the ids exist for CoffeeItemBar$$ViewBinder.
        ButterKnife.bind(this);
    }
}
