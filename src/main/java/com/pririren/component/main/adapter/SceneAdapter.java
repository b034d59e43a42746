/*
 * Binds each SceneAll to a draggable scene-management tile with a name, an icon and edit and
 * delete buttons. The icon comes from AppUtils.getSceneIcon on the parsed image id, so getImageId
 * must hold a decimal integer or Integer.parseInt throws during binding. item.isEdit() decides
 * whether edit and delete are shown.
 */
package com.pririren.component.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseItemDraggableAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.model.SceneAll;
import com.pririren.component.main.utils.AppUtils;

import java.util.List;

/**
 * 场景管理
 */
public class SceneAdapter extends BaseItemDraggableAdapter<SceneAll, BaseViewHolder> {

    public SceneAdapter(int layoutResId, @Nullable List<SceneAll> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SceneAll item) {
        ImageView iv1 = helper.getView(R.id.iv_1);
        ImageView iv_edit = helper.getView(R.id.iv_edit);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        TextView tv = helper.getView(R.id.tv_content);

        // Clicks on the icon, edit and delete, and long clicks on the icon, go to the adapter's
        // child listeners. They are registered on every bind, but hidden buttons receive no taps.
        helper.addOnClickListener(R.id.iv_1);
        helper.addOnLongClickListener(R.id.iv_1);
        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.iv_delete);

        tv.setText(item.getSceneName());
        iv1.setImageResource(AppUtils.getSceneIcon(Integer.parseInt(item.getImageId())));

        if (item.isEdit()) {
            iv_edit.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_edit.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
        }

    }
}
