/*
 * Lists featured goods in one column with a buy button per row, loading pages from
 * getChoiceGoodList by cursor. setupViews wires pull-to-refresh, the adapter and an endless-scroll
 * listener, and posts an automatic refresh 100 ms after creation. A refresh clears cursor and
 * requests the first page, while scrolling requests the page after cursor. Successes and failures
 * both go through onGoodsLoaded, failures as a null model, and that method ends the refresh
 * indicator first on every path. Tapping a row opens its detail, and the buy button starts an
 * order of one unit when stock remains.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.ChoiceGoodModel;
import com.lanmetro.gclub.network.model.GoodsBean;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.PayOrderActivity;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.EndlessRecyclerOnScrollListener;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GHotActivity extends BaseActivity {
    @BindView(R.id.gv_ag_hot)
    GRecyclerView gvAgHot;
    @BindView(org.litepal.R.id.content)
    PtrFrameLayout content;
    @BindView(com.pririren.component.R.id.container)
    CoordinatorLayout container;
    //Context
    private Context context;
    //起始位置
    private String cursor = "";
    //列表数据
    private List<GoodsBean> goods = new ArrayList<>();
    //adapter
    private GCommonRVAdapter<GoodsBean> adapter;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called from a context that is not an Activity.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, GHotActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good);
        ButterKnife.bind(this);
        // Set after binding and before setupViews, which needs it for the layout manager and the
        // adapter.
        context = this;
        setupViews();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        initToolbar();
        //1 准备
        initPtrFrame(content);
        //自动刷新
        content.postDelayed(this::autoRefresh, 100);
        //3 下拉和上拉
        content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // An empty cursor requests the first page and makes onGoodsLoaded replace the
                // list.
                cursor = "";
                loadChoiceGoods();
            }
        });
        //布局管理器
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        //适配器
        adapter = new GCommonRVAdapter<GoodsBean>(context, R.layout.item_gv_ghot, goods) {
            @Override
            public void convert(GViewHolder holder, GoodsBean item) {
                // If the image fails to load, Glide shows banner_default in its place.
                ImageView iv = holder.getView(R.id.iv_igg_image);
                //图片
                GlideApp.with(mContext)
                        .load(ApiUtils.getImageUrl(item.cover_image))
                        .apply(RequestOptions.errorOf(R.drawable.banner_default))
                        .into(iv);
                holder.setText(R.id.tv_igg_name, item.goodsname);
                holder.setText(R.id.tv_igg_desc, item.descript);
                //价格
                holder.setText(R.id.tv_igg_price, mContext.getString(R.string.single_price, FunctionUtils.formatPrice(item.sprice)));
                //购买点击
                holder.setOnClickListener(R.id.bt_igg_buy, view -> onBuyClick(item, view));
            }

            // Refuses when goods_Inventory is below 1, so 0 or a negative stock shows a toast.
            // Otherwise it sets total_num to 1 on the list item itself, so the order starts at one
            // unit.
            private void onBuyClick(GoodsBean item, View view) {
                if (item.goods_Inventory < 1) {
                    ToastUtil.show("商品库存已不足，请购买其他商品");
                    return;
                }
                item.total_num = 1;
                PayOrderActivity.start(mContext, item);
            }
        };
        if (goods.size() > 0) {
            return;
        }
        //点击
        adapter.setOnItemClickListener(this::onItemClick);
        //滑动监听
        gvAgHot.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore() {
                // Sends the current cursor, so this fetches the page after the last one added.
                loadChoiceGoods();
            }
        });
        // The scroll listener was built with this same manager, so both track the attached list.
        gvAgHot.setLayoutManager(manager);
        gvAgHot.setAdapter(adapter);

    }


    private void autoRefresh() {
        // Triggers the handler's onRefreshBegin, which resets cursor and loads the first page.
        content.autoRefresh(true);
    }

    private void onItemClick(ViewGroup vg, View view, GoodsBean data, int position) {
        GoodDetailActivity.start(context, false, data);
    }

    private void loadChoiceGoods() {
        // Successes go to onGoodsLoaded and errors go to onLoadError.
        exec(ApiKt.getMogeApi().getChoiceGoodList(cursor), this::onGoodsLoaded,this::onLoadError);
    }

    private void onLoadError(Throwable e) {
        // A failure takes the null path of onGoodsLoaded: the refresh ends and the no-more-data
        // snackbar shows, while cursor and the list stay as they were. The error itself is not
        // shown.
        onGoodsLoaded((ChoiceGoodModel) null);
    }

    public void onGoodsLoaded(ChoiceGoodModel model) {
        content.refreshComplete();
        if (model == null) {
            UIHelper.showSnackbarRes(container, R.string.no_more_data);
            return;
        }
        // An empty cursor marks a first page. For example, after a refresh a response with 5 goods
        // and next_cursor "abc" clears the list, adds 5 items and stores "abc" for the next
        // scroll.
        if (TextUtils.isEmpty(cursor)) {
            adapter.clear();
        }

        goods = model.goods;
        if (model.goods != null && model.goods.size() > 0) {
            // The cursor advances only for a non-empty page. An empty or null page keeps it and
            // shows the snackbar.
            cursor = model.next_cursor;
            adapter.addAll(goods);
        } else {
            UIHelper.showSnackbarRes(container, R.string.no_more_data);
        }
    }
}
