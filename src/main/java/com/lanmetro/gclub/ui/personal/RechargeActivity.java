/*
 * Recharge screen where the user picks an amount from a fixed grid and a payment channel, then
 * taps recharge to build an order request for a RechargePresenter, whose outcome comes back
 * through showRechargeResult. The chosen amount is held in selectedDeno, and the selection itself
 * is the flag on each RechargeDenoBean in denoList. The adapter's bindView writes selectedDeno
 * from whichever bean is flagged, so the preselected first amount only reaches selectedDeno once
 * the grid has bound it. payType starts at 1 and is switched by the two payment rows.
 */
package com.lanmetro.gclub.ui.personal;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.RechargeDenoBean;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.request.BaseRequestParams;
import com.lanmetro.gclub.network.request.RechargeOrderItemRequest;
import com.lanmetro.gclub.ui.base.BaseMVPActivity;
import com.lanmetro.gclub.ui.base.BasePresenter;
import com.lanmetro.gclub.ui.base.IBaseView;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.presenter.RechargePresenter;
import com.lanmetro.gclub.ui.view.IRechargeView;
import com.lanmetro.gclub.util.MathUtil;
import com.lanmetro.gclub.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own IRechargeView: createView returns this activity, createPresenter returns a new
 * RechargePresenter, and createRechargeOrder later reaches it through the presenter field by
 * casting.
 */
public class RechargeActivity extends BaseMVPActivity implements IRechargeView {


    @BindView(R.id.grv_deno)
    GRecyclerView grvDeno;

    @BindView(R.id.rl_pay_weixin)
    RelativeLayout rlPayWeixin;
    @BindView(R.id.rl_pay_ali)
    RelativeLayout rlPayAli;

    @BindView(R.id.ll_paytype)
    LinearLayout llPaytype;

    @BindView(R.id.bt_recharge)
    Button btRecharge;

    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;



    /**
     * Backing list handed to denoAdapter; the bean flagged selected decides which cell is drawn
     * checked on each rebind.
     */
    private List<RechargeDenoBean> denoList;
    private GCommonRVAdapter<RechargeDenoBean> denoAdapter;

    /**
     * 标记是否选中了面额
     */
    private double selectedDeno;

    /**
     * 1:alipay，5:weixin
     */
    private int payType = 1;

    @Override
    public IBaseView createView() {
        return getRechargeView();
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechrage);
        ButterKnife.bind(this);

