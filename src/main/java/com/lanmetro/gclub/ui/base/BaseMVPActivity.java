/*
 * Activity base for the view–presenter pair. onCreate obtains the view and the presenter from the
 * subclass factories and attaches the view only when both are non-null. onDestroy detaches a
 * non-null presenter before the superclass teardown runs, even if no attach took place.
 */
package com.lanmetro.gclub.ui.base;

import android.os.Bundle;

public abstract class BaseMVPActivity<ViewLayerType extends IBaseView, PresenterLayType extends BasePresenter<ViewLayerType>>
        extends BaseActivity implements IBaseView {
    protected PresenterLayType presenter;
    protected ViewLayerType view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = createView();
        presenter = createPresenter();
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 创建view
     */
    public abstract ViewLayerType createView();


    /**
     * 创建presenter
     */
    public abstract PresenterLayType createPresenter();
}
