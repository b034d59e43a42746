/*
 * Draws one step of a delivery timeline: date, time, description, a circle marker and line
 * segments above and below it. Every bind first resets colours and circle size to grey and 8dp,
 * because a reused holder may still show another position's styling. The position in the adapter
 * then decides which lines show and whether the first row is highlighted.
 */
package com.lanmetro.gclub.ui.store.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.network.model.StoreDeliveryState;
import com.lanmetro.gclub.util.ViewUtil;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;
import com.norbevex.commonadapter.library.holder.CommonHolder;
import com.norbevex.commonadapter.library.holder.ComplexHolder;

@LayoutId(R.layout.item_delivery_state)
public class DeliveryStateHolder extends ComplexHolder<StoreDeliveryState.State> {

    @ViewId(R.id.tv_date)
    TextView tvDate;

    @ViewId(R.id.tv_time)
    TextView tvTime;

    @ViewId(R.id.tv_address)
    TextView tvContext;

    @ViewId(R.id.ic_circle)
    AppCompatTextView icCircle;

    @ViewId(R.id.view_line_top)
    View lineTop;

    @ViewId(R.id.view_line_bottom)
    View lineBottom;

    @Override
    public void onBind(StoreDeliveryState.State state, int position, CommonAdapter<StoreDeliveryState.State, ? extends CommonHolder<StoreDeliveryState.State>> adapter) {
        // Despite its name, this holds the last index: with 4 states it is 3, and 0 means there is
        // only one state.
        int itemCount = adapter.getItemCount() - 1;
        tvDate.setText(state.date());
        tvTime.setText(state.time());
        tvContext.setText(state.context);

        int defaultColor = Colors.PRIMARY;

        // Every part is greyed first; without this, a holder that last showed the highlighted
        // first row would keep the primary colour at another position.
        int grayColor = ContextCompat.getColor(getItemView().getContext(), R.color.text_grey_light);
        tvDate.setTextColor(grayColor);
        tvTime.setTextColor(grayColor);
        tvContext.setTextColor(grayColor);
        lineBottom.setBackgroundColor(grayColor);
        lineTop.setBackgroundColor(grayColor);
        ViewCompat.setBackgroundTintList(icCircle, ColorStateList.valueOf(grayColor));
        icCircle.setText("");

        // init
        icCircle.setLayoutParams(new LinearLayout.LayoutParams(ViewUtil.dp2px(8f), ViewUtil.dp2px(8f)));

        if (position == 0) {
            // A single state is drawn grey, with no bottom line because there is no following
            // step.
            if (itemCount == 0) {
                ViewCompat.setBackgroundTintList(icCircle, ColorStateList.valueOf(grayColor));
                tvDate.setTextColor(grayColor);
                tvTime.setTextColor(grayColor);
                tvContext.setTextColor(grayColor);
                lineBottom.setVisibility(View.INVISIBLE);
            } else {
                // The first of several states is the highlighted one, drawn in the primary colour
                // and joined to the next row by the bottom line.
                ViewCompat.setBackgroundTintList(icCircle, ColorStateList.valueOf(defaultColor));
                tvDate.setTextColor(defaultColor);
                tvTime.setTextColor(defaultColor);
                tvContext.setTextColor(defaultColor);
                lineBottom.setVisibility(View.VISIBLE);
            }
            icCircle.setLayoutParams(new LinearLayout.LayoutParams(ViewUtil.dp2px(12f), ViewUtil.dp2px(12f)));
            // The first row never has anything above it, so its top line is always hidden.
            lineTop.setVisibility(View.INVISIBLE);
            lineBottom.setBackgroundColor(defaultColor);
        } else if (position == itemCount) {
            lineTop.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.INVISIBLE);
        } else {
            lineTop.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.VISIBLE);
        }

        // Asks for a new layout pass of the whole row after the circle size and line visibility
        // have changed.
        getItemView().requestLayout();
    }

}
