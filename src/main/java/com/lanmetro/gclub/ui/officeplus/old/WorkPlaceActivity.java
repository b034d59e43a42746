/*
 * Shows one workstation's details from a model passed in the launching intent, lets the user pick
 * a seat count and a date range, and keeps a running total price. One WorkStationModel instance is
 * the shared state: the +/- buttons and the two date pickers write orderNumber, begin and end into
 * it, and updateSummary recomputes days and the total from it. Ordering validates the form and
 * asks the presenter for the number of free places from the begin date. showCount then either
 * opens the confirmation screen with the model or shows a shortage dialog. A separate button
 * fetches a contract URL and opens it in a web page.
 */
package com.lanmetro.gclub.ui.officeplus.old;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.WorkStationModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.WebPageActivity;
import com.lanmetro.gclub.ui.base.BaseMVPActivity;
import com.lanmetro.gclub.ui.base.BasePresenter;
import com.lanmetro.gclub.ui.base.IBaseView;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.helper.DatePickUtil;
import com.lanmetro.gclub.ui.presenter.WorkPlaceContract;
import com.lanmetro.gclub.ui.widget.ObservableScrollView;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ViewUtil;

import java.io.IOException;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the checked-change listener for the invoice and remarks toggles and the workplace
 * contract's view interface.
 */
public class WorkPlaceActivity extends BaseMVPActivity implements CompoundButton.OnCheckedChangeListener,WorkPlaceContract.View {

    /**
     * Intent extra key under which start stores the model and onCreate reads it back.
     */
    public static final String EXTRA_WORK_STATION = "workStationEntity";

    /**
     * Model shared by every handler. begin and end are epoch seconds, with 0 meaning not chosen,
     * and the +/- handlers keep orderNumber between 1 and 10.
     */
    private WorkStationModel workStation;
    /**
     * Picker selections in Date form, passed back as the preselected date when a picker reopens;
     * null until a date is chosen.
     */
    private Date beginDate;
    private Date endDate;

