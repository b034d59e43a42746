/*
 * Fills rows of an activity list from the ActivityModel entries held by the base cached adapter.
 * getView reuses each row's ViewHolder through the view tag and writes the name, date and address.
 * It then derives a state label from the status, the end time, and whether the stored user's
 * mobile matches the activity's applicant. The current user is read from persisted JSON each time
 * a row is drawn.
 */
package com.lanmetro.gclub.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.network.model.ActivityModel;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.TimeUtil;

/**
 * 活动适配器
 */
public class ActiveAdapter extends BaseCachedListAdapter<ActivityModel> implements AdapterView.OnItemClickListener {
    /**
     * Kept to look up the colour resources for the state label.
     */
    private Activity activity;

    public ActiveAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag; a recycled row brings its holder
        // back from the tag, so each row's views are looked up only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bar_active2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ActivityModel am = list.get(position);
        if (am != null) {
            holder.titleText.setText(am.getName());
            // For a value shaped like yyyy-MM-dd HH:mm, the first ten characters give yyyy-MM-dd;
            // a value of nine characters or fewer is not written.
            if (am.getStart_time() != null && am.getStart_time().length() > 9) {
                holder.timeText.setText(am.getStart_time().substring(0, 10));
            }
            holder.locationText.setText(am.getAddress());
        }

        // The persisted user is JSON text parsed on every call; if the parsed model is null,
        // mobile stays null and the registered label is never chosen.
        String phone = PersistentData.instance().getGUserModel();
        GUserModel mod = MGJsonHelper.instance().jsonToModel(phone, GUserModel.class);

        String mobile=null;
        if(mod!=null){
            mobile = mod.getCmmobile1();
        }

        // Only status "0" sets the state label. For any other status the label is cleared.
        if (am != null && am.getStatus().trim().equals("0")) {
            // TimeUtil.compareToNow decides from the end time: true shows the red in-progress
            // label, false the ended label in the tag colour.
            boolean timeRes = TimeUtil.compareToNow(am.getEnd_time());
            if (timeRes) {
                holder.state.setText("进行中");
                holder.state.setTextColor(activity.getResources().getColor(R.color.btn_red));
                if(am.getApply() != null && am.getApply().getMobile()!=null){
                    // The in-progress label is replaced by the yellow registered label only when
                    // the stored user's mobile equals the applicant's mobile; both must be
                    // non-null.
                    if(mobile != null && mobile.equals(am.getApply().getMobile())){
                        holder.state.setText("已报名");
                        holder.state.setTextColor(activity.getResources().getColor(R.color.btn_yellow));
                    }
                }
            } else {
                holder.state.setTextColor(activity.getResources().getColor(R.color.topic_tag));
                holder.state.setText("已结束");
            }
        } else {
            holder.state.setText("");
        }

        if (am != null) {
            // The model's image path is appended to a fixed host prefix before loading into the
            // row's image view, with the coffee drawable passed as the fallback resource.
            ImageLoaderUtil.instance().displayImage("http://admin.example" + am.getImages(), holder.activityImage, R.drawable.coffee);
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Holds the five row views found through ButterKnife, so getView never searches the row layout
     * again.
     */
    static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
