/*
 * Lists gateway users with an admin or member icon. In manage mode it shows a remove button on
 * every row except the one matching the current user name.
 */
package com.pririren.component.main.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.model.GateUser;

import java.util.List;

public class UserManageListAdapter extends BaseQuickAdapter<GateUser, BaseViewHolder> {
    private boolean isManage;
    private String currentUserName;


    public UserManageListAdapter(int layoutResId, @Nullable List<GateUser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GateUser item) {
        helper.addOnClickListener(R.id.tv_remove);
        // Any role other than admin, including null, gets the member icon.
        if ("admin".equals(item.getRoleName())) {
            helper.setImageResource(R.id.iv_pic, R.mipmap.icon_manager);
        } else {
            helper.setImageResource(R.id.iv_pic, R.mipmap.icon_user_mange_member);
        }
        helper.setText(R.id.tv_content, item.getUsername());

        if (isManage) {
            // TextUtils.equals treats two nulls as equal, so with no current user name set, rows
            // whose username is null also hide remove.
            if (TextUtils.equals(currentUserName,item.getUsername())){
                helper.getView(R.id.tv_remove).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.tv_remove).setVisibility(View.VISIBLE);
            }

        } else {
            helper.getView(R.id.tv_remove).setVisibility(View.GONE);
        }
    }


    /**
     * Only stores the flag; rows already bound change after the adapter is notified, for example
     * through notifyDataSetChanged.
     */
    public void setManageMode(boolean isManage) {
        this.isManage = isManage;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }
}
