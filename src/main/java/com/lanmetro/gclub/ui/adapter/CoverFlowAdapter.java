/*
 * Supplies the image slides of a cover-flow gallery from a list of GoverModel entries, repeating
 * them endlessly. The count is Integer.MAX_VALUE and every position is taken modulo the list size,
 * so the item, the id and the image agree. For example, with three slides, position 7 maps to
 * index 1.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.network.model.GoverModel;
import com.lanmetro.gclub.ui.helper.FancyCoverFlowAdapter;

import java.util.ArrayList;

/**
 * 幻灯片展示适配器
 */
public class CoverFlowAdapter extends FancyCoverFlowAdapter {

    private ArrayList<GoverModel> mGoverModels;
    private Context mContext;

    private static final String TAG = "CoverFlowAdapter:";

    public CoverFlowAdapter(Context context, ArrayList<GoverModel> goverModels) {
        mContext = context;
        mGoverModels = goverModels;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public GoverModel getItem(int position) {
        return mGoverModels.get(position % mGoverModels.size());
    }

    @Override
    public long getItemId(int position) {
        return position % mGoverModels.size();
    }

    @Override
    public View getCoverFlowItem(int position, View reuseableView, ViewGroup viewGroup) {
        MGLogUtil.i(TAG + position);
        // A reused view is cast to ImageView; when none is given, a new one is built with the
        // stored context.
        ImageView customView = (ImageView) reuseableView;
        if (customView == null) {
            customView = new ImageView(mContext);
        }
        // Each slide is fixed at 900 by 400 pixels and cropped to fill that box.
        customView.setLayoutParams(new Gallery.LayoutParams(900, 400));
        // Wraps by the list size, matching the item ids.
        customView.setImageResource(mGoverModels.get(position % mGoverModels.size()).getImageId());
        customView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return customView;
    }
}
