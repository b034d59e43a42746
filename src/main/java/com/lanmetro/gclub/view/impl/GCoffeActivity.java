/*
 * Shows goods in a two-column grid with pull-to-refresh, load-more paging and a cart badge.
 * Pull-to-refresh clears the cursor and load-more keeps it, and both call initData, which asks the
 * presenter for the page after mNextCursor. The presenter answers through showGetGcoffeeData: when
 * the cursor is empty it clears the adapter, then appends the page and stores its next cursor.
 * onResume recounts cart items from CarGoodsDao so the badge is current after returning from other
 * screens.
 */
package com.lanmetro.gclub.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.database.CarGoodsDao;
import com.lanmetro.gclub.network.model.GoodModel;
import com.lanmetro.gclub.network.model.GoodsModel;
import com.lanmetro.gclub.network.model.RspGoodsModel;
import com.lanmetro.gclub.presenter.impl.GCoffeePresenter;
import com.lanmetro.gclub.ui.GoodsDetailActivity;
import com.lanmetro.gclub.ui.ShopCarActivity;
import com.lanmetro.gclub.ui.helper.EndlessRecyclerOnScrollListener;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.view.BaseMVPActivity;
import com.lanmetro.gclub.view.IGCoffeeView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GCoffeActivity extends BaseMVPActivity<IGCoffeeView,GCoffeePresenter> implements IGCoffeeView {
    @Bind(R.id.grv_ag_coffee)
    GRecyclerView grvAgCoffee;
    @Bind(R.id.content)
    PtrFrameLayout content;
    @Bind(R.id.container)
    CoordinatorLayout container;
    @Bind(R.id.fl_shopcar)
    FrameLayout flShopcar;
    @Bind(R.id.tv_messageNumber)
    TextView tvMessageNumber;

    private GridLayoutManager mLayoutManager;
    private GCommonRVAdapter<GoodModel> mAdapter;
    /**
     * Passed to the adapter as its initial, empty list, then reassigned to each received page
     * before that page is appended.
     */
    private List<GoodModel> mGoodModelLists = new ArrayList<>();

    /**
     * An empty cursor means the first page is requested and its response replaces the grid;
     * otherwise the response is appended.
     */
    private String mNextCursor = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gcoffe);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCar();
    }

    private void refreshCar() {
        // For example, 3 cart items show "3", and 0 hides the badge with INVISIBLE, so its layout
        // space is kept.
        int num = CarGoodsDao.instance().getAllShopCarItem();
        if (num > 0){
            tvMessageNumber.setText(""+num);
            tvMessageNumber.setVisibility(View.VISIBLE);
        }else{
            tvMessageNumber.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initTitle() {
        title = (Title) findViewById(R.id.title);
        data = title.new TitleData();

        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "G-Coffee";

        title.setData(data, this);
    }

    private Title.TitleData data;
    private Title title;

    @Override
    public GCoffeePresenter createPresenter() {
        return new GCoffeePresenter();
    }

    @Override
    public IGCoffeeView createViewer() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();


        initPtrRefresh(content);
        // Triggers the first load by starting a refresh 100 ms later, which runs onRefreshBegin;
        // the handler set just below is in place before that delay ends.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.autoRefresh(true);
            }
        }, 100);
        content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing the cursor makes the response replace the grid instead of appending to
                // it.
                mNextCursor = "";
                initData();
            }
        });


        // Two columns, and the endless-scroll listener below tracks scrolling through this same
        // layout manager.
        mLayoutManager = new GridLayoutManager(mContext,2);
        mAdapter = new GCommonRVAdapter<GoodModel>(mContext, R.layout.bar_coffee_item, mGoodModelLists) {
            @Override
            public void convert(GViewHolder gViewHolder, GoodModel goodModel) {
                ImageView coffeeImage = (ImageView) gViewHolder.getView(R.id.iv_bci_coffee);
                TextView coffeePriceTV = (TextView) gViewHolder.getView(R.id.tv_bci_price);
                TextView coffeeNameTV = (TextView) gViewHolder.getView(R.id.tv_bci_name);
                TextView tvDefaultPrice = (TextView) gViewHolder.getView(R.id.tv_default_price);

                coffeeNameTV.setText(goodModel.getGoodsname());

                // The plain price text is written first, then both price views are handed to
                // showVIPPrice together with sprice, the unit name and the four cust values.
                gViewHolder.setText(R.id.tv_bci_price,mContext.getString(R.string.price,goodModel.getSprice(),goodModel.getUnitname()));
                FunctionUtils.showVIPPrice(mContext,coffeePriceTV,tvDefaultPrice,goodModel.getSprice(),goodModel.getUnitname(),
                        goodModel.getCust01(),goodModel.getCust02(),goodModel.getCust03(),goodModel.getCust04());
                // The image URL is the fixed host followed by the item's cover_image path.
                ImageLoaderUtil.instance().displayImage("http://admin.shop.example" + goodModel.getCover_image(),
                        coffeeImage, R.drawable.coffee);
            }
        };

        mAdapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener<GoodModel>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, GoodModel item, int position) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // The tapped item is passed to GoodsDetailActivity as a Serializable under
                // "goodmodel".
                bundle.putSerializable("goodmodel",item);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // Load-more calls initData with the current mNextCursor; pull-to-refresh resets it first.
        grvAgCoffee.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void loadMore() {
                initData();
            }
        });
        grvAgCoffee.setLayoutManager(mLayoutManager);
        grvAgCoffee.setItemAnimator(new DefaultItemAnimator());
        grvAgCoffee.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.toGCoffeeData(mContext,mNextCursor);
    }

    @Override
    public void showGetGcoffeeData(RspGoodsModel result) {
        // Ends the pull indicator first, whatever the result.
        content.refreshComplete();
        if (result == null) {
            MGToastUtil.show("商品信息获取失败");
            UIHelper.toast(container, R.string.no_more_data);
        } else {
            // The cursor is still the one used for this request, so an empty value means this is
            // the first page.
            if (TextUtils.isEmpty(mNextCursor)) {
                mAdapter.clear();
            }
            GoodsModel goodsModel = result.getData();
            // Only a non-empty page advances the cursor; an empty or missing page leaves it
            // unchanged, so the next load-more sends the same cursor again.
            if (goodsModel != null && goodsModel.getGoods() != null && goodsModel.getGoods().size() > 0) {
                mGoodModelLists = goodsModel.getGoods();
                mNextCursor = goodsModel.getNext_cursor();

                mAdapter.addAll(mGoodModelLists);
            } else {
                UIHelper.toast(container, R.string.no_more_data);
            }
        }
    }

    @OnClick(R.id.fl_shopcar)
    public void onClick() {
        // Opens the cart screen; on return onResume recounts the badge.
        MGAppUtil.redirectActivity(mContext, ShopCarActivity.class);
    }
}
