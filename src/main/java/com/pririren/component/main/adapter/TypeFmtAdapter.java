/*
 * Shows text labels with at most one marked as selected; that one gets its text in selected state
 * and a dot shown below it.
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

public class TypeFmtAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * A value of -1 means no row is selected, since no layout position is negative.
     */
    private int tempPosition = -1;

    public TypeFmtAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int currentPosition = helper.getLayoutPosition();
        TextView txt = ((TextView) helper.getView(R.id.tv));
        ImageView iv = ((ImageView) helper.getView(R.id.bottom_point));
        if (currentPosition == tempPosition) {
            txt.setSelected(true);
            iv.setVisibility(View.VISIBLE);
        } else {
            txt.setSelected(false);
            iv.setVisibility(View.GONE);
        }

        txt.setText(item);
    }

    /**
     * Rebinds every row so the old selection clears. For example, setSelectedPosition(2) marks row
     * 2, and passing -1 clears all rows.
     */
    public void setSelectedPosition(int pos) {
        tempPosition = pos;
        notifyDataSetChanged();
    }


}
