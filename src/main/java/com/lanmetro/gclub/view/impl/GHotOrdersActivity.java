/*
 * Lists the signed-in user's orders in a pull-to-refresh recycler view and opens a detail screen
 * for a chosen order. onCreate binds the views and initView sets up the title, the refresh
 * handler, a delayed auto-refresh and the row adapter. Every resume and every refresh calls
 * initData, which sends the stored user phone number and page number to the presenter. The
 * presenter answers through showGhotOrders, which stops the refresh and either replaces the
 * adapter's rows or shows the empty view with a toast. Tapping a row or its button starts the
 * detail screen with that order's id under "orderid".
 */
package com.lanmetro.gclub.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.RspGhotOrdersModel;
import com.lanmetro.gclub.presenter.impl.GHotOrdersPresenter;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.view.BaseMVPActivity;
import com.lanmetro.gclub.view.IGHotOrdersView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GHotOrdersActivity extends BaseMVPActivity<IGHotOrdersView, GHotOrdersPresenter>
        implements IGHotOrdersView {

    @Bind(R.id.grv_ago_orders)
    GRecyclerView grvAgoOrders;
    @Bind(R.id.content)
    PtrFrameLayout content;

    protected Title.TitleData data;
    protected Title title;
    @Bind(R.id.ll_ago_empty)
    LinearLayout llEmpty;
    /**
     * This holds the user's phone number from PersistentData and is sent to the presenter as the
     * user id.
     */
    private String userid;
    private String page = "";
    /**
     * This is the page number sent with every request. Nothing in this class changes it from 1.
     */
    private int mPage = 1;
    /**
     * This list is handed to the adapter at construction. Later, showGhotOrders points this field
     * at the response list and fills the adapter through clear and addAll.
     */
    private List<RspGhotOrdersModel.DataBean.OrdersBean> mOrderList = new ArrayList<>();
    private GCommonRVAdapter<RspGhotOrdersModel.DataBean.OrdersBean> mAdapter;
    private GUserModel gUserModel;

    @Override
    public GHotOrdersPresenter createPresenter() {
        return new GHotOrdersPresenter();
    }

    @Override
    public IGHotOrdersView createViewer() {
        return this;
    }

    @Override
    protected void initTitle() {
        title = (Title) findViewById(R.id.title);
        data = title.new TitleData();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "我的订单";
        title.setData(data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghot_orders);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initPtrRefresh(content);
        // After 100 ms the frame starts a refresh as if the user had pulled it. By then the
        // handler set just below is in place, so the refresh reaches initData.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.autoRefresh(true);
            }
        }, 100);
        // Each refresh, whether pulled or automatic, reloads the orders through initData. The
        // matching refreshComplete call happens in showGhotOrders.
        content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        initOrdersView();
    }

    private void initOrdersView() {
        // A LinearLayoutManager lays the rows out as a vertical list.
        grvAgoOrders.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GCommonRVAdapter<RspGhotOrdersModel.DataBean.OrdersBean>(
                mContext, R.layout.item_gv_ghot_order, mOrderList) {
            @Override
            public void convert(GViewHolder gViewHolder,
                                final RspGhotOrdersModel.DataBean.OrdersBean model) {
                // Rows whose order has no goods are cleared. Otherwise only the first good
                // is shown.
                if (model.getGoods_detail() != null && model.getGoods_detail().getGoods() != null
                        && model.getGoods_detail().getGoods().size() > 0) {
                    // Rows are recycled, so the state view and button are fetched from the holder
                    // on each bind and not cached.
                    TextView tvState = (TextView) gViewHolder.getView(R.id.tv_itn_state);
                    Button orderDetailBT = (Button) gViewHolder.getView(R.id.bt_iggo_order);
                    gViewHolder.setText(R.id.tv_itn_time,
                            model.getGoods_detail().getOrder_time());
                    gViewHolder.setText(R.id.tv_itn_name,
                            model.getGoods_detail().getGoods().get(0).getGoodslname());
                    gViewHolder.setText(R.id.tv_itn_price, getString(R.string.single_price,
                            model.getGoods_detail().getGoods().get(0).getSprice()));
                    // The status label is set through the screen's own code-to-text mapping.
                    setState(model.getGoods_detail().getStatus(), tvState);
                    // The listener captures this row's model, so each button opens the order of
                    // the row it belongs to, even after recycling.
                    orderDetailBT.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext,
                                    GHotOrderDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            // The "orderid" key must match the key GHotOrderDetailsActivity reads
                            // in onCreate.
                            bundle.putString("orderid", model.getGoods_detail().getOrderid());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // A recycled row may still show another order's data, so every field is
                    // blanked and the old button listener is removed.
                    gViewHolder.setText(R.id.tv_itn_time, "");
                    gViewHolder.setText(R.id.tv_itn_name, "");
                    gViewHolder.setText(R.id.tv_itn_price, "");
                    ((TextView) gViewHolder.getView(R.id.tv_itn_state)).setText("");
                    ((Button) gViewHolder.getView(R.id.bt_iggo_order)).setOnClickListener(null);
                }
            }
        };

        // Tapping the whole row does the same as the row's button. The same goods check applies,
        // so rows without goods open nothing.
        mAdapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener<RspGhotOrdersModel.DataBean.OrdersBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view,
                                    RspGhotOrdersModel.DataBean.OrdersBean data, int position) {
                if (data.getGoods_detail() != null && data.getGoods_detail().getGoods() != null
                        && data.getGoods_detail().getGoods().size() > 0) {
                    Intent intent = new Intent(mContext,
                            GHotOrderDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", data.getGoods_detail().getOrderid());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        grvAgoOrders.setAdapter(mAdapter);
    }

    /**
     * Uses the same code-to-label mapping as the detail screen's state text. Unknown codes leave
     * the label's previous text, which may come from a recycled row.
     */
    private void setState(int status, TextView tvState) {
        MGLogUtil.i("zzh" + status);
        switch (status) {
            case 1:
                tvState.setText("待发货");
                break;
            case 10:
                tvState.setText("已发货");
                break;
            case 20:
                tvState.setText("已收货");
                break;
            case 21:
                tvState.setText("退货中");
                break;
            case 22:
                tvState.setText("已退货");
                break;
            default:

                break;
        }
    }

    private void initData() {
        // The phone number is read again on every load, so a different stored user is picked up on
        // the next resume or refresh.
        userid = PersistentData.instance().getUserTel();
        mPresenter.toGetGhotOrdersRequest(mContext, userid,mPage);
    }

    @Override
    public void showGhotOrders(RspGhotOrdersModel ordersModel) {
        // Stopping the refresh indicator first ends it in both the list and the empty branch.
        content.refreshComplete();
        checkNetOk();
        if (ordersModel != null && ordersModel.getData() != null &&
                ordersModel.getData().getOrders() != null &&
                ordersModel.getData().getOrders().size() > 0) {
            // The response replaces the whole list rather than appending to it, which matches
            // always requesting page 1.
            mOrderList = ordersModel.getData().getOrders();

            mAdapter.clear();
            mAdapter.addAll(mOrderList);
        } else {
            // Clearing the adapter removes orders from an earlier response before the empty view
            // and the "no order information" toast are shown.
            mAdapter.clear();
            grvAgoOrders.setEmptyView(llEmpty);
            MGToastUtil.show("暂无订单信息");
        }
    }
}
