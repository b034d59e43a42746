/*
 * A RelativeLayout that inflates bar_paygoods from either constructor and attaches it as its own
 * content.
 */
package com.lanmetro.gclub.ui.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanmetro.gclub.R;

public class PayGoodsBar extends RelativeLayout {

    public PayGoodsBar(Context context) {
        super(context);

        initView(context);
    }

    public PayGoodsBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the parent, with no attachToRoot flag, attaches the inflated views to
        // the bar.
        LayoutInflater.from(context).inflate(R.layout.bar_paygoods, this);

    }

    private View createItemView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods, null);

        return view;
    }

    public void setData() {

    }
}
