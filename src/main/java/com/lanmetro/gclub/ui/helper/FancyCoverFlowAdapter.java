package com.lanmetro.gclub.ui.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a cover-flow gallery. Subclasses build each cover in getCoverFlowItem, which gets
 * the recycled cover (or null) to reuse.
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getCoverFlowItem(position, convertView, parent);
    }

    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
