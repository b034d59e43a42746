/*
 * Shows one cached goods item with its price, quantity, carriage and total, plus the chosen
 * delivery address and four payment rows, then submits an order through PayOrderPresenter.
 * onCreate binds views and builds the address list. Each onResume reloads the goods JSON, user and
 * address from PersistentData, recomputes mTotalfee and, when an address exists, prebuilds
 * mGhotOrderModel. bt_pay runs order, then toCheckMeInfo, then showMeInfoRsp and toNewOrder; the
 * integral row detours through toCreateJFRequest and showJfCreateOrder. createOrder sends the
 * request, and showCreateOrderRsp handles the reply. pay_type, mTotalfee, mTotalNum and
 * mGhotOrderModel carry state along that path.
 */
package com.lanmetro.gclub.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGMathUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Constants;
import com.lanmetro.gclub.config.GlobalConfig;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.GhotOrderModel;
import com.lanmetro.gclub.network.model.RspGAddressModel;
import com.lanmetro.gclub.network.model.RspGhotModel;
import com.lanmetro.gclub.network.request.BaseRequestParams;
import com.lanmetro.gclub.presenter.impl.PayOrderPresenter;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.view.BaseMVPActivity;
import com.lanmetro.gclub.view.IPayOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Ghot订单支付
 */
public class PayOrderActivity extends BaseMVPActivity<IPayOrderView, PayOrderPresenter> implements IPayOrderView {

