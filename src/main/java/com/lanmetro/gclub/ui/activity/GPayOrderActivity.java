/*
 * Checks out the whole cart as a single payment order. initViews wires the adapter and click
 * listeners, and loadCart then rebuilds the cart from the local database, shows its total and
 * requests the points rule to fill the points label. Tapping a payment row records payType.
 * Tapping pay first checks the balance when balance payment is selected, then prepareOrder reads
 * the cached user and either calls createOrder directly or, for points, fetches the rule again and
 * checks the points first. createOrder posts the order in cents, startPayment hands the reply to
 * PayHelper, and onPayResult clears the cart and opens PayResultActivity on code 100.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.data.database.DbManager;
import com.lanmetro.gclub.data.database.ShopDbModel;
import com.lanmetro.gclub.network.model.CarGoodModel;
import com.lanmetro.gclub.network.model.ExchangeRateModel;
import com.lanmetro.gclub.network.model.PayResultModel;
import com.lanmetro.gclub.network.model.ShopGoodModel;
import com.lanmetro.gclub.network.model.ShopGoodsModel;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.request.BaseRequestParams;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.adapter.OrderGoodsAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.PayHelper;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.LogUtil;
import com.lanmetro.gclub.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GPayOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lv_shopgoods) ListView lvShopgoods;
    @BindView(R.id.bt_pay) Button btPay;
    @BindView(R.id.tv_pay_true) TextView tvPayTrue;
    @BindView(R.id.iv_weixin) ImageView ivWeixin;
    @BindView(R.id.rl_pay_weixin) RelativeLayout rlPayWeixin;
    @BindView(R.id.iv_ali) ImageView ivAli;
    @BindView(R.id.rl_pay_ali) RelativeLayout rlPayAli;
    @BindView(R.id.iv_integral) ImageView ivIntegral;
    @BindView(R.id.rl_pay_integral) RelativeLayout rlPayIntegral;
    @BindView(R.id.tv_integral) TextView tvIntegral;
    @BindView(R.id.iv_balance) ImageView ivBalance;
    @BindView(R.id.rl_pay_balance) RelativeLayout rlPayBalance;

    private OrderGoodsAdapter adapter;
    /**
     * Cart snapshot built once in loadCart. Totals and the order body are all read from it, so
     * changes to the stored cart after this screen opens are not seen.
     */
    private ShopGoodsModel shopGoods;
    // 5=微信, 1=支付宝, 12=积分, 13=余额
    private int payType = 5;
    /**
     * In prepareOrder, userId and userName both receive the member's cmmobile, and cardNo receives
     * cmmemid.
     */
    private String userId;
    private String userName;
    private String cardNo;
    /**
     * Cart total in yuan; createOrder multiplies it by 100 to get cents. It is recomputed on every
     * pay tap and again in prepareOrder.
     */
    private float totalPrice;
    private int totalNum;
    /**
     * Read once in loadCart from Settings. saveUserInfo later updates Settings but not this field.
     */
    private SsoUser ssoUser;
    private LogUtil.Logger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpay_order);
        // Must follow setContentView so the bound views exist before initViews uses them.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTitleBar();
        initLogger();
        placeholder();

        // The adapter must exist before loadCart, which hands it the cart list.
        adapter = new OrderGoodsAdapter(this);
        lvShopgoods.setAdapter(adapter);
        btPay.setOnClickListener(this);
        rlPayAli.setOnClickListener(this);
        rlPayWeixin.setOnClickListener(this);
        rlPayIntegral.setOnClickListener(this);
        rlPayBalance.setOnClickListener(this);

        loadCart();
    }

    private void initLogger() {
        logger = LogUtil.newLogger();
        logger.attach(this);
        logger.start();
    }

    private void loadCart() {
        ssoUser = Settings.get().ssoUser().get();

        shopGoods = new ShopGoodsModel();
        List<ShopGoodModel> list = new ArrayList<>();
        // Each stored shop row becomes one ShopGoodModel holding that shop's cart goods, looked up
        // by shop id; with no shops the list stays empty.
        List<ShopDbModel> select = DbManager.getDb().findAll(ShopDbModel.class);
        for (ShopDbModel shopDbModel : select) {
            ShopGoodModel goodsModel = new ShopGoodModel();
            List<CarGoodModel> goodModels = DbManager.getCarGoodModelByShopId(shopDbModel.getShopid());
            goodsModel.setShopModel(shopDbModel);
            goodsModel.setCarGoodModels(goodModels);
            list.add(goodsModel);
        }
        shopGoods.setData(list);
        String price = FunctionUtils.formatPrice(String.valueOf(FunctionUtils.getTotalPrice(shopGoods)));
        tvPayTrue.setText(getString(R.string.single_price, price));
        adapter.setData(shopGoods.getData());
        adapter.notifyDataSetChanged();

        // With false, the call only fills the points label and does not create an order.
        fetchPointRule(false);
    }

    @Override
    public void onClick(View v) {
        // Each payment row clears every check icon before marking its own, so only one icon shows
        // as checked and it matches payType.
        switch (v.getId()) {
            case R.id.rl_pay_weixin:
                clearPaySelection();
                payType = 5;
                ivWeixin.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_pay_ali:
                clearPaySelection();
                payType = 1;
                ivAli.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_pay_integral:
                clearPaySelection();
                payType = 12;
                ivIntegral.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_pay_balance:
                clearPaySelection();
                payType = 13;
                ivBalance.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.bt_pay:
                totalPrice = FunctionUtils.getTotalPrice(shopGoods);
                if(payType == 13){
                    String balance = Settings.get().balance().get();
                    // Balance payment needs a stored balance of at least the total: with "20.5"
                    // and a total of 30, the toast shows and no order is made. A non-numeric
                    // stored balance makes parseFloat throw.
                    if(TextUtils.isEmpty(balance) || !TextUtils.isEmpty(balance) && Float.parseFloat(balance) < totalPrice){
                        ToastUtil.showMessage(R.string.no_more_balance);
                        return;
                    }
                }
                prepareOrder();
                break;
        }
    }

    private void clearPaySelection() {
        ivAli.setImageResource(R.drawable.icon_check);
        ivIntegral.setImageResource(R.drawable.icon_check);
        ivWeixin.setImageResource(R.drawable.icon_check);
        ivBalance.setImageResource(R.drawable.icon_check);
    }

    private void prepareOrder() {
        // Without a cached user, nothing happens and no message is shown.
        if (ssoUser == null) {
            return;
        }
        userId = ssoUser.cmmobile;
        userName = ssoUser.cmmobile;
        cardNo = ssoUser.cmmemid;
        totalPrice = FunctionUtils.getTotalPrice(shopGoods);
        totalNum = FunctionUtils.getTotalNum(shopGoods);
        // The refreshed profile only reaches Settings through saveUserInfo; submitPayment uses the
        // values already copied from ssoUser.
        fetchUserInfo();
        submitPayment();
    }

    private void fetchUserInfo() {
        exec(ApiKt.getSsoApi().userInfo(), GPayOrderActivity::saveUserInfo);
    }

    private static void saveUserInfo(SsoUser data) {
        // An empty cdmtype keeps the previously stored VIP level instead of clearing it.
        if (!TextUtils.isEmpty(data.cdmtype)) {
            Settings.get().vipLevel().set(data.cdmtype);
        }
        Settings.get().ssoUser().set(data);
    }

    /**
     * Always returns true. Points orders take an extra request so that the points check uses a
     * freshly fetched rate.
     */
    public boolean submitPayment() {
        if (payType == 12) {
            fetchPointRule(true);
        } else {
            createOrder();
        }
        return true;
    }

    private void fetchPointRule(boolean pay) {
        exec(ApiKt.getMogeApi().getPointRule(),
                data -> GPayOrderActivity.this.applyPointRule(pay, data),
                data -> showErrorToast(data));
    }

    private void applyPointRule(boolean pay, ExchangeRateModel data){
        // Only the first rule's rate is used, and it is saved to Settings before the label or the
        // payment uses it.
        float rate = data.getRules().get(0).getRate();
        Settings.get().scoreRule().set(rate);
        if(ssoUser != null){
            float integral = Float.valueOf(ssoUser.cmtotjf);
            String total = FunctionUtils.formatNumber(integral);
            // The label value is points divided by rate: 500 points at rate 100 give 5 before
            // formatting.
            String rmb = FunctionUtils.formatNumber(integral / rate);
            String format = "(积分%s可抵扣%s元)";
            tvIntegral.setText(String.format(format, total, rmb));
        }
        if(pay) {
            payWithPoints(rate);
        }
    }

    private static void showErrorToast(Throwable data){
        // Errors without a message produce no toast.
        if(data != null && data.getMessage() != null) {
            ToastUtil.showError(data);
        }
    }

    private void payWithPoints(float rate){
        float integral = Float.valueOf(ssoUser.cmtotjf);
        // The comparison is strictly less than: a total of 5.0 at rate 100 needs 500 points, so a
        // balance of exactly 500 points is refused.
        boolean enough = totalPrice * rate < integral;
        if(enough){
            createOrder();
        } else {
            ToastUtil.showText("积分不足,请选用其它方式支付");
        }
    }

    private void createOrder(){
        // 金额均以分为单位
        Map<String, Object> params = new HashMap<>();
        params.put("service", "coffee_order_service");
        // Rounded to the nearest cent, so a float sum just below a cent boundary is not cut.
        params.put("total_fee", Math.round(totalPrice * 100));
        params.put("total_num", totalNum);
        params.put("pay_type", payType);
        List<Object> shopOrders = new ArrayList<>();
        // One entry per shop, and each entry carries the same user id, name and card number set in
        // prepareOrder.
        for(ShopGoodModel data : shopGoods.getData()){
            // LinkedHashMap keeps the keys in the order they are put.
            Map<String, Object> shopOrder = new LinkedHashMap<>();
            shopOrder.put("shopid", data.getShopModel().getShopid());
            shopOrder.put("userid", userId);
            shopOrder.put("username", userName);
            shopOrder.put("cardno", cardNo);
            shopOrder.put("total_fee", Math.round(FunctionUtils.getShopTotalFee(data) * 100));
            // Counts the shop's cart lines, not the sum of their num values.
            shopOrder.put("total_num", data.getCarGoodModels().size());
            shopOrder.put("card_discount_fee", Math.round(FunctionUtils.getShopDiscountFee(data) * 100));
            List<Object> shopGoods = new ArrayList<>();
            for(CarGoodModel model : data.getCarGoodModels()){
                Map<String, Object> goods = new LinkedHashMap<>();
                goods.put("goodsid", model.getGoodsid());
                goods.put("num", Integer.parseInt(model.getNum()));
                goods.put("num", Integer.parseInt(model.getNum()));
                // 有会员等级时按会员价计算
                goods.put("fee", (int)(Float.valueOf(!TextUtils.isEmpty(Settings.get().vipLevel().get()) ?
                        model.getVipPrice() : model.getPrice()) * 100));
                shopGoods.add(goods);
            }
            shopOrder.put("goods", shopGoods);
            shopOrders.add(shopOrder);
        }
        params.put("orders", shopOrders);
        params.put("device_info", BaseRequestParams.getDeviceInfoObject(context));

        // A created order goes to startPayment; a request failure only shows a toast and leaves
        // the cart as it is.
        exec(ApiKt.getPayApi().createOrder(params),
                this::startPayment,
                GPayOrderActivity::showPayFailure);
    }

    private void startPayment(PayResultModel data){
        // PayHelper reports back through onPayResult with a result code and a message.
        new PayHelper(this, this::onPayResult).dispatchPayResult(data);
    }

    private void onPayResult(int resultCode, String message){
        // 100 is the only success code, and in that case message carries the order id passed on to
        // PayResultActivity.
        if(resultCode == 100){
            // The cart is cleared only on success, so after a failed payment it is still there for
            // another try.
            Settings.clearShopCar();
            Intent intent = new Intent(GPayOrderActivity.this, PayResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("order_id", message);
            // totalPrice is widened from float to double for this extra.
            bundle.putDouble("total_fee", totalPrice);
            bundle.putInt("pay_type", payType);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showText("支付失败");
        }
    }

    private static void showPayFailure(Throwable data){
        ToastUtil.showText("支付失败，请选择其他支付方式支付");
    }

    private void placeholder(){
    }

}
