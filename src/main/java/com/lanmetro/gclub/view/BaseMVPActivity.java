/*
 * Abstract activity base that joins a view and a presenter: onCreate gets both from the subclass
 * factories and attaches them, and onDestroy detaches the presenter. The base view callbacks are
 * answered with one non-cancelable progress dialog, created lazily. The load-result callbacks do
 * nothing here, so subclasses override only the ones they use.
 */
package com.lanmetro.gclub.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanmetro.gclub.network.model.tsl.BaseTslRsp;
import com.lanmetro.gclub.presenter.BasePresenter;
import com.lanmetro.gclub.ui.BaseActivity;

/**
 * Present,View某个具体作品层基础指定
 */

public abstract class BaseMVPActivity<ViewLayerType extends IBaseView,
        PresenterLayType extends BasePresenter<ViewLayerType>>
        extends BaseActivity implements IBaseView {

    protected PresenterLayType mPresenter;
    protected ViewLayerType mViewer;
    private ProgressDialog mPd;

    //View
    public abstract ViewLayerType createViewer();

    //Presenter
    public abstract PresenterLayType createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewer = createViewer();
        mPresenter = createPresenter();

        // Attach happens only when both factories returned non-null objects.
        if (mPresenter != null && mViewer != null) {
            mPresenter.attachView(mViewer);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    //基础菊花菜单显示
    @Override
    public void showTipProgress(String msg) {
        // Created on first use and then reused by both show methods, so the activity has a single
        // dialog instance. Because it is not cancelable, back cannot close it; only closeProgress
        // does.
        if (mPd == null) {
            mPd = new ProgressDialog(this);
            mPd.setCancelable(false);
        }
        // Null or empty text falls back to the default loading text.
        mPd.setMessage(TextUtils.isEmpty(msg) ? "正在加载.." : msg);
        mPd.show();
    }

    @Override
    public void closeProgress() {
        if (mPd != null) {
            mPd.dismiss();
        }
    }

    @Override
    public void showProgress() {
        if (mPd == null) {
            mPd = new ProgressDialog(this);
            mPd.setCancelable(false);
        }
        mPd.show();
    }

    //加载数据错误
    @Override
    public void showLoadDataError() {

    }

    @Override
    public void showLoadDataRsp(BaseTslRsp result) {

    }

    @Override
    public void showLoadDataOk() {

    }

    @Override
    public void showLoadDataError(int msg) {

    }

    @Override
    public void showLoadDataError(String msg) {

    }
}
