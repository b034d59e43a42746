/*
 * Lists SceneAll scenes for single selection: each row shows the scene name and a toggle image,
 * which is icon_select only for the row at selectedPosition and icon_un_select for all others.
 */
package com.pririren.component.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.model.SceneAll;

import java.util.List;

/**
 * 管理场景选择场景
 */
public class SceneSelectAdapter extends BaseQuickAdapter<SceneAll, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no row appears selected until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;// 选中的位置

    public SceneSelectAdapter(int layoutResId, List<SceneAll> datas) {
        super(layoutResId, datas);

    }

    /**
     * Redraws every row so the previously selected row switches back to the unselected image.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SceneAll model) {
        // Uses the adapter position, so callers must pass pos counted the same way. The edit icon
        // and divider below are hidden on every bind, so this list never shows them.
        int position = viewHolder.getAdapterPosition();

        ImageView iv1 = viewHolder.getView(R.id.iv_1);
        ImageView iv_edit = viewHolder.getView(R.id.iv_edit);
        iv_edit.setVisibility(View.GONE);
        viewHolder.getView(R.id.view_divide).setVisibility(View.GONE);
        TextView tvPos = viewHolder.getView(R.id.tv_content);
        ImageView iv_toggle = viewHolder.getView(R.id.iv_toggle);

        iv_toggle.setVisibility(View.VISIBLE);
        if (position == selectedPosition) {
            iv_toggle.setImageResource(R.mipmap.icon_select);
        } else {
            iv_toggle.setImageResource(R.mipmap.icon_un_select);
        }

        tvPos.setText(model.getSceneName());

    }


}
