/*
 * Shows the signed-in user's coffee orders in a pull-to-refresh list, loads them page by page from
 * the order list API, and opens an order's detail screen on tap. The page field is shared by the
 * refresh listener and the response callback. Pull-down resets it to 1 and reloads, pull-up
 * requests the current value, and each successful response increments it. A response for page 1
 * clears the adapter before appending, so a reload replaces the list rather than extending it. A
 * progress dialog is shown before each request and closed when its response arrives.
 */
package com.lanmetro.gclub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.OrderModel;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.OrdersModel;
import com.lanmetro.gclub.network.model.RspOrdersModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.adapter.MeCoffeeAdapter;
import com.lanmetro.gclub.ui.view.MGPullToListView;
import com.lanmetro.gclub.util.DialogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class MyGCoffeeActivity extends BaseActivity {
    public String TAG = "MyGCoffeeActivity+:";
    @Bind(R.id.rb_have_pay)
    RadioButton rbHavePay;
    @Bind(R.id.rb_wait_pay)
    RadioButton rbWaitPay;
    @Bind(R.id.rb_all_order)
    RadioButton rbAllOrder;
    @Bind(R.id.rg_coffee)
    RadioGroup rgCoffee;
    @Bind(R.id.lv_orders)
    MGPullToListView lvOrders;
    @Bind(R.id.lv_have_pay)
    MGPullToListView lvHavePay;
    @Bind(R.id.lv_wait_pay)
    MGPullToListView lvWaitPay;
    private MeCoffeeAdapter mAdapter;
    private String mNextCursor = "";
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Next page to request; starts at 1 and only advances after a successful response, so a failed
     * pull-up asks for the same page again.
     */
    private int page = 1;
    private DialogUtil dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gcoffee);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "我的G-coffee";
        title.setData(data, this);
    }


    public static int goods_num = 0;

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        // The dialog must be created before initData, which shows it immediately.
        dialogUtil = new DialogUtil();
        dialogUtil.createProgressDialog(this);
        initData();

        mAdapter = new MeCoffeeAdapter(this);
        lvOrders.setAdapter(mAdapter);

        // Pull-down sets page back to 1 so the response clears old orders; pull-up keeps page as
        // the last success left it, so the next page is appended.
        lvOrders.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }
        });

        lvOrders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<OrderModel> orderModels = mAdapter.getAll();
                // Guards against taps while the adapter is empty, where position - 1 would have
                // nothing to index.
                if (orderModels != null && orderModels.size() > 0) {
                    // the pull-to-refresh header takes position 0
                    OrderModel orderModel = orderModels.get(position - 1);
                    // A null entry in the adapter's list gets an error toast instead of opening
                    // the detail screen.
                    if (orderModel == null) {
                        MGToastUtil.show("错误订单信息");
                    } else {
                        // Passes the order's sheet id, its sjfk value and the shop's name,
                        // address, phone and head image to OrderDetailsActivity as string extras.
                        Intent intent = new Intent(MyGCoffeeActivity.this, OrderDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("sheet_id", orderModel.getSheetid());
                        bundle.putString("sjfk", orderModel.getSjfk());

                        bundle.putString("shopname", orderModel.getShop().getShopname());
                        bundle.putString("address", orderModel.getShop().getAddress());
                        bundle.putString("telephone", orderModel.getShop().getTelephone());
                        bundle.putString("headimage", orderModel.getShop().getHeadimage());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Shows the progress dialog and then requests the page held in the page field; the dialog is
     * closed in the response callback.
     */
    private void initData() {
        dialogUtil.showProgressDialog();
        showAllOrdesLV(page);
    }

    /**
     * thepage is captured for the callback, which uses it only to decide whether to clear the
     * adapter; the request itself sends the page field.
     */
    private void showAllOrdesLV(final int thepage) {
        // The user id sent to the API is the cmmobile1 value of the GUserModel stored as JSON in
        // PersistentData.
        String json = PersistentData.instance().getGUserModel();
        GUserModel gUserModel = MGJsonHelper.instance().jsonToModel(json, GUserModel.class);
        String userid = gUserModel.getCmmobile1();
        ApiClient.getOrderList(this, userid, page, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                dialogUtil.closeProgressDialog();
                // The list view is null once the activity is unbound, and in that case refresh
                // completion is skipped.
                if (lvOrders != null) {
                    lvOrders.onRefreshComplete();
                }
                MGLogUtil.i(TAG + "showAllOrdesLV()" + response.getResult());
                RspOrdersModel result = response.getModel(RspOrdersModel.class);
                // Status 0 means success; any other result hides the empty text and only logs the
                // error, leaving the list as it was.
                if (result != null && result.getStatus() == 0) {
                    if (thepage == 1) {
                        mAdapter.clear();
                    }
                    OrdersModel ordersModel = result.getData();
                    MGLogUtil.i(TAG + "ok" + MGJsonHelper.instance().objToJson(ordersModel));
                    // Worked case: page 1 returns no orders, so after the clear the adapter is
                    // also empty and the empty text shows. If a later page returns none while
                    // orders are already listed, a no-more-data toast shows instead.
                    if (ordersModel.getOrders().size() == 0 && mAdapter.getCount() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        if (ordersModel.getOrders().size() == 0) {
                            MGToastUtil.show("暂无更多数据");
                        }
                        tvEmpty.setVisibility(View.GONE);
                    }
                    // Advances even when the page came back empty, so after pages 1 and 2 succeed
                    // the next pull-up asks for page 3.
                    page++;
                    mAdapter.addAll(ordersModel.getOrders());
                    mAdapter.notifyDataSetChanged();
                } else {
                    tvEmpty.setVisibility(View.GONE);
                    MGLogUtil.i(TAG + "error" + response.getErrorMessage());
                }
            }
        });
    }
}
