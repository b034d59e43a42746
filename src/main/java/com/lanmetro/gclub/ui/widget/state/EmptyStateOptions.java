package com.lanmetro.gclub.ui.widget.state;

import android.view.View;
import android.widget.TextView;

import com.lanmetro.gclub.R;
import com.velnoro.views.StateOptions;

/**
 * Page shown in place of an empty list: the simple state layout with a message. Subclasses give
 * their own message through message().
 */
public class EmptyStateOptions extends StateOptions {

    @Override
    protected int layoutId() {
        return R.layout.state_simple_state;
    }

    @Override
    protected void init(View view) {
        TextView tv = (TextView) view.findViewById(R.id.tv_message);
        if (tv != null) {
            tv.setText(message());
        }
    }

    protected CharSequence message() {
        return "暂无数据";
    }
}
