/*
 * Lists the user's unpicked deliveries in a pull-to-refresh list that pages by cursor. reload
 * resets the cursor and fetches the first page; a pull-up fetches the page at nextCursor. Both
 * paths go through fetchPage to getUnpick, and results land in onDeliveryListLoaded. There the
 * rows are appended, the server's next cursor is stored, the count label is updated, and an empty
 * page is shown when there are no rows. nextCursor is the state these steps share, and its
 * emptiness decides whether a response replaces the list or adds to it.
 */
package com.lanmetro.gclub.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.DeliveryBoxListModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.adapter.TabUnpickedListAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.widget.CustomPullToListView;
import com.lanmetro.gclub.ui.widget.EmptyView;
import com.lanmetro.gclub.util.AppUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class UnpickedDeliveryActivity extends BaseActivity {
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.tv_unpicked_num)
    TextView tvUnpickedNum;
    @BindView(R.id.lv_unpicked)
    CustomPullToListView lvUnpicked;
    private TabUnpickedListAdapter adapter;
    @BindView(R.id.deleteInputImage)
    ImageView deleteInputImage;
    private EmptyView emptyView;
    /**
     * An empty value means "first page"; it is replaced only by next_cursor from a response that
     * has rows.
     */
    private String nextCursor = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unpicked_delivery);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The loading state stays until the first response reaches hideLoading in
        // onDeliveryListLoaded.
        showLoading(null);
        emptyView = findViewById(R.id.loadingView);
        // BOTH enables pulling down (reload()) and pulling up (the page at nextCursor).
        lvUnpicked.setMode(PullToRefreshBase.Mode.BOTH);
        lvUnpicked.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                fetchPage(nextCursor);
            }
        });
        adapter = new TabUnpickedListAdapter(this);
        lvUnpicked.setAdapter(adapter);
        reload();
        llSearch.setOnClickListener(this::onSearchClicked);
    }

    private void onSearchClicked(View v) {
        AppUtil.startActivity(this, SearchDeliveryActivity.class);
    }

    private void reload() {
        // Reset before the fetch so onDeliveryListLoaded sees an empty cursor and clears the
        // adapter instead of appending to it.
        nextCursor = "";
        fetchPage("");

    }

    /**
     * The parameter shadows the field; only the field is read when the response decides between
     * clearing and appending.
     */
    private void fetchPage(String nextCursor) {
        exec(ApiKt.getMogeApi().getUnpick(0, nextCursor),
                (DeliveryBoxListModel deliveryBoxListModel) -> onDeliveryListLoaded(deliveryBoxListModel));
    }

    private void onDeliveryListLoaded(DeliveryBoxListModel data) {
        // Ends the pull animation whether the response has rows or not.
        lvUnpicked.onRefreshComplete();
        // A first page (empty cursor) replaces the list, even when it is empty. Otherwise a null or
        // empty result leaves the list and the cursor unchanged.
        if (data != null && TextUtils.isEmpty(nextCursor)) {
            adapter.clearData();
        }
        if (data != null && data.getDeliverys() != null
                && data.getDeliverys().size() > 0) {
            tvUnpickedNum.setVisibility(View.VISIBLE);
            if (data.getDeliverys() != null && data.getDeliverys().size() > 0) {
                // Example: the first page has 3 rows and next_cursor "c1", so the list is cleared,
                // 3 rows are added and nextCursor becomes "c1". A pull-up then fetches "c1" and
                // appends 2 more, giving a count of 5.
                nextCursor = data.getNext_cursor();
                adapter.addData(data.getDeliverys());
            }
        }
        if (lvUnpicked != null) {
            lvUnpicked.onRefreshComplete();
        }
        adapter.notifyDataSetChanged();
        if (lvUnpicked != null) {
            // The count covers every row in the adapter, so after several pages it is the running
            // total, not the size of the last page.
            int num = adapter.getCount();
            tvUnpickedNum.setText(getString(R.string.unpicked_num, num));
        }
        hideLoading();
        // The empty page appears only when the list holds no rows and no further page cursor
        // is held.
        if (lvUnpicked != null
                && adapter.getCount() == 0
                && TextUtils.isEmpty(nextCursor)) {
            // Replaces the formatted count text set just above with a fixed zero message for the
            // empty case.
            tvUnpickedNum.setText("您还有0件快递未取");
            showEmptyView();
        }
    }

    /**
     * 展示空数据页
     */
    protected void showEmptyView() {
        // emptyView is looked up in initView; the check keeps this a no-op if the layout has no
        // R.id.loadingView.
        if (emptyView != null) {
            emptyView.showEmpty("无未取件信息");
        }
    }
}
