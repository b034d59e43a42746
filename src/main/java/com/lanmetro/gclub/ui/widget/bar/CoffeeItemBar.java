/*
 * Shows one good as a coffee tile. The constructor inflates item_home_coffee and binds its image,
 * name and price views, and setData fills them from a GoodModel.
 */
package com.lanmetro.gclub.ui.widget.bar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.GoodModel;
import com.lanmetro.gclub.util.ImageLoaderUtil;

public class CoffeeItemBar extends RelativeLayout {

    @BindView(R.id.iv_bci_coffee)
    ImageView ivBciCoffee;
    @BindView(R.id.tv_bci_name)
    TextView tvBciName;
    @BindView(R.id.tv_bci_price)
    TextView tvBciPrice;
    private Context context;

    public CoffeeItemBar(Context context) {
        this(context, null);
    }

    public CoffeeItemBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here with a null attribute set and style 0.
     */
    public CoffeeItemBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setData(Activity activity, GoodModel goodModel) {
        // A null model leaves the tile unchanged, so the views keep their previous content.
        if (goodModel != null) {
            ImageLoaderUtil.getInstance().displayImage(goodModel.images, ivBciCoffee, R.drawable.coffee);
            tvBciName.setText(goodModel.goodsname);
            // The price text is the R.string.price format filled with sprice and then unitname,
            // resolved through the activity's resources.
            tvBciPrice.setText(activity.getString(R.string.price, goodModel.sprice, goodModel.unitname));
        }
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_home_coffee, this, true);
        ButterKnife.bind(this);
    }
}
