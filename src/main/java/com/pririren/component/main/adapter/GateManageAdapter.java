/*
 * Binds a GateManage gateway to a row: the gateway name, its device count shown in two text views,
 * and master styling chosen by isMain. The sub-master label is settled by adapter position, and
 * the edit icon is registered for child clicks handled outside this class.
 */
package com.pririren.component.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.model.GateManage;

import java.util.List;

public class GateManageAdapter extends BaseQuickAdapter<GateManage, BaseViewHolder> {
    public GateManageAdapter(int layoutResId, @Nullable List<GateManage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GateManage item) {
        RelativeLayout relativeLayout = helper.getView(R.id.re_back);
        // isMain is compared with the string "1". Any other value, null included, gets the
        // sub-gateway background.
        if ("1".equals(item.isMain())) {
            helper.getView(R.id.tv_master).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_sub_master).setVisibility(View.GONE);
            relativeLayout.setBackgroundResource(R.drawable.layer_list_gate_way);
        } else {
            helper.getView(R.id.tv_master).setVisibility(View.GONE);
            helper.getView(R.id.tv_sub_master).setVisibility(View.VISIBLE);
            relativeLayout.setBackgroundResource(R.drawable.shape_corner_20);
        }

        // This replaces the sub-master visibility set above: only the row at adapter position 1
        // shows it, whatever isMain was.
        if (1 == helper.getAdapterPosition()){
            helper.getView(R.id.tv_sub_master).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_sub_master).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.iv_edit);
        helper.setText(R.id.tv, item.getGatewayName());
        // Both the count and the sum views show getDeviceCount, converted to text by
        // concatenation.
        helper.setText(R.id.tv_count, ""+ item.getDeviceCount());
        helper.setText(R.id.tv_sum, ""+ item.getDeviceCount());
    }
}
