/*
 * Shows one of two paged favourite lists, products or shops, chosen by the int argument that the
 * two factory methods store. On each onResume, it reads that argument and builds a new adapter and
 * PageSizeHelper. The helper pages the matching collection API into the recycler view and swaps
 * the state layout to a no-collection view when the list is empty. Each bound row is wired so that
 * tapping it opens a detail screen, and tapping its cancel button calls the cancel API and then
 * refreshes the list. The two nested holders draw the rows.
 */
package com.lanmetro.gclub.ui.store.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.CollectionProduct;
import com.lanmetro.gclub.network.model.CollectionShop;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseFragment;
import com.lanmetro.gclub.ui.helper.PageSizeHelper;
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration;
import com.lanmetro.gclub.ui.store.StoreProductDetailActivity;
import com.lanmetro.gclub.ui.store.SurroundShopDetailActivity;
import com.lanmetro.gclub.ui.widget.RoundedImageView;
import com.lanmetro.gclub.ui.widget.SquareImageView;
import com.lanmetro.gclub.ui.widget.state.NoCollectionOptions;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.RxUtil;
import com.lanmetro.gclub.util.ToastUtil;
import com.velnoro.views.StatefulLayout;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;
import com.norbevex.commonadapter.library.holder.CommonHolder;

import rx.Observable;

