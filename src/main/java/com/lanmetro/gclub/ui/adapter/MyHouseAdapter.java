/*
 * Shows each CompanyHouseModel from the cached list as a HouseBar, reusing convertView as the bar
 * when one is given.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanmetro.gclub.network.model.CompanyHouseModel;
import com.lanmetro.gclub.ui.widget.bar.HouseBar;

public class MyHouseAdapter extends BaseCachedListAdapter<CompanyHouseModel> {
    public MyHouseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every reused view is a HouseBar made by this adapter.
        HouseBar bar = convertView == null ? new HouseBar(context) : (HouseBar) convertView;
        bar.setData(dataList.get(position));
        return bar;
    }
}
