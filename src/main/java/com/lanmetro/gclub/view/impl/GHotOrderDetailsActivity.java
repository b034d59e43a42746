/*
 * Shows the details of one order and lets the user confirm receipt or ask for a return. onCreate
 * inflates the layout, binds the views, sets up the title and reads the "orderid" extra into
 * mOrderId. Every onResume asks the presenter for that order. The presenter answers through
 * showGetOrderDetails, which fills the views from the first item and stores its status in
 * orderState. The state button maps orderState to a confirmation dialog. Confirming sends a
 * receipt or refund request with the same order id, then asks for the details again.
 */
package com.lanmetro.gclub.view.impl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.util.MGMathUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.RspGhotOrderDetailsModel;
import com.lanmetro.gclub.presenter.impl.GHotOrderDetailPresenter;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.view.BaseMVPActivity;
import com.lanmetro.gclub.view.IGHotOrderDetailView;
import com.lanmetro.gclub.view.helper.CustomDialog;

public class GHotOrderDetailsActivity extends BaseMVPActivity<IGHotOrderDetailView, GHotOrderDetailPresenter>
        implements IGHotOrderDetailView {

    @Bind(R.id.tv_agod_state)
    TextView tvAgodState;
    @Bind(R.id.tv_agod_time)
    TextView tvAgodTime;
    @Bind(R.id.tv_agod_id)
    TextView tvAgodId;
    @Bind(R.id.tv_agod_person)
    TextView tvAgodPerson;
    @Bind(R.id.tv_agod_tel)
    TextView tvAgodTel;
    @Bind(R.id.tv_agod_address)
    TextView tvAgodAddress;
    @Bind(R.id.tv_agod_msg)
    TextView tvAgodMsg;
    @Bind(R.id.tv_agod_goodsname)
    TextView tvAgodGoodsname;
    @Bind(R.id.tv_agod_sprice)
    TextView tvAgodSprice;
    @Bind(R.id.bt_agod_state)
    Button btAgodState;
    @Bind(R.id.tv_agod_carriage)
    TextView tvAgodCarriage;
    @Bind(R.id.tv_agod_total)
    TextView tvAgodTotal;
    @Bind(R.id.tv_agod_payname)
    TextView tvAgodPayname;
    /**
     * This holds the order id from the launching intent, or null when the intent has no extras.
     * The same value is used as the fetch key, sent as the "orderid" request parameter and shown
     * as the displayed id.
     */
    public String mOrderId;
    protected Title.TitleData data;
    protected Title title;
    /**
     * This is the goods detail of the first item in the last response. It is kept between
     * callbacks.
     */
    private RspGhotOrderDetailsModel.DataBean.ItemsBean.GoodsDetailBean goodsDetailModel;
    //当前订单的状态
    public int orderState = 0;
    @Override
    public GHotOrderDetailPresenter createPresenter() {
        return new GHotOrderDetailPresenter();
    }

    @Override
    public IGHotOrderDetailView createViewer() {
        return this;
    }

    @Override
    protected void initTitle() {
        title = (Title) findViewById(R.id.title);
        // TitleData is an inner class of Title, so it is created through the title instance.
        data = title.new TitleData();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "订单详情";
        title.setData(data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghot_orders_detail);
        // Binding must come after setContentView so the layout's views exist. Until this call
        // every @Bind field is null.
        ButterKnife.bind(this);
        initView();
        // Extras are read in onCreate. The activity lifecycle runs onCreate before onResume, so
        // mOrderId is set before the first initData fetch.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrderId = bundle.getString("orderid");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The details are fetched again every time the screen resumes, so the state and button
        // match the server after returning to this screen.
        initData();
    }

    private void initData() {
        mPresenter.toGetGhotOrderDetail(mContext, mOrderId);
    }

    /**
     * Turns a status code into the state label and the button text. Codes 1 and 10 both offer
     * confirming receipt, and 20 offers a return. For 21 and 22 the button is hidden; INVISIBLE
     * keeps the button's space in the layout.
     */
    private void setState(int status) {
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
            // Any other code leaves the label and button exactly as they were before.
            default:

                break;
        }
    }

    @OnClick(R.id.bt_agod_state)
    public void onClick() {
        // Reads the orderState set by this screen's showGetOrderDetails. Dialog type 1 confirms
        // receipt and type 2 requests a refund; codes not listed here do nothing.
        switch (orderState) {
            case 1:
                showCustomDialog("是否确定已收到商品",1);
                break;
            case 10:
                showCustomDialog("是否确定已收到商品",1);
                break;
            case 20:
                showCustomDialog("确定申请退货？",2);
                break;
            case 21:
                showCustomDialog("您的退货申请已提交",2);
                break;
        }

    }
    /**
     * Builds and shows a confirm/cancel dialog with no title. type picks the request sent on
     * confirm: 1 means confirm receipt and 2 means refund. Any other value sends nothing but still
     * reloads the details.
     */
    private void showCustomDialog(String msg,final int type) {
        new CustomDialog.Builder(mContext)
                .setNoTitle(true)
                .setMessageTextSize(18)
                .setMessage(msg)
                .setPositiveButtonColor(R.color.btn_blue)
                .setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The parameters are built when confirm is clicked, so they carry
                                // whatever mOrderId holds at that moment.
                                MGRequestParams params = new MGRequestParams();
                                params.put("orderid", mOrderId);
                                if(type==1){
                                    mPresenter.toConfirmReceived(mContext,params);
                                }else if (type==2){
                                    mPresenter.toRefund(mContext,params);
                                }
                                // After the action request is issued, the order details are
                                // requested again so the screen can pick up the new status.
                                initData();
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Cancel only closes the dialog; no request is made.
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    @Override
    public void showGetOrderDetails(RspGhotOrderDetailsModel orderDetailsModel) {
        // A null response, null data or empty item list leaves every view and orderState
        // unchanged. The guard calls getItems().size() directly, so it expects the items list to
        // be present whenever data is.
        if (orderDetailsModel != null && orderDetailsModel.getData() != null
                && orderDetailsModel.getData().getItems().size() > 0) {
            goodsDetailModel = orderDetailsModel.getData().getItems().get(0).getGoods_detail();
            if (goodsDetailModel != null) {
                // orderState is updated before the views so that the next button click acts on
                // this response's status.
                orderState = goodsDetailModel.getStatus();
                setState(goodsDetailModel.getStatus());
                tvAgodTime.setText(goodsDetailModel.getOrder_time());
                tvAgodId.setText(mOrderId);
                tvAgodTel.setText(goodsDetailModel.getPickNumber());
                tvAgodPerson.setText(goodsDetailModel.getUsername());
                // The four address parts are joined with no separator between them.
                tvAgodAddress.setText(goodsDetailModel.getProvince()+
                        goodsDetailModel.getCity()+goodsDetailModel.getDistrict()+goodsDetailModel.getAddress());
                tvAgodMsg.setText(goodsDetailModel.getLeave_msg());
                // Only the first good of the order is shown. Its name and unit price come from
                // getGoods().get(0).
                tvAgodGoodsname.setText(goodsDetailModel.getGoods().get(0).getGoodsname());
                tvAgodSprice.setText(getString(R.string.single_price,goodsDetailModel.getGoods().get(0).getSprice()+""));
                // The delivery fee is divided by 100 before display; for example, a fee of 500 is
                // shown as 5.
                tvAgodCarriage.setText(getString(R.string.single_price,goodsDetailModel.getDelivery_fee()/100));
                // The total is the scaled carriage plus the first good's unit price. For example,
                // a fee of 500 and a price of 30 add up to 35.
                double total = MGMathUtil.add(goodsDetailModel.getDelivery_fee()/100,
                        goodsDetailModel.getGoods().get(0).getSprice());
                tvAgodTotal.setText(getString(R.string.single_price,total+""));
                // The payment name comes from the first entry of the response's pays list.
                tvAgodPayname.setText(orderDetailsModel.getData().getPays().get(0).getPayname());
            }
        }
    }
}
