/*
 * Binds each HomeScene to a tile labelled with the scene name. The image comes from
 * AppUtils.getSceneIcon on the parsed image id, so a non-numeric id makes Integer.parseInt throw
 * while binding.
 */
package com.pririren.component.main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.model.HomeScene;
import com.pririren.component.main.utils.AppUtils;

import java.util.List;

/**
 * 场景
 */
public class SceneModeAdapter extends BaseQuickAdapter<HomeScene, BaseViewHolder> {

    public SceneModeAdapter(int layoutResId, @Nullable List<HomeScene> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeScene item) {

        ((ImageView) helper.getView(R.id.iv_1))
                .setImageResource(AppUtils.getSceneIcon(Integer.parseInt(item.getImageId())));
        helper.setText(R.id.tv_1, item.getSceneName());
    }
}
