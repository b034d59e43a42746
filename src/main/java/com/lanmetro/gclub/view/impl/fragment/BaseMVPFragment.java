/*
 * Base fragment that pairs a view interface with a presenter. onCreate gets both from the subclass
 * factory methods and attaches them. onViewCreated re-attaches each time the view is rebuilt, and
 * onDestroyView detaches and dismisses any progress dialog. It also keeps one lazily created,
 * non-cancelable progress dialog and leaves the other view callbacks empty for subclasses to
 * override.
 */
package com.lanmetro.gclub.view.impl.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.lanmetro.gclub.network.model.tsl.BaseTslRsp;
import com.lanmetro.gclub.presenter.BasePresenter;
import com.lanmetro.gclub.ui.fragment.BaseFragment;
import com.lanmetro.gclub.view.IBaseView;

public abstract class BaseMVPFragment<ViewLayerType extends IBaseView, PresenterLayerType extends BasePresenter<ViewLayerType>>
        extends BaseFragment implements IBaseView {

    /**
     * Created on the first showProgress call and reused after that.
     */
    private ProgressDialog mPd;

    protected PresenterLayerType mPresenter;
    protected ViewLayerType mViewer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewer = createViewer();
        mPresenter = createPresenter();
        // Attaching is skipped when either factory returns null.
        if (mPresenter != null && mViewer != null) {
            mPresenter.attachView(mViewer);
        }
    }

    public abstract PresenterLayerType createPresenter();

    public abstract ViewLayerType createViewer();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView detaches, and a fragment instance can get a new view without a new
        // onCreate, so the link is restored here.
        if (mPresenter != null && mViewer != null) {
            mPresenter.attachView(mViewer);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Dismissing here keeps the dialog from staying on screen after its view is gone.
        closeProgress();
    }

    @Override
    protected int getViewId() {
        // Subclasses supply the real layout; ActiveFragment returns fragment_active.
        return 0;
    }

    @Override
    public void showTipProgress(String tip) {

    }

    @Override
    public void showProgress() {
        if (mPd == null) {
            mPd = new ProgressDialog(activity);
            // With cancelable off, the back key can't dismiss the dialog, so only closeProgress
            // hides it.
            mPd.setCancelable(false);
        }
        mPd.show();
    }

    @Override
    public void closeProgress() {
        if (mPd != null) {
            mPd.dismiss();
        }
    }

    @Override
    public void showLoadDataError() {

    }

    @Override
    public void showLoadDataError(int resId) {

    }

    @Override
    public void showLoadDataError(String error) {

    }

    @Override
    public void showLoadDataRsp(BaseTslRsp rsp) {

    }

    @Override
    public void showLoadDataOk() {
    }
}
