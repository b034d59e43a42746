/*
 * Lets the user look up a shipment by its number and carrier, and lists the tracking entries that
 * come back. The number comes from the edit box, which can be prefilled from the intent. The
 * carrier arrives as an Event.DeliverySelectEvent in onEventMainThread. onBtnSearchClick checks
 * both values and calls ApiClient.deliveryQuery with this activity as the response listener.
 * onResponse handles only request type 103. On status 0 it hides the empty view and refills the
 * adapter; on any other status it hides the result panel and shows a toast.
 */
package com.lanmetro.gclub.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.LogisticsModel;
import com.lanmetro.gclub.network.model.RspDeliveryDetailModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.ui.activity.DeliveryCompanyActivity;
import com.lanmetro.gclub.ui.adapter.LogisticsListAdapter;
import com.lanmetro.gclub.ui.widget.MyListView;
import com.lanmetro.gclub.util.FunctionUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 运单查询
 */
public class SearchDeliveryActivity extends BaseActivity implements MGResponseListener {

    private static final String TAG = SearchDeliveryActivity.class.getSimpleName();
    @Bind(R.id.et_inputDelivery)
    EditText et_deliveryNumber;

    @Bind(R.id.tv_chooseDeliveryCompany)
    TextView tvChooseDeliveryCompany;

    @Bind(R.id.btn_search)
    Button btnSearch;

    @Bind(R.id.ll_searchResult)
    LinearLayout mDetailView;

    @Bind(R.id.logisticsLisView)
    MyListView logisticsListView;
    @Bind(R.id.tv_noDeliveryInfo)
    TextView tvNoDeliveryInfo;
    /**
     * Never reassigned in this class, so a valid search always runs and the result panel is always
     * made visible.
     */
    private boolean mDetailMode = true;
    private String mDeliveryNumber;
    /**
     * Carrier type code from the most recent DeliverySelectEvent. It is null until an event
     * arrives, and while it is empty every search attempt only shows a toast.
     */
    private String mDeliveryCompany;
    private LogisticsListAdapter mLogisticsAdapter;
    @Bind(R.id.rl_root_empty)
    RelativeLayout rlRootEmpty;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_delivery);
        ButterKnife.bind(this);
        // Must be set before initEdit, which builds the adapter with mContext.
        mContext = this;
        initEdit();
        initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        data.titleTVLVisible = true;
        //返回按钮
        data.backRLLVisible = true;
        data.titleTVContent = "运单查询";
        title.setData(data, this);


    }

    private void initEdit() {
        // A prefilled number comes without a carrier, so a toast immediately asks the user to
        // choose the company.
        String number = getIntent().getStringExtra("number");
        if (number != null) {
            et_deliveryNumber.setText(number);
            MGToastUtil.show(R.string.please_select_company);
        }
        mLogisticsAdapter = new LogisticsListAdapter(mContext);
        logisticsListView.setAdapter(mLogisticsAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();

    }

    @OnClick(R.id.rl_chooseDeliveryCompany)
    void chooseDelivertCompany() {
        MGAppUtil.redirectActivity(mContext, DeliveryCompanyActivity.class);
    }

    @OnClick(R.id.btn_search)
    void onBtnSearchClick() {
        FunctionUtils.hideInputMethod(mContext);
        mDeliveryNumber = et_deliveryNumber.getText().toString().trim();
        // The trimmed number must be at least 4 characters. "123" shows please_input_number.
        // "1234" with no carrier chosen shows please_select_company instead.
        if (!TextUtils.isEmpty(mDeliveryNumber) && mDeliveryNumber.length() >= 4) {
            if (TextUtils.isEmpty(mDeliveryCompany)) {
                MGToastUtil.show(R.string.please_select_company);
            } else if (mDetailMode) {
                doQueryDelivery(mDeliveryNumber, mDeliveryCompany);
            }
        } else {
            MGToastUtil.show(R.string.please_input_number);
        }

    }

    /**
     * 更新LogisticsModel到adapter中
     */
    private void updateLogistics(List<LogisticsModel> modelList) {
        // The panel visibility follows mDetailMode; with the flag fixed at true, the panel is
        // always shown here.
        mDetailView.setVisibility(mDetailMode ? View.VISIBLE : View.GONE);
        // An empty list clears the adapter and sets rlRootEmpty as the list's empty
        // view.
        mLogisticsAdapter.clear();
        // The adapter is cleared first, so every response fully replaces the previous list rather
        // than adding to it.
        if (modelList.size() > 0) {
            mLogisticsAdapter.addAll(modelList);
            mLogisticsAdapter.notifyDataSetChanged();
        } else {
            mLogisticsAdapter.notifyDataSetChanged();
            logisticsListView.setEmptyView(rlRootEmpty);
        }

    }

    private void doQueryDelivery(String number, String company) {
        ApiClient.deliveryQuery(mContext, number, company, this);
    }

    @Override
    public void onEventMainThread(Object params) {
        super.onEventMainThread(params);
        // Assumes every event delivered here is a DeliverySelectEvent; any other event type would
        // fail this cast.
        Event.DeliverySelectEvent event = (Event.DeliverySelectEvent) params;
        tvChooseDeliveryCompany.setText(event.getName());
        // The visible name goes to the text view, while the type code is what gets sent to the
        // query.
        mDeliveryCompany = event.getType();

    }

    @Override
    public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
        switch (request.getReqType()) {
            // Only request type 103 is handled; responses of any other type are ignored.
            case 103:
                MGLogUtil.i(TAG + response.getResult());
                RspDeliveryDetailModel deliveryDetail_result = response.getModel(RspDeliveryDetailModel.class);
                // A response that cannot be parsed into a model is ignored, leaving the list and
                // panels as they were.
                if (deliveryDetail_result != null) {
                    if (deliveryDetail_result.getStatus() == 0) {
                        hideEmptyView();
                        updateLogistics(deliveryDetail_result.getData().getLogistics());
                    } else {
                        // On a non-zero status only the panel is hidden and a toast is shown; the
                        // adapter contents and the empty view are left untouched.
                        mDetailView.setVisibility(View.GONE);
                        MGToastUtil.show(R.string.input_correct_delivery);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void hideEmptyView() {
        rlRootEmpty.setVisibility(View.GONE);
    }


}
