/*
 * Shows one event as a list row. The constructors inflate bar_active2 and bind its views. setData
 * fills the image, name, date and address from an ActivityModel, derives a status label, and makes
 * the content area open ActiveDetailsActivity. The label depends on the user saved in
 * PersistentData as JSON, parsed into a GUserModel; its cmmobile1 is compared with the mobile on
 * the model's apply record.
 */
package com.lanmetro.gclub.ui.view.bar;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.ActivityModel;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.ui.ActiveDetailsActivity;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.TimeUtil;

public class ActiveItemBar extends RelativeLayout {

    @Bind(R.id.activityImage)
    ImageView activityImage;
    @Bind(R.id.titleText)
    TextView titleText;
    @Bind(R.id.timeText)
    TextView timeText;
    @Bind(R.id.locationText)
    TextView locationText;
    @Bind(R.id.state)
    TextView state;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    private Context mContext;

    private Activity mActivity;

    /**
     * Set by setData; the click handler uses the captured model argument directly.
     */
    private ActivityModel model;

    public ActiveItemBar(Context context) {
        this(context, null);
    }

    public ActiveItemBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActiveItemBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bar_active2, this, true);
        // Fills the @Bind fields through ActiveItemBar$$ViewBinder. It must follow inflate so that
        // the ids exist.
        ButterKnife.bind(this);
    }

    /**
     * model.getStart_time() is checked for null before it is shortened below.
     */
    public void setData(final Activity activity, final ActivityModel model) {
        mActivity = activity;

        this.model = model;
        // The model's image path is appended to a fixed server prefix, and R.drawable.icon_default
        // is passed as the default drawable.
        ImageLoaderUtil.instance().displayImage("http://admin.example" + model.getImages(), activityImage, R.drawable.icon_default);


        titleText.setText(model.getName());
        // Shows the first 10 characters of the start time when it is at least 10 characters long.
        if (model.getStart_time() != null && model.getStart_time().length() > 9)
            timeText.setText(model.getStart_time().substring(0, 10));
        locationText.setText(model.getAddress());

        String json = PersistentData.instance().getGUserModel();
        GUserModel gUserModel = MGJsonHelper.instance().jsonToModel(json, GUserModel.class);
        // Starts as an empty string, so with no saved user it cannot match a non-empty apply
        // mobile, and the label cannot become 已报名.
        String cmmobile1 = "";
        if (gUserModel != null) {
            cmmobile1 = gUserModel.getCmmobile1();
        }

        // The label is set only when status is "0" and the end time, the apply record and its
        // mobile are all present. Otherwise state keeps whatever text it already had.
        if (model != null && model.getEnd_time() != null && model.getStatus().trim().equals("0") && cmmobile1 != null && model.getApply() != null && model.getApply().getMobile() != null) {
            // When TimeUtil.compareToNow(end_time) returns true, the row reads 进行中, changed to 已报名
            // if the saved cmmobile1 equals the apply mobile. When it returns false, the row reads
            // 已结束.
            if (TimeUtil.compareToNow(model.getEnd_time())) {
                state.setText("进行中");
                if (cmmobile1.equals(model.getApply().getMobile()))
                    state.setText("已报名");
            } else
                state.setText("已结束");
        }

        llContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras copy the model's fields into the intent for the detail screen. mobile
                // is added only when an apply record exists.
                Intent intent = new Intent(activity, ActiveDetailsActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("name", model.getName());
                intent.putExtra("address", model.getAddress());
                intent.putExtra("start_time", model.getStart_time());
                intent.putExtra("end_time", model.getEnd_time());
                intent.putExtra("content", model.getContent());
                intent.putExtra("images", model.getImages());
                if (model.getApply() != null) {
                    intent.putExtra("mobile", model.getApply().getMobile());
                }
                activity.startActivity(intent);
            }
        });
    }
}
