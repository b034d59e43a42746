/*
 * Shows the user's household members in a grid and their houses in a list inside a pull-to-refresh
 * scroll view, and lets the user remove a member or go on to add one. initData fetches the member
 * list and the first page of houses. It runs from initView, on every onResume and on pull-down,
 * while pull-up fetches the next house page. Every request sends a timestamp, a params map holding
 * the stored token, and a sign derived from the timestamp. After each member load the grid ends
 * with a blank entry that acts as the add cell.
 */
package com.lanmetro.gclub.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.AddMemberActivity;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.CompanyHouseModel;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.RspCompanyHouseModel;
import com.lanmetro.gclub.network.model.RspGUserModel;
import com.lanmetro.gclub.network.model.RspOretModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.adapter.HomeGroupAdapter;
import com.lanmetro.gclub.ui.adapter.MyHouseAdapter;
import com.lanmetro.gclub.ui.view.MGPullToScrollView;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.view.helper.CustomDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.LinkedHashMap;
import java.util.List;

public class MyHouseActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "MyHouseActivity+:";
    @Bind(R.id.gv_home_group)
    GridView gvHomeGroup;
    @Bind(R.id.lv_house_info)
    ListView lvHouseInfo;
    @Bind(R.id.sv_house)
    MGPullToScrollView svHouse;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    private HomeGroupAdapter homeGroupAdapter;
    private MyHouseAdapter myHouseAdapter;
    private DialogUtil dialogUtil;
    /**
     * Neither cursor is reassigned in this class, so both stay empty and the clear checks that
     * test them pass every time.
     */
    private String mHomeGroupCursor = "";
    private String mHouseInfoCursor = "";
    /**
     * Next house page to request; initData resets it to 1 and each successful house response
     * increments it.
     */
    private int num = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_my_house);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "我的房产";
        title.setData(data, this);
    }


    @Override
    protected void initView() {
        super.initView();
        initTitle();
        dialogUtil = new DialogUtil();
        dialogUtil.createProgressDialog(this);
        // Pull-down reloads both the members and the first house page; pull-up requests page num,
        // which the last successful house response set to the following page.
        svHouse.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                doHouseRequest(num);
            }
        });

        myHouseAdapter = new MyHouseAdapter(this);
        lvHouseInfo.setAdapter(myHouseAdapter);
        homeGroupAdapter = new HomeGroupAdapter(this);
        gvHomeGroup.setAdapter(homeGroupAdapter);
        gvHomeGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<GUserModel> lists = homeGroupAdapter.getAll();
                // The item is fetched before the placeholder check; for the last cell it is the
                // blank entry added in doHomeGroupRequest and goes unused.
                final GUserModel gUserModel = lists.get(position);
                // the last cell is the "add member" placeholder
                if (position == homeGroupAdapter.getCount() - 1) {
                    // Tapping the placeholder cell opens AddMemberActivity.
                    MGAppUtil.redirectActivity(MyHouseActivity.this, AddMemberActivity.class);
                } else {
                    MGLogUtil.i(TAG + "被删除人的信息" + MGJsonHelper.instance().objToJson(gUserModel));
                    // When isMeModel is true for the entry, only a toast is shown and no request
                    // is made.
                    if (FunctionUtils.isMeModel(gUserModel)) {
                        MGToastUtil.show("请勿删除自己");
                    } else {
                        // Removal only happens after the user confirms in the dialog titled with
                        // the member's cmmobile1; cancel just dismisses the dialog.
                        new CustomDialog.Builder(MyHouseActivity.this)
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // position is the grid index captured at tap time and is used to
                                // drop the entry locally once the server confirms.
                                doReduceMemberRequest(gUserModel, position);
                            }
                        }).setMessage(null).setTitle("是否删除成员" + gUserModel.getCmmobile1())
                                .create().show();
                    }
                }
            }
        });
        initData();
    }

    /**
     * Reloads both members and houses whenever the screen comes back to the foreground; on first
     * launch this follows the load already started from initView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * num is reset to 1 so the house response clears the list before adding the first page.
     */
    private void initData() {
        doHomeGroupRequest();
        num = 1;
        doHouseRequest(num);
    }

    /**
     * do Home group household Request
     */
    private void doHomeGroupRequest() {
        // The member request always asks for num 1; members are not paged.
        String o_token = PersistentData.instance().getOToken();
        MGRequestParams gParams = new MGRequestParams();
        String timestamp = String.valueOf(System.currentTimeMillis());
        gParams.put("timestamp", timestamp);
        // LinkedHashMap keeps the keys in insertion order, token before num.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", o_token);
        params.put("num", 1);
        gParams.put("params", params);
        gParams.put("sign", FunctionUtils.getsign(timestamp));
        ApiClient.gUserInfo(this, gParams, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                RspGUserModel result = response.getModel(RspGUserModel.class);
                // Code "0" with a non-empty list replaces the grid contents. A success with no
                // members leaves the grid as it was, and any other result only shows a failure
                // toast.
                if (result != null && result.getCode().equals("0")) {
                    if (result.getData().size() > 0) {
                        if (TextUtils.isEmpty(mHomeGroupCursor)) {
                            homeGroupAdapter.clear();
                        }
                        List<GUserModel> datas = result.getData();
                        // Appends an empty GUserModel as the last cell, which the click handler
                        // treats as the add-member entry because it sits at getCount() - 1.
                        datas.add(new GUserModel());
                        homeGroupAdapter.addAll(datas);
                        homeGroupAdapter.notifyDataSetChanged();
                    }
                } else {
                    MGToastUtil.show("家庭成员获得失败");
                }
            }
        });
    }

    /**
     * do reduce Member Request
     */
    private void doReduceMemberRequest(final GUserModel gUserModel, final int position) {
        MGRequestParams gParams = new MGRequestParams();
        String timestamp = String.valueOf(System.currentTimeMillis());
        gParams.put("timestamp", timestamp);
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", PersistentData.instance().getOToken());
        // mobile_cf carries the selected member's cmmobile1, which identifies the member to
        // remove.
        params.put("mobile_cf", gUserModel.getCmmobile1());
        gParams.put("params", params);
        gParams.put("sign", FunctionUtils.getsign(timestamp));
        MGLogUtil.i(TAG + "会员拆分" + gParams.boundaryString());
        ApiClient.gUserSplit(this, gParams, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                RspOretModel result = response.getModel(RspOretModel.class);
                // Success needs the response's o_ret, trimmed, to equal "0"; a null result or null
                // data counts as failure.
                if (result != null && result.getData() != null && result.getData().getO_ret().trim().equals("0")) {
                    // Removing by the tapped position keeps the blank add cell last, since only a
                    // member above it is dropped.
                    homeGroupAdapter.remove(position);
                    homeGroupAdapter.notifyDataSetChanged();
                    MGToastUtil.show("会员" + gUserModel.getCmmobile1() + "已被删除");
                } else {
                    // On failure the server's o_retmsg is shown when present; otherwise a generic
                    // failure toast is shown.
                    if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getO_retmsg()))
                        MGToastUtil.show(result.getData().getO_retmsg());
                    else
                        MGToastUtil.show("成员删除失败");
                }
            }
        });
    }

    /**
     * do House Information Request
     */
    private void doHouseRequest(final int thenum) {
        // thenum is the page asked for; the callback compares it with 1 to decide whether to clear
        // the existing houses.
        MGRequestParams gParams = new MGRequestParams();
        String timestamp = String.valueOf(System.currentTimeMillis());
        gParams.put("timestamp", timestamp);
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", PersistentData.instance().getOToken());
        params.put("num", thenum);
        gParams.put("params", params);
        gParams.put("sign", FunctionUtils.getsign(timestamp));
        // The dialog and the refresh indicator are both closed at the start of the callback,
        // whatever the outcome.
        dialogUtil.showProgressDialog();
        ApiClient.getUserHouseInfo(this, gParams, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                dialogUtil.closeProgressDialog();
                svHouse.onRefreshComplete();
                RspCompanyHouseModel result = response.getModel(RspCompanyHouseModel.class);
                if (result != null && result.getCode().equals("0")) {
                    if (thenum == 1) {
                        myHouseAdapter.clear();
                    }
                    // Worked case: initData requests page 1, and success clears the list, adds the
                    // houses and sets num to 2. A pull-up then requests page 2 and appends it,
                    // leaving num at 3.
                    num++;
                    List<CompanyHouseModel> data = result.getData();
                    if (TextUtils.isEmpty(mHouseInfoCursor) && thenum == 1) {
                        myHouseAdapter.clear();
                    }
                    // The empty text shows only when this page brought nothing and no houses
                    // remain listed from earlier pages.
                    if (data.size() == 0 && myHouseAdapter.getCount() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                    myHouseAdapter.addAll(data);
                    myHouseAdapter.notifyDataSetChanged();
                } else {
                    // Unlike an empty success, any failure shows the empty text and a toast, but
                    // keeps the houses already listed in the adapter.
                    tvEmpty.setVisibility(View.VISIBLE);
                    MGToastUtil.show("房产信息查询失败");
                }
            }
        });
    }


    /**
     * Opens AddMemberActivity for the iv_add view; clicks on any other id do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                MGAppUtil.redirectActivity(MyHouseActivity.this, AddMemberActivity.class);
                break;
        }
    }
}
