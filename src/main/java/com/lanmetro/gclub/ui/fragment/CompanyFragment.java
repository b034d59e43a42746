/*
 * Shows a company list in an MGPullToListView backed by MyHouseAdapter. initView fills it once
 * with rows built locally, and no request is made.
 */
package com.lanmetro.gclub.ui.fragment;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.CompanyHouseModel;
import com.lanmetro.gclub.ui.adapter.MyHouseAdapter;
import com.lanmetro.gclub.ui.view.MGPullToListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业
 */
public class CompanyFragment extends BaseFragment {

    @Bind(R.id.lv_company)
    MGPullToListView lvCompany;
    private MyHouseAdapter mAdapter;

    @Override
    protected int getViewId() {
        return R.layout.fragment_company;
    }

    public static BaseFragment newInstance() {
        BaseFragment fragment = new CompanyFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
        this.mAdapter = new MyHouseAdapter(getActivity());
        this.lvCompany.setAdapter(this.mAdapter);
        initData();
    }

    private void initData() {
        // The same CompanyHouseModel instance is added four times, so the list shows four rows
        // that all read one object's fields.
        List<CompanyHouseModel> lists = new ArrayList<>();
        CompanyHouseModel model = new CompanyHouseModel();
        lists.add(model);
        lists.add(model);
        lists.add(model);
        lists.add(model);
        mAdapter.addAll(lists);
        // Makes the list redraw with the rows just added.
        mAdapter.notifyDataSetChanged();
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lvCompany so the fragment no longer references the destroyed view.
        ButterKnife.unbind(this);
    }
}
