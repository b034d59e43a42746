/*
 * Lists the signed-in user's orders page by page from the network and opens order details on tap.
 * onCreate sets the layout, binds views and runs initViews, which requests the first page,
 * attaches the adapter and wires pull-to-refresh and item clicks. The page field is shared paging
 * state: pull-down resets it to 1, and each non-null response increments it so the next pull-up
 * asks for the following page.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.data.database.ShopDbModel;
import com.lanmetro.gclub.network.model.OrderModel;
import com.lanmetro.gclub.network.model.OrdersModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.OrderDetailsActivity;
import com.lanmetro.gclub.ui.adapter.MeCoffeeAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.widget.CustomPullToListView;
import com.lanmetro.gclub.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class MyGCoffeeActivity extends BaseActivity {

  @BindView(R.id.rb_have_pay) RadioButton rbHavePay;
  @BindView(R.id.rb_wait_pay) RadioButton rbWaitPay;
  @BindView(R.id.rb_all_order) RadioButton rbAllOrder;
  @BindView(R.id.rg_coffee) RadioGroup rgCoffee;
  @BindView(R.id.lv_orders) CustomPullToListView lvOrders;
  @BindView(R.id.lv_have_pay) CustomPullToListView lvHavePay;
  @BindView(R.id.lv_wait_pay) CustomPullToListView lvWaitPay;
  @BindView(R.id.tv_empty) TextView tvEmpty;

  private MeCoffeeAdapter adapter;
  /**
   * Next page to request; starts at 1, is reset to 1 on pull-down and is incremented after every
   * non-null response.
   */
  private int page = 1;

  public static void start(Context context) {
    Intent starter = new Intent(context, MyGCoffeeActivity.class);
    context.startActivity(starter);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_gcoffee);
    ButterKnife.bind(this);
    initViews();
  }

  @Override protected void initViews() {
    super.initViews();
    initToolbar();
    refreshOrders();
    adapter = new MeCoffeeAdapter(this);
    lvOrders.setAdapter(adapter);
    lvOrders.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        MyGCoffeeActivity.this.page = 1;
        refreshOrders();
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshOrders();
      }
    });
    lvOrders.setOnItemClickListener(this::onOrderItemClick);
  }

  private void onOrderItemClick(AdapterView<?> parent, View view, int position, long id) {
    List<OrderModel> models = adapter.getItems();
    // Returns quietly when there are no orders, so the offset lookup below never runs on an empty
    // list.
    if (models == null || models.size() <= 0) return;
    // position - 1 skips the pull-to-refresh header row
    OrderModel model = models.get(position - 1);
    // A null entry shows an error toast instead of opening details.
    if (model == null) {
      ToastUtil.show("错误订单信息");
      return;
    }
    ShopDbModel shopDbModel = model.getShop();
    // The order's getSheetid and getSjfk values and four fields of its shop record are passed as
    // separate arguments.
    OrderDetailsActivity.start(this, model.getSheetid(), model.getSjfk(), shopDbModel.getShopname(),
        shopDbModel.getAddress(), shopDbModel.getTelephone(), shopDbModel.getHeadimage());
  }

  private void refreshOrders() {
    loadOrders(page);
  }

  private void loadOrders(int page) {
    // The mobile number of the stored ssoUser selects whose orders are fetched.
    String phoneNum = Settings.get().ssoUser().get().cmmobile;
    // The request reads the page field while the callback receives the parameter; both hold the
    // same value here because refreshOrders passes the field.
    exec(ApiKt.getMogeApi().getOrderList(phoneNum, this.page),
        ordersModel -> onOrdersLoaded(page, ordersModel), this::onOrdersError);
  }

  private void onOrdersLoaded(int page, OrdersModel ordersModel) {
    // The refresh animation ends first, whatever the response.
    if (lvOrders != null) lvOrders.onRefreshComplete();
    if (ordersModel == null) {
      // A null response hides the empty label and leaves the list and page unchanged.
      tvEmpty.setVisibility(View.GONE);
      return;
    }
    // Example: page 1 with no orders clears the list, finds a count of 0 and shows the empty
    // label; page 3 with no orders while items remain shows a toast and keeps the label hidden.
    if (page == 1) {
      adapter.clear();
    }
    if (ordersModel.getOrders().size() == 0 && adapter.getCount() == 0) {
      tvEmpty.setVisibility(View.VISIBLE);
    } else {
      if (ordersModel.getOrders().size() == 0) {
        ToastUtil.show("暂无更多数据");
      }
      tvEmpty.setVisibility(View.GONE);
    }
    // The page advances even when the response holds no orders, so the next pull-up asks for the
    // page after it.
    MyGCoffeeActivity.this.page++;
    adapter.addItems(ordersModel.getOrders());
    adapter.notifyDataSetChanged();
  }

  private void onOrdersError(Throwable e) {
    if (lvOrders != null) lvOrders.onRefreshComplete();
    // On error the list and page stay as they are, and the empty label is hidden.
    tvEmpty.setVisibility(View.GONE);
  }
}
