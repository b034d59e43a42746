/*
 * Shows the signed-in user's points total and a paged list of point records from the last month.
 * initView wires the pull-to-refresh scroll view and the adapter, then loads page 1. initData
 * reads the total from the cached user JSON and sends a signed request for one page. Its callback
 * then adds rows, advances num and toggles the empty view. The pull handlers and the callback
 * share num, and a page counts as loaded only after a success response arrives.
 */
package com.lanmetro.gclub.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.PointsNoteModel;
import com.lanmetro.gclub.network.model.RspPointsNoteModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.adapter.PointsNoteAdapter;
import com.lanmetro.gclub.ui.view.MGPullToScrollView;
import com.lanmetro.gclub.ui.widget.MyListView;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.TimeUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.LinkedHashMap;
import java.util.List;

public class MyPointsActivity extends BaseActivity {

    @Bind(R.id.tv_points)
    TextView tvPoints;
    @Bind(R.id.lv_points)
    MyListView lvPoints;
    @Bind(R.id.sv_content)
    MGPullToScrollView svContent;
    @Bind(R.id.empty)
    TextView empty;

    /**
     * Created once in initView; each initData shows it and the response callback closes it.
     */
    private DialogUtil dialogUtil;
    private PointsNoteAdapter pointsNoteAdapter;
    /**
     * Next page number to request. It starts at 1, is reset to 1 on pull down and goes up only
     * after a successful response.
     */
    private int num = 1;
    private String TAG = "MyPointsActivity+:";
    private String mNextCursor = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        // Must follow setContentView, since the binder looks the views up in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "我的积分";
        title.setData(data, this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        dialogUtil = new DialogUtil();
        dialogUtil.createProgressDialog(this);
        // Pull down reloads from page 1; pull up calls initData with num, the next page not yet loaded.
        svContent.setMode(PullToRefreshBase.Mode.BOTH);
        svContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                num = 1;
                initData(num);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData(num);
            }
        });
        pointsNoteAdapter = new PointsNoteAdapter(this);
        lvPoints.setAdapter(pointsNoteAdapter);
        initData(num);
    }

    /**
     * thenum is the page to fetch; page 1 replaces the adapter's rows, while any other page is
     * appended after them.
     */
    private void initData(final int thenum) {
        String json = PersistentData.instance().getGUserModel();
        GUserModel model = MGJsonHelper.instance().jsonToModel(json, GUserModel.class);
        if (model != null && !TextUtils.isEmpty(model.getCmtotjf())) {
            String pStr = model.getCmtotjf();
            // Float.valueOf throws NumberFormatException if the stored total is not numeric. The
            // value is then truncated toward zero, so "1234.8" is shown as 1234.
            float pFloat = Float.valueOf(pStr);
            int pInt = new Float(pFloat).intValue();
            tvPoints.setText("" + pInt);
        }
        // The query window runs from TimeUtil.lastMonthDay to the current day and is recomputed on
        // every call.
        String StartDate = TimeUtil.lastMonthDay();
        String EndDate = TimeUtil.currentTimeDay();
        dialogUtil.showProgressDialog();
        MGRequestParams gParams = new MGRequestParams();
        // The same millisecond timestamp is sent as a field and passed to FunctionUtils.getsign,
        // so the sign is derived from the value this request carries.
        String time = String.valueOf(System.currentTimeMillis());
        gParams.put("timestamp", time);
        // LinkedHashMap keeps the insertion order token, num, startdate, enddate for the nested
        // params object.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", PersistentData.instance().getOToken());
        params.put("num", thenum);
        params.put("startdate", StartDate);
        params.put("enddate", EndDate);
        gParams.put("params", params);
        gParams.put("sign", FunctionUtils.getsign(time));
        MGLogUtil.i(TAG + "积分查询");
        ApiClient.gIntegralInfo(this, gParams, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                dialogUtil.closeProgressDialog();
                // Ends the pull animation on any response, success or failure, so the scroll view
                // is not left in its refreshing state.
                svContent.onRefreshComplete();
                MGLogUtil.i(TAG + "initData（）" + response.getResult() + "\n" + request.getBodyContentType());
                RspPointsNoteModel result = response.getModel(RspPointsNoteModel.class);
                // A code of "0" after trimming marks success. Anything else, or an unparsed body,
                // shows the failure toast and leaves num unchanged, so the same page is requested
                // again.
                if (result != null && result.getCode().trim().equals("0")) {
                    if (thenum == 1) {
                        pointsNoteAdapter.clear();
                    }
                    // Example: after pages 1 and 2 succeed, num is 3, so the next pull up asks for
                    // page 3; a pull down sets it back to 1.
                    num++;
                    List<PointsNoteModel> datas = result.getData();
                    // An empty page with an empty adapter shows the empty view. An empty later
                    // page keeps the existing rows and only shows the no-more-data toast.
                    if (datas.size() == 0 && pointsNoteAdapter.getCount() == 0) {
                        if (empty != null) {
                            empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (datas.size() == 0) {
                            MGToastUtil.show("暂无更多数据");
                        }
                        if (empty != null) {
                            empty.setVisibility(View.GONE);
                        }
                        pointsNoteAdapter.addAll(datas);
                        pointsNoteAdapter.notifyDataSetChanged();
                    }
                } else {
                    MGToastUtil.show("积分记录查询失败，请刷新重新查询");
                }
            }
        });
    }
}
