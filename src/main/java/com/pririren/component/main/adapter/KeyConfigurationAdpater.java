/*
 * Binds each Key to a configuration row showing its name, its room in brackets, a picture and a
 * configure prompt. Scene keys, where isScene() returns "1", hide the picture and get a fixed room
 * label. They show only the prompt when the key name is empty, and otherwise the name and label.
 * Every other key shows picture, name and room and hides the prompt.
 */
package com.pririren.component.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.model.Key;

import java.util.List;

/**
 * 按键手势配置
 */
public class KeyConfigurationAdpater extends BaseQuickAdapter<Key, BaseViewHolder> {

    public KeyConfigurationAdpater(int layoutResId, @Nullable List<Key> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Key item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvRoom = helper.getView(R.id.tv_room);
        TextView tvconfig = helper.getView(R.id.tv_config);
        tvContent.setText(item.getKeyName());
        // An empty or null room name falls back to the same "[区域]" label that scene rows use.
        if (!TextUtils.isEmpty(item.getRoomName())) {
            tvRoom.setText("[" + item.getRoomName() + "]");
        } else {
            tvRoom.setText("[区域]");
        }

        if ("1".equals(item.isScene())) {//场景
            ivPic.setVisibility(View.GONE);
            // Scene rows overwrite the room text set above, so a scene key never shows its own
            // room name.
            tvRoom.setText("[区域]");

            if (TextUtils.isEmpty(item.getKeyName())) {

                tvconfig.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                tvRoom.setVisibility(View.GONE);

            } else {
                tvconfig.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvRoom.setVisibility(View.VISIBLE);
            }

        } else {
            // Every visibility is set again here because reused holders may come from scene rows
            // that hid some of these views.
            tvRoom.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.VISIBLE);
            tvconfig.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);

        }

    }
}
