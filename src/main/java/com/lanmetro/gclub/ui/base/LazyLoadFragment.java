/*
 * Fragment base that calls loadData only once both the activity-created callback and a visible
 * hint have arrived, in either order. setUserVisibleHint and onActivityCreated each set their flag
 * and then call tryLoadData. onCreateView clears created, so a recreated view waits for
 * onActivityCreated again. This class never resets loaded, so the load runs at most once per
 * instance.
 */
package com.lanmetro.gclub.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LazyLoadFragment extends BaseFragment {

    protected boolean created;  //视图与onActivityCreated是否调用

    protected boolean userVisible; //用户能否看到界面
    protected boolean loaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible=isVisibleToUser;
        tryLoadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        resetCreated();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void resetCreated(){
        created=false;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        created=true;
        tryLoadData();
    }

    protected abstract void loadData();

    private void tryLoadData() {
        //视图与显示且未加载过数据才去加载数据
        if (userVisible&&created&&!loaded){
            // loaded is set before loadData runs, so a call back into tryLoadData from loadData
            // cannot start a second load.
            loaded=true;
            loadData();
        }
    }
}
