/*
 * Shows the signed-in user's houses in a list and the household members in a grid, loading data
 * from the CRM API. initEmptyView sets up both adapters, the pull-to-refresh handler and grid
 * taps, then loads; onResume reloads as well. Every load goes through refresh, which resets the
 * page to 1 before requesting. Tapping a member offers deletion after a confirmation dialog, while
 * the grid's last cell opens AddMemberActivity.
 */
package com.lanmetro.gclub.ui.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.network.retrofit.CrmParams;
import com.lanmetro.gclub.ui.adapter.HomeGroupAdapter;
import com.lanmetro.gclub.ui.adapter.MyHouseAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.widget.CustomPullToScrollView;
import com.lanmetro.gclub.util.AppUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;

/**
 * 我的房产信息
 */

public class MyHouseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.gv_home_group) GridView gvHomeGroup;
    @BindView(R.id.lv_house_info) ListView lvHouseInfo;
    @BindView(R.id.sv_house) CustomPullToScrollView svHouse;
    @BindView(R.id.tvEmpty) TextView tvEmpty;

    private MyHouseAdapter houseAdapter;
    private String pendingMobile = "";
    private String keyword = "";// 关键字
    /**
     * Set to 1 by resetState and increased after each successful load.
     */
    private int page = 1;// 页号
    private HomeGroupAdapter homeGroupAdapter;
    public static final String logTag = "MyHouseActivity+:";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_my_house);
        ButterKnife.bind(this);
        // ButterKnife.bind must run first, since initEmptyView uses the bound views.
        initEmptyView();
    }

    @Override
    protected void initEmptyView() {
        super.initEmptyView();
        onEmptyViewInit();
        // Both pull directions call refresh, so a pull up also reloads from page 1 rather than
        // fetching the next page.
        svHouse.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refresh();
            }
        });
        houseAdapter = new MyHouseAdapter(this);
        lvHouseInfo.setAdapter(houseAdapter);

        homeGroupAdapter = new HomeGroupAdapter(this);
        gvHomeGroup.setAdapter(homeGroupAdapter);
        // Positions index the adapter's current list; the item is read before the checks below,
        // also for the last cell.
        gvHomeGroup.setOnItemClickListener((parent, view, position, id) -> {
            GUserModel item = homeGroupAdapter.getAll().get(position);
            // The last cell is treated as the add-member entry, e.g. with count 4, position 3
            // opens AddMemberActivity.
            if (position == homeGroupAdapter.getCount() - 1) {
                AppUtil.startActivity(MyHouseActivity.this, AddMemberActivity.class);
            } else if (FunctionUtils.isMeModel(item)) {
                ToastUtil.show("请勿删除自己");
            } else {
                new CustomDialog.Builder(this)
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("确认", (dialog, which) -> {
                        dialog.dismiss();
                        // The position captured at tap time is what deleteMember later removes
                        // from the grid.
                        deleteMember(item, position);
                    })
                    .setTitle((String) null)
                    .setMessage("是否删除成员"+item.getCmmobile1())
                    .create().show();
            }
        });
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Always reloads from the first page because resetState runs before the request.
     */
    private void refresh(){
        resetState();
        loadHouseInfo(page);
    }

    /**
     * 删除成员
     */
    private void deleteMember(GUserModel item, int i) {
        // The member is identified to the server by cmmobile1 under the key mobile_cf, added to
        // the common CRM parameters.
        HashMap<String, Object> map = CrmParams.crmBaseParams(hash -> hash.put("mobile_cf", item.getCmmobile1()));
        exec(ApiKt.getCrmApi().userSplit(map),
            o -> {
                // Only the local grid is updated on success; the member list is not reloaded.
                homeGroupAdapter.remove(i);
                homeGroupAdapter.notifyDataSetChanged();
                ToastUtil.show("会员" + item.getCmmobile1() + "已被删除");
            }, throwable -> {
                // A failure without a message gets a fixed toast, since showError would have no
                // text to show.
                if (TextUtils.isEmpty(throwable.getMessage())) {
                    ToastUtil.show("成员删除失败");
                } else {
                    ToastUtil.showError(throwable);
                }
            });
    }

    private void resetState() {
        page = 1;
    }

    private void loadHouseInfo(int page) {
        // The page parameter shadows the field, so the check below uses the value sent and the
        // increment updates the field.
        HashMap<String, Object> map = CrmParams.crmBaseParams(hash -> hash.put("num", page));
        exec(ApiKt.getCrmApi().getUserHouseInfo(map),
            list -> {
            // Called on success and on failure so the pull indicator always stops.
            svHouse.onRefreshComplete();
            if(page ==1) houseAdapter.clear();
            this.page++;
            // While keyword is empty the adapter is cleared again, so only the newest response's
            // items remain.
            if(TextUtils.isEmpty(keyword)) houseAdapter.clear();
            // The empty label shows only when this response and the adapter are both empty; e.g.
            // page 1 returning 0 items clears the adapter and shows it.
            if(list.size()==0 && houseAdapter.getCount() == 0){
                tvEmpty.setVisibility(View.VISIBLE);
            }else{
                tvEmpty.setVisibility(View.GONE);
            }
            houseAdapter.addAll(list);
            houseAdapter.notifyDataSetChanged();
        }, throwable -> {
            svHouse.onRefreshComplete();
            // A failed load shows the empty label even if old items are still listed.
            tvEmpty.setVisibility(View.VISIBLE);
            ToastUtil.show("房产信息查询失败");
        });
    }

    @Override
    public void onClick(View view) {
        // Only the iv_add id is handled; any other view passed here does nothing.
        switch (view.getId()){
            case R.id.iv_add:
                AppUtil.startActivity(this, AddMemberActivity.class);
                break;
        }
    }
}
