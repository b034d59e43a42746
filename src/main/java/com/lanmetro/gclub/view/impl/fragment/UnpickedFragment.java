/*
 * Hosts the unpicked-items page. On each resume it asks UnpickedPresenter for the unpicked list,
 * passing the context and a paging cursor. The class itself renders nothing, and hide and show
 * changes do nothing beyond the base class.
 */
package com.lanmetro.gclub.view.impl.fragment;

import android.content.Context;
import android.view.View;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.presenter.impl.fragment.UnpickedPresenter;
import com.lanmetro.gclub.ui.fragment.BaseFragment;
import com.lanmetro.gclub.view.IUnpickedView;

/**
 * 未领取界面
 */
public class UnpickedFragment extends BaseMVPFragment<IUnpickedView, UnpickedPresenter> implements IUnpickedView {

    private Context mContext;

    //新加载分页
    private String mUnpickedNextCursor = "";

    @Override
    public UnpickedPresenter createPresenter() {
        return new UnpickedPresenter();
    }

    @Override
    public IUnpickedView createViewer() {
        return this;
    }

    public static BaseFragment newInstance() {
        return new UnpickedFragment();
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_unpicked;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mContext = getActivity();
    }


    /**
     * Sends the request on every resume, using the mContext captured in initView, so it must not
     * run before initView.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        mPresenter.toGetUnpickedRequest(mContext, mUnpickedNextCursor);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isVisible()) {
            //页面是显示状态
        }
    }
}
