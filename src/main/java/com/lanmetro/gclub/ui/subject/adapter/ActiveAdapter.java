/*
 * Renders activities as rows of a cached list adapter and reuses each row's holder through a view
 * tag. For each position it fills title, date, address and image. It then labels the row's state
 * from the activity's status and end time, and from whether the signed-in user's mobile matches
 * the mobile on the activity's application.
 */
package com.lanmetro.gclub.ui.subject.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.ActivityModel;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.ui.adapter.BaseCachedListAdapter;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.TimeUtil;

public class ActiveAdapter extends BaseCachedListAdapter<ActivityModel> implements AdapterView.OnItemClickListener {
    /**
     * Kept alongside the base class's context and used only to resolve the state label colors.
     */
    private Activity activity;
    public ActiveAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.bar_active2, parent, false);
            viewHolder = new ViewHolder(convertView);

            // The holder is stored under a dedicated tag key, which leaves the view's plain tag
            // free; every reused view must have come through this branch.
            convertView.setTag(R.id.default_tag_id, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.default_tag_id);
        }


        ActivityModel model = items.get(position);
        if(model != null) {
            viewHolder.titleText.setText(model.getName());
            // Keeps the first 10 characters of start_time when it has at least 10 characters.
            if(model.getStart_time() != null && model.getStart_time().length()>9){
                viewHolder.timeText.setText(model.getStart_time().substring(0, 10));
            } else {
                viewHolder.timeText.setText("");
            }
            viewHolder.locationText.setText(model.getAddress());
        }

        // Reads the current signed-in user for every row. With no user, mobile stays null and the
        // 已报名 case can never match.
        SsoUser user =  Settings.get().ssoUser().get();
        String  mobile = null;
        if(user!=null){
            mobile = user.cmmobile;
        }

        // Only status "0" gets a label. For any other status the label is cleared.
        if (model != null && model.getStatus().trim().equals("0")) {
            // When the end time is still ahead the row shows 进行中 in red; otherwise it shows 已结束 in
            // the topic tag color.
            if (TimeUtil.isFutureDateTime(model.getEnd_time())) {
                viewHolder.state.setText("进行中");
                viewHolder.state.setTextColor(activity.getResources().getColor(R.color.btn_red));
                //进行中, 已报名
                if (model.getApply() != null && model.getApply().getMobile() != null) {
                    String applyMobile = model.getApply().getMobile();
                    // equals is called on the application's mobile, so a null user mobile just
                    // fails the match.
                    if (applyMobile.equals(mobile)) {
                        viewHolder.state.setText("已报名");
                        viewHolder.state.setTextColor(activity.getResources().getColor(R.color.btn_yellow));
                    }
                }

            } else {
                viewHolder.state.setTextColor(activity.getResources().getColor(R.color.topic_tag));
                viewHolder.state.setText("已结束");
            }
        } else {
            viewHolder.state.setText("");
        }

        if (model != null) {
            // getImageUrl turns the model's images value into a URL, and R.drawable.coffee is
            // handed to the loader as the default image.
            ImageLoaderUtil.getInstance().displayImage(ApiUtils.getImageUrl(model.getImages()), viewHolder.activityImage, R.drawable.coffee);
        }
        return convertView;


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Plain holder, not a RecyclerView one; its fields are bound from the row view when it is
     * constructed.
     */
    static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
