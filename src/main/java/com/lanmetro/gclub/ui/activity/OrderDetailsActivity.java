/*
 * Shows one finished order. The caller passes the sheet id, paid amount, shop name, address, phone
 * and shop image path as intent extras, and the screen fills its header from those. It then
 * fetches the full order by sheet id and adds the pay time, the pay method and one read-only goods
 * row per item. start and onCreate share the six key constants, so a value put under one key can
 * only be read back under the same key. The view fields are filled by ButterKnife.bind in
 * onCreate, which must run before initData touches them.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.ItemsModel;
import com.lanmetro.gclub.network.model.OrderDetailModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.widget.CustomPullToScrollView;
import com.lanmetro.gclub.ui.widget.bar.GoodsOrderBar;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;

import java.util.List;

public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.sv_content)
    CustomPullToScrollView svContent;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_good_content)
    LinearLayout llGoodContent;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_tel)
    TextView tvTel;

    /**
     * Copies of the intent extras; sheetId is also the key for the detail request.
     */
    private String sheetId;
    private String totalFeeText;
    private String shopName;
    private String address;
    private String telephone;
    private String headImage;

    /**
     * Extra keys shared by start and onCreate; renaming a key on only one side makes the matching
     * getStringExtra return null.
     */
    private static final String SHEET_ID_KEY = "sheet_id";
    private static final String SJFK_KEY = "sjfk";
    private static final String SHOP_NAME_KEY = "shopname";
    private static final String ADDRESS_KEY = "address";
    private static final String TELEPHONE_KEY = "telephone";
    private static final String HEAD_IMAGE_KEY = "mHeadImage";

    public static void start(Context ctx, String sheetId, String sjfk, String shopName, String address, String telephone,
                             String mHeadImage) {
        Intent intent = new Intent(ctx, OrderDetailsActivity.class);
        intent.putExtra(SHEET_ID_KEY, sheetId);
        intent.putExtra(SJFK_KEY, sjfk);
        intent.putExtra(SHOP_NAME_KEY, shopName);
        intent.putExtra(ADDRESS_KEY, address);
        intent.putExtra(TELEPHONE_KEY, telephone);
        intent.putExtra(HEAD_IMAGE_KEY, mHeadImage);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);

        // Extras are read after binding and before initData, because initData writes them straight
        // into the bound views.
        sheetId = getIntent().getStringExtra(SHEET_ID_KEY);
        totalFeeText = getIntent().getStringExtra(SJFK_KEY);
        shopName = getIntent().getStringExtra(SHOP_NAME_KEY);
        address = getIntent().getStringExtra(ADDRESS_KEY);
        telephone = getIntent().getStringExtra(TELEPHONE_KEY);
        headImage = getIntent().getStringExtra(HEAD_IMAGE_KEY);

        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        initViews();
        tvOrderId.setText(sheetId);
        tvName.setText(shopName);
        // The raw amount string from the caller is formatted by FunctionUtils.formatAmount and
        // shown after a yen sign, so the header total comes from the extras, not from the fetched
        // order.
        String formatDecimalString = FunctionUtils.formatAmount(totalFeeText);
        tvTotalFee.setText(String.format("￥%s", formatDecimalString));

        ImageLoaderUtil.getInstance().displayImage(ApiUtils.getImageUrl(headImage), ivShop, R.drawable.coffee);
        tvAddress.setText(address);
        tvTel.setText(telephone);
        // The fetched details arrive later through showOrderDetail, and the header is already
        // visible in the meantime.
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        requestOrderDetail();
    }

    private void requestOrderDetail() {
        // Hands the request for this sheet id to the base class's exec, with showOrderDetail as
        // the callback for the parsed model.
        exec(ApiKt.getMogeApi().getCoffeeOrderDetail(sheetId), this::showOrderDetail);
    }

    private void showOrderDetail(OrderDetailModel orderDetailModel) {
        // A null model leaves the header-only view as it is.
        if(orderDetailModel!=null){
            tvPayTime.setText(orderDetailModel.getOrder().getInputdate());
            // Only the first pay entry is read. Its name is followed by 支付.
            tvPayType.setText(String.format("%s支付",orderDetailModel.getPays().get(0).getPayname()));
            List<ItemsModel> items = orderDetailModel.getItems();
            // Clearing first keeps rows from doubling if the detail is shown more than once.
            llGoodContent.removeAllViews();
            for (ItemsModel itemsModel : items) {
                GoodsOrderBar goodsOrderBar = new GoodsOrderBar(OrderDetailsActivity.this);
                goodsOrderBar.setOrderDetailsWithFlag(OrderDetailsActivity.this,itemsModel);
                llGoodContent.addView(goodsOrderBar);
                ImageView iv_add = goodsOrderBar.findViewById(R.id.iv_add);
                ImageView iv_reduce = goodsOrderBar.findViewById(R.id.iv_reduce);
                // Hiding the quantity buttons makes each GoodsOrderBar a line that can only be
                // viewed, not changed.
                iv_add.setVisibility(View.GONE);
                iv_reduce.setVisibility(View.GONE);

            }
        }
    }
}
