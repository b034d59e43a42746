/*
 * Shows a list of strings in which one position is highlighted: that row's text is selected and
 * its bottom line is visible, while every other row is unselected with the line hidden.
 */
package com.pririren.component.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;

import java.util.List;

/**
 * 楼层
 */
public class RoomFmtAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called. Nothing
     * checks the range, so a position outside the list highlights no row.
     */
    private int selectedPosition;// 选中的位置


    /**
     * Redraws every row, because both the old and the new selected rows must change.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public RoomFmtAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.tv);
        ImageView iv = helper.getView(R.id.bottom_line);
        // Compared with the holder's layout position, so the caller must pass positions counted
        // the same way as the displayed rows.
        int position = helper.getLayoutPosition();

        if (selectedPosition == position){
            tv.setSelected(true);
            iv.setVisibility(View.VISIBLE);
        }else {
            tv.setSelected(false);
            iv.setVisibility(View.GONE);
        }

        tv.setText(item);

    }
}
