/*
 * Confirms and pays for a single goods item. The item arrives as a serializable extra, the user
 * picks a delivery address in AddressManageActivity and a payment row, and pressing pay sends an
 * order request through PayOrderPresenter. Each onResume rereads the item, recomputes the total
 * with carriage and rebuilds the goods row. Once an address is picked, it also rebuilds the
 * GhotOrderModel that requestPayOrder later sends. The presenter answers through showPayType,
 * showPaySuccess and showPayError, moving from the payment check to order creation to result
 * handling, with payType, payTotal, goodsNum and order as the shared state.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.GlobalConfig;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.AddressBean;
import com.lanmetro.gclub.network.model.AddressModel;
import com.lanmetro.gclub.network.model.DistrictBean;
import com.lanmetro.gclub.network.model.GhotOrderModel;
import com.lanmetro.gclub.network.model.GoodsBean;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.request.BaseRequestParams;
import com.lanmetro.gclub.ui.base.BaseMVPActivity;
import com.lanmetro.gclub.ui.deprecated.GhotPayResultActivity;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.personal.AddressManageActivity;
import com.lanmetro.gclub.ui.presenter.PayOrderPresenter;
import com.lanmetro.gclub.ui.view.IPayOrderView;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.MathUtil;
import com.lanmetro.gclub.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayOrderActivity extends BaseMVPActivity implements IPayOrderView {
    private static final String HOT_DATA_KEY = "hotData";
    @BindView(R.id.grv_add_address)
    GRecyclerView grvAddAddress;
    @BindView(R.id.rl_apo_add_address)
    RelativeLayout rlAddAddress;
    @BindView(R.id.grv_goods)
    GRecyclerView grvGoods;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tv_apo_carriage)
    TextView tvCarriage;
    @BindView(R.id.tv_apo_total)
    TextView tvTotal;
    @BindView(R.id.tv_pay_true)
    TextView tvPayTrue;
    @BindView(R.id.rl_pay_balance)
    RelativeLayout rlPayBalance;
    @BindView(R.id.rl_apo_pay_integral)
    RelativeLayout rlPayIntegral;
    @BindView(R.id.rl_apo_pay_weixin)
    RelativeLayout rlPayWeixin;
    @BindView(R.id.rl_apo_pay_ali)
    RelativeLayout rlPayAli;
    @BindView(R.id.tv_ipa_integral)
    TextView tvIntegral;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.ll_paytype)
    LinearLayout llPayType;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.iv_integral)
    ImageView ivIntegral;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_ali)
    ImageView ivAli;

    /**
     * Backing list for the address adapter; showAddress keeps it at one entry, and submitOrder
     * treats an empty adapter as no address chosen.
     */
    private List<AddressBean> addresses = new ArrayList<>();
    /**
     * Grand total in currency units, the item price times the count plus carriage; used for the
     * balance check and, times 100, as the request's total_fee.
     */
    private double payTotal;
    private GoodsBean goods;
    private String unitPrice;
    /**
     * Starts at 5, the value the weixin row sets; onClick switches it to 13, 12, 5 or 1 for the
     * balance, integral, weixin and ali rows.
     */
    private int payType = 5;
    private int goodsNum;
    /**
     * String forms of payTotal and the carriage, shown through R.string.single_price.
     */
    private String payTotalText;
    private String carriageText;
    private GCommonRVAdapter<AddressBean> addressAdapter;
    private AddressBean selectedAddress;
    private SsoUser user;
    /**
     * Built by buildOrder; requestPayOrder fills in the leave message just before sending it.
     */
    private GhotOrderModel order;
    /**
     * Recreated on every onResume; onPause removes its pending messages with what 0.
     */
    private Handler handler;
    /**
     * 开启订单确认页
     */
    public static void start(Context ctx, GoodsBean hotData) {
        Intent intent = new Intent(ctx, PayOrderActivity.class);
        intent.putExtra(HOT_DATA_KEY, hotData);
        ctx.startActivity(intent);
    }

    @Override
    public PayOrderPresenter createPresenter() {
        return new PayOrderPresenter();
    }

    @Override
    public IPayOrderView createView() {
        return this;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        initViews();

        // Carriage falls back to "15" when no global delivery fee is set; the same text feeds both
        // the shown carriage and the totals.
        if (TextUtils.isEmpty(GlobalConfig.DELIVERY_FEE)) {
            carriageText = "15";
        } else {
            carriageText = GlobalConfig.DELIVERY_FEE;
        }
        FunctionUtils.hideKeyboard(context);
        // Returning false lets the EditText still handle the touch itself, so focus and cursor
        // behave as usual after the keyboard is opened.
        etMessage.setOnTouchListener((v, event) -> {
            FunctionUtils.openKeyboard(etMessage, context);
            return false;
        });
        tvCarriage.setText(getString(R.string.single_price, carriageText));
        initAddressList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshing here rather than in onCreate picks up the address set by onActivityResult,
        // which Android calls before onResume.
        refreshData();
        handler = new Handler();
    }

    private void refreshData() {
        // This local shadows the field; when the extra is missing, the previous goods, price and
        // count stay.
        GoodsBean goods = (GoodsBean) getIntent().getSerializableExtra(HOT_DATA_KEY);
        user = Settings.get().ssoUser().getValue();
        ((PayOrderPresenter) presenter).loadExchangeRate(user);
        tvCarriage.setText(getString(R.string.single_price, carriageText));
        if (goods != null) {
            this.goods = goods;
            unitPrice = String.valueOf(this.goods.sprice);
            goodsNum = this.goods.total_num;
            // Example: sprice 12.5, two items and carriage "15" give 12.5 × 2 + 15 = 40.0, so
            // payTotalText reads "40.0".
            payTotal = MathUtil.add2(MathUtil.multiply2(Double.parseDouble(MathUtil.formatDecimalString(unitPrice)),
                    goodsNum), Double.parseDouble(MathUtil.formatDecimalString(carriageText)));
            payTotalText = String.valueOf(payTotal);
        }

        ((PayOrderPresenter) presenter).resetView();
        initGoodsList();
        // The order is built only once an address exists, since buildOrder reads its district
        // fields.
        if (selectedAddress != null) {
            showAddress(selectedAddress);
            buildOrder();
        }
    }

    private void buildOrder() {
        // The user is read again from Settings; with no signed-in user the method returns before
        // creating an order, so order keeps its previous value.
        user = Settings.get().ssoUser().getValue();
        ((PayOrderPresenter) presenter).loadExchangeRate(user);
        tvCarriage.setText(getString(R.string.single_price, carriageText));
        String cmmobile = null;
        String cmmemid;
        if (user != null) {
            cmmobile = user.cmmobile;
            cmmemid = user.cmmemid;
        } else {
            return;
        }
        double sprice = goods.sprice;

        order = new GhotOrderModel();
        order.setShopid("V00003");
        order.setProvince(selectedAddress.district.province);
        order.setCity(selectedAddress.district.city);
        order.setDistrict(selectedAddress.district.name);
        order.setAddress(selectedAddress.address);
        order.setPickNumber(selectedAddress.mobile);
        // Carriage converted to cents: "15" becomes 1500. It is kept separate, since total_fee
        // below covers only the goods.
        order.setDelivery_fee(MathUtil.parseIntSafe(carriageText) * 100);
        order.setUserid(cmmobile);
        order.setUsername(selectedAddress.name);
        order.setCardno(cmmemid);
        // This is the unit price times the count, in cents. 12.5 × 2 becomes 2500. The int cast
        // truncates any fraction of a cent.
        order.setTotal_fee((int) MathUtil.multiply2(MathUtil.multiply2(sprice, goodsNum), 100.0));
        order.setTotal_num(goodsNum);
        order.setCard_discount_fee(0);

        List<GhotOrderModel.GoodsBean> goodsBeens = new ArrayList<>();
        GhotOrderModel.GoodsBean goodsBean = new GhotOrderModel.GoodsBean();
        goodsBean.setGoodsid(goods.goodsid);
        goodsBean.setNum(goodsNum);
        // Per-item price in cents, with the int cast dropping any fraction: 12.5 becomes 1250.
        goodsBean.setFee((int) MathUtil.multiply2(sprice, 100.0));
        goodsBean.setDiscount(0);

        goodsBeens.add(goodsBean);
        order.setGoods(goodsBeens);


    }

    private void initAddressList() {
        grvAddAddress.setLayoutManager(new LinearLayoutManager(context));
        // Each address row shows the name, the mobile number and one line joining province, city,
        // district name and street address without separators.
        addressAdapter = new GCommonRVAdapter<AddressBean>(context, R.layout.item_gv_pay_address, addresses) {
            @Override
            public void convert(GViewHolder holder, AddressBean item) {
                holder.setText(R.id.tv_igpa_name, item.name);
                holder.setText(R.id.tv_igpa_mobile, item.mobile);
                holder.setText(R.id.tv_igpa_address, item.district.province + item.district.city + item.district.name + item.address);
            }
        };

        addressAdapter.setOnItemClickListener((parent, view, obj, position) -> onAddressItemClick(parent, view, obj, position));
        grvAddAddress.setAdapter(addressAdapter);
    }

    /**
     * Any tap on the shown address reopens address management with request code 0, the same code
     * onActivityResult checks.
     */
    private void onAddressItemClick(ViewGroup parent, View view, AddressBean obj, int position) {
        AddressManageActivity.startForResult(context, 0);
    }

    private void initGoodsList() {
        // The list holds just the current goods item, and a new adapter is set on every refresh.
        List<GoodsBean> goodsList = new ArrayList<>();
        goodsList.add(goods);
        grvGoods.setLayoutManager(new LinearLayoutManager(context));
        GCommonRVAdapter<GoodsBean> goodsAdapter = new GCommonRVAdapter<GoodsBean>(context, R.layout.item_order_normal, goodsList) {
            @Override
            public void convert(GViewHolder holder, GoodsBean item) {
                holder.setText(R.id.tv_ion_order_name, item.goodsname);
                holder.setText(R.id.tv_ion_order_price, context.getString(R.string.single_price, unitPrice));
                holder.setText(R.id.tv_ion_order_num, "×" + goodsNum);
                // Binding the goods row also writes the payable total into both total views, so
                // they update whenever this row is bound.
                tvPayTrue.setText(getString(R.string.single_price, payTotalText));
                tvTotal.setText(getString(R.string.single_price, payTotalText));
            }
        };
        grvGoods.setAdapter(goodsAdapter);
    }

    @Override
    public void showAddress(AddressBean address) {
        // With no address, the add-address row replaces the list and opens address management when
        // clicked.
        if(address==null){
            rlAddAddress.setVisibility(View.VISIBLE);
            grvAddAddress.setVisibility(View.GONE);
            rlAddAddress.setOnClickListener(v -> onAddAddressClick(v));
        }else {
            this.selectedAddress = address;
            grvAddAddress.setVisibility(View.VISIBLE);
            rlAddAddress.setVisibility(View.GONE);
            // Replacing rather than appending keeps exactly one address in the list.
            addressAdapter.clear();
            List<AddressBean> addressBean = new ArrayList<>();
            addressBean.add(address);
            addressAdapter.addAll(addressBean);
        }

    }

    private void onAddAddressClick(View v) {
        AddressManageActivity.startForResult(context, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address picked in address management becomes the delivery address (onResume shows it).
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            // The picked AddressModel is copied field by field into an AddressBean, mapping addr
            // to address and region to the district name.
            AddressModel picked = (AddressModel) data.getSerializableExtra(AddressManageActivity.EXTRA_SELECTED_ADDRESS);
            selectedAddress = new AddressBean();
            selectedAddress.name = picked.name;
            selectedAddress.mobile = picked.mobile;
            selectedAddress.address = picked.addr;
            selectedAddress.district = new DistrictBean();
            selectedAddress.district.province = picked.province;
            selectedAddress.district.city = picked.city;
            selectedAddress.district.name = picked.region;
        }
    }

    @Override
    public void showAmounts(float integralAmount, float deductionAmount) {
        // Shows the integral amount and the money it can offset, each passed through
        // FunctionUtils.formatNumber inside the fixed bracketed text.
        tvIntegral.setText(String.format("(积分%s可抵扣%s元)", FunctionUtils.formatNumber(integralAmount),
                FunctionUtils.formatNumber(deductionAmount)));
    }

    @Override
    public void showPayType(int payType) {
        // Only code 1 from the presenter goes on to pay(); other codes do nothing here.
        switch (payType) {
            case 1:
                pay();
                break;
        }
    }

    @Override
    public void showPaySuccess(boolean success) {
        // A successful check goes on to send the order; false leaves the screen as it is.
        if (success) {
            requestPayOrder();
        }
    }

    @Override
    public void showPayError(int type, String msg) {
        // Type 1 with a message opens GhotPayResultActivity and closes this screen. Type 3 always
        // toasts the message and type 0 toasts only a non-empty one. Every other case shows a
        // fixed message asking for another payment method.
        if (type == 1 && !TextUtils.isEmpty(msg)) {
            Intent intent = new Intent(PayOrderActivity.this, GhotPayResultActivity.class);
            startActivity(intent);
            finish();
        } else if (type == 3) {
            ToastUtil.show(msg);
        } else if (type == 0 && !TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show("支付失败，请选择其他支付方式支付");
        }
    }

    @OnClick({R.id.bt_pay, R.id.et_message,
            R.id.rl_apo_pay_weixin, R.id.rl_apo_pay_ali, R.id.rl_apo_pay_integral, R.id.rl_pay_balance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_pay:
                // For the balance row, an empty stored balance or one below payTotal stops here
                // with a toast; for example, balance "30" against 40.0 blocks the submit.
                if(payType==13){
                    String s = Settings.get().balance().getValue();
                    if (TextUtils.isEmpty(s)||( !TextUtils.isEmpty(s)&&Double.parseDouble(s)<payTotal)){
                        ToastUtil.showRes(R.string.no_more_balance);
                        return;
                    }
                }
                submitOrder();
                break;
            case R.id.et_message:
                break;
            case R.id.rl_pay_balance:
                // Each payment row clears all four check icons before marking its own, so exactly
                // one appears selected.
                resetPayTypeIcons();
                payType = 13;
                ivBalance.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_apo_pay_integral:
                resetPayTypeIcons();
                payType = 12;
                ivIntegral.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_apo_pay_weixin:
                resetPayTypeIcons();
                payType = 5;
                ivWeixin.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_apo_pay_ali:
                resetPayTypeIcons();
                payType = 1;
                ivAli.setImageResource(R.drawable.icon_checked);
                break;
        }
    }

    private void submitOrder() {
        List<AddressBean> selectedAddress = addressAdapter.getData();
        // An empty address list means showAddress never received an address; otherwise the
        // presenter checks the payment choice and answers through showPayType.
        if (selectedAddress == null || selectedAddress.size() <= 0) {
            ToastUtil.show("请选择收货地址");
            return;
        } else {
            ((PayOrderPresenter) presenter).checkPayType();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeMessages(0);
        }
        FunctionUtils.closeKeyboard(etMessage, context);
    }

    private void pay() {
        // Code 12, set by the integral row, first asks the presenter to check the balance against
        // payTotal, and showPaySuccess then sends the order; other codes send it straight away.
        if (payType == 12) {
            ((PayOrderPresenter) presenter).checkBalance(user, payTotal);
        } else {
            requestPayOrder();
        }
    }

    private void requestPayOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_info", BaseRequestParams.getDeviceInfoObject(context));
        map.put("service", "select_goods_order_service");
        map.put("pay_type", payType);
        map.put("total_num", goodsNum);
        // Whole total in cents including carriage: 40.0 becomes 4000, while order.total_fee holds
        // only the goods.
        map.put("total_fee", (int) MathUtil.multiply2(payTotal, 100.0));
        List<GhotOrderModel> orders = new ArrayList<>();
        // The message is read at send time, so the latest text is trimmed and attached to the
        // order.
        order.setLeave_msg(etMessage.getText().toString().trim());
        orders.add(order);
        map.put("orders", orders);
        ((PayOrderPresenter) presenter).createOrder(this, map);
    }

    private void resetPayTypeIcons() {
        ivAli.setImageResource(R.drawable.icon_check);
        ivIntegral.setImageResource(R.drawable.icon_check);
        ivWeixin.setImageResource(R.drawable.icon_check);
        ivBalance.setImageResource(R.drawable.icon_check);
    }
}
