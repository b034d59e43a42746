/*
 * Shows the user's balance above two paged lists, expense orders and income records, on two tabs
 * that share one empty view. Each list sits in its own pull-to-refresh frame. A pull, a tab switch
 * or the first load asks the presenter for page 1, and scrolling to the end asks for the next
 * page. showExpenseOrders and showIncome clear their list when the current page is 1 and append
 * otherwise. The balance reloads on every resume, is stored in Settings, and is drawn with one
 * style for the number and another for the unit.
 */
package com.lanmetro.gclub.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.BalanceModel;
import com.lanmetro.gclub.network.model.ExpenseOrdersModel;
import com.lanmetro.gclub.network.model.RspIncomeModel;
import com.lanmetro.gclub.ui.base.BaseMVPActivity;
import com.lanmetro.gclub.ui.base.BasePresenter;
import com.lanmetro.gclub.ui.base.IBaseView;
import com.lanmetro.gclub.ui.helper.EndlessRecyclerOnScrollListener;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.presenter.MyBalancePresenter;
import com.lanmetro.gclub.ui.view.IMyBalanceView;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.AppUtil;
import com.lanmetro.gclub.util.FunctionUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyBalanceActivity extends BaseMVPActivity implements IMyBalanceView {
    private static final String TAG = "MyBalanceActivity";
    @BindView(com.pririren.component.R.id.container)
    CoordinatorLayout container;

    @BindView(R.id.gv_amb_balance)
    GRecyclerView gvAmbExpense;
    @BindView(R.id.gv_amb_income)
    GRecyclerView gvAmbIncome;
    @BindView(R.id.ll_aaa_empty)
    LinearLayout llAaaEmpty;

    @BindView(R.id.incoming_content)
    PtrFrameLayout incomingContent;
    @BindView(R.id.balance_content)
    PtrFrameLayout expenseContent;

    @BindView(R.id.rb_income)
    RadioButton rbIncome;
    @BindView(R.id.rb_expense)
    RadioButton rbExpense;

    /**
     * These lists are handed to the adapters when the adapters are built; the show callbacks later
     * point these fields at each reply list.
     */
    public List<ExpenseOrdersModel> expenseOrders = new ArrayList<>();
    public List<RspIncomeModel> incomeRecords = new ArrayList<>();
    /**
     * The page each list asks for: 1 on a pull, a tab switch or the first load, the next one on a
     * scroll to the end.
     */
    private int expensePage = 1;
    private int incomePage = 1;

    private GCommonRVAdapter<ExpenseOrdersModel> expenseAdapter;
    private GCommonRVAdapter<RspIncomeModel> incomeAdapter;
    /**
     * Both init methods assign this field, and the second overwrites the first. Each list and
     * scroll listener keeps the manager it was given, so after initView this field holds the
     * expense list's manager.
     */
    private LinearLayoutManager layoutManager;

    private Context context;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.rg_menu)
    RadioGroup rgMenu;

    /**
     * Compared against incomeTab (1) and expenseTab (2); it decides which frame is visible and
     * which list reloads.
     */
    private int currentTab;
    private int incomeTab = 1;
    private int expenseTab = 2;

    @Override
    public IBaseView createView() {
        return getMvpView();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyBalanceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        ButterKnife.bind(this);
        // Set before initView because the list, layout-manager and title-bar setup all read it.
        context = this;
        initView();
    }

    public MyBalancePresenter newPresenter() {
        return new MyBalancePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        initPtrFrame(incomingContent);
        initPtrFrame(expenseContent);
        // The expense button is checked before initTabListener registers its listener, so this
        // check starts no load; the direct updateTabVisibility call below makes the first expense
        // load instead.
        rbExpense.setChecked(true);
        currentTab = expenseTab;
        updateTabVisibility();
        initTabListener();
        initIncomeList();
        initExpenseList();
        // Both lists use the same empty view.
        gvAmbIncome.setEmptyView(llAaaEmpty);
        gvAmbExpense.setEmptyView(llAaaEmpty);
    }

    private void initExpenseList() {
        expenseContent.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts at page 1, which makes showExpenseOrders clear the list before
                // adding the reply.
                expensePage = 1;
                loadExpenseOrders();
            }
        });
        layoutManager = new LinearLayoutManager(context);
        gvAmbExpense.setLayoutManager(layoutManager);
        // Rows use item_income and show getCdzname and the getCdlcjje amount put through the
        // single_yuan string.
        expenseAdapter = new GCommonRVAdapter<ExpenseOrdersModel>(context, R.layout.item_income, expenseOrders) {
            @Override
            public void convert(GViewHolder holder, ExpenseOrdersModel model) {
                holder.setText(R.id.tv_name, model.getCdzname());
                holder.setText(R.id.tv_point, getString(R.string.single_yuan, model.getCdlcjje()));
            }

            @Override
            public void bindItem(GViewHolder holder, ExpenseOrdersModel data, int position) {
                super.bindItem(holder, data, position);
            }
        };
        // Scrolling to the end asks for the next page, whose rows are added below the shown ones.
        gvAmbExpense.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // The page is bumped before the request, so showExpenseOrders sees a page above 1
                // and appends instead of clearing.
                expensePage++;
                loadExpenseOrders();
            }
        });
        gvAmbExpense.setAdapter(expenseAdapter);
    }

    private void initIncomeList() {
        incomingContent.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Same paging as the expense list: a pull resets incomePage to 1 before loading.
                incomePage = 1;
                loadIncomeRecords();
            }
        });
        layoutManager = new LinearLayoutManager(context);
        gvAmbIncome.setLayoutManager(layoutManager);
        incomeAdapter = new GCommonRVAdapter<RspIncomeModel>(context, R.layout.item_income, incomeRecords) {
            @Override
            public void convert(GViewHolder holder, RspIncomeModel model) {
                // Every income row carries the recharge label; only the getCdlmoney amount varies.
                holder.setText(R.id.tv_name, getString(R.string.recharge));
                holder.setText(R.id.tv_point, getString(R.string.single_yuan, model.getCdlmoney()));
            }
        };
        gvAmbIncome.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                incomePage++;
                loadIncomeRecords();
            }
        });
        gvAmbIncome.setAdapter(incomeAdapter);
    }

    private void initTabListener() {
        // Any other checked id leaves currentTab unchanged, and updateTabVisibility still reloads
        // that tab from page 1.
        rgMenu.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_expense:
                    currentTab = expenseTab;
                    break;
                case R.id.rb_income:
                    currentTab = incomeTab;
                    break;
            }
            updateTabVisibility();
        });
    }

    private void updateTabVisibility() {
        // A switch hides the other frame and reloads the shown tab from page 1, so its earlier
        // rows are replaced when page 1 arrives.
        if(currentTab == incomeTab) {
            expenseContent.setVisibility(View.GONE);
            incomingContent.setVisibility(View.VISIBLE);
            incomePage = 1;
            loadIncomeRecords();
        }else if(currentTab == expenseTab) {
            incomingContent.setVisibility(View.GONE);
            expenseContent.setVisibility(View.VISIBLE);
            expensePage = 1;
            loadExpenseOrders();
        }
    }

    @Override
    protected void initTitleBar() {
        TitleBar titleBar = getTitleBar();
        titleBar.setRightText("充值");
        // The right action opens RechargeActivity; coming back runs onResume, which reloads the
        // balance.
        titleBar.setRightClickListener((view)->{
            AppUtil.startActivity(context, RechargeActivity.class);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the balance reloads on resume, not the lists.
        refreshData();
    }

    private void refreshData() {
        loadBalance();
    }

    private void loadBalance() {
        ((MyBalancePresenter) presenter).loadBalance();
    }

    private void loadExpenseOrders() {
        ((MyBalancePresenter) presenter).loadBalanceOrders(expensePage);
    }

    private void loadIncomeRecords() {
        ((MyBalancePresenter) presenter).loadIncomeOrders(incomePage);
    }

    @Override
    public void showExpenseOrders(List<ExpenseOrdersModel> orders) {
        // Ends the pull animation whether or not rows came back.
        expenseContent.refreshComplete();
        // The first page clears the adapter first, so a null or empty reply leaves the list empty
        // and the empty view shows; a later page is added below the shown rows.
        if (expensePage == 1) {
            expenseAdapter.clear();
        }
        if (orders != null && orders.size() > 0) {
            // For example, with 10 rows shown and expensePage at 2, a 10-row reply leaves 20 rows.
            expenseOrders = orders;
            expenseAdapter.addAll(expenseOrders);
        }
        expenseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showIncome(List<RspIncomeModel> records) {
        incomingContent.refreshComplete();
        // Same rule as showExpenseOrders: page 1 clears, a null or empty reply adds nothing, and
        // the adapter redraws either way.
        if (incomePage == 1) {
            incomeAdapter.clear();
        }
        if (records != null && records.size() > 0) {
            incomeRecords = records;
            incomeAdapter.addAll(incomeRecords);
        }
        incomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBalances(List<BalanceModel> balances) {
        // Only the first balance is used; a null or empty list leaves both the shown text and the
        // stored Settings value as they were.
        if(balances != null && balances.size() > 0) {
            // getCmlczhye is a double, so this is a double division: 12345 becomes 123.45 before
            // formatting rather than 123.
            String balanceString =  FunctionUtils.formatAmount(balances.get(0).getCmlczhye() / 100);
            Settings.get().balance().set(balanceString);
            setBalanceText(balanceString);
        }
    }

    private void setBalanceText(String balance) {
        // Example: "123.45" becomes "123.45元", length 7. The first span covers indexes 0 to 6 (the
        // number) and the second covers 6 to 7 (the unit character).
        balance += "元";
        SpannableString spannableString = new SpannableString(balance);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.tv_span_left), 0, balance.length() - 1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.tv_span_right),balance.length() - 1, balance.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBalance.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Returns this activity as its own MVP view; createView hands it out.
     */
    public IMyBalanceView getMvpView() {
        return this;
    }
}
