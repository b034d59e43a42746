/*
 * Shows the stored shopping cart for checkout, lets the user pick a payment method and submits the
 * order. initView wires the list adapter and click listeners. initData then groups each stored
 * shop with its cart rows, shows the total price and loads the points rate. Pressing the pay
 * button starts a chain of asynchronous steps: payOrder captures the user and totals, doMeInfo
 * refreshes the user from the server, payForNewOrder either checks points or goes straight to
 * createOrder, and createOrder posts the order and hands the reply to PayHelper. These steps share
 * state through fields such as pay_type, total_fee and gUserModel rather than through arguments.
 */
package com.lanmetro.gclub.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGDeviceInfoUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGPackageUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.data.database.CarGoodsDao;
import com.lanmetro.gclub.data.database.ShopDAO;
import com.lanmetro.gclub.network.model.CarGoodModel;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.JfModel;
import com.lanmetro.gclub.network.model.RspGUserModel;
import com.lanmetro.gclub.network.model.RspJfRuleModel;
import com.lanmetro.gclub.network.model.RspPayResultModel;
import com.lanmetro.gclub.network.model.ShopGoodModel;
import com.lanmetro.gclub.network.model.ShopGoodsModel;
import com.lanmetro.gclub.network.model.ShopModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.adapter.OrderGoodsAdapter;
import com.lanmetro.gclub.ui.helper.PayHelper;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GPayOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Prefix put in front of every log message this activity writes in createOrder.
     */
    public static String Tag = "GPayOrderActivity+";

    @Bind(R.id.lv_shopgoods)
    ListView lvShopgoods;
    @Bind(R.id.bt_pay)
    Button btPay;
    @Bind(R.id.tv_pay_true)
    TextView tvPayTrue;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.rl_pay_weixin)
    RelativeLayout rlPayWeixin;
    @Bind(R.id.iv_ali)
    ImageView ivAli;
    @Bind(R.id.rl_pay_ali)
    RelativeLayout rlPayAli;
    @Bind(R.id.iv_integral)
    ImageView ivIntegral;
    @Bind(R.id.rl_pay_integral)
    RelativeLayout rlPayIntegral;

    @Bind(R.id.ll_paytype)
    LinearLayout llPaytype;

    @Bind(R.id.tv_integral)
    TextView tvIntegral; //积分兑换

    @Bind(R.id.iv_balance)
    ImageView ivBalance;
    @Bind(R.id.rl_pay_balance)
    RelativeLayout rlPayBalance;

    private OrderGoodsAdapter mAdapter;
    private ProgressDialog mProgressDialog;

     /**
      * Starts at 5, the value the rlPayWeixin row sets, so paying without tapping any row sends
      * that type. createOrder sends this value as is.
      */
     private int pay_type=5;//支付方式

    private ShopGoodsModel shopGoodsModel; //所有购物车的订单模型

    private GUserModel gUserModel;

    /**
     * Recomputed from the cart in payOrder and in the balance check. It is 0 until one of those
     * runs, so the doJfRuleRequest call made from initData sets now_jf to 0.
     */
    private float total_fee; //所有商品的订单价格及商品数量
    private int total_num;

    /**
     * payOrder fills both userid and username from getCmmobile1, and createOrder copies them into
     * every shop entry.
     */
    private String userid; // 填写所属门店的用户id
    private String username; // 填写所属门店的用户名


    private String cardno; //填写所属门店中的会员卡号

    private float now_jf; //应支付的积分（总支付价格 / 积分兑换比率）
    private float rate; //积分兑换比率

    private DialogUtil dialogUtil;

    private float shop_total_fee; //一个门店的商品价格和数量
    private int shop_total_num;

    private String pay_id;

    /**
     * The layout must be set before ButterKnife.bind so the annotated fields can be found.
     * initView then uses those fields directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpay_order);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Fills the inherited title data so the title text and back area are visible, then passes it
     * to the title view.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible=true;
        data.backRLLVisible=true;
        data.titleTVContent="支付订单";
        title.setData(data,this);

    }
    private void initPayType(){

    }
    /**
     * Order matters here: the progress dialog, adapter and listeners are created before initData
     * fills the list and starts a network request that may use dialogUtil.
     */
    @Override
    protected void initView() {
        super.initView();

        initTitle();

        dialogUtil = new DialogUtil();

        dialogUtil.createProgressDialog(this);
        initPayType();
         mAdapter = new OrderGoodsAdapter(this);
        lvShopgoods.setAdapter(mAdapter);


        btPay.setOnClickListener(this);

        rlPayAli.setOnClickListener(this);
        rlPayWeixin.setOnClickListener(this);
        rlPayIntegral.setOnClickListener(this);
        rlPayBalance.setOnClickListener(this);

        initData();

    }

    /**
     * Builds one ShopGoodModel per stored shop, pairing it with that shop's cart rows from
     * CarGoodsDao. With no stored shops the list stays empty. The total shown is formatted by
     * getMyPrice into the single_price string.
     */
    private void initData() {
         // The locally cached user record. doMeInfo replaces it with the server copy before any
         // order is built.
         gUserModel = PersistentData.instance().getGuseRrealModel();

         shopGoodsModel = new ShopGoodsModel();
        List<ShopGoodModel> data = new ArrayList<>();
         //读取数据
        List<ShopModel> lists = ShopDAO.instance().getShops();
        for (ShopModel shopModel:lists){
            ShopGoodModel shopGoodModel = new ShopGoodModel();

            List<CarGoodModel> carGoodModels = CarGoodsDao.instance().getCarGoodModelByShopid(shopModel.getShopid());
            shopGoodModel.setShopModel(shopModel);
            shopGoodModel.setCarGoodModels(carGoodModels);

            data.add(shopGoodModel);
        }
        shopGoodsModel.setData(data);

            float true_fee= FunctionUtils.getTotalFee(shopGoodsModel);

            String new_price= FunctionUtils.getMyPrice(String.valueOf(true_fee));
            tvPayTrue.setText(getString(R.string.single_price, new_price));
        mAdapter.addAll(shopGoodsModel.getData());
        mAdapter.notifyDataSetChanged();
        // Passing false only stores the rate and shows the points label. It never creates an
        // order.
        doJfRuleRequest(false);
    }
    /**
     * Each method row first clears all four ticks with resetCheckIV, then sets pay_type and ticks
     * its own icon, so only one row shows as chosen. The balance row uses icon_checked, while the
     * others use checked.
     */
    @Override
    public void  onClick(View v){
        switch (v.getId()){
            case R.id.rl_pay_weixin:
                resetCheckIV();
                pay_type=5;
                ivWeixin.setImageResource(R.drawable.checked);
                break;
            case R.id.rl_pay_ali:
                resetCheckIV();
                pay_type=1;
                ivAli.setImageResource(R.drawable.checked);
                break;
            case R.id.rl_pay_balance:
                resetCheckIV();
                pay_type=13;
                ivBalance.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_pay_integral:
                resetCheckIV();
                pay_type=12;
                ivIntegral.setImageResource(R.drawable.checked);
                break;
            case R.id.bt_pay:
                //余额支付时先检查余额是否足够
                if (pay_type==13){
                    total_fee= FunctionUtils.getTotalFee(shopGoodsModel);
                    String mBalance=PersistentData.instance().getMyBalance();
                    // An empty stored balance, or one below the cart total, shows a toast and
                    // stops the payment. For example, a balance of "20" against a total of 25.5 is
                    // blocked, while "30" goes on to payOrder.
                    if (TextUtils.isEmpty(mBalance) || (!TextUtils.isEmpty(mBalance)&&(Float.parseFloat(mBalance)<total_fee))){
                        MGToastUtil.show(R.string.no_more_balance);
                        return;
                    }
                }
                payOrder();
                break;
        }
    }

    /**
     * Puts the unchecked drawable on all four icons. The caller then ticks the chosen one.
     */
    private void resetCheckIV(){
        ivAli.setImageResource(R.drawable.check);
        ivIntegral.setImageResource(R.drawable.check);
        ivWeixin.setImageResource(R.drawable.check);
        ivBalance.setImageResource(R.drawable.check);
    }

    /**
     * Opens the progress dialog, which later callbacks close, then captures identity and totals
     * into the fields createOrder reads. cardno comes from getCmmemid.
     */
    private void payOrder() {
        dialogUtil.showProgressDialog();

         userid = gUserModel.getCmmobile1();
         username = gUserModel.getCmmobile1();
         cardno = gUserModel.getCmmemid();

         total_fee= FunctionUtils.getTotalFee(shopGoodsModel);
         total_num= FunctionUtils.getTotalNum(shopGoodsModel);

        // The flow continues in doMeInfo's response callback, and nothing after this call waits
        // for the order.
        doMeInfo();

    }
    /**
     * Sends a timestamp, a params map with the stored token and num 1, and a sign computed by
     * FunctionUtils.getsign from that same timestamp string. The sign therefore has to be built
     * from the exact value that is sent.
     */
    private void doMeInfo() {
        String o_token= PersistentData.instance().getOToken();
        MGRequestParams gParams=new MGRequestParams();
        String timestamp=String.valueOf(System.currentTimeMillis());
        gParams.put("timestamp",timestamp);
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token",o_token);
        params.put("num",1);
        gParams.put("params",params);
        gParams.put("sign", FunctionUtils.getsign(timestamp));

        ApiClient.gUserInfo(this, gParams, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                RspGUserModel result = response.getModel(RspGUserModel.class);
                // Code "0" with data continues to payment. Otherwise the dialog is closed; code "9"
                // redirects to login, any other code shows a message if one is present, and a null
                // result shows nothing.
                if (result != null && result.getCode().equals("0")) {
                    // Code 0 with an empty data list is handled like a session used elsewhere: a
                    // toast is shown, login opens and this activity finishes.
                    if (result.getData().size()>0){

                        // getMeModel picks the user from the returned list. If it yields null, the
                        // dialog closes, login opens and no order is created.
                        GUserModel gUserModel=FunctionUtils.getMeModel(result.getData());
                        if (gUserModel==null){
                            if (dialogUtil!=null){
                                dialogUtil.closeProgressDialog();
                            }
                            MGAppUtil.redirectActivity(GPayOrderActivity.this, LoginActivity.class);
                        }else{

                            // The VIP level is overwritten only when cdmtype is non-empty, so an
                            // earlier level survives an empty value. createOrder reads this level
                            // to decide between VIP and normal prices.
                            if (!TextUtils.isEmpty(gUserModel.getCdmtype())){
                                PersistentData.instance().setVIPLevel(gUserModel.getCdmtype());
                            }

                            String gUserModelJson= MGJsonHelper.instance().objToJson(gUserModel);

                            PersistentData.instance().setGUserModel(gUserModelJson);

                            PersistentData.instance().setGUserModel(MGJsonHelper.instance().objToJson(gUserModel));
                            // Replaces the field so that the points check and createOrder use the
                            // fresh record, then moves on to ordering.
                            GPayOrderActivity.this.gUserModel=gUserModel;
                            payForNewOrder();
                        }

                    }else {
                        MGToastUtil.show("您的账户已在其他地方登录，请重新登录或重置密码");
                        MGAppUtil.redirectActivity(GPayOrderActivity.this, LoginActivity.class);
                        GPayOrderActivity.this.finish();
                    }

                }else{
                    if (dialogUtil!=null){
                        dialogUtil.closeProgressDialog();
                    }
                    if(result != null && result.getCode().equals("9")){
                        MGAppUtil.redirectActivity(GPayOrderActivity.this, LoginActivity.class);
                    } else if (result != null && result.getMsg() != null&&!TextUtils.isEmpty(result.getMsg())) {
                        MGToastUtil.show(result.getMsg());
                    }
                }

            }
        });


    }

    /**
     * With pay_type 12 the order is created only after doJfRuleRequest(true) accepts the points.
     * Every other type calls createOrder directly. For pay_type 5 the dialog is closed right after
     * the request starts, not in its callback. The method always returns true.
     */
    public boolean payForNewOrder(){
        //若使用积分支付，先进行 积分判断
           if(pay_type==12){
            //要使用积分兑换
            doJfRuleRequest(true);
        }else{
            createOrder();
        }

        if(pay_type==5){
            //微信支付时关闭进度框
            if (dialogUtil!=null){
                dialogUtil.closeProgressDialog();
            }
        }

        return true;
    }

    /**
     * Loads the points rules, then stores the rate, sets now_jf to total_fee / rate and shows the
     * user's points next to points / rate. For example, 500 points at rate 100 shows 5.0. When
     * checkFull is true, checkIntegralFull follows. A failed reply closes the dialog and shows the
     * server message if there is one.
     */
    private void doJfRuleRequest(final boolean checkFull) {
        ApiClient.getJfRule(this, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                RspJfRuleModel result = response.getModel(RspJfRuleModel.class);
                if (result != null && result.getStatus() == 0) {
                    // The rules list must hold at least one entry, and only the first one is used.
                    rate=((JfModel) result.getData().getRules().get(0)).getRate();

                    PersistentData.instance().setJfRule(rate);

                    now_jf=total_fee/rate;
                    if (gUserModel!=null){
                        // getCmtotjf must be numeric text, since Float.valueOf throws on anything
                        // else.
                        float myYuan=Float.valueOf(gUserModel.getCmtotjf());
                        float toCanYuan=myYuan/rate;
                        tvIntegral.setText("(积分"+myYuan+"可抵扣"+toCanYuan+"元)");
                    }

                    if (checkFull){
                        checkIntegralFull(rate);
                    }
                    //其余积分情况在方法中完成

                } else {
                    if (dialogUtil!=null){
                        dialogUtil.closeProgressDialog();
                    }

                    if (result != null && result.getMsg() != null) {
                        MGToastUtil.show(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Creates the order only when total_fee * rule is strictly below the user's points. Otherwise
     * it closes the dialog and asks for another method. For example, a total of 12.5 at rule 100
     * needs more than 1250 points, so exactly 1250 is refused.
     */
    private void checkIntegralFull(float rule){
        String jf=gUserModel.getCmtotjf();
        float jfF=Float.valueOf(jf);
        if(total_fee*rule<jfF){
            createOrder();
        }else{
            if (dialogUtil!=null){
                dialogUtil.closeProgressDialog();
            }
                MGToastUtil.show("积分不足,请选用其它方式支付");
        }
        if (gUserModel!=null){


        }

    }
    /**
     * Builds the order body: overall totals and pay_type first, then one entry per shop with the
     * shop and user ids, that shop's VIP total, item count, card discount and goods list, and
     * finally the device info.
     */
    private void createOrder(){
        MGRequestParams params=new MGRequestParams();
        params.put("service","coffee_order_service");
        // Amounts go to the server in hundredths, rounded to the nearest one. For example, 12.5
        // becomes 1250.
        params.put("total_fee", Math.round(total_fee*100));
        params.put("total_num",total_num);

        params.put("pay_type",pay_type);

        ArrayList orders=new ArrayList();
        //构造数据
        for(ShopGoodModel shopGoodModel:shopGoodsModel.getData()){
            LinkedHashMap map=new LinkedHashMap();

            ShopModel shopModel=shopGoodModel.getShopModel();

            String shopid=shopModel.getShopid();
            // userid, username and cardno are the values captured in payOrder, repeated in every
            // shop entry.
            map.put("shopid", shopid);
            map.put("userid", userid);
            map.put("username", username);
            map.put("cardno", cardno);

            // This local shadows the field, so only this shop's VIP total goes into the entry,
            // while the field keeps the overall total used later for PayResultActivity.
            float total_fee= FunctionUtils.getShopVIPTotalFee(shopGoodModel);
            map.put("total_fee",Math.round(total_fee*100));
            // Counts cart rows, not the sum of their num values.
            map.put("total_num",shopGoodModel.getCarGoodModels().size());

            float discountFee=FunctionUtils.getShopDiscountFee(shopGoodModel);
            map.put("card_discount_fee",Math.round(discountFee*100));
            ArrayList goods=new ArrayList();
            for(CarGoodModel carGoodModel:shopGoodModel.getCarGoodModels()){
                LinkedHashMap goodsMap=new LinkedHashMap();
                String goodid=carGoodModel.getGoodsid();
                goodsMap.put("goodsid",goodid);
                // num is stored as text and must parse as an integer, or this throws.
                goodsMap.put("num",Integer.parseInt(carGoodModel.getNum()));
                goodsMap.put("num",Integer.parseInt(carGoodModel.getNum()));
                boolean vip=false;

                // Any non-empty stored VIP level switches every item to its VIP price.
                String vipLevel=PersistentData.instance().getVIPLevel();
                if(!TextUtils.isEmpty(vipLevel)){
                    vip=true;
                }

                // The price times 100 is cast to int, which truncates instead of rounding as the
                // totals do. A price of 12.5 gives 1250.
                goodsMap.put("fee",(int)(Float.valueOf(Float.parseFloat(vip?carGoodModel.getVipPrice():carGoodModel.getPrice()))*100));
                goods.add(goodsMap);
            }

            map.put("goods",goods);

            orders.add(map);

        }

        params.put("orders",orders);

        //添加设备信息
        params.put("device_info", getDeviceInfoObject(this));

        // Logs the full request JSON before sending.
        MGLogUtil.i(Tag+"订单提交信息"+params.getParamsJsonString());

        // The progress dialog stays open through order creation and the client payment, and each
        // branch below closes it.
        ApiClient.createOrder(this, params, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                MGLogUtil.i(Tag+"获得支付单"+response.getResult());

                RspPayResultModel result = response.getModel(RspPayResultModel.class);
                // Status 0 hands the server's payment data to PayHelper.realPayByClient, whose
                // listener later reports a result code and pay_id.
                if (result != null && result.getStatus() == 0) {
                    PayHelper payHelper = new PayHelper(GPayOrderActivity.this, new PayHelper.PayHelperResultListener() {
                        @Override
                        public void onPayResult(int result, String pay_id) {

                            // Only result 100 counts as complete. The stored cart is then cleared,
                            // and PayResultActivity receives pay_id as order_id, the overall
                            // total_fee widened to double, and pay_type. Any other code closes the
                            // dialog and only logs.
                            if (result==100) {
                                //添加订单完成
                                PersistentData.instance().clearShopCar(GPayOrderActivity.this);
                                if (dialogUtil!=null){
                                    dialogUtil.closeProgressDialog();
                                }
                                Intent intent = new Intent(GPayOrderActivity.this, PayResultActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("order_id", pay_id);
                                bundle.putDouble("total_fee", total_fee);
                                bundle.putInt("pay_type", pay_type);
                                intent.putExtras(bundle);

                                startActivity(intent);

                                GPayOrderActivity.this.finish();

                            } else {
                                if (dialogUtil!=null){
                                    dialogUtil.closeProgressDialog();
                                }
                                MGLogUtil.i(Tag+"支付失败");

                            }
                        }
                    });
                    payHelper.realPayByClient(result.getData());
                } else {
                    if (dialogUtil!=null){
                        dialogUtil.closeProgressDialog();
                    }
                    MGToastUtil.show("支付失败，请选择其他支付方式支付");
                }
            }
        });


    }

    /**
     * Static, and used here as device_info. The LinkedHashMap keeps its keys in insertion order.
     * os and app_name are fixed strings, and the other values come from MGDeviceInfoUtil and
     * MGPackageUtil for the given context.
     */
    public static LinkedHashMap<String, Object> getDeviceInfoObject(Context context) {
        LinkedHashMap<String, Object> deviceObject = new LinkedHashMap<>();

        deviceObject.put("udid", MGDeviceInfoUtil.getDeviceId(context));
        deviceObject.put("appver", MGPackageUtil.getVersionName(context));
        deviceObject.put("os", "android");
        deviceObject.put("phonemodel", MGDeviceInfoUtil.getDeviceName(context));
        deviceObject.put("network", MGDeviceInfoUtil.getNetType(context));
        deviceObject.put("app_name", "gege");
        deviceObject.put("osver", MGDeviceInfoUtil.getSysVersion(context));

        return deviceObject;
    }
}
