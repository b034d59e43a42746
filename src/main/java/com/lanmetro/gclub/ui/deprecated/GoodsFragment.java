/*
 * Shows a paged grid of goods fetched from the network, plus a cart badge counted from the local
 * database. initViews binds views and wires pull-down and pull-up refresh, item clicks and the
 * cart button, then loads the badge and the first page. Paging state lives in the cursor field:
 * pull-down resets it to empty so the next result replaces the list, and each non-empty result
 * stores the server's next cursor for the following pull-up. Load callbacks null-check bound views
 * because the unbind in onDestroyView clears them.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.database.DbManager;
import com.lanmetro.gclub.network.model.CoffeeItemModel;
import com.lanmetro.gclub.network.model.GoodModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.ShopCarActivity;
import com.lanmetro.gclub.ui.base.BaseFragment;
import com.lanmetro.gclub.util.AppUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class GoodsFragment extends BaseFragment implements View.OnClickListener {

  @BindView(R.id.coffeeGridView) PullToRefreshGridView coffeeGridView;
  @BindView(R.id.tv_goods_cart) TextView goodCart;
  @BindView(R.id.fl_shopcar) FrameLayout flShopcar;
  @BindView(R.id.tv_messageNumber) TextView tvMessageNumber;
  @BindView(R.id.tv_empty) TextView empty;

  private CoffeeListAdapter adapter;
  private Unbinder unbinder;
  /**
   * Empty means the first page; it is both the request cursor and the signal in onGoodsLoaded to
   * clear the adapter.
   */
  private String cursor = "";

  public static BaseFragment newInstance() {
    BaseFragment fragment = new GoodsFragment();
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void initTitleBar(View view) {
    getTitleBar().setTitleText("G-coffee");
  }

  @Override protected void initViews(View view) {
    super.initViews(view);
    initTitleBar(view);
    // Binding must happen before any bound field is touched below; the returned unbinder is
    // released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    // BOTH enables pull-down, which restarts from the first page, and pull-up, which continues
    // from the stored cursor.
    coffeeGridView.setMode(PullToRefreshBase.Mode.BOTH);
    coffeeGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        cursor = "";
        refreshGoods();
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        refreshGoods();
      }
    });
    coffeeGridView.setOnItemClickListener(this::onGoodItemClick);
    adapter = new CoffeeListAdapter(getActivity());
    coffeeGridView.setAdapter(adapter);
    flShopcar.setOnClickListener(this);
    refreshCartBadge();
    refreshGoods();
  }

  private void onGoodItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The click position indexes the adapter's item list directly, and the chosen model travels to
    // the detail screen as a serializable extra under the key goodmodel.
    GoodModel goodModel = adapter.getItems().get(position);
    Intent intent = new Intent(getActivity(), CoffeeDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("goodmodel", goodModel);
    intent.putExtras(bundle);
    getActivity().startActivity(intent);
  }

  private void refreshCartBadge() {
    long count = DbManager.getAllShopCarItem();
    // A count of zero or less hides the badge with INVISIBLE, which keeps its layout space.
    if (count > 0) {
      tvMessageNumber.setText(String.valueOf(count));
      tvMessageNumber.setVisibility(View.VISIBLE);
    } else {
      tvMessageNumber.setVisibility(View.INVISIBLE);
    }
  }

  private void refreshGoods() {
    loadGoods(cursor);
  }

  private void loadGoods(String cursor) {
    // The lambda passes along the cursor this request was made with, not the field, so a later
    // change to the field does not affect how this response is handled.
    exec(ApiKt.getMogeApi().getGoodList(cursor), model -> onGoodsLoaded(cursor, model),
        this::onLoadError);
  }

  private void onGoodsLoaded(String cursor, CoffeeItemModel model) {
    if (model == null) {
      if (coffeeGridView != null) coffeeGridView.onRefreshComplete();
      return;
    }
    // Example: after pull-down the request cursor is empty, so old items are cleared before
    // adding; a pull-up made with cursor "abc" appends instead.
    if (TextUtils.isEmpty(cursor)) adapter.clear();
    // The cursor only advances when goods arrive; an empty page leaves it as it is, so the next
    // pull-up repeats the same request.
    if (model.goods != null && model.goods.size() > 0) {
      this.cursor = model.next_cursor;
      adapter.addItems(model.goods);
    }
    adapter.notifyDataSetChanged();
    // The empty label follows the adapter's total count, not this page's size.
    if (empty != null) {
      if (adapter.getCount() == 0) {
        empty.setVisibility(View.VISIBLE);
      } else {
        empty.setVisibility(View.GONE);
      }
    }
    if (coffeeGridView != null) coffeeGridView.onRefreshComplete();
  }

  private void onLoadError(Throwable e) {
    // Errors only end the refresh animation; the list and cursor stay unchanged.
    if (coffeeGridView != null) coffeeGridView.onRefreshComplete();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_coffee;
  }

  @Override public void onResume() {
    super.onResume();
    // Re-reads the count on every resume so the badge matches the database when this screen
    // returns to the foreground.
    refreshCartBadge();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fl_shopcar:
        AppUtil.startActivity(getActivity(), ShopCarActivity.class);
        break;
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
