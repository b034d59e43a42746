/*
 * Fragment that shows the fragment_recenter layout. After the base view setup, initView calls
 * initData, whose body is empty, so nothing is loaded.
 */
package com.lanmetro.gclub.ui.fragment;

import android.view.View;

import com.lanmetro.gclub.R;

public class RecenterFragment extends BaseFragment {
    public RecenterFragment() {

    }


    @Override
    protected int getViewId() {
        return R.layout.fragment_recenter;
    }

    public static BaseFragment newInstance() {
        BaseFragment f = new RecenterFragment();
        return f;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        initData();
    }

    private void initData() {

    }

}
