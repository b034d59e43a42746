/*
 * Fragment counterpart of the activity base. onCreate builds the view and the presenter from the
 * subclass factories and attaches them when both are non-null. onDestroy detaches a non-null
 * presenter. Both steps follow the fragment's lifecycle, not its view's, so one presenter outlives
 * any view recreation.
 */
package com.lanmetro.gclub.ui.base;

import android.os.Bundle;

public abstract  class BaseMVPFragment<ViewLayerType extends IBaseView, PresenterLayerType extends BasePresenter<ViewLayerType>>
        extends  BaseFragment implements IBaseView{
    protected  ViewLayerType view;
    protected  PresenterLayerType presenter;

    @Override
    protected int getLayoutId() {
        // Overrides the layout id with 0 for every subclass that does not override it again.
        return  0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view=createView();
        presenter=createPresenter();
        if (presenter!=null&&view!=null){
            presenter.attachView(view);
        }
    }

    @Override
    public void onDestroyView() {
        // Detach happens in onDestroy, pairing with the single attach in onCreate.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter!=null){
            presenter.detachView();
        }
        super.onDestroy();
    }

    public abstract ViewLayerType createView();


    public  abstract PresenterLayerType createPresenter();

}
