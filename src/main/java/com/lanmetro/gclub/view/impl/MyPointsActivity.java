/*
 * Reads the stored user JSON to show a whole-number points total, and fetches point records page
 * by page through MyPointsPresenter. initView wires the title, progress dialog, pull-to-refresh
 * handler and list, then posts an automatic refresh 100 ms later. A refresh sets num to 1 and
 * calls initData, and reaching the list end calls initData unless mLoading is set. Each request
 * sends the token and num. showGetPointsData clears the list on page 1, appends non-empty pages
 * and advances num, or else shows a toast or the empty view. num and mLoading are the state that
 * the request and reply paths share.
 */
package com.lanmetro.gclub.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.RspPointsModel;
import com.lanmetro.gclub.network.request.CrmMGRequestParams;
import com.lanmetro.gclub.presenter.impl.MyPointsPresenter;
import com.lanmetro.gclub.ui.helper.EndlessRecyclerOnScrollListener;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.view.BaseMVPActivity;
import com.lanmetro.gclub.view.IMyPointsView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Shows the user's total points and a paged list of point records.
 */
public class MyPointsActivity extends BaseMVPActivity<IMyPointsView, MyPointsPresenter> implements IMyPointsView {

    /**
     * Prefix for the log line written with each reply.
     */
    private static final String TAG = "MyPointsActivity:";
    private Context mContext;
    /**
     * Filled by addAll in showGetPointsData and cleared there when page 1 arrives.
     */
    private GCommonRVAdapter<RspPointsModel.DataBean> mAdapter;
    /************************************** ui widget **************************************/
    @Bind(R.id.tv_points)
    TextView tvPoints;
    @Bind(R.id.gv_amp_points)
    GRecyclerView gvAmpPoints;
    @Bind(R.id.container)
    CoordinatorLayout container;
    @Bind(R.id.content)
    PtrFrameLayout content;
    @Bind(R.id.ll_aaa_empty)
    LinearLayout llAaaEmpty;
    private DialogUtil mDialogUtil;
    /**
     * Next page to request, starting at 1. Only a non-empty result advances it, and pull-to-refresh
     * sets it back to 1.
     */
    private int num = 1;
    /**
     * True while a points request is pending; cleared when its reply arrives.
     */
    private boolean mLoading;

    private LinearLayoutManager mLayoutManager;
    /************************************** data **************************************/
    private List<RspPointsModel.DataBean> mDataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points2);
        mContext = this;
        // Must come after setContentView so the bound ids exist, and before initView, which uses
        // content and gvAmpPoints.
        ButterKnife.bind(this);
        initView();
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
        data.titleTVContent = "我的积分";
        title.setData(data, this);

    }

    @Override
    public MyPointsPresenter createPresenter() {
        return new MyPointsPresenter();
    }

    @Override
    public IMyPointsView createViewer() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        mDialogUtil = new DialogUtil();
        mDialogUtil.createProgressDialog(this);

        initPtrRefresh(content);
        // Posted with a delay, so the handler and the list below are already set up when the
        // refresh starts and calls onRefreshBegin.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.autoRefresh(true);
            }
        }, 100);

        content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 1 makes the reply clear the old rows instead of appending to
                // them.
                num = 1;
                initData();
            }
        });

        setUpPointRV();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String json = PersistentData.instance().getGUserModel();
        GUserModel model = MGJsonHelper.instance().jsonToModel(json, GUserModel.class);
        if (model != null && !TextUtils.isEmpty(model.getCmtotjf())) {
            String pStr = model.getCmtotjf();
            // The value is parsed as a float and truncated toward zero, so "1234.9" shows as 1234.
            // A non-numeric string makes Float.valueOf throw NumberFormatException.
            float pFloat = Float.valueOf(pStr);
            int pInt = new Float(pFloat).intValue();
            tvPoints.setText("" + pInt);
        }
    }

    /**
     * Gives the list a vertical layout and row binding, and hooks end-of-list scrolling to
     * initData.
     */
    private void setUpPointRV() {

        mLayoutManager = new LinearLayoutManager(mContext);
        gvAmpPoints.setLayoutManager(mLayoutManager);
        mAdapter = new GCommonRVAdapter<RspPointsModel.DataBean>(mContext, R.layout.item_income, mDataList) {

            @Override
            public void convert(GViewHolder gViewHolder, RspPointsModel.DataBean bean) {
                gViewHolder.setText(R.id.tv_name, bean.getCdlmemo());
                // The numeric amount is turned into text for the row.
                gViewHolder.setText(R.id.tv_point, String.valueOf(bean.getCdlcurjffs()));
            }
        };
        gvAmpPoints.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void loadMore() {
                // While a request is pending num has not moved on, so this would ask for the same
                // page again; reset lets the next scroll to the end ask once the reply is in.
                if (mLoading) {
                    reset();
                    return;
                }
                // num already points to the next unfetched page, so this asks for the following
                // page.
                initData();
            }
        });
        gvAmpPoints.setAdapter(mAdapter);

    }

    /**
     * Sends the request for page num. The flag is set first so that end-of-list scrolls during the
     * request do not send a duplicate.
     */
    private void initData() {
        mLoading = true;

        String json = PersistentData.instance().getGUserModel();
        GUserModel model = MGJsonHelper.instance().jsonToModel(json, GUserModel.class);
        if (model != null && !TextUtils.isEmpty(model.getCmtotjf())) {
            String pStr = model.getCmtotjf();
            float pFloat = Float.valueOf(pStr);
            int pInt = new Float(pFloat).intValue();
            tvPoints.setText("" + pInt);
        }

        CrmMGRequestParams cParams = new CrmMGRequestParams(mContext);
        MGRequestParams gParams = cParams.getPubCrmParams();
        // The linked map keeps the insertion order, so the token comes before num.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", PersistentData.instance().getOToken());
        params.put("num", num);

        // The page request is nested under "params" inside the common CRM parameters.
        gParams.put("params", params);

        mPresenter.queryPointsInfo(mContext, gParams);
    }

    @Override
    public void showGetPointsData(RspPointsModel result) {
        // Ends the pull indicator for both refresh and load-more replies.
        content.refreshComplete();
        mLoading = false;

        MGLogUtil.i(TAG + MGJsonHelper.instance().objToJson(result));

        // Example: after pages 1 and 2 have loaded, num is 3. A pull sets num to 1, this clears
        // the rows, page 1 is added and num becomes 2.
        if (num == 1) {
            mAdapter.clear();
        }
        // A null result or an empty page leaves num unchanged, so the next scroll to the end asks
        // for the same page again.
        if (result != null && result.getData().size() > 0) {
            mDataList = result.getData();
            num += 1;
            mAdapter.addAll(mDataList);
        } else {
            // If rows are already shown, this is the end of the data. If there are none, the empty
            // layout is shown instead.
            if (mAdapter.getItemCount() > 0) {
                UIHelper.toast(container, R.string.no_more_data);
            } else {
                gvAmpPoints.setEmptyView(llAaaEmpty);
            }
        }
    }
}