    private static final String TAG = "PayOrderActivity:";
    @Bind(R.id.grv_add_address)
    GRecyclerView grvAddAddress;
    @Bind(R.id.grv_goods)
    GRecyclerView grvGoods;
    @Bind(R.id.et_message)
    EditText etMessage;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.rl_pay_weixin)
    RelativeLayout rlPayWeixin;
    @Bind(R.id.iv_ali)
    ImageView ivAli;
    @Bind(R.id.rl_pay_ali)
    RelativeLayout rlPayAli;
    @Bind(R.id.iv_balance)
    ImageView ivBalance;
    @Bind(R.id.rl_pay_balance)
    RelativeLayout rlPayBalance;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.tv_apo_total)
    TextView tvTotal;
    @Bind(R.id.iv_integral)
    ImageView ivIntegral;
    @Bind(R.id.rl_pay_integral)
    RelativeLayout rlPayIntegral;
    @Bind(R.id.ll_paytype)
    LinearLayout llPaytype;
    @Bind(R.id.tv_pay_true)
    TextView tvPayTrue;
    @Bind(R.id.tv_apo_carriage)
    TextView tvCarriage;
    @Bind(R.id.bt_pay)
    Button btPay;
    @Bind(R.id.rl_apo_add_address)
    RelativeLayout rlAddAddress;
    protected Title title;
    private DialogUtil dialogUtil;
    protected Title.TitleData data;

    /**
     * 收货地址列表
     */
    private List<RspGAddressModel.DataBean.AddressBean> mAddressBeanLists = new ArrayList<>();
    /**
     * 收货地址适配器
     */
    private GCommonRVAdapter<RspGAddressModel.DataBean.AddressBean> mAddressAdapter;
    /**
     * 获取到的缓存中的地址实体类
     */
    private RspGAddressModel.DataBean.AddressBean mAddressSelectedModel;

    /***************商品列表使用参数********************/
    /**
     * Ghot订单实体类
     */
    private GhotOrderModel mGhotOrderModel;
    /**
     * Ghot 的JsonStr
     */
    private String mGhotStr;
    /**
     * Ghot 选中商品的实体类
     */
    private RspGhotModel.DataBean.GoodsBean mGoodsBean;
    /**
     * Ghot的适配器
     */
    private GCommonRVAdapter<RspGhotModel.DataBean.GoodsBean> mGhotAdapter;
    /**
     * Ghot单个商品价格
     */
    private String mGhotPrice;
    /**
     * 实付金额
     */
    private String mTrueTotalPay;
    /**
     * Filled in initOthers from the cached user model. mUserid and mCardno go into the order
     * model, whose username comes from the address instead.
     */
    private String mUserid;
    private String mUsername;
    private String mCardno;
    /**
     * 商品的单价
     */
    private String mSprice;
    /**
     * 商品的数量
     */
    private int mTotalNum;
    /**
     * 总共花费
     */
    private double mTotalfee;
    /**
     * 运费
     */
    private String mCarriage;
    /**
     * 从缓存中获得的个人信息model
     */
    private GUserModel gUserModel;
    /**
     * Created in onResume; order() posts on it, so it depends on onResume having run first.
     */
    private Handler handler;
    /**
     * 支付方式
     */
    private int pay_type = 5;


    @Override
    public PayOrderPresenter createPresenter() {
        return new PayOrderPresenter();
    }

    @Override
    public IPayOrderView createViewer() {
        // The activity is its own view, so the presenter reports back through the show* callbacks
        // below.
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind resolves ids, and initView must come
        // after bind because it touches bound fields.
        setContentView(R.layout.activity_pay_order);
        ButterKnife.bind(this);
        initView();
    }
    @Override
    protected void initTitle() {
        // The title bar is looked up by hand; it has no @Bind field.
        title = (Title) findViewById(R.id.title);
        data = title.new TitleData();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "订单支付";
        title.setData(data, this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        dialogUtil = new DialogUtil();
        dialogUtil.createProgressDialog(this);
        // GlobalConfig.CARRIAGE is used when non-empty; otherwise the carriage falls back to "15".
        // This string feeds both the label and the fee arithmetic.
        if (TextUtils.isEmpty(GlobalConfig.CARRIAGE)) {
            mCarriage = "15";
        } else {
            mCarriage = GlobalConfig.CARRIAGE;
        }
        FunctionUtils.hideInputMethod(mContext);
        // Returning false lets the EditText still process the touch (focus, cursor) after the
        // keyboard is forced open.
        etMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FunctionUtils.forceShowInputMethod(etMessage, mContext);
                return false;
            }
        });
        tvCarriage.setText(getString(R.string.single_price, mCarriage));
        // Builds mAddressAdapter once. showAddress and order() both use it later, so it must exist
        // before the first onResume.
        initAddress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs on every resume. Returning from AddAddressActivity therefore reloads the
        // address, goods and totals.
        initData();
        handler = new Handler();
    }

    /**
     * Ghot下单信息显示
     */
    private void initData() {
        // The selected goods item is stored as JSON and parsed into mGoodsBean below.
        mGhotStr = PersistentData.instance().getGHotModel();
        gUserModel = PersistentData.instance().getGuseRrealModel();
        mPresenter.toGetJfRuleRequest(mContext, false, gUserModel);
        tvCarriage.setText(getString(R.string.single_price, mCarriage));
        if (!TextUtils.isEmpty(mGhotStr)) {
            mGoodsBean = MGJsonHelper.instance().jsonToModel(mGhotStr, RspGhotModel.DataBean.GoodsBean.class);
            mSprice = String.valueOf(mGoodsBean.getSprice());
            mTotalNum = mGoodsBean.getTotal_num();
            // Total = unit price × quantity + carriage. Example: sprice 20.5, total_num 2,
            // carriage "15" gives 41.0 + 15 = 56.0, so mTrueTotalPay becomes "56.0".
            mTotalfee = MGMathUtil.add(MGMathUtil.mul(Double.parseDouble(MGMathUtil.getDouble(mSprice)), mTotalNum),
                    Double.parseDouble(MGMathUtil.getDouble(mCarriage)));
            mTrueTotalPay = String.valueOf(mTotalfee);
        }
        mPresenter.toGetAddressFromCache();
        mAddressSelectedModel = PersistentData.instance().getSelectedAddress();
        initGhotInfo();
        // The order model is only built once a cached address exists. Without one, mGhotOrderModel
        // keeps whatever value it had.
        if (mAddressSelectedModel != null) {
            initOthers();
        }
    }

    private void initOthers() {
        // Repeats the user reload, rule request and carriage label from initData. Those steps
        // therefore also run whenever an address is present.
        gUserModel = PersistentData.instance().getGuseRrealModel();
        mPresenter.toGetJfRuleRequest(mContext, false, gUserModel);
        tvCarriage.setText(getString(R.string.single_price, mCarriage));
        // Without a cached user, the order model is not rebuilt and keeps its earlier value.
        if (gUserModel != null) {
            mUserid = gUserModel.getCmmobile1();
            mUsername = gUserModel.getCmmobile1();
            mCardno = gUserModel.getCmmemid();
            // Order amounts use the unit price times mTotalNum. Fees are in
            // hundredths: 20.5 becomes 2050, and the int cast drops any smaller fraction.
            double goodsTotalFee = mGoodsBean.getSprice();
            mGhotOrderModel = new GhotOrderModel();
            mGhotOrderModel.setShopid("V00003");
            // Province, city and district name all come from the selected address's district
            // object.
            mGhotOrderModel.setProvince(mAddressSelectedModel.getDistrict().getProvince());
            mGhotOrderModel.setCity(mAddressSelectedModel.getDistrict().getCity());
            mGhotOrderModel.setDistrict(mAddressSelectedModel.getDistrict().getName());
            mGhotOrderModel.setAddress(mAddressSelectedModel.getAddress());
            mGhotOrderModel.setPickNumber(mAddressSelectedModel.getMobile());
            // The message is captured when this runs on resume. createOrder reads etMessage
            // again, so text typed afterwards is in the order.
            mGhotOrderModel.setLeave_msg(etMessage.getText().toString().trim());
            // Carriage is sent separately from total_fee, which holds goods only. With carriage
            // "15", sprice 20.5 and 2 items: delivery_fee 1500, total_fee 4100.
            mGhotOrderModel.setDelivery_fee(MGMathUtil.parseIntByString(mCarriage) * 100);
            mGhotOrderModel.setUserid(mUserid);
            mGhotOrderModel.setUsername(mAddressSelectedModel.getName());
            mGhotOrderModel.setCardno(mCardno);
            mGhotOrderModel.setTotal_fee((int) MGMathUtil.mul(MGMathUtil.mul(goodsTotalFee, mTotalNum), 100));
            mGhotOrderModel.setTotal_num(mTotalNum);
            mGhotOrderModel.setCard_discount_fee(0);
            // The order always carries exactly one goods entry, built from mGoodsBean.
            ArrayList<GhotOrderModel.GoodsBean> goodsBeenList = new ArrayList<>();
            GhotOrderModel.GoodsBean goodsBean = new GhotOrderModel.GoodsBean();
            goodsBean.setGoodsid(mGoodsBean.getGoodsid());
            goodsBean.setNum(mTotalNum);
            goodsBean.setFee((int) MGMathUtil.mul(goodsTotalFee, 100));
            goodsBean.setDiscount(0);
            goodsBeenList.add(goodsBean);
            mGhotOrderModel.setGoods(goodsBeenList);
        }
    }

    /**
     * 收货地址列表显示
     */
    private void initAddress() {
        grvAddAddress.setLayoutManager(new LinearLayoutManager(mContext));
        MGLogUtil.i(TAG + mAddressBeanLists.size());
        // The adapter is backed by mAddressBeanLists. Each row joins province, city, district name
        // and street address with no separators.
        mAddressAdapter = new GCommonRVAdapter<RspGAddressModel.DataBean.AddressBean>(mContext, R.layout.item_gv_pay_address, mAddressBeanLists) {
            @Override
            public void convert(GViewHolder gViewHolder, RspGAddressModel.DataBean.AddressBean bean) {
                gViewHolder.setText(R.id.tv_igpa_name, bean.getName());
                gViewHolder.setText(R.id.tv_igpa_mobile, bean.getMobile());
                gViewHolder.setText(R.id.tv_igpa_address, bean.getDistrict().getProvince() + bean.getDistrict().getCity() + bean.getDistrict().getName() + bean.getAddress());
            }
        };
        // Tapping the displayed address opens AddAddressActivity rather than choosing it in place.
        mAddressAdapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                MGAppUtil.redirectActivity(mContext, AddAddressActivity.class);
            }
        });
        grvAddAddress.setAdapter(mAddressAdapter);
    }

    /**
     * 订单内商品信息显示
     */
    private void initGhotInfo() {
        // Wraps the single mGoodsBean so the goods list always shows one row.
        ArrayList<RspGhotModel.DataBean.GoodsBean> goodsBeanList = new ArrayList<>();
        goodsBeanList.add(mGoodsBean);
        grvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        mGhotPrice = String.valueOf(mGoodsBean.getSprice());
        mGhotAdapter = new GCommonRVAdapter<RspGhotModel.DataBean.GoodsBean>(mContext, R.layout.item_order_normal, goodsBeanList) {
            @Override
            public void convert(GViewHolder gViewHolder, RspGhotModel.DataBean.GoodsBean bean) {
                gViewHolder.setText(R.id.tv_ion_order_name, bean.getGoodsname());
                // convert reads the mSprice, mTotalNum and mTrueTotalPay fields at bind time, not
                // the bean. It also writes the two total labels outside the row, so those labels
                // update whenever the row is bound.
                gViewHolder.setText(R.id.tv_ion_order_price, mContext.getString(R.string.single_price, mSprice));
                gViewHolder.setText(R.id.tv_ion_order_num, "×" + mTotalNum);
                tvPayTrue.setText(getString(R.string.single_price, mTrueTotalPay));
                tvTotal.setText(getString(R.string.single_price, mTrueTotalPay));
            }
        };
        grvGoods.setAdapter(mGhotAdapter);
    }

    @Override
    public void showAddress(RspGAddressModel.DataBean.AddressBean model) {
        MGLogUtil.i(TAG + MGJsonHelper.instance().objToJson(model));
        // With no address, the add-address row is shown and the list hidden. The row's click opens
        // AddAddressActivity.
        if (model == null) {
            rlAddAddress.setVisibility(View.VISIBLE);
            grvAddAddress.setVisibility(View.GONE);
            rlAddAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MGAppUtil.redirectActivity(mContext, AddAddressActivity.class);
                }
            });
        } else {
            mAddressSelectedModel = model;
            grvAddAddress.setVisibility(View.VISIBLE);
            rlAddAddress.setVisibility(View.GONE);
            // Clearing then adding replaces the list with exactly one address. order() later
            // treats a non-empty list as "address chosen".
            mAddressAdapter.clear();
            List<RspGAddressModel.DataBean.AddressBean> lists = new ArrayList<RspGAddressModel.DataBean.AddressBean>();
            lists.add(model);
            mAddressAdapter.addAll(lists);
        }
    }

    @Override
    public void showIntegralInfo(float points, float yuan) {
        // Both values are floats, so the label shows them with a decimal point, e.g. 100.0 and
        // 1.0.
        tvIntegral.setText("(积分" + points + "可抵扣" + yuan + "元)");
    }

    @Override
    public void showMeInfoRsp(int success) {
        // 1 moves on to order creation and 2 closes the progress dialog. Any other value leaves
        // the dialog to the 8-second runnable posted in order().
        switch (success) {
            case 1:
                toNewOrder();
                break;
            case 2:
                dialogUtil.closeProgressDialog();
                break;
        }
    }

    @Override
    public void showJfCreateOrder(boolean b) {
        // Reached after toCreateJFRequest on the integral path; true proceeds to createOrder.
        if (b) {
            createOrder();
        } else {
            dialogUtil.closeProgressDialog();
        }
    }

    @Override
    public void showCreateOrderRsp(int success, String result) {
        dialogUtil.closeProgressDialog();
        // Success needs both code 1 and a non-empty result. Code 1 with an empty result falls
        // through to the generic failure toast.
        if (success == 1 && !TextUtils.isEmpty(result)) {
            Intent intent = new Intent(this, GhotPayResultActivity.class);
            startActivity(intent);
            finish();
        } else if (success == 3) {
            MGToastUtil.show(result);
        } else if (success == 0 && !TextUtils.isEmpty(result)) {
            MGToastUtil.show(result);
        } else {
            MGToastUtil.show("支付失败，请选择其他支付方式支付");
        }
    }
    @OnClick({R.id.rl_pay_weixin, R.id.rl_pay_ali, R.id.rl_pay_balance, R.id.rl_pay_integral, R.id.bt_pay, R.id.et_message})
    public void onClick(View view) {
        // Each payment row clears all four checkmarks, checks its own and sets pay_type:
        // rl_pay_weixin 5, rl_pay_ali 1, rl_pay_balance 13, rl_pay_integral 12. Clicks on
        // et_message match no case.
        switch (view.getId()) {
            case R.id.rl_pay_weixin:
                resetCheckIV();
                pay_type = 5;
                ivWeixin.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_pay_ali:
                resetCheckIV();
                pay_type = 1;
                ivAli.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_pay_balance:
                resetCheckIV();
                pay_type = 13;
                ivBalance.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_pay_integral:
                resetCheckIV();
                pay_type = 12;
                ivIntegral.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.bt_pay:
                // In DEBUG config, mTotalfee is overwritten before the balance check and
                // createOrder, so both work from 0.01 instead of the goods total.
                if (Constants.config == Constants.Config.DEBUG) {
                    mTotalfee = 0.01;
                }
                if (pay_type == 13) {
                    String mBalance = PersistentData.instance().getMyBalance();
                    // An empty balance blocks payment, as does a short one. Example: balance "50"
                    // against mTotalfee 56.0 shows the toast, and break skips order().
                    if (TextUtils.isEmpty(mBalance) || (!TextUtils.isEmpty(mBalance) && Double.parseDouble(mBalance) < mTotalfee)) {
                        MGToastUtil.show(R.string.no_more_balance);
                        break;
                    }
                }
                order();
                break;
        }
    }

    private void order() {
        // Closes the progress dialog after 8 seconds whatever the presenter has reported by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialogUtil != null)
                    dialogUtil.closeProgressDialog();
            }
        }, 8 * 1000);
        // Whether an address is chosen is judged by the adapter's contents as filled by
        // showAddress.
        List<RspGAddressModel.DataBean.AddressBean> lists = mAddressAdapter.getAll();
        if (lists != null && lists.size() > 0) {
            dialogUtil.showProgressDialog();
            // Quantity is forced to 1 before the member check; the order model was already built
            // with the cached quantity.
            mTotalNum = 1;
            mPresenter.toCheckMeInfo(mContext);
        } else {
            MGToastUtil.show("请选择收货地址");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeMessages(0);
        }
        // Hides the soft keyboard opened for etMessage when the screen leaves the foreground.
        FunctionUtils.forceHideInputMethod(etMessage, mContext);
    }

    private void toNewOrder() {
        // The integral path goes through the presenter first and resumes in showJfCreateOrder. The
        // other types call createOrder directly.
        if (pay_type == 12) {
            mPresenter.toCreateJFRequest(mContext, gUserModel, mTotalfee);
        } else {
            createOrder();
        }
        // With pay_type 5, the dialog closes as soon as the request is issued. Other types keep it
        // up until showCreateOrderRsp or the 8-second runnable.
        if (pay_type == 5) {
            if (dialogUtil != null)
                dialogUtil.closeProgressDialog();
        }
    }

    private void createOrder() {
        MGRequestParams params = new MGRequestParams();
        params.put("device_info", BaseRequestParams.getDeviceInfoObject(mContext));
        params.put("service", "select_goods_order_service");
        params.put("pay_type", pay_type);
        // Top-level total_num is fixed at 1. total_fee comes from mTotalfee, which includes
        // carriage: 56.0 becomes 5600.
        params.put("total_num", 1);
        params.put("total_fee", (int) MGMathUtil.mul(mTotalfee, 100));
        ArrayList<GhotOrderModel> orders = new ArrayList<>();
        if (mGhotOrderModel != null)
            mGhotOrderModel.setLeave_msg(etMessage.getText().toString().trim());
        // orders holds the single prebuilt order model as it stands when this runs.
        orders.add(mGhotOrderModel);
        params.put("orders", orders);
        MGLogUtil.i(TAG + "订单提交信息" + params.getParamsJsonString());
        mPresenter.toCreateOrder(this, params);
    }

    /**
     * 选择支付方式时重置所有imageview选中状态
     */
    private void resetCheckIV() {
        // Unchecks all four payment rows so exactly one is checked after a selection.
        ivAli.setImageResource(R.drawable.icon_check);
        ivIntegral.setImageResource(R.drawable.icon_check);
        ivWeixin.setImageResource(R.drawable.icon_check);
        ivBalance.setImageResource(R.drawable.icon_check);
    }
}
