/*
 * Binds gateway rows that show the Zigbee id, an alias and a role icon, and registers unbind,
 * change and name-edit taps with the base adapter's child-click callback. The row whose Zigbee id
 * equals Const.cachedToken gets a disabled, greyed change button, its own background and a visible
 * master label. Every other row gets the enabled style.
 */
package com.pririren.component.main.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.model.GateWayInfo;
import com.pririren.component.main.utils.Const;

import java.util.List;

public class SmartMachineAdapter extends BaseQuickAdapter<GateWayInfo, BaseViewHolder> {


    public SmartMachineAdapter(int layoutResId, @Nullable List<GateWayInfo> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GateWayInfo item) {
        helper.addOnClickListener(R.id.tv_unbind);
        helper.addOnClickListener(R.id.tv_change);
        helper.addOnClickListener(R.id.iv_name_edit);

        LinearLayout mLayout = (LinearLayout) helper.getView(R.id.layout);
        TextView tv_change = (TextView) helper.getView(R.id.tv_change);
        helper.setText(R.id.tv_flag_body, item.getZigbeeId());

        // The name is compared with the literal text "null", which is replaced by the unset-alias
        // placeholder. getGatewayName() must not return a real null, since equals is called on it.
        if (item.getGatewayName().equals("null")) {
            helper.setText(R.id.tv_name_body, "未设置别名");
        } else {
            helper.setText(R.id.tv_name_body, item.getGatewayName());
        }
        // An empty or null role is treated like guest. A role other than guest, admin or inactive
        // changes neither the icon nor the edit button, so a recycled row keeps its earlier state.
        if ("guest".equals(item.getRoleName()) || TextUtils.isEmpty(item.getRoleName())) {
            helper.setImageResource(R.id.iv_manager, R.mipmap.icon_user_mange_member);
            helper.getView(R.id.iv_name_edit).setVisibility(View.GONE);
        } else if ("admin".equals(item.getRoleName())) {
            helper.setImageResource(R.id.iv_manager, R.mipmap.icon_manager);
            helper.getView(R.id.iv_name_edit).setVisibility(View.VISIBLE);
        } else if ("inactive".equals(item.getRoleName())) {
            helper.setImageResource(R.id.iv_manager, R.mipmap.icon_user_mange_member);
            helper.getView(R.id.iv_name_edit).setVisibility(View.GONE);
        }

        // Const.cachedToken must be non-null here. With three gateways, only the one whose id
        // matches it is disabled.
        if (Const.cachedToken.equals(item.getZigbeeId())) {
            //需要屏蔽
            tv_change.setEnabled(false);
            tv_change.setTextColor(Color.parseColor("#8e8e8e"));
            mLayout.setBackgroundResource(R.drawable.shape_corner_30);
            helper.getView(R.id.tv_master).setVisibility(View.VISIBLE);
        } else {
            tv_change.setTextColor(Color.parseColor("#343434"));
            mLayout.setBackgroundResource(R.drawable.shape_corner_20);
            tv_change.setEnabled(true);
            helper.getView(R.id.tv_master).setVisibility(View.GONE);
        }

    }



}