public class CollectionFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.state_layout)
    StatefulLayout mState;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.srlLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * These values are stored under ARG_COLLECTION_TYPE and switched on in loadList. Any other
     * value loads nothing.
     */
    private static final int TYPE_PRODUCT = 0;
    private static final int TYPE_SHOP = 1;
    private static final String ARG_COLLECTION_TYPE = "arg_collection_type";

    public static CollectionFragment newProductInstance() {
        Bundle args = new Bundle();
        args.putInt(ARG_COLLECTION_TYPE, TYPE_PRODUCT);
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CollectionFragment newShopInstance() {
        Bundle args = new Bundle();
        args.putInt(ARG_COLLECTION_TYPE, TYPE_SHOP);
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // The unbinder is kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        mRefreshLayout.setColorSchemeColors(Colors.SCHEME_COLORS);
        // 增大间隔
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(2));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here fetches the list again each time the fragment returns to the foreground,
        // not only on first display.
        loadList();
    }

    private void loadList() {
        // getArguments is non-null only for instances made by the factory methods. A fragment
        // built with the plain constructor fails here.
        final int type = getArguments().getInt(ARG_COLLECTION_TYPE);
        switch (type) {
            case TYPE_PRODUCT:
                loadProductCollections();
                break;
            case TYPE_SHOP:
                loadShopCollections();
                break;
        }
    }

    private void loadShopCollections() {
        // The raw adapter takes its row type from the holder class passed in.
        CommonAdapter adapter = new CommonAdapter<>(getActivity(), CollectionShopHolder.class);
        PageSizeHelper pageHelper = PageSizeHelper.create();
        // The helper hands each pageIndex and pageSize to requestShopPage, calls onShopNoMore at
        // the end of the data, and calls showShopEmpty for an empty list.
        pageHelper
                .setRecyclerView(mRecyclerView)
                .setRefreshLayout(mRefreshLayout)
                .setAdapter(adapter)
                .setLoadListener((pageIndex, pageSize) -> requestShopPage(pageIndex, pageSize))
                .setNoMoreListener(CollectionFragment::onShopNoMore)
                .setEmptyListener(this::showShopEmpty)
                .start();
        // The cast gives the lambda typed CollectionShop and CollectionShopHolder arguments. The
        // lambda captures this call's pageHelper, so a cancel refreshes the same helper that
        // filled the list.
        adapter.setOnBindListener((CommonAdapter.OnBindListener<CollectionShop, CollectionShopHolder>) (position, model, holder) -> {
            bindShopHolder(pageHelper, position, model, holder);
        });
    }

    /**
     * Static because it uses no fragment state. It only wraps the shop collection request with
     * RxUtil.applySchedulers.
     */
    private static Observable requestShopPage(int pageIndex, int pageSize) {
        return RxUtil.applySchedulers(
                ApiKt.getPopApi().shopCollections(pageIndex, pageSize));
    }

    /**
     * Reaching the end of the shop list only writes a debug log, with no message to the user.
     */
    private static void onShopNoMore() {
        RxUtil.logDebug();
    }

    private void showShopEmpty() {
        mState.showCustom(new NoCollectionOptions());
    }

    /**
     * Runs on every bind, so a recycled holder's two listeners are replaced and point at the shop
     * it now shows.
     */
    private void bindShopHolder(PageSizeHelper pageHelper, int position, CollectionShop productModel, CollectionShopHolder holder) {
        holder.cancelButton.setOnClickListener(v ->
                onCancelShopCollection(productModel, pageHelper, v));
        holder.getItemView().setOnClickListener(v ->
                onShopClick(productModel, v));
    }

    /**
     * exec runs the cancel request for this shop's store_id and passes its result to
     * onShopCancelled.
     */
    private void onCancelShopCollection(CollectionShop model, PageSizeHelper pageHelper, View v) {
        exec(ApiKt.getPopApi().cancelShopCollection(model.store_id),
                o -> onShopCancelled(pageHelper, o));
    }

    /**
     * Shows a toast, then calls refresh on the helper built in loadShopCollections, so the list is
     * requested again.
     */
    private static void onShopCancelled(PageSizeHelper pageHelper, Object o) {
        ToastUtil.show("取消成功");
        pageHelper.refresh();
    }

    private void onShopClick(CollectionShop model, View v) {
        SurroundShopDetailActivity.start(getActivity(), model.store_id);
    }

    /**
     * Mirrors loadShopCollections, but uses the product holder, the product collection API and
     * goods ids.
     */
    private void loadProductCollections() {
        CommonAdapter adapter = new CommonAdapter<>(getActivity(), CollectionProductHolder.class);
        PageSizeHelper pageHelper = PageSizeHelper.create();
        pageHelper
                .setRecyclerView(mRecyclerView)
                .setRefreshLayout(mRefreshLayout)
                .setAdapter(adapter)
                .setLoadListener((pageIndex, pageSize) -> requestProductPage(pageIndex, pageSize))
                .setNoMoreListener(CollectionFragment::onProductNoMore)
                .setEmptyListener(this::showProductEmpty)
                .start();
        // The typed cast and the captured helper play the same role as in the shop branch.
        adapter.setOnBindListener((CommonAdapter.OnBindListener<CollectionProduct, CollectionProductHolder>) (position, model, holder) -> {
            bindProductHolder(pageHelper, position, model, holder);
        });
    }

    private static Observable requestProductPage(int pageIndex, int pageSize) {
        return RxUtil.applySchedulers(
                ApiKt.getPopApi().productCollections(pageIndex, pageSize));
    }

    /**
     * As with shops, the end of the list only writes a debug log.
     */
    private static void onProductNoMore() {
        RxUtil.logDebug();
    }

    private void showProductEmpty() {
        mState.showCustom(new NoCollectionOptions());
    }

    private void bindProductHolder(PageSizeHelper pageHelper, int position, CollectionProduct productModel, CollectionProductHolder holder) {
        holder.cancelButton.setOnClickListener(v ->
                onCancelProductCollection(productModel, pageHelper, v));
        holder.getItemView().setOnClickListener(v ->
                onProductClick(productModel, v));
    }

    /**
     * Cancels by goods_id. The result goes to onProductCancelled, which refreshes this branch's
     * helper.
     */
    private void onCancelProductCollection(CollectionProduct model, PageSizeHelper pageHelper, View v) {
        exec(ApiKt.getPopApi().cancelProductCollection(model.goods_id),
                o -> onProductCancelled(pageHelper, o));
    }

    private static void onProductCancelled(PageSizeHelper pageHelper, Object o) {
        ToastUtil.show("取消成功");
        pageHelper.refresh();
    }

    private void onProductClick(CollectionProduct model, View v) {
        StoreProductDetailActivity.start(getActivity(), model.goods_id);
    }

    /**
     * The null check covers a view that is destroyed before initViews has bound anything.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Draws one favourite shop row. cancelButton has package visibility so that bindShopHolder can
     * attach its listener.
     */
    @LayoutId(R.layout.item_store_collection_shop)
    public static class CollectionShopHolder extends CommonHolder<CollectionShop> {
        @ViewId(R.id.iv_image)
        RoundedImageView shopImage;
        @ViewId(R.id.tv_name)
        TextView nameText;
        @ViewId(R.id.tv_address)
        TextView addressText;
        @ViewId(R.id.tv_cancel)
        TextView cancelButton;

        @Override
        public void bind(CollectionShop shop) {
            GlideApp.with(getItemView().getContext())
                    .load(shop.store_logo)
                    .apply(RequestOptions.errorOf(R.drawable.icon_default))
                    .into(shopImage);
            nameText.setText(shop.store_name);
            // Province and city are joined with no separator: "A" and "B" give "AB". A null part
            // prints as the text null.
            addressText.setText(String.format("%s%s", shop.store_province, shop.store_city));
        }
    }

    /**
     * Draws one favourite product row. As in the shop holder, cancelButton is reachable so that
     * bindProductHolder can attach a listener.
     */
    @LayoutId(R.layout.item_store_collection_product)
    public static class CollectionProductHolder extends CommonHolder<CollectionProduct> {
        @ViewId(R.id.iv_image)
        SquareImageView productImage;
        @ViewId(R.id.tv_name)
        TextView nameText;
        @ViewId(R.id.tv_price)
        TextView priceText;
        @ViewId(R.id.tv_cancel)
        TextView cancelButton;

        @Override
        public void bind(CollectionProduct data) {
            GlideApp.with(getItemView().getContext())
                    .load(data.small)
                    .apply(RequestOptions.errorOf(R.drawable.icon_default))
                    .into(productImage);
            nameText.setText(data.name);
            // The price first goes through FunctionUtils.formatPrice and then gets a yen prefix,
            // matching StoreProductHolder.
            priceText.setText(String.format("￥%s", FunctionUtils.formatPrice(data.price)));
        }
    }
}
