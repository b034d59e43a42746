/*
 * Shows a recharge screen where the user picks one of six fixed amounts in a three-column grid and
 * a payment channel, then submits a recharge order through RechargePresenter. The chosen amount
 * lives in mTotalFee and the channel in pay_type. The grid's item click and its adapter binding
 * set the amount, and onClick on the payment rows sets the channel. On the recharge button, the
 * amount is checked to be non-zero and packed with stored user data into an MGRequestParams
 * holding one order item, which goes to the presenter. The result comes back through
 * showCreateOrderRsp, which closes the progress dialog and either finishes the activity or shows a
 * message.
 */
package com.lanmetro.gclub.view.impl;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGMathUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Constants;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.RechargeDenoBean;
import com.lanmetro.gclub.network.request.BaseRequestParams;
import com.lanmetro.gclub.network.request.RechargeOrderItemRequest;
import com.lanmetro.gclub.presenter.impl.RechargePresenter;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.view.BaseMVPActivity;
import com.lanmetro.gclub.view.IRechargeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值 页面
 *
 */
public class RechargeActivity extends BaseMVPActivity<IRechargeView, RechargePresenter> implements IRechargeView {
    
    private static final String TAG = "RechargeActivity";
    
    @Bind(R.id.grv_deno)
    GRecyclerView grvDeno;
    @Bind(R.id.rl_pay_weixin)
    RelativeLayout rlPayWeixin;
    @Bind(R.id.rl_pay_ali)
    RelativeLayout rlPayAli;
    @Bind(R.id.ll_paytype)
    LinearLayout llPaytype;
    @Bind(R.id.bt_recharge)
    Button btRecharge;
    
    @Bind(R.id.iv_ali)
    ImageView ivAli;
    
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    
    /**
     * Backing list shared by the adapter and the item-click handler; after each
     * notifyDataSetChanged, its selected flags decide which cell is drawn as checked.
     */
    private List<RechargeDenoBean> mDenoLists;
    private GCommonRVAdapter<RechargeDenoBean> mDenoAdapter;
    
    /**
     * Amount of the selected denomination in whole units; it is 0 until something sets it, and the
     * adapter also writes it whenever it binds a selected row.
     */
    private double mTotalFee;
    
