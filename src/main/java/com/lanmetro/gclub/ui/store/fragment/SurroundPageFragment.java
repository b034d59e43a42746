/*
 * Lists nearby shops for one classification or one mall, page by page. A PageSizeHelper drives the
 * paging: for each page it calls loadShops, which returns an Observable. When subscribed, that
 * Observable gets the current city and takes a fresh location fix, or falls back to the saved
 * coordinates. It then requests the page from the API and emits it once. The helper then shows
 * content, the empty state or the all-loaded hint. The coordinates are static, so every instance
 * shares the last saved fix.
 */
package com.lanmetro.gclub.ui.store.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.model.CityItem;
import com.lanmetro.gclub.network.model.SurroundPageModel;
import com.lanmetro.gclub.network.model.SurroundShopModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseFragment;
import com.lanmetro.gclub.ui.helper.PageSizeHelper;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.helper.VerticalSpaceItemDecoration;
import com.lanmetro.gclub.ui.store.SurroundShopDetailActivity;
import com.lanmetro.gclub.ui.widget.PrimaryRefreshLayout;
import com.lanmetro.gclub.ui.widget.state.EmptyStateOptions;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.LocateHelper;
import com.velnoro.views.StateOptions;
import com.velnoro.views.StatefulLayout;
import com.pririren.component.R;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;
import com.norbevex.commonadapter.library.holder.CommonHolder;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

/**
 * 周边内容列表
 */
public class SurroundPageFragment extends BaseFragment {

    private final static String ARG_CATALOG_ID = "catalogId";

    private final static String ARG_MALL_ID = "mallId";

    // 用户当前位置
    private static double longitude = 118.799351;
    /**
     * Together with longitude, this is the default position sent with every shop request.
     * saveLocation overwrites both for all instances once a fix arrives.
     */
    private static double latitude = 31.976663;

    @BindView(com.lanmetro.gclub.R.id.rv_shops)
    RecyclerView mRvShops;

    @BindView(com.lanmetro.gclub.R.id.state)
    StatefulLayout mState;

    @BindView(com.lanmetro.gclub.R.id.refresh)
    PrimaryRefreshLayout refreshLayout;
    /**
     * R here is com.pririren.component.R; the other view ids in this class are qualified with the
     * app's R.
     */
    @BindView(R.id.container)
    CoordinatorLayout container;

    /**
     * Owns the paging state. It is configured and started once in onViewCreated and reused by
     * refresh.
     */
    private PageSizeHelper<SurroundShopModel> pageHelper = PageSizeHelper.create();

    private StateOptions emptyStateOptions = new EmptyStateOptions();

    /**
     * Set only after the page helper has started, so refresh calls made before the view exists do
     * nothing.
     */
    private boolean isDataLoaded = false;

