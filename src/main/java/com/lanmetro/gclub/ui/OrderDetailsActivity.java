/*
 * Shows one order's details. The order id, shop name, address, phone, total and shop image come
 * from the launching intent's extras and appear at once. getOrderDetails then fetches the pay
 * time, pay type and goods items by sheet_id. onCreate must read the extras before calling
 * initView, because initView displays them and starts the request. Each goods item becomes a
 * GoodsOrderBar in llGoodContent with its quantity buttons hidden.
 */
package com.lanmetro.gclub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.GlobalConfig;
import com.lanmetro.gclub.network.ItemsModel;
import com.lanmetro.gclub.network.model.OrderDetailModel;
import com.lanmetro.gclub.network.model.PaysModel;
import com.lanmetro.gclub.network.model.RspOrderDetailModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.view.MGPullToScrollView;
import com.lanmetro.gclub.ui.view.bar.GoodsOrderBar;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;

import java.util.List;

public class OrderDetailsActivity extends BaseActivity {

    @Bind(R.id.sv_content)
    MGPullToScrollView svContent;
    @Bind(R.id.iv_shop)
    ImageView ivShop;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_good_content)
    LinearLayout llGoodContent;
    @Bind(R.id.tv_total_fee)
    TextView tvTotalFee;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_tel)
    TextView tvTel;

    private DialogUtil dialogUtil;
    /**
     * Filled from the intent extras in onCreate. sjfk is the raw total, which
     * FunctionUtils.getMyPrice formats for display. sheet_id also keys the detail request.
     */
    private String sheet_id, sjfk, shopname, address, telephone, mHeadImage;
    private String Tag = "OrderDetailsActivity+:";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        dialogUtil = new DialogUtil();
        dialogUtil.createProgressDialog(this);
        Intent intent = getIntent();
        // Extras missing from the bundle leave these fields null, which setText shows as empty
        // text.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            sheet_id = bundle.getString("sheet_id");
            sjfk = bundle.getString("sjfk");
            shopname = bundle.getString("shopname");
            address = bundle.getString("address");
            telephone = bundle.getString("telephone");
            mHeadImage = bundle.getString("headimage");
        }
        initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "订单详情";
        title.setData(data, this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        tvOrderId.setText(sheet_id);
        tvName.setText(shopname);
        String new_sjfk = FunctionUtils.getMyPrice(sjfk);
        tvTotalFee.setText("￥" + new_sjfk);
        // The image path from the extras is appended to a fixed host, and R.drawable.coffee is
        // passed along with it.
        ImageLoaderUtil.instance().displayImage("http://admin.mallsite.example" + mHeadImage, ivShop,
                R.drawable.coffee);
        tvAddress.setText(address);
        tvTel.setText(telephone);
        initData();
    }

    private void initData() {
        doOrderIdDetail();
    }

    /**
     * Shows the progress dialog and closes it on any response. The header fields are already
     * filled, so this request only adds pay and goods data.
     */
    private void doOrderIdDetail() {
        dialogUtil.showProgressDialog();
        ApiClient.getOrderDetails(this, sheet_id, new MGResponseListener() {

            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                dialogUtil.closeProgressDialog();
                RspOrderDetailModel result = response.getModel(RspOrderDetailModel.class);
                MGLogUtil.i(Tag + "解析：" + MGJsonHelper.instance().objToJson(result));
                // Status 0 marks success. Otherwise the values from the extras stay as they are,
                // and pay time, pay type and goods are left unfilled.
                if (result != null && result.getStatus() == 0) {
                    OrderDetailModel model = result.getData();
                    tvPayTime.setText(model.getOrder().getInputdate());
                    // Only the first pay entry is shown, with 支付 appended, so a pay name X is
                    // displayed as X支付.
                    tvPayType.setText(((PaysModel) model.getPays().get(0)).getPayname() + "支付");
                    List<ItemsModel> itemsModels = model.getItems();
                    // Cleared first, so running this callback again replaces the goods rows
                    // instead of duplicating them.
                    llGoodContent.removeAllViews();
                    for (ItemsModel itemsModel : itemsModels) {
                        GoodsOrderBar goodsBar = new GoodsOrderBar(OrderDetailsActivity.this);
                        goodsBar.setOrderDetails(OrderDetailsActivity.this, itemsModel,
                                GlobalConfig.FLAG_ORDER_DETAILS);
                        llGoodContent.addView(goodsBar);
                        ImageView iv_add = (ImageView) goodsBar.findViewById(R.id.iv_add);// +
                        ImageView iv_reduce = (ImageView) goodsBar.findViewById(R.id.iv_reduce);// -
                        // The add and reduce buttons are hidden, so items cannot be adjusted from
                        // this screen.
                        iv_add.setVisibility(View.GONE);
                        iv_reduce.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

}
