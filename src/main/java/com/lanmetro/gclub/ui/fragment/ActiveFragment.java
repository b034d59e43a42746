/*
 * Shows a paged list of activities that refreshes on pull-down, loads more on scroll and opens a
 * detail screen on tap. Shortly after the view is built, the frame starts a refresh, which resets
 * mNextCursor and requests the first page. Scrolling to the end requests the next page with the
 * stored cursor. Each response clears the adapter only when the cursor is empty, appends the
 * returned activities, stores the next cursor and ends the refresh indicator. An empty or failed
 * page shows a no-more-data snackbar instead.
 */
package com.lanmetro.gclub.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.ActivityListModel;
import com.lanmetro.gclub.network.model.ActivityModel;
import com.lanmetro.gclub.network.model.RspActivityListModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.ActiveDetailsActivity;
import com.lanmetro.gclub.ui.adapter.ActiveRVAdapter;
import com.lanmetro.gclub.ui.helper.EndlessRecyclerOnScrollListener;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.UIHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ActiveFragment extends BaseFragment {
    public static String Tag = "ActiveFragment+:";

    @Bind(R.id.lv_aa_active)
    GRecyclerView lvActive;
    @Bind(R.id.content)
    PtrFrameLayout content;
    @Bind(R.id.container)
    CoordinatorLayout snackLayout;
    private LinearLayoutManager layoutManager;

    private ActiveRVAdapter mAdapter;
    /**
     * Cursor for the next page. The empty string means the first page and tells doActiveList to
     * clear old items before appending.
     */
    private String mNextCursor = "";

    public static BaseFragment newInstance() {
        BaseFragment fragment = new ActiveFragment();
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_active;
    }

    @Override
    protected void initTitle(View view) {
        super.initTitle(view);
        data.titleTVLVisible = true;
        data.titleTVContent = "活动";
        this.title.setData(data, null);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
        initPtrRefresh(this.content);
        // Deferred to a posted Runnable 100 ms later. By then the handler set just below is in
        // place, so autoRefresh(true) leads to its onRefreshBegin.
        this.content.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.autoRefresh(true);
            }
        }, 100);
        this.content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the cursor makes the response clear the adapter, so a pull replaces
                // the list instead of extending it.
                mNextCursor = "";
                initData();
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        // Items are added only by the responses handled in doActiveList.
        mAdapter = new ActiveRVAdapter(null);
        mAdapter.setOnItemClickLitener(new ActiveRVAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos) {
                ActivityModel model = mAdapter.getAll().get(pos);
                Intent intent = new Intent(getActivity(), ActiveDetailsActivity.class);
                // Copies the activity's fields into extras so the detail screen receives them
                // directly. mobile is added only when the apply object and its mobile are both
                // non-null.
                intent.putExtra("id", model.getId());
                intent.putExtra("name", model.getName());
                intent.putExtra("address", model.getAddress());
                intent.putExtra("start_time", model.getStart_time());
                intent.putExtra("end_time", model.getEnd_time());
                intent.putExtra("content", model.getContent());
                intent.putExtra("images", model.getImages());
                if(model.getApply() != null){
                    if(model.getApply().getMobile() != null)
                        intent.putExtra("mobile", model.getApply().getMobile());
                }
                startActivity(intent);
            }
        });
        // Load-more passes the stored mNextCursor unchanged, so the request follows the last page
        // received.
        lvActive.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void loadMore() {
                initData();
            }
        });
        lvActive.setLayoutManager(layoutManager);
        lvActive.setItemAnimator(new DefaultItemAnimator());
        lvActive.setAdapter(mAdapter);
    }

    private void initData() {
        doActiveList(mNextCursor);
    }

    private void doActiveList(String timeStamp) {
        ApiClient.getActiveList(mContext, timeStamp, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                // content is null once onDestroyView has unbound the fields. A response that
                // arrives after the view is gone is dropped here, before any view is touched.
                if (content == null) {
                    return;
                }
                MGLogUtil.i(Tag + "res" + response.getResult());
                RspActivityListModel res = response.getModel(RspActivityListModel.class);
                if (res != null && res.getStatus() == 0) {
                    ActivityListModel list = res.getData();
                    // Only a first-page response (empty cursor) clears the adapter, and this
                    // happens before the emptiness check. An empty first page therefore leaves the
                    // list empty and shows the snackbar.
                    if(mNextCursor.equals("")){
                        mAdapter.clear();
                    }
                    if (list.getActivitys() != null && list.getActivitys().size() > 0) {
                        List<ActivityModel> activityList = res.getData().getActivitys();
                        mAdapter.addAll(activityList);
                        mAdapter.notifyDataSetChanged();
                        // The cursor advances only when items arrived. After an empty page it
                        // stays the same, so the next scroll asks for that page again.
                        mNextCursor = list.getNext_cursor();
                    } else {
                        UIHelper.showSnackbarRes(snackLayout, R.string.no_more_data);
                    }
                } else {
                    UIHelper.showSnackbarRes(snackLayout, R.string.no_more_data);
                }
                // Reached on every path except the early return, so the refresh header closes
                // after both a success and the no-more-data case.
                content.refreshComplete();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls lvActive, content and snackLayout, which the null check in the response
        // callback relies on.
        ButterKnife.unbind(this);
    }


}
