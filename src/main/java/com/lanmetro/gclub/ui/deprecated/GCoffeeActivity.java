/*
 * Shows the goods list and a shopping-cart badge, and routes taps to the detail screen and the
 * cart screen. onCreate binds the views and then calls setupViews, which wires the refresh
 * handler, the adapter and the scroll listener and posts an automatic refresh 100 ms later.
 * Responses are handled by onGoodsLoaded. The nextCursor field is the state that refresh, scroll
 * and response handling share: while it is empty the next response replaces the list, and
 * otherwise the response is appended. The cart count is read again from the local database on
 * every onResume, so changes made while another screen was in front show up on return.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.database.DbManager;
import com.lanmetro.gclub.network.model.CoffeeItemModel;
import com.lanmetro.gclub.network.model.GoodModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.ShopCarActivity;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.EndlessRecyclerOnScrollListener;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.util.AppUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of goods, loaded page by page with a cursor. Pull-to-refresh resets the cursor
 * to load the first page; the endless-scroll listener calls loadGoods with the current nextCursor.
 */
public class GCoffeeActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so nothing may touch them
     * before that call.
     */
    @BindView(R.id.grv_ag_coffee)
    GRecyclerView grvAgCoffee;
    @BindView(org.litepal.R.id.content)
    PtrFrameLayout content;
    @BindView(com.pririren.component.R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.fl_shopcar)
    FrameLayout flShopcar;
    @BindView(R.id.tv_messageNumber)
    TextView tvMessageNumber;
    /**
     * An empty value means the next request fetches the first page. Pull-to-refresh sets it back
     * to empty, and each response with goods replaces it with its next_cursor.
     */
    private String nextCursor = "";
    //列表数据
    private List<GoodModel> goods = new ArrayList<>();
    //adapter
    private GCommonRVAdapter<GoodModel> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gcoffe);
        // Binding must come before setupViews, which dereferences content and grvAgCoffee.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateShopCarBadge();
    }

    /**
     * Reads the cart count from DbManager. For example, 3 makes the badge visible with the text
     * "3", while 0 or less hides it with INVISIBLE, which keeps its layout space.
     */
    private void updateShopCarBadge() {
        long shopCarItem = DbManager.getAllShopCarItem();
        if (shopCarItem > 0) {
            tvMessageNumber.setText(String.valueOf(shopCarItem));
            tvMessageNumber.setVisibility(View.VISIBLE);
        } else {
            tvMessageNumber.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // The refresh posted below fires 100 ms later, so initPtrFrame and the handler set after
        // it are both in place when autoRefresh starts it.
        initToolbar();
        //1 准备
        initPtrFrame(content);
        //自动刷新
        content.postDelayed(this::autoRefresh, 100);
        //3 下拉和上拉
        content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing the cursor makes the request fetch the first page, and it also makes
                // onGoodsLoaded clear the adapter before adding that page.
                nextCursor = "";
                loadGoods();
            }
        });
        //布局管理器
        final GridLayoutManager manager = new GridLayoutManager(ctx, 2);
        //适配器
        adapter = new GCommonRVAdapter<GoodModel>(ctx, R.layout.item_home_coffee, this.goods) {
            // tv_bci_price first gets the plain formatted price, then showPrice receives the same
            // view, so any text showPrice sets replaces it.
            @Override
            public void convert(GViewHolder holder, GoodModel item) {
                ImageView ivHomeIcon = holder.getView(R.id.iv_bci_coffee);
                TextView tvHomePrice = holder.getView(R.id.tv_bci_price);
                TextView tvHomeDesc = holder.getView(R.id.tv_bci_name);
                TextView tvDefaultPrice = holder.getView(R.id.tv_default_price);
                tvHomeDesc.setText(item.goodsname);
                String price = mContext.getString(R.string.price, item.sprice, item.unitname);
                holder.setText(R.id.tv_bci_price, price);
                FunctionUtils.showPrice(mContext, tvHomePrice, tvDefaultPrice, item.sprice, item.unitname, item.cust01, item.cust02, item.cust03, item.cust04);
                ImageLoaderUtil.getInstance().displayImage(ApiUtils.getImageUrl(item.cover_image), ivHomeIcon, R.drawable.coffee);
            }
        };
        //点击
        adapter.setOnItemClickListener(this::onItemClick);
        //滑动监听
        grvAgCoffee.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore() {
                // Uses nextCursor as it stands, so this fetches the page after the last one added.
                loadGoods();
            }
        });
        // The scroll listener was built with this same manager instance, so both refer to the grid
        // that is actually attached.
        grvAgCoffee.setLayoutManager(manager);
        grvAgCoffee.setItemAnimator(new DefaultItemAnimator());
        grvAgCoffee.setAdapter(adapter);

    }


    private void autoRefresh() {
        // Starts the refresh from code, which calls the onRefreshBegin handler set in setupViews
        // and so loads the first page.
        content.autoRefresh(true);
    }

    private void onItemClick(ViewGroup vg, View view, GoodModel data, int position) {
        CoffeeDetailActivity.start(ctx, data);
    }

    public void onGoodsLoaded(CoffeeItemModel model) {
        // Called first so that the refresh header is released on every path, including null and
        // empty responses.
        content.refreshComplete();
        // On a null response the cursor is left unchanged, so the next scroll asks for the same
        // page again.
        if (model == null) {
            ToastUtil.show("商品信息获取失败");
            UIHelper.showSnackbarRes(container, R.string.no_more_data);
            return;
        }
        // An empty cursor means this is a first page. For example, after a refresh a response with
        // 10 goods and next_cursor "abc" clears the adapter, adds 10 items and stores "abc". The
        // next scroll then sends "abc", and its goods are appended.
        if (TextUtils.isEmpty(nextCursor)) {
            adapter.clear();
        }

        goods = model.goods;
        if (model.goods != null && model.goods.size() > 0) {
            // The cursor advances only when the page has items. An empty or null page leaves it
            // unchanged, so a first page that comes back empty leaves an already cleared list.
            nextCursor = model.next_cursor;
            adapter.addAll(goods);
        } else {
            UIHelper.showSnackbarRes(container, R.string.no_more_data);
        }
    }

    private void loadGoods() {
        // exec runs the request and hands its result to onGoodsLoaded.
        exec(ApiKt.getMogeApi().getGoodList(nextCursor), this::onGoodsLoaded);
    }

    @OnClick(R.id.fl_shopcar)
    public void onClick() {
        // The cart badge is refreshed in onResume when the user returns from this screen.
        AppUtil.startActivity(ctx, ShopCarActivity.class);
    }
}
