/*
 * Drives the app's home screen: a rotating banner, a cover-flow gallery of four fixed services,
 * quick-action buttons, and three lists of goods, coffee and activities loaded through
 * HomePresenter. A pull-to-refresh starts doMeInfo, and each show callback starts the next
 * presenter request, so the sections fill one after another: banner, goods, coffee, activities.
 * showActiveList and both error callbacks end the refresh. Scrolling the content switches the
 * header between a solid colour and transparent, and clicks go through one onClick switch that
 * opens activities, web pages, another fragment or, after a network call, the parking screen.
 */
package com.lanmetro.gclub.view.impl.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.GlobalConfig;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.SignActiveModel;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.GoodModel;
import com.lanmetro.gclub.network.model.GoodsModel;
import com.lanmetro.gclub.network.model.GoverModel;
import com.lanmetro.gclub.network.model.RspBanner;
import com.lanmetro.gclub.network.model.RspGhotSelectModel;
import com.lanmetro.gclub.network.model.RspQrcode;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.presenter.impl.fragment.HomePresenter;
import com.lanmetro.gclub.ui.ActiveDetailsActivity;
import com.lanmetro.gclub.ui.DeliveryActivity;
import com.lanmetro.gclub.ui.GoodsDetailActivity;
import com.lanmetro.gclub.ui.HardwareActivity;
import com.lanmetro.gclub.ui.MainActivity;
import com.lanmetro.gclub.ui.adapter.BannerAdapter;
import com.lanmetro.gclub.ui.adapter.CoverFlowAdapter;
import com.lanmetro.gclub.ui.fragment.ActiveFragment;
import com.lanmetro.gclub.ui.fragment.BaseFragment;
import com.lanmetro.gclub.ui.helper.FancyCoverFlow;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.view.MyScrollView;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.TimeUtil;
import com.lanmetro.gclub.view.IHomeFragment;
import com.lanmetro.gclub.view.impl.GCoffeActivity;
import com.lanmetro.gclub.view.impl.GHotActivity;
import com.lanmetro.gclub.view.impl.GHotDetialActivity;
import com.lanmetro.gclub.view.impl.TslBleActivity;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 首页实现类
 *
 */
public class HomeFragment extends BaseMVPFragment<IHomeFragment, HomePresenter> implements IHomeFragment, View.OnClickListener {

    /**
     * Prefix for every log line this class writes, so its output can be filtered.
     */
    private final static String TAG = "HomeFragment+:";
    @Bind(R.id.banner)
    RollPagerView mBanner;//滚动图片
    @Bind(R.id.ll_fm_opendoor)
    LinearLayout llFmOpendoor;//开门
    @Bind(R.id.ll_fm_delivery)
    LinearLayout llFmDelivery;//快递
    @Bind(R.id.ll_fm_park)
    LinearLayout llFmPark;//停车
    @Bind(R.id.tv_fih_goods_more)
    TextView tvFihGoodsMore;//好货
    @Bind(R.id.gv_fih_goods)
    GRecyclerView gvFihGoods;//好货
    @Bind(R.id.tv_fih_coffee_more)
    TextView tvFihCoffeeMore;//咖啡
    @Bind(R.id.gv_fih_coffee)
    GRecyclerView gvFihCoffee;//咖啡
    @Bind(R.id.tv_fih_active_more)
    TextView tvFihActiveMore;//活动
    @Bind(R.id.gv_fih_active)
    GRecyclerView gvFihActive;//活动
    @Bind(R.id.content)
    PtrFrameLayout content;//下拉刷新
    @Bind(R.id.fancyCoverFlow)
    FancyCoverFlow fancyCoverFlow;//服务图片
    @Bind(R.id.tv_fih_title)
    TextView tvFihTitle;//服务标题
    @Bind(R.id.tv_fih_tip)
    TextView tvFihTip;//服务提示
    @Bind(R.id.rl_fih_header)
    RelativeLayout rlHeader;//顶部
    @Bind(R.id.msv_content)
    MyScrollView msvContent;//滚动视图
    @Bind(R.id.tv_fih_goods)
    TextView tvFihGoods;//好货
    @Bind(R.id.tv_fih_coffee)
    TextView tvFihCoffee;//咖啡
    @Bind(R.id.tv_fih_active)
    TextView tvFihActive;//活动
    private BannerAdapter mBannerAdapter;
    private Context mContext;
    private MainActivity activity;
    private CoverFlowAdapter mAdapter;
    private int activeState;
    /**
     * These four arrays are parallel: entry i of each describes the same gallery item, and
     * initGallery reads indices 0 to 3, so every array needs at least four entries.
     */
    private int[] mGalleryRes = {R.drawable.g_1, R.drawable.g_2, R.drawable.g_4, R.drawable.g_8};
    private String[] mGalleryTitle = {"政务服务", "智慧办公", "物业管理", "优惠券"};
    private String[] mGalleryTip = {"政务资源嫁接", "智慧云服务", "生活服务助手", "周边商家服务"};
    private String[] mGalleryUrls = {"http://wechat.portal.example/html5/app/zhengwu.html", "http://wechat.portal.example/html5/app/qiye.html",
            "http://wechat.portal.example/html5/app/wuyefuwu.html", "http://wechat.portal.example/html5/app/coupon.html"};

