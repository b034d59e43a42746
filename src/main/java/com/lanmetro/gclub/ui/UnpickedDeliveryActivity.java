/*
 * Shows the user's unpicked deliveries in a pull-to-refresh list that loads pages from
 * ApiClient.getUnpick. initData resets mNextCursor to empty and requests the first page, while
 * pulling up requests the page after mNextCursor. Each response clears the adapter only on a
 * first-page success and appends any returned rows. It then moves the cursor forward and updates
 * the count text and the empty view. Tapping the search bar opens the delivery search screen.
 */
package com.lanmetro.gclub.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGAppUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.DeliveryBoxListModel;
import com.lanmetro.gclub.network.model.RspUserDeliveryListModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.adapter.TabUnpickedListAdapter;
import com.lanmetro.gclub.ui.view.MGPullToListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Description: 我的快递
 */
public class UnpickedDeliveryActivity extends BaseActivity {

    @Bind(R.id.deleteInputImage)
    ImageView deleteInputImage;
    @Bind(R.id.tv_unpicked_num)
    TextView tvUnpickedNum;
    @Bind(R.id.lv_unpicked)
    MGPullToListView lvUnpicked;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;//搜索框

    /**
     * Empty means the next request is a first-page load. It is set from next_cursor only when a
     * page returns rows.
     */
    private String mNextCursor = "";  //分页加载所需
    private TabUnpickedListAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unpicked_delivery);
        ButterKnife.bind(this);

        this.initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "我的快递";
        title.setData(data, this);
    }

    @Override
    protected void initView() {
        super.initView();
        this.initTitle();

        //初始化下拉刷新
        lvUnpicked.setMode(PullToRefreshBase.Mode.BOTH);
        // Pulling down calls initData, which resets the cursor; pulling up loads the next page
        // from mNextCursor.
        lvUnpicked.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                //重新加载数据
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                //加载更多数据
                doUnPickedDelivery(mNextCursor);
            }
        });
        //初始化adapter
        mAdapter = new TabUnpickedListAdapter(this);
        lvUnpicked.setAdapter(mAdapter);
        //初始化事件监听
        lvUnpicked.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        //数据初始化
        initData();

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MGAppUtil.redirectActivity(UnpickedDeliveryActivity.this, SearchDeliveryActivity.class);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Reset before the request so the response handler treats the reply as a first page and
        // clears the old rows.
        mNextCursor = "";
        this.doUnPickedDelivery("");
    }


    /**
     * 加载我的未取快递数据
     */
    private void doUnPickedDelivery(String nextCursor) {
        ApiClient.getUnpick(this, nextCursor, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                RspUserDeliveryListModel result = response.getModel(RspUserDeliveryListModel.class);
                // Ends the refresh indicator whatever the result, including a null model or a
                // nonzero status.
                lvUnpicked.onRefreshComplete();
                // mNextCursor is only updated below, so it still holds the cursor used for this
                // request. Empty means a first-page reload, whose status-0 reply replaces the rows
                // even when it is empty.
                if (result != null && result.getStatus() == 0 && TextUtils.isEmpty(mNextCursor)) {
                    mAdapter.clear();
                }
                // Rows are added only for status 0 with a non-empty list.
                if (result != null && result.getStatus() == 0 && result.getData() != null && result.getData().getDeliverys() != null && result.getData().getDeliverys().size() > 0) {
                    // The count line becomes visible only once a page with rows arrives.
                    tvUnpickedNum.setVisibility(View.VISIBLE);

                    DeliveryBoxListModel listModel = result.getData();
                    if (listModel != null && listModel.getDeliverys() != null && listModel.getDeliverys().size() > 0) {
                        // The cursor moves only when this page has rows; an empty page leaves it
                        // as it was, so the next pull-up sends the same cursor again.
                        mNextCursor = listModel.getNext_cursor();
                        mAdapter.addAll(listModel.getDeliverys());
                    }
                }
                if (lvUnpicked != null) {
                    lvUnpicked.onRefreshComplete();
                }
                mAdapter.notifyDataSetChanged();

                if (lvUnpicked != null) {
                    // The count is the number of rows loaded so far, so after two pages of 10 rows
                    // it reports 20.
                    int size = mAdapter.getCount();
                    tvUnpickedNum.setText(getString(R.string.unpicked_num, size));
                }

                hideLoadingView();
                //待取列表没数据时显示暂无数据页面
                if (lvUnpicked != null && mAdapter.getCount() == 0 && TextUtils.isEmpty(mNextCursor)) {
                    tvUnpickedNum.setText("您还有0件快递未取");
                    showLoadEmptyView("无未取件信息");
                }
            }
        });
    }
}
