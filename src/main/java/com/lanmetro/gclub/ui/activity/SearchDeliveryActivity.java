/*
 * Looks up a parcel's tracking history. The user enters a number and picks a carrier on
 * DeliveryCompanyActivity, and that choice returns as an event that sets companyType. The search
 * button checks both values and calls the deliveryQuery API through exec. On success the returned
 * logistics entries fill the list; on failure the result area is hidden and a toast is shown. A
 * number passed in the "number" extra is prefilled, but a carrier must still be chosen.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.DeliveryDetailModel;
import com.lanmetro.gclub.network.model.LogisticsModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.adapter.LogisticsListAdapter;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.util.AppUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SearchDeliveryActivity extends BaseActivity{

    @BindView(R.id.et_inputDelivery) EditText et_deliveryNumber;
    @BindView(R.id.logisticsLisView) ListView logisticsListView;
    @BindView(R.id.ll_searchResult) LinearLayout mDetailView;
    @BindView(R.id.btn_search) Button btnSearch;
    @BindView(R.id.tv_chooseDeliveryCompany) TextView tvChooseDeliveryCompany;
    @BindView(R.id.rl_root_empty) RelativeLayout rlRootEmpty;
    @BindView(R.id.tv_noDeliveryInfo) TextView tvNoDeliveryInfo;

    private Context context;
    /**
     * Carrier code from the last selection event; it stays null until one arrives, which blocks
     * searching.
     */
    private String companyType;
    private boolean showDetail = true;//始终为true，用于显示搜索结果
    private LogisticsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_delivery);
        ButterKnife.bind(this);

        context = this;

        initList();

        initViews();
    }

    private void initList(){
        // Prefills the number when one is given and reminds the user that a carrier is still
        // needed.
        String deliveryNumber = getIntent().getStringExtra("number");
        if(deliveryNumber != null){
            et_deliveryNumber.setText(deliveryNumber);
            ToastUtil.show(R.string.please_select_company);
        }

        adapter = new LogisticsListAdapter(context);
        logisticsListView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery so a destroyed screen gets no more selection events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initHeader();
    }

    @OnClick(R.id.rl_chooseDeliveryCompany) void chooseDeliveryCompany(){
        AppUtil.launch(context, DeliveryCompanyActivity.class);
    }

    @OnClick(R.id.btn_search) void onBtnSearchClick(){
        FunctionUtils.hideKeyboard(context);
        String deliveryNumber = et_deliveryNumber.getText().toString().trim();
        // The input is trimmed first. For example, " 123 " becomes "123", three characters, and is
        // rejected as shorter than four.
        if(TextUtils.isEmpty(deliveryNumber) || deliveryNumber.length() < 4){
            ToastUtil.show(R.string.please_input_number);
        }else if(TextUtils.isEmpty(companyType)){
            ToastUtil.show(R.string.please_select_company);
        }else{
            if(showDetail){
                queryDelivery(deliveryNumber,companyType);
            }
        }

    }

    /**
     * Replaces the list rather than adding to it, so each search shows only its own results. The
     * empty view makes the list show rlRootEmpty when the returned list is empty.
     */
    private void showLogistics(List<LogisticsModel> list){
        mDetailView.setVisibility(showDetail ? View.VISIBLE : View.GONE);
        adapter.clear();
        adapter.addAll(list);
        logisticsListView.setEmptyView(rlRootEmpty);
        adapter.notifyDataSetChanged();
    }

    private void queryDelivery(String number,String type){
        // The first lambda handles a successful response and the second handles any error from the
        // call.
        exec(ApiKt.getMogeApi().deliveryQuery(number, type),
                model ->showDeliveryDetail(model), e -> showError(e));
    }

    private void showDeliveryDetail(DeliveryDetailModel model) {
        // The empty view is hidden first; setEmptyView in showLogistics shows it again only if the
        // new list has no items.
        hideEmptyView();

        showLogistics(model.getLogistics());
    }

    private void showError(Throwable e) {
        mDetailView.setVisibility(View.GONE);
        ToastUtil.show(R.string.input_correct_delivery);
    }


    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Expects every event delivered here to be a DeliverySelectEvent. Its name is shown and
        // its type is kept for the next search.
        Event.DeliverySelectEvent deliveryEvent = (Event.DeliverySelectEvent) event;
        tvChooseDeliveryCompany.setText(deliveryEvent.getName());
        companyType = deliveryEvent.getType();
    }

    private void hideEmptyView() {
        rlRootEmpty.setVisibility(View.GONE);
    }
}
