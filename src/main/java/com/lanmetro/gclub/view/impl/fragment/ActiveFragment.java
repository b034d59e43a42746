/*
 * Shows the activity list in a pull-to-refresh recycler view. initView binds the views, sets the
 * title, installs a refresh handler and schedules an automatic refresh. Both that refresh and
 * onResume call initData, which asks the presenter for the list from mNextCursor. The presenter
 * answers through showGetActive, which stops the refresh spinner and then either replaces the
 * adapter contents or, on a null payload, installs the empty view. Each row shows an image, name,
 * date, address and a status label derived from the apply and end times. Tapping a row opens the
 * details screen with that item.
 */
package com.lanmetro.gclub.view.impl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.SignActiveModel;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.presenter.impl.fragment.ActivePresenter;
import com.lanmetro.gclub.ui.ActiveDetailsActivity;
import com.lanmetro.gclub.ui.fragment.BaseFragment;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.TimeUtil;
import com.lanmetro.gclub.view.IActiveFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ActiveFragment extends BaseMVPFragment<IActiveFragment, ActivePresenter> implements IActiveFragment {

    /**
     * Prefix put in front of every log line from this class.
     */
    public static String Tag = "ActiveFragment+:";

    @Bind(R.id.content)
    PtrFrameLayout content;
    @Bind(R.id.container)
    CoordinatorLayout snackLayout;
    @Bind(R.id.grv_afa_active)
    GRecyclerView grvAfaActive;

    private String mNextCursor = "";
    /**
     * The adapter is built over this list, and later loads refill it through the adapter's clear
     * and addAll.
     */
    private List<SignActiveModel.DataBean.ActivitysBean> mActiveLists = new ArrayList<>();
    private GCommonRVAdapter mAdapter;    // 通用
    private LinearLayoutManager layoutManager;
    private Title title;
    private Title.TitleData data;

    @Override
    public ActivePresenter createPresenter() {
        return new ActivePresenter();
    }

    @Override
    public IActiveFragment createViewer() {
        return this;
    }

    public static BaseFragment newInstance() {
        return new ActiveFragment();
    }

    @Override
    protected void initTitle(View view) {
        title = (Title) view.findViewById(R.id.title);
        // TitleData is an inner class of Title, so it needs a Title instance to create it.
        data = title.new TitleData();
        data.titleTVLVisible = true;
        data.titleTVContent = "活动";
        title.setData(data, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_active;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Binding must happen first, because the following lines read the bound content field.
        ButterKnife.bind(this, view);
        initTitle(view);
        initPtrRefresh(content);
        // The runnable runs after initView returns, so the handler set just below is already in
        // place when autoRefresh fires it.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.autoRefresh(true);
            }
        }, 100);
        content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        initActiveView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here as well means the list is requested again every time the fragment comes
        // back to the foreground.
        initData();
    }

    private void initActiveView() {
        grvAfaActive.setLayoutManager(new LinearLayoutManager(mContext));
        // convert is called for each row as it is bound, with that row's model.
        mAdapter = new GCommonRVAdapter<SignActiveModel.DataBean.ActivitysBean>(mContext, R.layout.item_gv_active, mActiveLists) {
            @Override
            public void convert(GViewHolder gViewHolder, SignActiveModel.DataBean.ActivitysBean signActiveModel) {
                if (signActiveModel != null) {
                    ImageView imageIV = (ImageView) gViewHolder.getView(R.id.iv_iga_image);
                    TextView titleTV = (TextView) gViewHolder.getView(R.id.tv_iga_title);
                    TextView localTV = (TextView) gViewHolder.getView(R.id.tv_iga_local);
                    TextView timeTV = (TextView) gViewHolder.getView(R.id.tv_iga_time);
                    TextView stateTV = (TextView) gViewHolder.getView(R.id.tv_iga_state);
                    // The model's image path is appended to a fixed base URL, and banner_default
                    // is passed as the fallback drawable.
                    ImageLoaderUtil.instance().displayImage("http://admin.example" + signActiveModel.getImages(), imageIV, R.drawable.banner_default);
                    if (null != signActiveModel) {
                        titleTV.setText(signActiveModel.getName().trim());
                        // The length check keeps substring(0, 10) from throwing; for example,
                        // "YYYY-MM-DD hh:mm" yields "YYYY-MM-DD". A null or shorter value leaves
                        // timeTV untouched.
                        if (signActiveModel.getStart_time() != null && signActiveModel.getStart_time().length() > 9) {
                            timeTV.setText(mContext.getString(R.string.single_time, signActiveModel.getStart_time().substring(0, 10)));
                        }
                        localTV.setText(mContext.getString(R.string.single_local, signActiveModel.getAddress()));
                    }
                    String gUserModelStr = PersistentData.instance().getGUserModel();
                    GUserModel gUserModel = MGJsonHelper.instance().jsonToModel(gUserModelStr, GUserModel.class);
                    if (gUserModel != null) {
                        gUserModel.getCmmobile1();
                    }
                    MGLogUtil.i(Tag + MGJsonHelper.instance().objToJson(signActiveModel));
                    // Rows are recycled, so the label is cleared first. A row that matches no
                    // branch below ends up with a blank label.
                    stateTV.setText("");
                    stateTV.setBackgroundResource(0);
                    // Only status 0 gets a label. The four checks are not exclusive and run in
                    // order, so when several match, the last one's text and colour win.
                    if (signActiveModel != null && signActiveModel.getStatus() == 0) {
                        if (signActiveModel.getApply_start_time() != null && TimeUtil.compareToNow(signActiveModel.getApply_start_time())) {
                            stateTV.setText("报名中");
                            stateTV.setBackgroundResource(R.color.dot_red);
                        }
                        if (signActiveModel.getApply_start_time() != null && signActiveModel.getApply_end_time() != null &&
                                !TimeUtil.compareToNow(signActiveModel.getApply_start_time()) && TimeUtil.compareToNow(signActiveModel.getApply_end_time())) {
                            stateTV.setText("报名中");
                            stateTV.setBackgroundResource(R.color.dot_red);
                        }
                        if (signActiveModel.getApply_end_time() != null && signActiveModel.getEnd_time() != null &&
                                !TimeUtil.compareToNow(signActiveModel.getApply_end_time()) && TimeUtil.compareToNow(signActiveModel.getEnd_time())) {
                            stateTV.setText("进行中");
                            stateTV.setBackgroundResource(R.color.btn_yellow);
                        }
                        if (signActiveModel.getEnd_time() != null && !TimeUtil.compareToNow(signActiveModel.getEnd_time())) {
                            stateTV.setText("已结束");
                            stateTV.setBackgroundResource(R.color.active_over_bg);
                        }
                    }
                }
            }
        };
        mAdapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener<SignActiveModel.DataBean.ActivitysBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SignActiveModel.DataBean.ActivitysBean signActiveModel, int position) {
                // The details screen has to read the item back under the same "activemodel" key.
                Intent intent = new Intent(getActivity(), ActiveDetailsActivity.class);
                Bundle mActiveBundle = new Bundle();
                mActiveBundle.putSerializable("activemodel", signActiveModel);
                intent.putExtras(mActiveBundle);
                getActivity().startActivity(intent);
            }
        });
        grvAfaActive.setAdapter(mAdapter);
    }

    private void initData() {
        // The result comes back asynchronously through showGetActive.
        mPresenter.doActiveList(mContext, mNextCursor);
    }

    @Override
    public void showGetActive(SignActiveModel.DataBean list) {
        // The spinner is stopped before the null check, so it ends for both outcomes.
        content.refreshComplete();
        MGLogUtil.i(Tag + MGJsonHelper.instance().objToJson(list));
        if (list != null) {
            mActiveLists = list.getActivitys();
            // Clearing before adding replaces the rows rather than appending a second copy.
            mAdapter.clear();
            mAdapter.addAll(mActiveLists);
        } else {
            // A null payload makes faEmpty the recycler's empty view, whose click triggers a new
            // refresh.
            grvAfaActive.setEmptyView(faEmpty);
        }
    }

    @Bind(R.id.fa_empty)
    LinearLayout faEmpty;

    /**
     * autoRefresh starts the pull-to-refresh animation and the handler set in initView, which
     * calls initData.
     */
    @OnClick(R.id.fa_empty)
    public void onClick() {
        // 刷新
        content.autoRefresh();
    }
}
