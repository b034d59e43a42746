/*
 * Hosts the picked-items page. On each resume it asks PickedPresenter for the picked list, passing
 * the context and a paging cursor. The class itself renders nothing, and hide and show changes do
 * nothing beyond the base class.
 */
package com.lanmetro.gclub.view.impl.fragment;

import android.content.Context;
import android.view.View;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.presenter.impl.fragment.PickedPresenter;
import com.lanmetro.gclub.ui.fragment.BaseFragment;
import com.lanmetro.gclub.view.IPickedView;

/**
 * 已领取界面
 */
public class PickedFragment extends BaseMVPFragment<IPickedView, PickedPresenter> implements IPickedView {

    private Context mContext;

    //新加载分页
    private String mPickedNextCursor = "";

    @Override
    public PickedPresenter createPresenter() {
        return new PickedPresenter();
    }

    @Override
    public IPickedView createViewer() {
        return this;
    }

    public static BaseFragment newInstance() {
        return new PickedFragment();
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_picked;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mContext = getActivity();
    }

    /**
     * Sends the request on every resume, using the mContext captured in initView.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        mPresenter.toGetPickedRequest(mContext, mPickedNextCursor);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isVisible()) {
            //页面是显示状态
        }
    }

}
