/*
 * Shows goods fetched from the server in a pull-to-refresh grid, with a badge counting the items
 * stored in the cart database. initView binds the views, wires both pull directions, item clicks
 * and the cart button, then loads the first page. doCoffeeRequest fetches one page per call: an
 * empty cursor restarts the list, otherwise it sends mNextCursor, which each non-empty response
 * replaces. onCreate must run before initView, since the requests use the dialog and context it
 * creates.
 */
package com.lanmetro.gclub.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.database.CarGoodsDao;
import com.lanmetro.gclub.network.model.GoodModel;
import com.lanmetro.gclub.network.model.GoodsModel;
import com.lanmetro.gclub.network.model.RspGoodsModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.GoodsDetailActivity;
import com.lanmetro.gclub.ui.ShopCarActivity;
import com.lanmetro.gclub.ui.adapter.CoffeeListAdapter;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.util.DialogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.List;

public class GoodsFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.coffeeGridView)
    PullToRefreshGridView coffeeGridView;
    @Bind(R.id.fl_shopcar)
    FrameLayout flShopcar;//购物车
    @Bind(R.id.tv_messageNumber)
    TextView tvMessageNumber;
    private Title title;
    private Title.TitleData data;
    /**
     * Backs the grid; item clicks index its list by position, and its total count decides whether
     * the empty text shows.
     */
    private CoffeeListAdapter mAdapter;
    @Bind(R.id.tv_goods_cart)
    TextView goodCart;
    private Context mContext;

    @Bind(R.id.tv_empty)
    TextView empty;
    private DialogUtil dialogUtil;

    public static BaseFragment newInstance() {
        BaseFragment f = new GoodsFragment();
        return f;
    }

    /**
     * Starts empty, so the first load asks for the first page. It is replaced only when a response
     * carries at least one good, so after an empty page the next pull up repeats the same request.
     */
    private String mNextCursor = "";
    private String tag = "ShopFragment+:";

    @Override
    protected int getViewId() {
        return R.layout.fragment_coffee;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once here; each request shows it and each response callback closes it.
        dialogUtil = new DialogUtil();
        dialogUtil.createProgressDialog(getActivity());
        mContext = getActivity();
    }

    @Override
    protected void initTitle(View view) {
        title = (Title) view.findViewById(R.id.title);
        // TitleData is an inner class of Title, so it is created through this title instance.
        data = title.new TitleData();
        data.titleTVLVisible = true;
        data.titleTVContent = "G-coffee";
        title.setData(data, null);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initTitle(view);
        // Fields marked @Bind stay null until this call, so it must come before coffeeGridView and
        // flShopcar are used below.
        ButterKnife.bind(this, view);

        // BOTH enables pulling at the top and at the bottom, feeding the two callbacks below.
        coffeeGridView.setMode(PullToRefreshBase.Mode.BOTH);

        // Pull down sends an empty cursor to restart the list from the first page; pull up sends
        // the stored mNextCursor.
        coffeeGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                dialogUtil.showProgressDialog();
                doCoffeeRequest("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // initData sends mNextCursor, so the next page is appended rather than replacing
                // the list.
                initData();
            }
        });

        coffeeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
                final List<GoodModel> list = mAdapter.getAll();
                // The tap position is used directly as the list index.
                GoodModel model = list.get(position);
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodmodel", model);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);

            }
        });
        // The click listener above reads mAdapter only when an item is tapped, by which time it is
        // assigned here.
        mAdapter = new CoffeeListAdapter(getActivity());

        coffeeGridView.setAdapter(mAdapter);
        flShopcar.setOnClickListener(this);
        refreshCar();
        initCacheData();
    }

    /**
     * Only calls initData; nothing is read from a cache here.
     */
    private void initCacheData() {
        initData();
    }

    /**
     * A positive count, say 3, shows "3" on the badge; zero hides it with INVISIBLE, which keeps
     * its space in the layout.
     */
    private void refreshCar() {
        int goodsNum = CarGoodsDao.instance().getAllShopCarItem();
        if (goodsNum > 0) {
            // Concatenating with "" turns the int into text; setText(int) would treat the number
            // as a string resource id.
            tvMessageNumber.setText("" + goodsNum);
            tvMessageNumber.setVisibility(View.VISIBLE);
        } else {
            tvMessageNumber.setVisibility(View.INVISIBLE);
        }
    }

    private void initData() {
        dialogUtil.showProgressDialog();
        doCoffeeRequest(mNextCursor);
    }

    /**
     * getGcoffee
     */
    private void doCoffeeRequest(final String cursor) {
        ApiClient.getGCoffee(mContext, cursor, new MGResponseListener() {

            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                // Closed before any check, so a failed status still dismisses it.
                dialogUtil.closeProgressDialog();
                RspGoodsModel result = response.getModel(RspGoodsModel.class);
                // Only status 0 counts as success; any other status, or a null model, only ends
                // the refresh in the else branch.
                if (result != null && result.getStatus() == 0) {
                    // The cursor this request was sent with decides this, not mNextCursor. A pull
                    // down after two loaded pages drops them before the new first page is added.
                    if (TextUtils.isEmpty(cursor)) {
                        mAdapter.clear();
                    }

                    GoodsModel goodsModel = result.getData();

                    if (goodsModel != null && goodsModel.getGoods() != null && goodsModel.getGoods().size() > 0) {
                        mNextCursor = goodsModel.getNext_cursor();

                        mAdapter.addAll(goodsModel.getGoods());
                        mAdapter.notifyDataSetChanged();

                    }

                    // onDestroyView nulls these views, and a response can arrive after that.
                    if (empty != null) {
                        // Based on the adapter's total, so an empty later page keeps the earlier
                        // goods shown and the text hidden.
                        if (mAdapter.getCount() == 0) {
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                    }

                    if (coffeeGridView != null) {
                        coffeeGridView.onRefreshComplete();
                    }

                    MGLogUtil.i(tag + "咖啡信息：" + response.getJSONObject().toString());
                } else {
                    if (coffeeGridView != null) {
                        coffeeGridView.onRefreshComplete();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the cart count so changes made while another screen was on top show here.
        refreshCar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_shopcar://购物车
                MGAppUtil.redirectActivity(getActivity(), ShopCarActivity.class);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, late responses find the view fields null, which the checks in
        // doCoffeeRequest allow for.
        ButterKnife.unbind(this);
    }
}
