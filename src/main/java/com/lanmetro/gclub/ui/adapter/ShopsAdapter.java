/*
 * Builds each shop row in code instead of from a layout: a vertical LinearLayout holding two
 * TextViews, the name first and then the address. A row is created once and reused on recycling.
 * getView reads the texts by child index, 0 then 1, so the two createText calls must keep that
 * order.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetro.gclub.data.database.ShopDbModel;
import com.lanmetro.gclub.network.model.ShopsModel;

/**
 * Shops that sell a good: per row the shop name and, below it, its address.
 */
public class ShopsAdapter extends BaseCachedListAdapter<ShopsModel> {

    public ShopsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled view was built further down in this method.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // The padding is 12dp above and below and 16dp at the sides.
            int padding = dp(12);
            row.setPadding(dp(16), padding, dp(16), padding);
            row.addView(createText(16, "#333333"));
            row.addView(createText(13, "#999999"));
        }
        // A model without a shop blanks both lines, so a recycled row does not keep the previous
        // shop's text.
        ShopDbModel shop = getItem(position).getShop();
        ((TextView) row.getChildAt(0)).setText(shop == null ? "" : shop.getShopname());
        ((TextView) row.getChildAt(1)).setText(shop == null ? "" : shop.getAddress());
        return row;
    }

    private TextView createText(float sp, String color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }

    /**
     * Converts dp to pixels and truncates the result: 12dp is 24px at density 2.0 and 18px at
     * density 1.5.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