    /**
     * Payment channel code sent as pay_type: 1 for the ali row, 5 for the weixin row.
     */
    private int pay_type;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechrage);
        ButterKnife.bind(this);
        // Makes the ali channel the default before any tap.
        pay_type = 1;
        
        // initDeno must run before initView, because setDenoGV hands mDenoLists to the adapter.
        initDeno();
        initView();
    }
    
    private void initDeno() {
        mDenoLists = new ArrayList<>();
        RechargeDenoBean bean1 = new RechargeDenoBean();
        bean1.setDeno(50);
        // Only the first amount starts selected, so the first bind of that cell puts 50 into
        // mTotalFee before the user taps anything.
        bean1.setSelected(true);
        mDenoLists.add(bean1);
        
        RechargeDenoBean bean2 = new RechargeDenoBean();
        bean2.setDeno(100);
        mDenoLists.add(bean2);
        
        RechargeDenoBean bean3 = new RechargeDenoBean();
        bean3.setDeno(300);
        mDenoLists.add(bean3);
        
        RechargeDenoBean bean4 = new RechargeDenoBean();
        bean4.setDeno(500);
        mDenoLists.add(bean4);
        
        RechargeDenoBean bean5 = new RechargeDenoBean();
        bean5.setDeno(1000);
        mDenoLists.add(bean5);
        
        RechargeDenoBean bean6 = new RechargeDenoBean();
        bean6.setDeno(3000);
        mDenoLists.add(bean6);
    }
    
    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter();
    }
    
    @Override
    public IRechargeView createViewer() {
        return this;
    }

    protected Title title;
    protected Title.TitleData data;
    @Override
    protected void initTitle() {
        title = (Title) findViewById(R.id.title);
        // TitleData is an inner class of Title, so it is created through the title instance.
        data = title.new TitleData();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "充值";
        title.setData(data, this);
    }

    private DialogUtil dialogUtil;
    @Override
    protected void initView() {
        super.initView();
        initTitle();
        // The progress dialog is created once here; it is shown on the recharge press and closed
        // either on a failed check or on the presenter's response.
        dialogUtil = new DialogUtil();
        dialogUtil.createProgressDialog(this);
        setDenoGV();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    private void setDenoGV() {
        // Three columns, so the six amounts lay out as two rows of three.
        grvDeno.setLayoutManager(new GridLayoutManager(mContext, 3));
        grvDeno.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each cell gets 6 pixels on every side, so neighbouring cells sit 12 pixels
                // apart.
                int left = 6;
                int right = 6;
                int top = 6;
                int bottom = 6;
                outRect.left = left;
                outRect.right = right;
                outRect.top = top;
                outRect.bottom = bottom;
            }
        });
        mDenoAdapter = new DenoAdapter(mContext, R.layout.item_gv_deno, mDenoLists);
        mDenoAdapter.setOnGItemClickListener(new GCommonRVAdapter.OnGItemClickListener<RechargeDenoBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, RechargeDenoBean data, int position) {
                // Records the tapped amount; for example, tapping position 3 sets 500.
                mTotalFee = data.getDeno();
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_deno);
                // Gives immediate feedback; notifyDataSetChanged below rebinds every cell from its
                // selected flag anyway.
                relativeLayout.setBackgroundResource(R.drawable.deno_checked);
                
                // Leaves exactly one entry selected: the tapped position.
                for (int i = 0; i < mDenoLists.size(); i++) {
                    if (position == i) {
                        mDenoLists.get(i).setSelected(true);
                    } else {
                        mDenoLists.get(i).setSelected(false);
                    }
                }
                mDenoAdapter.notifyDataSetChanged();
            }
        });
        grvDeno.setAdapter(mDenoAdapter);
    }
    
    private class DenoAdapter extends GCommonRVAdapter<RechargeDenoBean> {
        
        public DenoAdapter(Context context, int layoutId, List<RechargeDenoBean> datas) {
            super(context, layoutId, datas);
        }
        
        /**
         * The two-argument overload does nothing; binding is done in the overload that also
         * receives the position.
         */
        @Override
        public void convert(GViewHolder gViewHolder, RechargeDenoBean bean) {
            
        }

        @Override
        public void convert(GViewHolder gViewHolder, RechargeDenoBean bean, int position) {
            RelativeLayout layout = gViewHolder.getView(R.id.rl_deno);
            TextView tvDeno = gViewHolder.getView(R.id.tv_deno);
            // Fills the single_price string resource with the amount truncated to int.
            tvDeno.setText(String.valueOf(getString(R.string.single_price, (int) bean.getDeno())));
            if (bean.isSelected()) {
                layout.setBackgroundResource(R.drawable.deno_checked);
                tvDeno.setTextColor(getResources().getColor(R.color.normal_color));
                // Binding a selected row rewrites mTotalFee, so the amount follows the selected
                // flag even without a click.
                mTotalFee = bean.getDeno();
            } else {
                layout.setBackgroundResource(R.drawable.deno_check);
                tvDeno.setTextColor(getResources().getColor(R.color.grey_bg));
            }
        }
    }
    
    @OnClick({R.id.rl_pay_weixin, R.id.rl_pay_ali, R.id.ll_paytype, R.id.bt_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_weixin:
                // Clears both checkmarks first, so only the chosen channel shows as checked.
                resetCheckIV();
                pay_type = 5;
                ivWeixin.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.rl_pay_ali:
                resetCheckIV();
                pay_type = 1;
                ivAli.setImageResource(R.drawable.icon_checked);
                break;
            case R.id.bt_recharge:
                // The dialog is shown before the amount check, so the early return has to close it
                // again.
                dialogUtil.showProgressDialog();
                // Compares the amount in hundredths; for example, 50 gives 5000 and passes, while
                // an unset 0 stops here with a toast.
                if (MGMathUtil.mul(mTotalFee, 100) == 0 ) {
                    MGToastUtil.show(getString(R.string.please_select_deno));
                    dialogUtil.closeProgressDialog();
                    return;
                }
                GUserModel gUserModel = PersistentData.instance().getGuseRrealModel();
                // In the DEBUG config the 50 amount is replaced by 0.01, which becomes a total_fee
                // of 1 in doRechrage.
                if (Constants.config == Constants.Config.DEBUG) {
                    if (mTotalFee == 50) {
                        mTotalFee = 0.01;
                    }
                }
                // doRechrage fills the item's userid from the stored phone number rather than from
                // this second argument.
                doRechrage(mTotalFee, gUserModel.getCmmemid(), gUserModel.getCmcustid(), gUserModel.getCmname());
                break;
        }
    }
    
    /**
     * Builds the order: total_fee is the amount times 100 truncated to int (300 becomes 30000). It
     * is set both at the top level and on the single item, with total_num 1 in both places.
     */
    private void doRechrage(double total_fee, String member_id, String userid, String username) {
        MGRequestParams gParams = new MGRequestParams();
        gParams.put("device_info", BaseRequestParams.getDeviceInfoObject(mContext));
        gParams.put("service", "recharge_order_service");
        gParams.put("pay_type", pay_type);
        gParams.put("total_fee", (int) MGMathUtil.mul(total_fee, 100));
        gParams.put("total_num", 1);
        String userTel = PersistentData.instance().getUserTel();
        List<RechargeOrderItemRequest> items = new ArrayList<>();
        RechargeOrderItemRequest itemRequest = new RechargeOrderItemRequest();
        itemRequest.setMember_id(member_id);
        itemRequest.setUserid(userTel);
        // The username falls back to the stored phone number when the profile name is null or
        // empty.
        if (TextUtils.isEmpty(username)) {
            itemRequest.setUsername(userTel);
        } else {
            itemRequest.setUsername(username);
        }
        itemRequest.setTotal_fee((int) MGMathUtil.mul(total_fee, 100));
        itemRequest.setTotal_num(1);
        items.add(itemRequest);
        gParams.put("orders", items);
        MGLogUtil.i("RechargeActivity充值订单信息" + gParams.getParamsJsonString());
        // The presenter sends the request, and its outcome arrives through showCreateOrderRsp.
        mPresenter.toCreateRechageOrder(this, gParams);
    }
    
    /**
     * success 1 with a non-empty id closes the screen after a success toast. Code 3 shows id as
     * the message text, and any other code shows the generic failure text.
     */
    @Override
    public void showCreateOrderRsp(int success, String id) {
        dialogUtil.closeProgressDialog();
        if (success == 1 && !TextUtils.isEmpty(id)) {
            MGToastUtil.show("支付成功");
            finish();
        } else if (success == 3) {
            MGToastUtil.show(id);
        } else {
            MGToastUtil.show("支付失败，请选择其他支付方式支付");
        }
    }
    
    /**
     * Puts both payment rows back to the unchecked icon; the callers then check the chosen one.
     */
    private void resetCheckIV() {
        ivAli.setImageResource(R.drawable.icon_check);
        ivWeixin.setImageResource(R.drawable.icon_check);
    }
}