    @Override
    protected int getViewId() {
        return R.layout.fragment_imp_home;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public IHomeFragment createViewer() {
        return this;
    }

    public static BaseFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initView(View view) {
        // The base class is expected to inflate the layout first; the binding on the next line
        // needs that view to exist.
        super.initView(view);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // The cast assumes the fragment is always hosted by MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) getActivity();
        setupBanner();
        initPtrRefresh(content);
        initGallery();
        // The refresh is posted 100 ms later, so the handler set just below is already in place
        // when autoRefresh fires and calls initData.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.autoRefresh(true);
            }
        }, 100);

        content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every refresh, manual or automatic, restarts the whole chain of requests from
                // the user check.
                initData();

                // The header goes transparent while refreshing, matching the scroll-to-top state.
                showHeader(false);
            }

        });
        // The header turns solid once the content scrolls past the top and transparent again on
        // return to the top; reaching the bottom does nothing.
        msvContent.setScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onScrollYOverZero() {
                showHeader(true);
            }

            @Override
            public void onScrollToTop() {
                showHeader(false);
            }

            @Override
            public void onScrollToBottom() {

            }
        });
    }

    /**
     * 控制标题栏的显示
     *
     * @param showHeader
     */
    private void showHeader(boolean showHeader) {
        // The null check covers calls made after unbind has cleared the field, for example from a
        // scroll or refresh callback during teardown.
        if (rlHeader != null) {
            rlHeader.setClickable(true);
            if (showHeader == true) {
                rlHeader.setBackgroundResource(R.color.normal_color);
            } else {
                rlHeader.setBackgroundResource(android.R.color.transparent);
            }
        }
    }

    private void initGallery() {
        final ArrayList<GoverModel> goverModels = new ArrayList<>();
        // Builds one GoverModel per service from the parallel arrays, so the gallery always shows
        // these same four items.
        for (int i = 0; i < 4; i++) {
            GoverModel goverModel = new GoverModel();
            goverModel.setImageId(mGalleryRes[i]);
            goverModel.setTitle(mGalleryTitle[i]);
            goverModel.setTip(mGalleryTip[i]);
            goverModel.setUrl(mGalleryUrls[i]);
            goverModels.add(goverModel);
        }
        mAdapter = new CoverFlowAdapter(mContext, goverModels);
        fancyCoverFlow.setSpacing(-372);
        fancyCoverFlow.setAdapter(mAdapter);
        // Starting at 100 rather than 0 lets the gallery scroll both ways; 100 % 4 is 0, so the
        // first service is shown first.
        fancyCoverFlow.setSelection(100);
        fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions are mapped back onto the four models by modulo, so position 101 shows
                // the second service and 103 the fourth.
                tvFihTitle.setText(goverModels.get(position % 4).getTitle());
                tvFihTip.setText(goverModels.get(position % 4).getTip());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click uses the same modulo as the labels, so the page opened matches the
                // title shown for that position.
                UIHelper.showWebPageActivity(mContext, mGalleryUrls[position % 4]);
            }
        });
    }

    //加载banner图
    private void setupBanner() {
        // The banner advances every 3000 ms with a 500 ms transition, and its dot hint uses solid
        // white for the current page and half-transparent white for the others.
        mBannerAdapter = new BannerAdapter(mBanner, mContext);
        mBanner.setAdapter(mBannerAdapter);
        mBanner.setPlayDelay(3000);
        mBanner.setAnimationDurtion(500);
        mBanner.setHintPadding(5, 0, 15, 28);
        mBanner.setHintView(new ColorPointHintView(mContext, getResources().getColor(R.color.white),
                getResources().getColor(R.color.fifty_percent_transparent_white)));
    }

    //动态控制banner的大小
    private void controlBannerView(RollPagerView mBanner) {
        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        int newScreenWidth = screenWidth * 3 / 4;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
        if (screenWidth > 100) {
            layoutParams.height = newScreenWidth;
        } else {
            layoutParams.height = 260;
        }
        mBanner.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        doMeInfo();
    }

    /**
     * 验证用户
     */
    private void doMeInfo() {
        // The request carries the stored token and a fixed count of 1 inside a nested params map;
        // LinkedHashMap keeps token before num when the map is serialised.
        String o_token = PersistentData.instance().getOToken();
        MGRequestParams gParams = new MGRequestParams();

        // The same timestamp string goes into the request and into the sign, so the two always
        // agree.
        String timestamp = String.valueOf(System.currentTimeMillis());
        gParams.put("timestamp", timestamp);
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("token", o_token);
        params.put("num", 1);
        gParams.put("params", params);
        gParams.put("sign", FunctionUtils.getsign(timestamp));
        mPresenter.doMeInfoRequest(mContext, gParams);
    }

    @Override
    public void showBanner(List<RspBanner.DataBean.Recommend0Bean> bannerImages) {
        //开始好货请求
        mPresenter.toGetGhotData(mContext);
        if (bannerImages != null && bannerImages.size() > 0) {
            // With only one image, the dot hint is removed and the play delay set to 0; with two
            // or more, the setup from setupBanner stays.
            if (bannerImages.size() == 1) {
                mBanner.setHintView(null);
                mBanner.setPlayDelay(0);
            }
            mBannerAdapter.setBannerList(bannerImages);
        }
    }

    @Override
    public void showGhot(final List<RspGhotSelectModel.DataBean.GoodsBean> goods) {
        // A new adapter and layout manager are built on every refresh, replacing the previous list
        // contents.
        gvFihGoods.setLayoutManager(new LinearLayoutManager(mContext));
        GCommonRVAdapter<RspGhotSelectModel.DataBean.GoodsBean> adapter = new GCommonRVAdapter<RspGhotSelectModel.DataBean.GoodsBean>(mContext,
                R.layout.item_gv_goods, goods) {
            @Override
            public void convert(GViewHolder gViewHolder, RspGhotSelectModel.DataBean.GoodsBean model) {
                ImageView imageView = gViewHolder.getView(R.id.iv_igg_image);
                gViewHolder.setText(R.id.tv_igg_title, model.getGoodsname());
                gViewHolder.setText(R.id.tv_igg_sum, mContext.getString(R.string.price, model.getSprice(), model.getUnitname()));
                gViewHolder.setText(R.id.tv_igg_tip, model.getGoodslname());
                // The cover path from the server is appended to a fixed host; the default banner
                // drawable is shown while loading or on failure.
                ImageLoaderUtil.instance().displayImage("http://admin.portal.example" + model.getCover_image(), imageView, R.drawable.banner_default);
            }
        };
        adapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener<RspGhotSelectModel.DataBean.GoodsBean>() {

            @Override
            public void onItemClick(ViewGroup parent, View view, RspGhotSelectModel.DataBean.GoodsBean data, int position) {
                // goods is the same list passed to the adapter, so position picks the clicked
                // item; is_from_home tells the detail screen where it was opened from.
                RspGhotSelectModel.DataBean.GoodsBean model = goods.get(position);
                Intent intent = new Intent(mContext, GHotDetialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_home", true);
                bundle.putSerializable("ghotmodel", model);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        gvFihGoods.setAdapter(adapter);
        //开始咖啡请求
        mPresenter.doCoffeeQuery(mContext);
    }

    @Override
    public void showCoffee(GoodsModel model) {
        MGLogUtil.i(TAG + "咖啡：" + MGJsonHelper.instance().objToJson(model));
        // Two columns with at most four items gives a grid of up to two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        gvFihCoffee.setLayoutManager(layoutManager);
        List<GoodModel> goods = model.getGoods();
        // More than four coffees are cut to the first four, for example 7 becomes 4; subList
        // returns a view backed by the model's list, not a copy.
        if (goods.size() > 4) {
            goods = goods.subList(0, 4);
        }
        GCommonRVAdapter<GoodModel> adapter = new GCommonRVAdapter<GoodModel>(mContext,
                R.layout.bar_coffee_item, goods) {
            @Override
            public void convert(GViewHolder gViewHolder, GoodModel model) {
                ImageView imageView = gViewHolder.getView(R.id.iv_bci_coffee);
                TextView tvBciPrice = gViewHolder.getView(R.id.tv_bci_price);
                TextView tvBciName = gViewHolder.getView(R.id.tv_bci_name);
                TextView tvDefaultPrice = gViewHolder.getView(R.id.tv_default_price);
                tvBciName.setText(model.getGoodsname());
                // This sets the normal price, and the next call then adjusts the price views for
                // the member price using the four cust values.
                gViewHolder.setText(R.id.tv_bci_price,
                        mContext.getString(R.string.price, model.getSprice(), model.getUnitname()));
                //会员价显示
                FunctionUtils.showVIPPrice(activity, tvBciPrice, tvDefaultPrice, model.getSprice(), model.getUnitname()
                        , model.getCust01(), model.getCust02(), model.getCust03(), model.getCust04());
                ImageLoaderUtil.instance().displayImage("http://admin.portal.example" + model.getCover_image(),
                        imageView, R.drawable.coffee);
            }
        };
        adapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener<GoodModel>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, GoodModel model, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodmodel", model);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        gvFihCoffee.setAdapter(adapter);
        //活动列表请求
        mPresenter.doActiveList(mContext);
    }

    @Override
    public void showActiveList(final SignActiveModel.DataBean model) {
        MGLogUtil.i(TAG + "活动：" + MGJsonHelper.instance().objToJson(model));
        // Ending the refresh here, at the last step of the chain, keeps the spinner up until all
        // four sections have arrived.
        content.refreshComplete();
        gvFihActive.setLayoutManager(new LinearLayoutManager(mContext));
        List<SignActiveModel.DataBean.ActivitysBean> activites = model.getActivitys();
        // More than one activity is cut to the first two, for example 5 becomes 2, while a single
        // activity stays as it is.
        if (activites.size() > 1) {
            activites = activites.subList(0, 2);
        }
        GCommonRVAdapter<SignActiveModel.DataBean.ActivitysBean> adapter = new GCommonRVAdapter<SignActiveModel.DataBean.ActivitysBean>(mContext,
                R.layout.item_gv_active, activites) {
            @Override
            public void convert(GViewHolder gViewHolder, final SignActiveModel.DataBean.ActivitysBean model) {
                if (model != null) {
                    ImageView imageIV = (ImageView) gViewHolder.getView(R.id.iv_iga_image);
                    TextView titleTV = (TextView) gViewHolder.getView(R.id.tv_iga_title);
                    TextView localTV = (TextView) gViewHolder.getView(R.id.tv_iga_local);
                    TextView timeTV = (TextView) gViewHolder.getView(R.id.tv_iga_time);
                    TextView stateTV = (TextView) gViewHolder.getView(R.id.tv_iga_state);
                    // The image path is joined to the fixed host like the goods covers, with the
                    // default banner drawable as placeholder.
                    ImageLoaderUtil.instance().displayImage("http://admin.portal.example" + model.getImages(), imageIV, R.drawable.banner_default);
                    if (model != null) {
                        titleTV.setText(model.getName().trim());
                        // A start time of at least 10 characters shows its first 10; a shorter or
                        // null value leaves the time view unchanged.
                        if (model.getStart_time() != null && model.getStart_time().length() > 9) {
                            timeTV.setText(mContext.getString(R.string.single_time, model.getStart_time().substring(0, 10)));
                        }
                        localTV.setText(mContext.getString(R.string.single_local, model.getAddress()));
                    }
                    String json = PersistentData.instance().getGUserModel();
                    GUserModel gUserModel = MGJsonHelper.instance().jsonToModel(json, GUserModel.class);
                    if (gUserModel != null) {
                        gUserModel.getCmmobile1();
                    }
                    // The state label is only written for status 0; for any other status the view
                    // keeps whatever text and colour it already had.
                    if (model != null && model.getStatus() == 0) {
                        // The four checks are not chained with else, so when several hold, the
                        // last matching one sets the final text and colour; an end-time check that
                        // passes always ends with 已结束.
                        if (model.getApply_start_time() != null && TimeUtil.compareToNow(model.getApply_start_time())) {
                            stateTV.setText("报名中");
                            stateTV.setBackgroundResource(R.color.dot_red);
                        }
                        if (model.getApply_start_time() != null && model.getApply_end_time() != null &&
                                !TimeUtil.compareToNow(model.getApply_start_time()) && TimeUtil.compareToNow(model.getApply_end_time())) {
                            stateTV.setText("报名中");
                            stateTV.setBackgroundResource(R.color.dot_red);
                        }
                        if (model.getApply_end_time() != null && model.getEnd_time() != null &&
                                !TimeUtil.compareToNow(model.getApply_end_time()) && TimeUtil.compareToNow(model.getEnd_time())) {
                            stateTV.setText("进行中");
                            stateTV.setBackgroundResource(R.color.btn_yellow);
                        }
                        if (model.getEnd_time() != null && !TimeUtil.compareToNow(model.getEnd_time())) {
                            stateTV.setText("已结束");
                            stateTV.setBackgroundResource(R.color.active_over_bg);
                        }
                    }
                }
            }
        };
        adapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener<SignActiveModel.DataBean.ActivitysBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SignActiveModel.DataBean.ActivitysBean model, int position) {
                Intent intent = new Intent(getActivity(), ActiveDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("activemodel", model);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        gvFihActive.setAdapter(adapter);

    }

    @Override
    public void showLoadDataError(int msg) {
        // The int overload shows the given string resource, while the String overload below
        // ignores its text and shows the generic network error; both end the refresh so the
        // spinner does not stay up after a failure.
        super.showLoadDataError();
        MGToastUtil.show(msg);
        content.refreshComplete();
    }

    @Override
    public void showLoadDataError(String msg) {
        super.showLoadDataError(msg);
        MGToastUtil.show(R.string.error_bad_net);
        content.refreshComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (content != null && content.isRefreshing()) {
            content.refreshComplete();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    @OnClick({R.id.ll_fm_opendoor, R.id.ll_fm_delivery, R.id.ll_fm_park,
            R.id.tv_fih_goods_more, R.id.tv_fih_coffee_more, R.id.tv_fih_active_more,R.id.ll_fm_finance})
    public void onClick(View v) {
        // Each case matches one of the ids wired in the binder; any other id does nothing.
        switch (v.getId()) {
            case R.id.ll_fm_opendoor://开门
                // Opening the door, delivery, goods and coffee sections all start a new activity
                // without extras.
                MGAppUtil.redirectActivity(mContext, TslBleActivity.class);
                break;
            case R.id.ll_fm_delivery://快递
                MGAppUtil.redirectActivity(getActivity(), DeliveryActivity.class);
                break;
            case R.id.ll_fm_park://停车
                // Parking first asks the server for a QR code and fee before opening anything, so
                // the screen opens only when a reply arrives.
                doParkingRequest();

                break;
            case R.id.ll_fm_finance://理财
                // Finance is the only shortcut bound by method alone, with no view field, and it
                // opens a fixed page.
                UIHelper.showUrlRedirect(mContext, "http://wechat.portal.example/html5/app/licai.html");
                break;
            case R.id.tv_fih_goods_more://好货
                MGAppUtil.redirectActivity(mContext, GHotActivity.class);
                break;
            case R.id.tv_fih_coffee_more://咖啡
                MGAppUtil.redirectActivity(mContext, GCoffeActivity.class);
                break;
            case R.id.tv_fih_active_more://活动
                // Instead of a new activity, the activities section swaps the host's fragment and
                // moves its tab selection to index 3.
                activity.replaceFragment(new ActiveFragment());
                activity.resetTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * 停车跳转
     */
    private void doParkingRequest() {
        ApiClient.getQrcode(getActivity(), new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                // A reply that cannot be parsed into RspQrcode is ignored and nothing opens.
                RspQrcode result = response.getModel(RspQrcode.class);
                MGLogUtil.i(TAG + response.getResult());
                if (result != null) {
                    // Only status 0 updates the shared parking fee; on any other status the screen
                    // still opens with the fee left from an earlier call.
                    if (result.getStatus() == 0) {
                        GlobalConfig.HARDWARE_PARKING_FEE = result.getData().getParking_fee();
                    }
                    // A reply that arrives after the fragment has left its activity opens nothing.
                    if (isAdded()) {
                        gotoHardware(getString(R.string.park), GlobalConfig.HARDWARE_PARKING_FEE);
                    }
                }
            }
        });
    }

    /**
     * 硬件界面
     *
     * @param title
     * @param code
     */
    private void gotoHardware(String title, String code) {
        // The screen receives the title and the fee, passed as the code extra, and is started
        // through the host activity held since initView.
        Intent intent = new Intent(getActivity(), HardwareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }
}
