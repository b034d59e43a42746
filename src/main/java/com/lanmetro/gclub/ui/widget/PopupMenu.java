/*
 * Builds a small drop-down in code: a white, rounded box holding two centred text rows separated
 * by a 1 px line. The rows are created once in the constructor and handed out by the getters. The
 * caller attaches click listeners, then shows the window with showAtOffset. The window is
 * focusable and outside-touchable, so a touch outside it or the back key dismisses it.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small drop-down with two choices, "商品" (products) and "店铺" (shops). The caller sets the
 * click listeners on getFirstItem() and getSecondItem().
 */
public class PopupMenu extends PopupWindow {

    private final TextView firstItem;
    private final TextView secondItem;

    public PopupMenu(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The corner radius is 4 dp and the border 1 px wide.
        background.setCornerRadius(dp(context, 4));
        background.setStroke(1, Color.parseColor("#DDDDDD"));
        content.setBackground(background);
        firstItem = createItem(context, "商品");
        secondItem = createItem(context, "店铺");
        content.addView(firstItem);
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The divider is 1 px high and spans the full width of the box.
        content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        content.addView(secondItem);
        setContentView(content);
        // Wrap-content sizes the window to its wider row plus padding.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a non-null background to handle outside touches and back dismissal.
        // This empty GradientDrawable draws nothing, so only the content's rounded background is
        // seen.
        setBackgroundDrawable(new GradientDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private static TextView createItem(Context context, String text) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.parseColor("#333333"));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setGravity(Gravity.CENTER);
        // Padding of 20 dp horizontally and 10 dp vertically makes each row's tap area larger than
        // its text.
        int h = dp(context, 20);
        int v = dp(context, 10);
        item.setPadding(h, v, h, v);
        return item;
    }

    private static int dp(Context context, float value) {
        // The cast truncates the result. For example, 4 dp at density 2.75 is 11.0, giving 11 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public View getFirstItem() {
        return firstItem;
    }

    public View getSecondItem() {
        return secondItem;
    }

    /**
     * Shows the menu at (x, y) in the window of anchor, placed by gravity.
     */
    public void showAtOffset(View anchor, int x, int y, int gravity) {
        // The argument order differs here: showAtLocation takes the gravity before the offsets.
        showAtLocation(anchor, gravity, x, y);
    }
}
