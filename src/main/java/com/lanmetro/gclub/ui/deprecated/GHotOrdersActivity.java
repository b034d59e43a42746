/*
 * Shows the current user's goods orders in a paged list with pull-to-refresh and endless
 * scrolling. Each load requests page pageIndex for the phone number stored in Settings.
 * onOrdersLoaded replaces the list on page 1 and appends on later pages. An empty later page steps
 * pageIndex back, so the next scroll asks for the same page again. Resuming the screen and the
 * refresh gesture both restart at page 1. Tapping a row or its button opens the detail screen with
 * the order id under the extra key "orderid".
 */
package com.lanmetro.gclub.ui.deprecated;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.GoodOrdersModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.EndlessRecyclerOnScrollListener;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.util.ToastUtil;

/**
 * @desc 订单列表
 */
public class GHotOrdersActivity extends BaseActivity {

  @BindView(R.id.grv_ago_orders)
  GRecyclerView grvAgoOrders;
  @BindView(org.litepal.R.id.content)
  SwipeRefreshLayout content;
  @BindView(R.id.ll_ago_empty)
  LinearLayout llEmpty;

  private GCommonRVAdapter<GoodOrdersModel.OrdersBean> orderAdapter;
  /**
   * This is the 1-based number of the last requested page. Refresh, scroll-to-end and the load
   * callback all read and change it, and onOrdersLoaded decides between replace and append by its
   * value.
   */
  private int pageIndex = 1;

  public static void start(Context context) {
    Intent intent = new Intent(context, GHotOrdersActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_good_orders);
    ButterKnife.bind(this);
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The list is reloaded from page 1 each time the screen returns to the foreground. On first
    // open this runs in addition to the refresh posted from initViews.
    pageIndex = 1;
    loadOrders();
  }

  @Override
  protected void initViews() {
    super.initViews();
    initToolbar();
    initAdapter();
    content.setOnRefreshListener(this::refreshOrders);

    // Posting runs the refresh on the UI thread after the current layout pass, once the refresh
    // layout is attached, so its spinner can show.
    content.post(this::refreshOrders);
  }


  private void refreshOrders() {
    content.setRefreshing(true);
    pageIndex = 1;
    loadOrders();
  }

  private void initAdapter() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    grvAgoOrders.setLayoutManager(layoutManager);
    orderAdapter = new GCommonRVAdapter<GoodOrdersModel.OrdersBean>(context, R.layout.item_gv_ghot_order) {
      @Override
      public void convert(GViewHolder holder, GoodOrdersModel.OrdersBean data) {
        GoodOrdersModel.OrdersBean.GoodsDetailBean goods_detail = data.goods_detail;
        // Rows without goods are cleared and return early.
        if (goods_detail == null || goods_detail.goods == null || goods_detail.goods.size() <= 0) {
          holder.setText(R.id.tv_itn_time, "");
          holder.setText(R.id.tv_itn_name, "");
          holder.setText(R.id.tv_itn_price, "");
          holder.setText(R.id.tv_itn_state, "");
          holder.getView(R.id.bt_iggo_order).setOnClickListener(null);
          return;
        }
        TextView tvState = (TextView) holder.getView(R.id.tv_itn_state);
        Button btnDetail = (Button) holder.getView(R.id.bt_iggo_order);
        holder.setText(R.id.tv_itn_time, goods_detail.order_time);
        // Only the first goods entry of an order is shown in the row.
        GoodOrdersModel.OrdersBean.GoodsDetailBean.GoodsBean goodsBean = goods_detail.goods.get(0);
        holder.setText(R.id.tv_itn_name, goodsBean.goodslname);
        holder.setText(R.id.tv_itn_price, getString(R.string.single_price, goodsBean.sprice));
        setOrderStateText(goods_detail.status, tvState);
        btnDetail.setOnClickListener(v -> {
          Intent intent = new Intent(context, GHotOrderDetailsActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("orderid", goods_detail.orderid);
          intent.putExtras(bundle);
          context.startActivity(intent);
        });
      }
    };
    orderAdapter.setOnItemClickListener((group, view, object, position) -> onItemClick(group, view, object, position));
    grvAgoOrders.setAdapter(orderAdapter);

    grvAgoOrders.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
      @Override
      public void onLoadMore() {
        content.setRefreshing(true);
        // The page advances before loading, for example from 2 to 3, and onOrdersLoaded steps it
        // back if page 3 comes back empty.
        pageIndex++;
        loadOrders();
      }
    });
  }

  private void onItemClick(ViewGroup group, View view, GoodOrdersModel.OrdersBean object, int position) {
    // This uses the same guard as convert, so a row with no goods opens nothing.
    if (object.goods_detail == null || object.goods_detail.goods == null || object.goods_detail.goods.size() <= 0) {
      return;
    }
    Intent intent = new Intent(context, GHotOrderDetailsActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("orderid", object.goods_detail.orderid);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  /**
   * 设置订单状态文本显示
   */
  private void setOrderStateText(int orderState, TextView tvState) {
    // Only statuses 1, 10, 20, 21 and 22 set text. Any other value leaves the view unchanged,
    // which in a recycled row is the previous order's status.
    switch (orderState) {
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
    }
  }

  private void loadOrders() {
    String tel = Settings.get().userTel().get();
    exec(ApiKt.getMogeApi().getGoodOrderList(tel, pageIndex), this::onOrdersLoaded);
  }

  public void onOrdersLoaded(GoodOrdersModel goodOrdersModel) {
    content.setRefreshing(false);
    hideLoading();
    // A null response or a null list is treated as having no orders on any page. It clears the
    // list even while paging.
    if (goodOrdersModel == null || goodOrdersModel.orders == null) {
      orderAdapter.removeAll();
      grvAgoOrders.setEmptyView(llEmpty);
      ToastUtil.show("暂无订单信息");
      return;
    }
    if (goodOrdersModel.orders.size() > 0) {
      // On page 1 the list is cleared before adding, so a refresh replaces the old rows instead of
      // duplicating them.
      if (pageIndex == 1) {
        orderAdapter.clear();
        orderAdapter.addAll(goodOrdersModel.orders);
      } else {
        orderAdapter.addAll(goodOrdersModel.orders);
      }
    } else {
      if (pageIndex == 1) {
        orderAdapter.removeAll();
        grvAgoOrders.setEmptyView(llEmpty);
        ToastUtil.show("暂无订单信息");
      } else {
        // For example, if page 3 is empty, pageIndex returns to 2 and the next scroll requests
        // page 3 again.
        pageIndex--;
        UIHelper.showSnackbar(grvAgoOrders, "没有更多订单信息");
      }
    }
  }
}
