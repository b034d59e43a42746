/*
 * Shows one activity as a list row. setData fills the image, title, date, address and a status
 * label from an ActivityModel, and makes the content area open ActiveDetailsActivity. The label
 * depends on the status field, the end time and whether the signed-in user's mobile matches the
 * applicant's. Views are looked up once in the constructor, so setData can be called again to
 * reuse the row for another model.
 */
package com.lanmetro.gclub.ui.widget.bar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.ActivityModel;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.ui.subject.ActiveDetailsActivity;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.TimeUtil;

public class ActiveItemBar extends RelativeLayout {
    @BindView(R.id.activityImage)
    ImageView activityImage;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.locationText)
    TextView locationText;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private Context context;
    /**
     * setData sets these, and openDetails reads activityModel on a tap, so a tap uses the model
     * from the latest setData call.
     */
    private ActivityModel activityModel;
    private Activity activity;

    public ActiveItemBar(Context context) {
        this(context, null);
    }

    public ActiveItemBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every instance inflates and binds its layout once.
     */
    public ActiveItemBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated views as children of this bar, so binding this finds
        // them.
        inflater.inflate(R.layout.bar_active2, this, true);
        ButterKnife.bind(this);
    }

    public void setData(Activity activity, ActivityModel activityModel) {
        this.activity = activity;
        this.activityModel = activityModel;


        ImageLoaderUtil.getInstance().displayImage(ApiUtils.getImageUrl(activityModel.getImages()), activityImage, R.drawable.icon_default);
        titleText.setText(activityModel.getName());
        // A start time is shown only if it has at least ten characters, and then only its first
        // ten. A null or shorter value leaves timeText as it was, which on a reused row is the
        // previous model's date.
        if (activityModel.getStart_time() != null && activityModel.getStart_time().length() > 9) {
            timeText.setText(activityModel.getStart_time().substring(0, 10));
        }
        locationText.setText(activityModel.getAddress());

        // Stays an empty string when no user is stored. cmmobile itself may be null, which the
        // check below catches.
        String mobile = "";
        SsoUser user = Settings.get().ssoUser().get();
        if (user != null) {
            mobile = user.cmmobile;
        }
        // The label changes only when there is an end time, the status is "0" and the apply record
        // has a mobile; otherwise state keeps its prior text. A future end time gives 进行中 (in
        // progress), replaced by 已报名 (registered) when the user's mobile equals the applicant's. A
        // past end time gives 已结束 (ended).
        if (activityModel.getEnd_time() != null && activityModel.getStatus().trim().equals("0")) {
            if (mobile != null && activityModel.getApply() != null
                    && activityModel.getApply().getMobile() != null) {
                if (TimeUtil.isFutureDateTime(activityModel.getEnd_time())) {
                    state.setText("进行中");

                    if (mobile.equals(activityModel.getApply().getMobile())) {
                        state.setText("已报名");
                    }
                } else {
                    state.setText("已结束");
                }
            }
        }

        llContent.setOnClickListener(v -> openDetails(activity, v));
    }

    private void openDetails(Activity activity, View v) {
        Intent intent = new Intent(activity, ActiveDetailsActivity.class);
        intent.putExtra("id", activityModel.getId());
        intent.putExtra("name", activityModel.getName());
        intent.putExtra("address", activityModel.getAddress());
        intent.putExtra("start_time", activityModel.getStart_time());
        intent.putExtra("end_time", activityModel.getEnd_time());
        intent.putExtra("content", activityModel.getContent());
        intent.putExtra("images", activityModel.getImages());
        if (activityModel.getApply()!=null){
            intent.putExtra("mobile", activityModel.getApply().getMobile());
        }
        activity.startActivity(intent);
    }
}