    /**
     * Mirrors the invoice toggle; while true, ordering requires a non-empty invoice field.
     */
    private boolean invoiceEnabled;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price_head)
    TextView mTvPriceHead;
    @BindView(R.id.rl_image)
    RelativeLayout mRlImage;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_time_start)
    TextView mTvTimeStart;
    @BindView(R.id.tv_time_stop)
    TextView mTvTimeStop;
    @BindView(R.id.iv_reduce)
    ImageView mIvReduce;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.msv_content)
    ObservableScrollView mMsvContent;
    @BindView(R.id.btn_workplace_order)
    AppCompatButton mBtnWorkplaceOrder;
    @BindView(R.id.img_workplace)
    ImageView imgWorkplace;
    @BindView(R.id.tb_invoice)
    ToggleButton tbInvoice;
    @BindView(R.id.et_invoice)
    EditText etInvoice;
    @BindView(R.id.tb_remarks)
    ToggleButton tbRemarks;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.rb_selecte_contract)
    CheckBox rbSelecteContract;
    @BindView(R.id.bt_contract)
    Button btContract;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.header_container)
    FrameLayout headerContainer;
    private boolean defaultFlag = true;

    @Override
    public IBaseView createView() {
        return getView();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The model travels as a serializable extra, and onCreate dereferences it without a null
     * check, so the activity needs an intent built with this extra.
     */
    public static void start(Context context, WorkStationModel workStation) {
        Intent intent = new Intent(context, WorkPlaceActivity.class);
        intent.putExtra(EXTRA_WORK_STATION, workStation);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_place);
        ButterKnife.bind(this);
        tbInvoice.setOnCheckedChangeListener(this);
        tbRemarks.setOnCheckedChangeListener(this);
        // The model must be present here or the lines that follow fail.
        workStation = (WorkStationModel) getIntent().getSerializableExtra(EXTRA_WORK_STATION);
        GlideApp.with(context).load(ApiUtils.getImageUrl(workStation.image)).apply(RequestOptions.placeholderOf(R.drawable.img_default_ckzone_head)).into(imgWorkplace);
        mTvName.setText(workStation.name);
        mTvDesc.setText(workStation.desc);
        // Price is stored in hundredths and divided by 100 before formatting, so 1250 becomes
        // 12.5; mTvPrice is set the same way on the next line, but updateSummary replaces it with
        // the total straight away.
        mTvPriceHead.setText(String.format("￥%s/位/天", FunctionUtils.formatNumber(workStation.price / 100f)));
        mTvPrice.setText(String.format("￥%s/位/天", FunctionUtils.formatNumber(workStation.price / 100f)));
        updateSummary();
        ViewUtil.linkHeaderToScroll(mMsvContent, getHeaderView(), mRlImage);
    }

    public WorkPlaceContract.Presenter newPresenter() {
         return new WorkPlaceContract.Presenter();
    }

    /**
     * Lower bound: the count never drops below 1, and a click at 1 does nothing.
     */
    @OnClick(R.id.iv_reduce)
    public void onReduceClick() {
        if (workStation.orderNumber > 1) {
            workStation.orderNumber--;
            updateSummary();
        }
    }

    /**
     * Upper bound of 10; a click at 10 shows a toast instead of incrementing.
     */
    @OnClick(R.id.iv_add)
    public void onAddClick() {
        if (workStation.orderNumber < 10) {
            workStation.orderNumber++;
            updateSummary();
        } else {
            ToastUtil.show("最多选择10位");
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: begin date, end date,
     * invoice text when the invoice toggle is on, then the contract checkbox. Only after all pass
     * is the presenter asked for availability at projectId and begin.
     */
    @OnClick(R.id.btn_workplace_order)
    public void onWorkPlaceOrder() {
        if (workStation.begin == 0L) {
            ToastUtil.show("请选择开始时间");
            return;
        }
        if (workStation.end == 0L) {
            ToastUtil.show("请选择结束时间");
            return;
        }
        if (invoiceEnabled &&TextUtils.isEmpty(etInvoice.getText())){
            ToastUtil.show("请填写发票");
            return;
        }
        if (!rbSelecteContract.isChecked()){
            ToastUtil.show("请先点击同意电子合同");
            return;
        }
        ((WorkPlaceContract.Presenter) presenter).loadWorkStationNum(workStation.projectId, workStation.begin);
    }

    /**
     * Receives the available count. Invoice and remark texts are copied into the model just before
     * it is handed on, and remarks are copied even while their field is hidden. With orderNumber
     * 3, a count of 3 or more opens the confirmation screen, while 2 shows the shortage dialog.
     */
    @Override
    public void showCount(int count) {
        workStation.invoice=etInvoice.getText().toString().trim();
        workStation.leave_msg=etRemarks.getText().toString().trim();
        if (count >= workStation.orderNumber) {
            OfficeOrderConfirmActivity.start(WorkPlaceActivity.this, 2, workStation);
        } else {
            new CustomDialog.Builder(this).setTitle("提示").setMessage("该时段内工位数不足").setMessageGravity(Gravity.CENTER)
                    .setPositiveButton("确定", WorkPlaceActivity::dismissDialog)
                    .create().show();
        }
    }

    /**
     * Target of the method reference used for the dialog's positive button; it only closes the
     * dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @OnClick(R.id.re_back)
    public void onBackClick() {
        finish();
    }

    /**
     * The earliest start is 24 hours from now (86400000 ms). The latest start is the chosen end
     * converted from seconds back to milliseconds, or there is no upper limit while no end is set.
     */
    @OnClick(R.id.tv_time_start)
    public void onTimeStartClick() {
        Date minDate = new Date(System.currentTimeMillis() + 86400000L);
        Date maxDate = workStation.end != 0L ? new Date(workStation.end * 1000L) : null;
        DatePickUtil.showDatePicker(this, minDate, maxDate, beginDate, this::onBeginDateSelected);
    }

    /**
     * Stores begin in seconds by integer division, so 90061500 ms becomes 90061 s, and keeps the
     * millisecond Date for the picker's next preselection.
     */
    private void onBeginDateSelected(int year, int month, int dayOfMonth, long dateMilliseconds) {
        mTvTimeStart.setText(year + "年" + month + "月" + dayOfMonth + "日");
        workStation.begin = dateMilliseconds / 1000L;
        beginDate = new Date(dateMilliseconds);
        updateSummary();
    }

    /**
     * The end picker's lower bound is the chosen begin date, or 24 hours from now when begin is
     * unset; it has no upper bound.
     */
    @OnClick(R.id.tv_time_stop)
    public void onTimeStopClick() {
        Date maxDate = new Date(System.currentTimeMillis() + 86400000L);
        Date minDate = workStation.begin != 0L ? new Date(workStation.begin * 1000L) : maxDate;
        DatePickUtil.showDatePicker(this, minDate, null, endDate, this::onEndDateSelected);
    }

    /**
     * Same conversion and bookkeeping as the begin handler, applied to end.
     */
    private void onEndDateSelected(int year, int month, int dayOfMonth, long dateMilliseconds) {
        mTvTimeStop.setText(year + "年" + month + "月" + dayOfMonth + "日");
        workStation.end = dateMilliseconds / 1000L;
        endDate = new Date(dateMilliseconds);
        updateSummary();
    }

    /**
     * Days are counted inclusively in whole 86400-second steps: begin 0 and end 172800 give 2 + 1
     * = 3 days. With price 5000, 2 seats and 3 days, the total reads 50 × 2 × 3 = 300. Until both
     * dates are set, days keeps whatever value the model already holds.
     */
    private void updateSummary() {
        if (workStation.begin != 0L && workStation.end != 0L) {
            workStation.days = (int) ((workStation.end - workStation.begin) / 86400L + 1L);
        }
        mTvNum.setText(String.valueOf(workStation.orderNumber));
        mTvPrice.setText(String.format("￥%s", FunctionUtils.formatNumber(workStation.price / 100f * workStation.orderNumber * workStation.days)));
    }

    /**
     * Closes this screen when an Event.PaySuccess is delivered to it.
     */
    public void onEventMainThread(Event.PaySuccess paySuccess) {
        finish();
    }

    /**
     * The invoice toggle shows or hides its field and sets invoiceEnabled. The remarks toggle only
     * changes visibility, so a hidden remark keeps its text.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView==tbInvoice){
            if (isChecked){
                etInvoice.setVisibility(View.VISIBLE);
                invoiceEnabled=true;
            }else {
                etInvoice.setVisibility(View.GONE);
                invoiceEnabled=false;
            }
        }else if (buttonView==tbRemarks){
            if (isChecked){
                etRemarks.setVisibility(View.VISIBLE);
            }else {
                etRemarks.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the contract URL for the phone number held in Settings and passes the raw response
     * body to openContractPage.
     */
    @OnClick(R.id.bt_contract)
    public void onViewClicked() {
        exec(ApiKt.getFeedCheckApi().getTreatyUrl(Settings.get().userTel().get()),Response -> openContractPage(Response));
    }

    private void openContractPage(ResponseBody t) {
        JSONObject jsonObject = null;
        try {
            // The body is read once and must be JSON whose "data" field is a string URL. Parse or
            // read errors are logged and reported with a toast, and no page opens.
            jsonObject = new JSONObject(t.string());
            String url = (String) jsonObject.get("data");
            WebPageActivity.launchCanDirect(this, url, true);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show("获取合同失败，请重试");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("获取合同失败，请重试");
        }
    }

    /**
     * Supplies this activity as the contract view returned by createView.
     */
    public WorkPlaceContract.View getView(){
        return this;
    }

}