        initDenoList();
        initView();


    }

    /**
     * Builds the six fixed amounts 50, 100, 300, 500, 1000 and 3000 in display order; only the
     * first is flagged, which makes it the default choice.
     */
    private void initDenoList() {
        denoList = new ArrayList<RechargeDenoBean>();
        RechargeDenoBean deno50 = new RechargeDenoBean();
        deno50.setDeno(50);
        deno50.setSelected(true);

        denoList.add(deno50);

        RechargeDenoBean deno100 = new RechargeDenoBean();
        deno100.setDeno(100);
        denoList.add(deno100);

        RechargeDenoBean deno300 = new RechargeDenoBean();
        deno300.setDeno(300);
        denoList.add(deno300);
        RechargeDenoBean deno500 = new RechargeDenoBean();
        deno500.setDeno(500);
        denoList.add(deno500);

        RechargeDenoBean deno1000 = new RechargeDenoBean();
        deno1000.setDeno(1000);
        denoList.add(deno1000);

        RechargeDenoBean deno3000 = new RechargeDenoBean();
        deno3000.setDeno(3000);
        denoList.add(deno3000);



    }

    public RechargePresenter getPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar();

        initDenoGrid();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initDenoGrid() {
        // Three columns, so the six amounts lay out as two rows of three.
        grvDeno.setLayoutManager(new GridLayoutManager(context, 3));
        grvDeno.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets are pixels on every side, so neighbouring cells end up 12 px apart with
                // 6 px at the grid edge.
                outRect.left = 6;
                outRect.right = 6;
                outRect.top = 6;
                outRect.bottom = 6;
            }
        });
        denoAdapter = new DenoAdapter(context, R.layout.item_gv_deno, denoList);
        denoAdapter.setOnItemClickListener((group, view, bucket, integer) -> onDenoSelected(group, view, bucket, integer));
        grvDeno.setAdapter(denoAdapter);
    }

    /**
     * Makes the tapped amount the only selected one: stores its value, paints the tapped cell at
     * once, flags only index integer and rebinds so bindView repaints every cell from the flags.
     * For example tapping the third cell (integer 2) flags the 300 bean and unflags the 50 bean,
     * and without the rebind the old cell would keep its checked background.
     */
    private void onDenoSelected(ViewGroup group, View view, RechargeDenoBean bucket, int integer) {
        selectedDeno = bucket.getDeno();
        RelativeLayout rlDeno = view.findViewById(R.id.rl_deno);
        rlDeno.setBackgroundResource(R.drawable.deno_checked);
        for (int i = 0; i < denoList.size(); i ++) {
            if (integer == i) {
                denoList.get(i).setSelected(true);
            } else {
                denoList.get(i).setSelected(false);
            }
        }
        denoAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.rl_pay_weixin, R.id.rl_pay_ali,  R.id.ll_paytype, R.id.bt_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_weixin://微信支付

                resetPayTypeIcons();
                payType = 5;
                ivWeixin.setImageResource(R.drawable.icon_checked);
                break;

            case R.id.rl_pay_ali://支付宝支付

                resetPayTypeIcons();
                payType = 1;
                ivAli.setImageResource(R.drawable.icon_checked);
                break;

            case R.id.bt_recharge:

                // Stops the order while no amount is known; selectedDeno stays 0 until the grid
                // has bound a flagged bean or a cell is tapped.
                if (MathUtil.multiply2(selectedDeno, 100) == 0 ) {
                    ToastUtil.show(getString(R.string.please_select_deno));
                    return;
                }

                //创建订单

                SsoUser user = (SsoUser) Settings.get().ssoUser().get();
                // The member id and account name come from the cached SsoUser; a blank name is
                // replaced by the stored phone in createRechargeOrder.
                String cmid = user.cmmemid;
                String tel = user.cmname;
                createRechargeOrder(selectedDeno, cmid, tel);
                break;

        }
    }

    /**
     * Builds the pay API request with the service tag, channel, fee and a count of one at the top
     * level, plus one order item repeating the fee and count. The service string matches the tag
     * RechargePresenter gives PayHelper.
     */
    private void createRechargeOrder(double deno, String cmid, String tel) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_info", BaseRequestParams.getDeviceInfoObject(context));
        params.put("service", "recharge_order_service");
        params.put("pay_type", payType);
        // The int cast drops any fraction of MathUtil.multiply2's result; the item's total_fee
        // uses the same expression, so both fees agree.
        params.put("total_fee", (int)MathUtil.multiply2(deno, 100));
        params.put("total_num", 1);

        // The phone comes from Settings, not from the SsoUser, and serves as userid and as the
        // username fallback.
        String phone = Settings.get().userTel().get();

        ArrayList<RechargeOrderItemRequest> list = new ArrayList<RechargeOrderItemRequest>();

        RechargeOrderItemRequest orderItem = new RechargeOrderItemRequest();

        orderItem.setMember_id(cmid);
        orderItem.setUserid(phone);

        if (TextUtils.isEmpty(tel)) {
            tel = phone;
        }
        orderItem.setUsername(tel);
        orderItem.setTotal_fee((int)MathUtil.multiply2(deno, 100));
        orderItem.setTotal_num(1);

        list.add(orderItem);

        params.put("orders", list);
        ((RechargePresenter) presenter).createOrder(this, params);
    }


    /**
     * Reads the codes RechargePresenter sends: 1 with a non-empty message toasts success and
     * closes the screen, 3 shows the given message, and anything else, including 1 with an empty
     * message, shows the generic failure toast.
     */
    @Override
    public void showRechargeResult(int result, String msg) {
        if (result == 1 && !TextUtils.isEmpty(msg)) {
            ToastUtil.show("支付成功");
            finish();
        } else  if (result == 3) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.show("支付失败，请选择其他支付方式支付");
        }
    }

    private void resetPayTypeIcons() {
        ivAli.setImageResource(R.drawable.icon_check);
        ivWeixin.setImageResource(R.drawable.icon_check);

    }

    public IRechargeView getRechargeView() {
        return this;
    }


    private class DenoAdapter extends GCommonRVAdapter<RechargeDenoBean> {

        DenoAdapter(Context context, int layoutResId, List<RechargeDenoBean> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        public void bindData(GViewHolder holder, RechargeDenoBean item) {

        }

        @Override
        public void bindView(GViewHolder holder, RechargeDenoBean deno, int position) {

            RelativeLayout rlDeno = (RelativeLayout) holder.getView(R.id.rl_deno);
            TextView tvDeno = (TextView)holder.getView(R.id.tv_deno);

            tvDeno.setText(getString(R.string.single_price, String.valueOf((int)deno.getDeno())));

            if (deno.isSelected()) {
                rlDeno.setBackgroundResource(R.drawable.deno_checked);
                tvDeno.setTextColor(getResources().getColor(R.color.normal_color));

                selectedDeno = deno.getDeno();
            } else {
                rlDeno.setBackgroundResource(R.drawable.deno_check);
                tvDeno.setTextColor(getResources().getColor(R.color.grey_bg));
            }
        }

    }
}
