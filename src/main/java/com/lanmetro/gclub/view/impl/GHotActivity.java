/*
 * Shows a pull-to-refresh, cursor-paged list of featured goods, and lets the user open a detail
 * page or buy one item straight from a row. onCreate binds the views and calls initView, which
 * wires the refresh header, the adapter, the row click and the end-of-list scroll listener. Both
 * refresh and scrolling call initData, which asks the presenter for the page after mNextCursor.
 * The presenter answers through showGetGhotData, which ends the refresh animation, clears the list
 * when the request was for the first page and appends the new goods. mNextCursor is the shared
 * state: empty means the first page, otherwise it holds the cursor the last non-empty response
 * returned.
 */
package com.lanmetro.gclub.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.imageloader.MGImageLoader;
import com.android.mglibrary.network.MGJsonHelper;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.RspGhotModel;
import com.lanmetro.gclub.presenter.impl.GHotPresenter;
import com.lanmetro.gclub.ui.helper.EndlessRecyclerOnScrollListener;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.view.BaseMVPActivity;
import com.lanmetro.gclub.view.IGHotView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选商品的跳转页
 */

public class GHotActivity extends BaseMVPActivity<IGHotView,GHotPresenter> implements IGHotView {
    @Bind(R.id.gv_ag_hot)
    GRecyclerView gvAgHot;
    @Bind(R.id.content)
    PtrFrameLayout content;
    @Bind(R.id.container)
    CoordinatorLayout container;
    private Context mContext;
    /**
     * Paging cursor sent with each request; the empty string marks a first-page load, which also
     * makes showGetGhotData clear the adapter before adding.
     */
    private String mNextCursor = "";
    private Title.TitleData data;
    private Title title;
    private LinearLayoutManager mLayoutManager;
    private GCommonRVAdapter<RspGhotModel.DataBean.GoodsBean> mAdapter;
    /**
     * Backing list handed to the adapter at construction; showGetGhotData later points this field
     * at each received page.
     */
    private List<RspGhotModel.DataBean.GoodsBean> mGoodModelLists = new ArrayList<RspGhotModel.DataBean.GoodsBean>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghot);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    @Override
    protected void initTitle() {
        title = (Title) findViewById(R.id.title);
        data = title.new TitleData();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "精选商品";
        title.setData(data, this);
    }

    @Override
    public GHotPresenter createPresenter() {
        return new GHotPresenter();
    }

    @Override
    public IGHotView createViewer() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initPtrRefresh(content);
        // The refresh starts after 100 ms, by which time initView has returned and the PtrHandler
        // below is installed, so autoRefresh reaches onRefreshBegin and loads the first page.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.autoRefresh(true);
            }
        }, 100);
        // Pull-down resets the cursor to request the first page; end-of-list scrolling calls
        // initData with whatever cursor is current.
        content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新
                mNextCursor = "";
                initData();
            }
        });
        mLayoutManager = new LinearLayoutManager(mContext);
        mAdapter = new GCommonRVAdapter<RspGhotModel.DataBean.GoodsBean>(mContext, R.layout.item_gv_ghot, mGoodModelLists)
        {
            @Override
            public void convert(GViewHolder gViewHolder, final RspGhotModel.DataBean.GoodsBean model)
            {
                ImageView iv_igg_image = (ImageView) gViewHolder.getView(R.id.iv_igg_image);
                //load image
                MGImageLoader.loadImage(iv_igg_image, "http://admin.shop.example"+model.getCover_image(),R.drawable.banner_default);

                TextView tv_igg_price=(TextView) gViewHolder.getView(R.id.tv_igg_price);
                TextView tv_default_price=(TextView) gViewHolder.getView(R.id.tv_default_price);
                gViewHolder.setText(R.id.tv_igg_name,model.getGoodsname());
                gViewHolder.setText(R.id.tv_igg_desc,model.getDescript());
                gViewHolder.setText(R.id.tv_igg_price,mContext.getString(R.string.single_price,model.getSprice()));
                gViewHolder.getView(R.id.bt_igg_buy).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Buying from the list always orders exactly one item; the goods object is
                        // serialized to JSON and stored in PersistentData instead of being put in
                        // the intent, then the payment screen is opened.
                        model.setTotal_num(1);
                        String strModel=MGJsonHelper.instance().objToJson(model);
                        PersistentData.instance().setGHotModel(strModel);
                        //启动支付
                        Intent i=new Intent(mContext, PayOrderActivity.class);
                        mContext.startActivity(i);
                    }
                });

            }
        };

        // The list was only just created and is still empty here, so the else branch runs and
        // installs the click and scroll listeners, the layout manager and the adapter.
        if (mGoodModelLists.size() > 0)
        {

        } else
        {
            mAdapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener<RspGhotModel.DataBean.GoodsBean>()
            {
                @Override
                public void onItemClick(ViewGroup parent, View view, RspGhotModel.DataBean.GoodsBean data, int position)
                {
                    // A row tap passes the tapped goods object as a Serializable extra under
                    // "ghotmodel", the key GHotDetialActivity reads; is_from_home is not set, so
                    // the detail page takes its non-home branch.
                    Intent i=new Intent(mContext, GHotDetialActivity.class);
                    Bundle b=new Bundle();
                    b.putSerializable("ghotmodel",data);
                    i.putExtras(b);
                    mContext.startActivity(i);
                }
            });

            // Reaching the end of the list loads the page after the current cursor, without
            // resetting it as pull-down does.
            gvAgHot.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager)
            {
                @Override
                public void loadMore()
                {
                    //do load more data here:
                    initData();
                }
            });
            gvAgHot.setLayoutManager(mLayoutManager);
            //设置adapter
            gvAgHot.setAdapter(mAdapter);
        }


    }

    private void initData()
    {
        mPresenter.toGetGhotdata(mContext,mNextCursor);
    }

    @Override
    public void showGetGhotData(RspGhotModel result)
    {
        // The refresh header is closed on every response, including null and empty ones, so it
        // does not stay spinning after a reply.
        content.refreshComplete();
        if (result == null)
        {
            UIHelper.toast(container, R.string.no_more_data);
        } else
        {
            // An empty cursor means this was a first-page request, so old rows are dropped before
            // the new page is added; this happens before the goods are checked, so an empty first
            // page leaves the list empty.
            if (TextUtils.isEmpty(mNextCursor))
            {
                mAdapter.clear();
            }
            RspGhotModel.DataBean goodsModel = result.getData();
            if (goodsModel!=null&&goodsModel.getGoods()!=null&&goodsModel.getGoods().size()>0)
            {
                // Only a non-empty page advances the cursor; after an empty page mNextCursor stays
                // the same, so the next scroll to the end asks for the same page again.
                mGoodModelLists=goodsModel.getGoods();
                mNextCursor=goodsModel.getNext_cursor();
                mAdapter.addAll(mGoodModelLists);
            } else
            {
                UIHelper.toast(container, R.string.no_more_data);
            }
        }
    }


}
