/*
 * Lists users by name, each with an apply button whose taps reach the screen through the base
 * adapter's child-click callback with the row position.
 */
package com.pririren.component.main.adapter;

import androidx.annotation.Nullable;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.model.GateUser;

import java.util.List;

public class UserManageApplyAdapter extends BaseQuickAdapter<GateUser, BaseViewHolder> {

    public UserManageApplyAdapter(int layoutResId, @Nullable List<GateUser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GateUser item) {
        helper.addOnClickListener(R.id.tv_apply);
        helper.setText(R.id.tv_content, item.getUsername());
    }
}
