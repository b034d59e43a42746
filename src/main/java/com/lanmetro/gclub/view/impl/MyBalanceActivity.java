/*
 * Shows the user's account balance and two paged lists, recharge income and expense orders,
 * switched by a radio group. Each request carries the stored token and a page number and is passed
 * to MyBalancePresenter. Results come back through the IMyBalanceView callbacks showBalance,
 * showBalanceOrders and showIncomeOrders. Each list sits in its own pull-to-refresh frame: a pull
 * resets that list's page to 1, and scrolling to the end raises it by one. The page number decides
 * whether a result replaces the rows or extends them. The balance is fetched again on every
 * onResume.
 */
package com.lanmetro.gclub.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.RspBalanceModel;
import com.lanmetro.gclub.network.model.RspBalanceOrdersModel;
import com.lanmetro.gclub.network.model.RspIncomeModel;
import com.lanmetro.gclub.network.request.CrmMGRequestParams;
import com.lanmetro.gclub.presenter.impl.MyBalancePresenter;
import com.lanmetro.gclub.ui.helper.EndlessRecyclerOnScrollListener;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.view.BaseMVPActivity;
import com.lanmetro.gclub.view.IMyBalanceView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 账户余额
 *
 */
public class MyBalanceActivity extends BaseMVPActivity<IMyBalanceView, MyBalancePresenter>
        implements IMyBalanceView{

    private static final String TAG = "MyBalanceActivity";

    /**
     * Set to this in onCreate before initView runs, because the layout managers, adapters and
     * request parameters built later all take it.
     */
    private Context mContext;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.gv_amb_balance)
    GRecyclerView gvAmbBalance;
    @Bind(R.id.gv_amb_income)
    GRecyclerView gvAmbIncome;

    @Bind(R.id.ll_aaa_empty)
    LinearLayout llAaaEmpty;
    @Bind(R.id.content)
    PtrFrameLayout content;
    @Bind(R.id.balance_content)
    PtrFrameLayout balance_content;
    @Bind(R.id.container)
    CoordinatorLayout container;
    @Bind(R.id.rb_income)
    RadioButton rbIncome;
    @Bind(R.id.rb_expense)
    RadioButton rbExpense;
    @Bind(R.id.rg_menu)
    RadioGroup rgMenu;

    /**
     * Overwritten by whichever list was set up last; each RecyclerView keeps the manager it was
     * given at setup.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Both adapters are rebuilt on every tab switch, and the show callbacks always write into the
     * most recently built one.
     */
    private GCommonRVAdapter<RspBalanceOrdersModel.DataBean> mBalanceAdapter;
    private GCommonRVAdapter<RspIncomeModel.DataBean> mIncomeAdapter;

    /**
     * After a response these refer to the latest page returned; the rows on screen are whatever
     * addAll has put into the adapter.
     */
    public List<RspBalanceOrdersModel.DataBean> mBalanceList = new ArrayList<>();
    public List<RspIncomeModel.DataBean> mIncomeList = new ArrayList<>();
    /**
     * The page each list asks for: 1 on a refresh or a tab switch, the next one on a load-more.
     */
    private int mBalanceNum = 1;
    private int mIncomeNum = 1;

    protected Title title;
    protected Title.TitleData data;

    /**
     * The tab on display: Check_Income (1) or Check_Expense (2). The radio listener writes it and
     * changeTab reads it.
     */
    private int checked;
    private int Check_Income = 1;
    private int Check_Expense = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }


    @Override
    public MyBalancePresenter createPresenter() {
        return new MyBalancePresenter();
    }

    @Override
    public IMyBalanceView createViewer() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initPtrRefresh(content);
        initPtrRefresh(balance_content);
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.autoRefresh(true);
            }
        }, 100);

        // setChecked runs before setUpMenu attaches the listener, so it triggers no callback.
        // changeTab is therefore called directly here and runs once for the initial expense tab.
        rbExpense.setChecked(true);
        checked = Check_Expense;
        changeTab();

        setUpMenu();
    }

    // 消费
    private void makeExpenseContent() {

        // 下拉刷新
        balance_content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull starts again at page 1, so showBalanceOrders clears the old rows before
                // adding the new ones.
                mBalanceNum = 1;
                doBalanceOrderInfo();
            }
        });

        // 上拉加载更多
        mLayoutManager = new LinearLayoutManager(mContext);
        gvAmbBalance.setLayoutManager(mLayoutManager);
        mBalanceAdapter = new GCommonRVAdapter<RspBalanceOrdersModel.DataBean>(
                mContext, R.layout.item_income, mBalanceList) {
            @Override
            public void convert(GViewHolder gViewHolder,
                                RspBalanceOrdersModel.DataBean model) {

                gViewHolder.setText(R.id.tv_name, model.getCdzname());
                gViewHolder.setText(R.id.tv_point, getString(R.string.single_yuan, model.getCdlcjje()));
            }

            @Override
            public void convert(GViewHolder gViewHolder,
                                RspBalanceOrdersModel.DataBean bean, int position) {
                super.convert(gViewHolder, bean, position);
            }
        };

        // Each time the list reaches its end, the page number rises by one before the request. For
        // example, after pages 1 and 2 a further scroll asks for page 3, and its rows are
        // appended.
        gvAmbBalance.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void loadMore() {
                mBalanceNum++;
                doBalanceOrderInfo();
            }
        });
        gvAmbBalance.setAdapter(mBalanceAdapter);
    }

    // 收入
    private void makeIncomeContent() {

        // 下拉刷新
        content.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mIncomeNum = 1;
                doIncomeOrderInfo();
            }
        });

        mLayoutManager = new LinearLayoutManager(mContext);
        gvAmbIncome.setLayoutManager(mLayoutManager);
        mIncomeAdapter = new GCommonRVAdapter<RspIncomeModel.DataBean>(mContext, R.layout.item_income,mIncomeList) {
            @Override
            public void convert(GViewHolder gViewHolder,
                                RspIncomeModel.DataBean model) {

                // Income entries carry no name, so every row shows the fixed recharge label, with
                // the amount formatted through single_yuan.
                gViewHolder.setText(R.id.tv_name, getString(R.string.recharge));
                gViewHolder.setText(R.id.tv_point, getString(R.string.single_yuan, model.getCdlmoney()));
            }

            @Override
            public void convert(GViewHolder gViewHolder,
                                RspIncomeModel.DataBean bean, int position) {
                super.convert(gViewHolder, bean, position);
            }
        };


        gvAmbIncome.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void loadMore() {
                mIncomeNum++;
                doIncomeOrderInfo();
            }
        });
        gvAmbIncome.setAdapter(mIncomeAdapter);

    }


    private void setUpMenu() {
        rgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // An unexpected id leaves checked unchanged, so changeTab rebuilds and reloads the
                // current tab.
                switch (checkedId) {
                    case R.id.rb_income:
                        checked = Check_Income;
                        break;

                    case R.id.rb_expense:
                        checked = Check_Expense;
                        break;
                    default:

                        break;
                }
                changeTab();
            }
        });
    }

    /**
     * Hides the other frame and rebuilds the chosen list's refresh handler, adapter and scroll
     * listener, then requests page 1. Every switch therefore starts that list from its first page.
     */
    private void changeTab(){
        if (checked == Check_Income) {
            balance_content.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            makeIncomeContent();
            // The reset comes before the request so that the response counts as page 1 and clears
            // the adapter instead of appending.
            mIncomeNum = 1;
            doIncomeOrderInfo();
        }else if (checked == Check_Expense){
            content.setVisibility(View.GONE);
            balance_content.setVisibility(View.VISIBLE);
            makeExpenseContent();
            mBalanceNum = 1;
            doBalanceOrderInfo();
        }
    }

    @Override
    protected void initTitle() {
        title = (Title) findViewById(R.id.title);
        data = title.new TitleData();

        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "账户余额";
        data.rightRLVisible = true;
        data.rightTVContent = "充值";

        title.setData(data, this);
        title.setOnTitleClickListener(new Title.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {

                // Index 2 is the right-hand recharge item set up above; back is matched against
                // Title.backClick.
                if (index == 2) {
                    MGAppUtil.redirectActivity(mContext, RechargeActivity.class);
                }
                if (index == Title.backClick) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and again on each return, for example from RechargeActivity, so
        // the balance is fetched afresh every time the screen comes to the front.
        initData();
        MGLogUtil.i(TAG + "onResume");
    }

    private void initData() {
        doBalanceInfo();
    }

    private void doBalanceInfo() {
        // The token read from PersistentData is nested under "params" inside the common CRM
        // parameters, and the presenter sends the request.
        String o_token = PersistentData.instance().getOToken();
        CrmMGRequestParams cParams = new CrmMGRequestParams(mContext);
        MGRequestParams gParams = cParams.getPubCrmParams();
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", o_token);
        gParams.put("params", params);

        mPresenter.doBalanceRequest(mContext, gParams);
    }

    private void doBalanceOrderInfo(){
        String o_token = PersistentData.instance().getOToken();
        CrmMGRequestParams cParams = new CrmMGRequestParams(mContext);
        MGRequestParams gParams = cParams.getPubCrmParams();
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", o_token);
        // num is the page number; expense and income requests each send their own counter.
        params.put("num", mBalanceNum);
        gParams.put("params", params);

        mPresenter.doBalanceOrderRequest(mContext, gParams);
    }

    private void doIncomeOrderInfo(){
        String o_token = PersistentData.instance().getOToken();
        CrmMGRequestParams cParams = new CrmMGRequestParams(mContext);
        MGRequestParams gParams = cParams.getPubCrmParams();
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", o_token);
        params.put("num", mIncomeNum);
        gParams.put("params", params);

        mPresenter.doIncomeOrderRequest(mContext, gParams);
    }

    @Override
    public void showBalanceOrders(RspBalanceOrdersModel result) {
        // The pull animation ends before the result is checked, so it also stops when the result
        // is null or empty.
        balance_content.refreshComplete();

        // A null result or an empty page shows the empty layout and leaves the adapter as it is.
        if (result != null && result.getData().size() > 0) {
            mBalanceList = result.getData();
            // The first page replaces the rows; a later page is added below them.
            if (mBalanceNum == 1) {
                mBalanceAdapter.clear();
            }
            mBalanceAdapter.addAll(mBalanceList);
        }else {
            gvAmbBalance.setEmptyView(llAaaEmpty);
        }
    }

    @Override
    public void showIncomeOrders(RspIncomeModel result) {
        content.refreshComplete();
        if (result != null && result.getData().size() > 0) {
            mIncomeList = result.getData();
            // Page 1, from a pull or a tab switch, replaces the rows. With mIncomeNum at 3, the
            // new page is appended after the rows of pages 1 and 2.
            if (mIncomeNum == 1) {
                mIncomeAdapter.clear();
            }
            mIncomeAdapter.addAll(mIncomeList);
        }else {
            // The same empty layout the expense list uses.
            gvAmbIncome.setEmptyView(llAaaEmpty);
        }
    }

    @Override
    public void showBalance(RspBalanceModel result){
        // Only the first entry's balance is used. It is saved to PersistentData and then shown.
        if (result != null && result.getData() != null
                && result.getData().size() > 0){
            String balance = String.valueOf(result.getData().get(0).getCmlczhye());
            PersistentData.instance().setMyBalance(balance);
            setBalanceTv(balance);
        }
    }

    private void setBalanceTv(String balance){

        // For a balance of "12.5" the text is "12.5元": tv_span_left styles indices 0 to 3, and
        // tv_span_right styles the single 元 at index 4. The exclusive flags keep both spans from
        // stretching over inserted text.
        SpannableString styledText = new SpannableString(balance + "元");

        styledText.setSpan(new TextAppearanceSpan(this, R.style.tv_span_left), 0, balance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(this, R.style.tv_span_right), balance.length(), balance.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBalance.setText(styledText, TextView.BufferType.SPANNABLE);
    }
}
