/*
 * A LinearLayout whose content is the bar_pay layout, inflated and attached by either constructor.
 */
package com.lanmetro.gclub.ui.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanmetro.gclub.R;

public class PayTypeBar extends LinearLayout {

    public PayTypeBar(Context context) {
        super(context);

        initView(context);
    }

    public PayTypeBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        // With a non-null parent and no flag, inflate attaches the views to this bar.
        LayoutInflater.from(context).inflate(R.layout.bar_pay, this);
    }

    public void setData() {

    }
}
