/*
 * Builds a fitness-center rent order around a FitnessCenterModel received as an intent extra. The
 * model acts as the order record: onCreate shows its image, description and price, and sets its
 * date to now. The date picker replaces that date, and onOrderClick copies the head count and
 * contact details into the model before passing it to OfficeOrderConfirmActivity with type 3. The
 * contact fields are prefilled from the saved SSO user when one exists. The page finishes itself
 * when a PaySuccess event reaches onEventMainThread.
 */
package com.lanmetro.gclub.ui.officeplus.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.FitnessCenterModel;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.DatePickUtil;
import com.lanmetro.gclub.ui.widget.ObservableScrollView;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ValidateUtils;
import com.lanmetro.gclub.util.ViewUtil;

import java.util.Date;
import java.util.Locale;

public class RentActivity extends BaseActivity {

    /**
     * Key used both to write the model in start and to read it back with getSerializableExtra in
     * onCreate.
     */
    public static final String EXTRA_FITNESS_CENTER = "fitnessCenterEntity";

    public static void start(Context context, FitnessCenterModel fitnessCenter) {
        Intent intent = new Intent(context, RentActivity.class);
        intent.putExtra(EXTRA_FITNESS_CENTER, fitnessCenter);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price_head)
    TextView mTvPriceHead;
    @BindView(R.id.rl_image)
    RelativeLayout mRlImage;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_reduce)
    ImageView mIvReduce;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phoneNumber)
    EditText mEtPhoneNumber;
    @BindView(R.id.msv_content)
    ObservableScrollView mMsvContent;
    @BindView(R.id.btn_gym_order)
    Button mBtnGymOrder;
    @BindView(R.id.img_gym)
    ImageView imgGym;

    private FitnessCenterModel fitnessCenter;
    /**
     * Head count, held between 1 and 10 by the reduce and add handlers and mirrored in mTvNum.
     */
    private int orderCount = 1;
    /**
     * Null until a date is picked; it is passed to the picker as the current selection.
     */
    private Date chosenDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gym);
        ButterKnife.bind(this);
        fitnessCenter = (FitnessCenterModel)
                getIntent().getSerializableExtra(EXTRA_FITNESS_CENTER);
        GlideApp.with(context)
                .load(fitnessCenter.image())
                .apply(RequestOptions.errorOf(R.drawable.img_default_ckzone_head))
                .into(imgGym);
        mTvDesc.setText(fitnessCenter.desc);
        // A zero price hides both the name and the price line. Otherwise price is divided by 100
        // before formatting, so 2500 is formatted from 25.0.
        if (fitnessCenter.price != 0) {
            mTvName.setText(fitnessCenter.name);
            mTvPriceHead.setText(String.format("￥%s/位",
                    FunctionUtils.formatDecimal(fitnessCenter.price / 100.0f)));
        } else {
            mTvName.setVisibility(View.GONE);
            mTvPriceHead.setVisibility(View.GONE);
        }
        ViewUtil.bindScrollHeader(mMsvContent, getHeaderView(), mRlImage);
        SsoUser user = (SsoUser) Settings.get().ssoUser().get();
        if (user != null) {
            mEtName.setText(user.cmname);
            mEtPhoneNumber.setText(user.cmmobile);
        }
        // Stored in seconds, the same unit the picker callback writes, so an order made without
        // picking a date uses the current time.
        fitnessCenter.mChosenDate = System.currentTimeMillis() / 1000;
    }

    @OnClick(R.id.iv_reduce)
    public void onReduceClick() {
        // The count never drops below 1.
        if (orderCount <= 1) { return; }
        mTvNum.setText(String.valueOf(--orderCount));
    }

    @OnClick(R.id.iv_add)
    public void onAddClick() {
        // At 10 the count stays put and a toast is shown instead.
        if (orderCount >= 10) {
            ToastUtil.show("最多选择10位");
        } else {
            mTvNum.setText(String.valueOf(++orderCount));
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_time)
    public void onTimeClick() {
        // The earliest selectable date is now plus 86,400,000 ms (24 × 3600 × 1000, which fits in
        // an int). The callback updates the label, the model's seconds value and chosenDate
        // together.
        DatePickUtil.showDatePicker(this, new Date(System.currentTimeMillis() + 24 * 3600 * 1000), null, chosenDate, (year, month, dayOfMonth, timeMillis) -> {
            mTvTime.setText(String.format(Locale.getDefault(), "%d年%d月%d日", year, month, dayOfMonth));
            fitnessCenter.mChosenDate = timeMillis / 1000;
            chosenDate = new Date(timeMillis);
        });
    }

    @OnClick(R.id.btn_gym_order)
    public void onOrderClick() {
        // The checks run in order: empty name, empty phone, then phone format. The first one that
        // fails shows a toast and stops the order.
        if (mEtName.length() == 0) {
            ToastUtil.show("请输入联系人姓名");
            return;
        }
        if (mEtPhoneNumber.length() == 0) {
            ToastUtil.show("请输入联系人手机号");
            return;
        }
        if (!ValidateUtils.isMobile(mEtPhoneNumber.getText().toString())) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        // Copies the screen state into the model only after all checks pass.
        fitnessCenter.orderNumber = orderCount;
        fitnessCenter.mContactName = mEtName.getText().toString();
        fitnessCenter.mContactNumber = mEtPhoneNumber.getText().toString();
        OfficeOrderConfirmActivity.start(context, 3, fitnessCenter);
    }

    /**
     * Closes the rent page once payment succeeds.
     */
    public void onEventMainThread(Event.PaySuccess event) {
        finish();
    }
}
