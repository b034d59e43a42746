package com.lanmetro.gclub.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.mglibrary.app.MGBaseFragment;
import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.view.Title;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

/**
 * Base of the older fragments: inflates getViewId(), then calls initView(view), which finds the
 * layout's Title (id title) with a fresh data and calls initTitle(view) for the subclass to fill it.
 */
public abstract class BaseFragment extends MGBaseFragment implements MGResponseListener {

    protected Context mContext;
    protected Activity activity;
    protected Title title;
    protected Title.TitleData data;

    protected abstract int getViewId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getViewId(), container, false);
        initView(view);
        return view;
    }

    protected void initView(View view) {
        View found = view.findViewById(R.id.title);
        if (found instanceof Title) {
            title = (Title) found;
            data = title.new TitleData();
            initTitle(view);
        }
    }

    /**
     * Subclasses fill data here and pass it to title.setData. Called only when the layout has a
     * Title.
     */
    protected void initTitle(View view) {
    }

    /**
     * Gives a pull-to-refresh layout the material header in the app's refresh colours.
     */
    protected void initPtrRefresh(PtrFrameLayout ptrFrame) {
        ptrFrame.disableWhenHorizontalMove(true);
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(300);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPinContent(false);
    }

    @Override
    public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
    }
}
