/*
 * Shows shipping details for one order. The order id from the launching intent drives a
 * delivery-status request, sent on creation and on each pull-to-refresh. The response fills in the
 * carrier name and tracking number and lists the tracking entries. onRefresh does nothing without
 * an order id. A missing or empty entry list shows the empty state instead of the list.
 */
package com.lanmetro.gclub.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.StoreDeliveryState;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.store.adapter.DeliveryStateHolder;
import com.lanmetro.gclub.ui.widget.PrimaryRefreshLayout;
import com.lanmetro.gclub.ui.widget.PrimaryStateLayout;
import com.lanmetro.gclub.ui.widget.state.EmptyStateOptions;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import java.util.Collections;

/**
 * <p>
 * 物流详情
 * </p>
 */
public class StoreDeliveryStateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String EXTRA_ORDER_ID = "mOrderId";

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, StoreDeliveryStateActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);

        // NEW_TASK allows the activity to be started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_state)
    PrimaryStateLayout mState;
    @BindView(R.id.layout_refresh)
    PrimaryRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_delivery_name)
    TextView mTvDeliveryName;
    @BindView(R.id.tv_delivery_number)
    TextView mTvDeliveryNumber;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_delivery_state);
        ButterKnife.bind(this);
        mRefreshLayout.setOnRefreshListener(this);

        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        onRefresh();
    }

    // private methods ==========================================================

    private void showDeliveryState(StoreDeliveryState deliveryState) {

        // The spinner is stopped only here, when a response arrives.
        mRefreshLayout.setRefreshing(false);

        mTvDeliveryName.setText(deliveryState.delivery.logi_name);
        mTvDeliveryNumber.setText(deliveryState.delivery.logi_no);

        // The carrier name and number are set before this check, so they still show when there are
        // no entries.
        if (deliveryState.express == null || deliveryState.express.size() == 0) {
            mState.showCustom(new EmptyStateOptions());
            return;
        }

        mState.showContent();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter adapter = new CommonAdapter<>(this, DeliveryStateHolder.class);
        mRecyclerView.setAdapter(adapter);
        // A new adapter is made on each refresh, which replaces the previous list wholesale.
        adapter.clear();

        // newest entries first
        Collections.reverse(deliveryState.express);
        // The list was reversed in place on the response object itself, so the adapter receives
        // the reordered list.
        adapter.addAll(deliveryState.express);
        adapter.notifyDataSetChanged();
    }

    // listeners ================================================================

    @Override
    public void onRefresh() {
        // An empty or missing id skips the request and leaves the screen unchanged.
        if (TextUtils.isEmpty(orderId)) return;

        exec(ApiKt.getPopApi().deliveryStatus(orderId), this::showDeliveryState);
    }
}