    public static SurroundPageFragment newInstanceByCatalog(String classifyId) {
        Bundle args = new Bundle();
        args.putString(ARG_CATALOG_ID, classifyId);
        SurroundPageFragment fragment = new SurroundPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SurroundPageFragment newInstanceByMall(String mallId) {
        Bundle args = new Bundle();
        args.putString(ARG_MALL_ID, mallId);
        SurroundPageFragment fragment = new SurroundPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        getArguments().putAll(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        assert contentView != null;
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each factory method sets one of these two ids. loadShops tries catalogId first and, when
        // neither is set, returns an empty Observable.
        final String catalogId = getArguments().getString(ARG_CATALOG_ID);
        final String mallId = getArguments().getString(ARG_MALL_ID);

        // CommonAdapter creates holders from SurroundHolder.class, and their layout comes from its
        // @LayoutId annotation.
        final CommonAdapter<SurroundShopModel, SurroundHolder> adapter = new CommonAdapter<>(getActivity(), SurroundHolder.class);

        mRvShops.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRvShops.setAdapter(adapter);
        mRvShops.addItemDecoration(new VerticalSpaceItemDecoration(FunctionUtils.dp2px(mContext, 1.0)));

        adapter.setOnItemClickListener((CommonAdapter.OnItemClickListener<SurroundShopModel>) this::onShopClick);

        // The helper calls the load listener with a page number and a size for each page. Results
        // arrive through the Observable that loadShops returns.
        pageHelper.setNoMoreListener(this::showAllLoadedHint)
                .setRecyclerView(mRvShops)
                .setRefreshLayout(refreshLayout)
                .setAdapter(adapter)
                .setShowContentListener(this::showContent)
                .setEmptyListener(this::showEmpty)
                .setLoadListener((page, pageSize) -> loadShops(catalogId, mallId, page, pageSize))
                .start();

        isDataLoaded = true;
    }

    private void onShopClick(int position, SurroundShopModel shop) {
        // Opens the shop detail screen for the tapped shop's store_id; the position is not used.
        SurroundShopDetailActivity.start(mContext, shop.store_id);
    }


    private void showAllLoadedHint() {
        UIHelper.showSnackbar(container,"所有商铺已加载");
    }

    private void showContent() {
        mState.showContent();
    }

    private void showEmpty() {
        // The empty state reuses the one EmptyStateOptions instance created with the fragment.
        mState.showCustom(emptyStateOptions);
    }

    private Observable loadShops(String catalogId, String mallId, int page, int pageSize) {
        if (catalogId != null) {
            return loadShopsByCatalog(catalogId, page, pageSize);
        } else if (mallId != null) {
            return loadShopsByMall(mallId, page, pageSize);
        }
        return Observable.empty();
    }

    private Observable<SurroundPageModel<SurroundShopModel>> loadShopsByMall(String mallId, int page, int pageSize) {
        // Observable.create defers the work: nothing is located or fetched until the helper
        // subscribes, and each subscription runs the whole chain again.
        return Observable.create(subscriber -> locateMall(mallId, page, pageSize, subscriber));
    }

    private void locateMall(String mallId, int page, int pageSize, Subscriber subscriber) {
        FunctionUtils.getCurrentCity(cityItem -> onMallLocated(mallId, page, pageSize, subscriber, cityItem));
    }

    private void onMallLocated(String mallId, int page, int pageSize, Subscriber subscriber, CityItem cityItem) {
        // The city item is not used for mall requests; only the located coordinates and mallId are
        // sent.
        locateThen(() -> fetchShopsByMall(mallId, page, pageSize, subscriber));
    }

    private void fetchShopsByMall(String mallId, int page, int pageSize, Subscriber subscriber) {
        exec(ApiKt.getPopApi().getShopListByMall(longitude, latitude, mallId, page, pageSize),
                pageModel -> onMallShopsLoaded(subscriber, pageModel),
                ex -> onMallShopsError(subscriber, ex));
    }

    private void onMallShopsLoaded(Subscriber subscriber, SurroundPageModel<SurroundShopModel> surroundPageModel) {
        // Stops the refresh spinner before emitting, then emits the single page and completes, so
        // the subscriber sees exactly one item.
        refreshLayout.setRefreshing(false);
        subscriber.onNext(surroundPageModel);
        subscriber.onCompleted();
    }

    private void onMallShopsError(Subscriber subscriber, Throwable ex) {
        // The spinner is stopped on failure too, and the error is passed on to the helper's
        // subscriber.
        refreshLayout.setRefreshing(false);
        subscriber.onError(ex);
    }

    private void locateCatalog(String catalogId, int page, int pageSize, Subscriber subscriber) {
        FunctionUtils.getCurrentCity(cityItem -> onCatalogLocated(catalogId, page, pageSize, subscriber, cityItem));
    }

    private void onCatalogLocated(String catalogId, int page, int pageSize, Subscriber subscriber, CityItem cityItem) {
        locateThen(() -> fetchShopsByCatalog(cityItem, catalogId, page, pageSize, subscriber));
    }

    private Observable<SurroundPageModel<SurroundShopModel>> loadShopsByCatalog(String catalogId, int page, int pageSize) {
        return Observable.create(subscriber -> locateCatalog(catalogId, page, pageSize, subscriber));
    }

    private void fetchShopsByCatalog(CityItem cityItem, String catalogId, int page, int pageSize, Subscriber subscriber) {
        // The two null arguments are sent as they are. The city's wrapped name and the shared
        // coordinates go along with the catalog id and the paging values.
        exec(ApiKt.getPopApi().getSurroundShopList(cityItem.getWrapName(), longitude, latitude, catalogId, null, null, page, pageSize),
                pageModel -> onCatalogShopsLoaded(subscriber, pageModel),
                ex -> onCatalogShopsError(subscriber, ex));
    }

    private void onCatalogShopsLoaded(Subscriber subscriber, SurroundPageModel<SurroundShopModel> surroundPageModel) {
        // Same completion steps as the mall path: stop the spinner, emit one page, then complete.
        refreshLayout.setRefreshing(false);
        subscriber.onNext(surroundPageModel);
        subscriber.onCompleted();
    }

    private void onCatalogShopsError(Subscriber subscriber, Throwable ex) {
        refreshLayout.setRefreshing(false);
        subscriber.onError(ex);
    }

    public void refresh() {
        // Calls that arrive before onViewCreated has started the helper are ignored, because
        // isDataLoaded is still false.
        if (pageHelper != null && isDataLoaded) {
            beforeReload();
            pageHelper.refresh();
        }
    }

    /**
     * Starts a location fix and runs the callback once the fix has arrived and been saved, or
     * with the previous coordinates when no fix has arrived within 3 seconds.
     */
    private void locateThen(Action0 callback) {

        // 立即定位并保存位置，定位完成后执行回调；3 秒内没有定位结果时用之前的位置
        boolean[] called = {false};
        // called is a one-element array so the lambda can change it. Whichever comes first, the
        // fix or the 3000 ms timer, runs the callback; the later one finds called[0] true and does
        // nothing.
        Action0 once = () -> {
            if (!called[0]) {
                called[0] = true;
                callback.call();
            }
        };
        new LocateHelper(mContext, (bdLocation, address, mLatitude, mLongitude) -> {
            // A fix that arrives after the timeout is still saved, so the next request uses it,
            // but it does not start a second fetch.
            saveLocation(bdLocation, address, mLatitude, mLongitude);
            once.call();
        }).startLocating();
        // new Handler() uses the calling thread's looper, which must exist for the timeout to be
        // posted.
        new Handler().postDelayed(once::call, 3000);
    }

    private static void saveLocation(BDLocation bdLocation, String address, double mLatitude, double mLongitude) {
        // Only the coordinates are stored; the BDLocation and the address are ignored.
        latitude = mLatitude;
        longitude = mLongitude;
    }

    @Override
    protected int getLayoutId() {
        return com.lanmetro.gclub.R.layout.fragment_surround_page;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @LayoutId(com.lanmetro.gclub.R.layout.item_surround_shop_new)
    public static class SurroundHolder extends CommonHolder<SurroundShopModel> {

        private RequestManager glide;

        @ViewId(com.lanmetro.gclub.R.id.img_surround_shop)
        ImageView logoImage;

        @ViewId(com.lanmetro.gclub.R.id.tv_shop_name)
        TextView nameView;

        @ViewId(com.lanmetro.gclub.R.id.tv_shop_attr)
        TextView attrView;

        @ViewId(com.lanmetro.gclub.R.id.tv_distance)
        TextView distanceView;

        @Override
        public void bindView(View itemView) {
            super.bindView(itemView);
            // The request manager is created once per holder from the item view's context and
            // reused for every bind.
            glide = GlideApp.with(getItemView().getContext());
        }

        @Override
        public void bind(SurroundShopModel item) {
            nameView.setText(item.store_name.trim());
            attrView.setText(item.attr.trim());
            // distance is formatted with %s, so its string form is shown as it is; a distance of
            // 1.5 displays as 1.5km.
            distanceView.setText(String.format("%skm", item.distance));

            // The same default logo is shown while the image loads and when loading fails.
            glide.load(item.store_logo)
                    .apply(RequestOptions
                            .placeholderOf(com.lanmetro.gclub.R.drawable.img_default_logo)
                            .error(com.lanmetro.gclub.R.drawable.img_default_logo))
                    .into(logoImage);
        }

    }

}
