/*
 * Shows one goods order and lets the user confirm receipt or request a return. onCreate takes the
 * order id from the intent's orderid extra, and onResume fetches the detail each time the screen
 * comes to the front. The response passes through onDetailLoaded and onOrderLoaded into
 * bindDetail, which fills the views and stores the status. The status button opens a confirmation
 * dialog chosen by orderStatus, and confirming it sends the matching request.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.GoodOrderDetailsModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.IgnoredNull;
import com.lanmetro.gclub.util.MathUtil;
import com.lanmetro.gclub.util.func.Functions;

import java.util.Locale;

public class GHotOrderDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_agod_state)
    TextView tvAgodState;
    @BindView(R.id.tv_agod_time)
    TextView tvAgodTime;
    @BindView(R.id.tv_agod_id)
    TextView tvAgodId;
    @BindView(R.id.tv_agod_person)
    TextView tvAgodPerson;
    @BindView(R.id.tv_agod_tel)
    TextView tvAgodTel;
    @BindView(R.id.tv_agod_address)
    TextView tvAgodAddress;
    @BindView(R.id.tv_agod_msg)
    TextView tvAgodMsg;
    @BindView(R.id.tv_agod_goodsname)
    TextView tvAgodGoodsname;
    @BindView(R.id.tv_agod_sprice)
    TextView tvAgodSprice;
    @BindView(R.id.tv_agod_carriage)
    TextView tvAgodCarriage;
    @BindView(R.id.tv_agod_total)
    TextView tvAgodTotal;
    @BindView(R.id.tv_agod_payname)
    TextView tvAgodPayname;
    @BindView(R.id.bt_agod_state)
    Button btAgodState;

    /**
     * Holds the status of this screen's order once loaded. onClick acts on this value.
     */
    private int orderStatus;
    /**
     * Read from the orderid extra. It stays null when the intent has no extras, and it is passed
     * as it is to every request.
     */
    private String orderId;
    /**
     * The goods_detail of the first item in the last response that was bound. bindDetail reads
     * every order field from it.
     */
    private GoodOrderDetailsModel.ItemsBean.GoodsDetailBean goodsDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_orders_detail);
        ButterKnife.bind(this);
        setupViews();
        // Read after setupViews but before onResume, which is the first method to use orderId.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            orderId = bundle.getString("orderid");
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the status whenever the user comes back
        // to this screen.
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        exec(ApiKt.getMogeApi().getOrderDetail(orderId),
                this::onDetailLoaded);
    }

    private void onDetailLoaded(GoodOrderDetailsModel model) {
        if (model != null) {
            onOrderLoaded(model);
        } else {
            onOrderLoaded(null);
        }
    }

    /**
     * 根据订单状态更变Button
     */
    private void showOrderState(int status) {
        // Sets the state label and button text by status code. 1 and 10 offer confirming receipt,
        // 20 offers a return, and 21 and 22 hide the button. Any other code leaves both views
        // unchanged.
        switch (status) {
            case 1:
                tvAgodState.setText("待发货");
                btAgodState.setText("确认收货");
                break;
            case 10:
                tvAgodState.setText("已发货");
                btAgodState.setText("确认收货");
                break;
            case 20:
                tvAgodState.setText("已收货");
                btAgodState.setText("申请退货");
                break;
            case 21:
                tvAgodState.setText("退货中");
                btAgodState.setVisibility(View.INVISIBLE);
                break;
            case 22:
                tvAgodState.setText("已退货");
                btAgodState.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @OnClick(R.id.bt_agod_state)
    public void onClick() {
        // Statuses 1 and 10 open the receipt dialog (action 1), while 20 and 21 open action 2 with
        // different messages. Status 22 and any other code do nothing. orderStatus is 0 until the
        // first bind, so taps before that are ignored.
        switch (orderStatus) {
            case 1:
                showConfirmDialog("是否确定已收到商品", 1);
                break;
            case 10:
                showConfirmDialog("是否确定已收到商品", 1);
                break;
            case 20:
                showConfirmDialog("确定申请退货？", 2);
                break;
            case 21:
                showConfirmDialog("您的退货申请已提交", 2);
                break;
        }
    }

    //确认订单
    private void showConfirmDialog(String s, final int which) {
        // The positive-button lambda captures which, so onDialogConfirm knows which request to
        // send. The negative button only dismisses the dialog.
        new CustomDialog.Builder(ctx).setMessageCentered(true).
                setMessageTextSize(18).
                setMessage(s).
                setPositiveTextColor(R.color.btn_blue).
                setPositiveButton(R.string.confirm, (dialog, w) -> onDialogConfirm(which, dialog, w)).
                setNegativeButton(R.string.cancel, GHotOrderDetailsActivity::dismissDialog).
                create().
                show();
    }

    /**
     * The reload is sent in the request's callback, so it shows the updated status.
     */
    private void onDialogConfirm(int which, DialogInterface dialog, int w) {
        // which is 1 for receipt and 2 for a return. Any other value sends nothing but still
        // closes the dialog.
        if (which == 1) {
            exec(ApiKt.getMogeApi().confirmReceived(orderId), this::onReceiveConfirmed);
        }
        if (which == 2) {
            exec(ApiKt.getMogeApi().toRefund(orderId), this::onRefundRequested);
        }
        // The dialog closes at once, without waiting for the request to answer.
        dialog.dismiss();
    }

    /**
     * The response is ignored; only the reload that follows it updates the screen.
     */
    private void onReceiveConfirmed(Object o) {
        Functions.ignore(new Object[]{o});
        loadOrderDetail();
    }

    private void onRefundRequested(Object o) {
        Functions.ignore(new Object[]{o});
        // Reloads after the return request, in the same way as after confirming receipt.
        loadOrderDetail();
    }

    private static void dismissDialog(DialogInterface dialog, int w) {
        dialog.dismiss();
    }

    /**
     * Takes the first entry of items. This throws if items is null or empty, or if that entry is
     * null. It is only called inside IgnoredNull.of in onOrderLoaded.
     */
    private static GoodOrderDetailsModel.ItemsBean.GoodsDetailBean extractGoodsDetail(GoodOrderDetailsModel model) {
        return model.items.get(0).goods_detail;
    }

    public void onOrderLoaded(GoodOrderDetailsModel model) {
        IgnoredNull.of(() -> extractGoodsDetail(model))
                .ifPresent(goodsDetailBean -> bindDetail(model, goodsDetailBean));
    }

    private void bindDetail(GoodOrderDetailsModel model, GoodOrderDetailsModel.ItemsBean.GoodsDetailBean goodsDetailBean) {
        goodsDetail = goodsDetailBean;
        // Stored together with the displayed state, so onClick acts on the status shown.
        orderStatus = goodsDetail.status;
        showOrderState(goodsDetail.status);
        //-------------基本信息-----------------------------------
        tvAgodTime.setText(goodsDetail.order_time);
        // The order-number field shows the order id.
        tvAgodId.setText(orderId);
        tvAgodTel.setText(goodsDetail.pickNumber);
        tvAgodPerson.setText(goodsDetail.username);
        // Joins the address parts with no separator, so parts A, B, C and D give "ABCD".
        // String.format prints a null part as the text "null".
        tvAgodAddress.setText(String.format("%s%s%s%s", goodsDetail.province,
                goodsDetail.city,
                goodsDetail.district,
                goodsDetail.address));
        tvAgodMsg.setText(goodsDetail.leave_msg);
        //-------------商品信息----------------------------------
        GoodOrderDetailsModel.ItemsBean.GoodsDetailBean.GoodsBean goodsBean = goodsDetail.goods.get(0);
        // Only goods.get(0) is shown, as the name followed by ×quantity. For example, name X with
        // num 2 gives "X ×2".
        tvAgodGoodsname.setText(String.format(Locale.getDefault(), "%s ×%d", goodsBean.goodsname, goodsBean.num));
        // Unit price times quantity, so 12.5 × 2 gives 25 before formatPrice.
        tvAgodSprice.setText(getString(R.string.single_price, FunctionUtils.formatPrice(goodsBean.sprice * goodsBean.num)));
        // The fee is divided by 100 for display, so 800 becomes 8.
        tvAgodCarriage.setText(getString(R.string.single_price, String.valueOf(goodsDetail.delivery_fee / 100)));
        // The total adds delivery_fee / 100 to the first goods' sprice times total_num using
        // MathUtil.add2. For example, a fee of 800, a price of 12.5 and total_num 2 give 8 + 25 =
        // 33.
        double total = MathUtil.add2(goodsDetail.delivery_fee / 100, goodsDetail.goods.get(0).sprice * goodsDetail.total_num);
        // The double is turned into text directly, not through formatPrice, so 33 shows as "33.0".
        tvAgodTotal.setText(getString(R.string.single_price, total + ""));
        // Uses only the first pays entry's payname, followed by a fixed suffix.
        tvAgodPayname.setText(String.format("%s支付", model.pays.get(0).payname));
    }
}
