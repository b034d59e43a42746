/*
 * Renders one activity item with an image, a trimmed title, a date, a location and a state badge
 * derived from the activity's sign-up and end times. bindView runs first and captures the context
 * that bind later uses for formatted strings, so bind must follow bindView. A null item leaves the
 * row as it was.
 */
package com.lanmetro.gclub.ui.subject.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.ActivityItem;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.TimeUtil;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_gv_active)
public class ActivityViewHolder extends CommonHolder<ActivityItem> {
    @ViewId(R.id.iv_iga_image)
    ImageView imageView;
    @ViewId(R.id.tv_iga_title)
    TextView titleText;
    @ViewId(R.id.tv_iga_state)
    TextView stateText;
    @ViewId(R.id.tv_iga_time)
    TextView timeText;
    @ViewId(R.id.tv_iga_local)
    TextView locationText;

    /**
     * Set in bindView; bind needs it for getString.
     */
    private Context context;

    @Override
    public void bindView(View view) {
        super.bindView(view);

        context = getItemView().getContext();
    }

    @Override
    public void bind(ActivityItem item) {
        if (item == null) return;

        ImageLoaderUtil.getInstance()
                .displayImage(ApiUtils.getImageUrl(item.images), imageView, R.drawable.banner_default);

        // name must not be null, since it is trimmed before display.
        titleText.setText(item.name.trim());

        // Keeps the first 10 characters of start_time when it has at least 10 characters.
        if (item.start_time != null && item.start_time.length() > 9) {
            // The single_time format gets only the first 10 characters, e.g. a 16-character
            // start_time contributes just its first 10.
            timeText.setText(context.getString(R.string.single_time, item.start_time.substring(0, 10)));
        } else {
            timeText.setText("");
        }
        locationText.setText(context.getString(R.string.single_local, item.address));

        // The four checks run in order and each may overwrite the last, so "已结束" wins once
        // end_time has passed. If no check matches, or status is not 0, stateText is left
        // blank with no background.
        stateText.setText("");
        // Resource 0 removes the background, so together with the empty text a recycled row starts
        // with no badge.
        stateText.setBackgroundResource(0);
        if (item.status == 0) {
            // 未开始
            if (item.apply_start_time != null && TimeUtil.isFutureDateTime(item.apply_start_time)) {
                // Reached only while sign-up has not opened yet; a later check overwrites this
                // only if its own time conditions also hold.
                stateText.setText("未开始");
                stateText.setBackgroundResource(R.color.dot_red);
            }

            // 报名中
            if (item.apply_start_time != null && item.apply_end_time != null
                    && !TimeUtil.isFutureDateTime(item.apply_start_time)
                    && TimeUtil.isFutureDateTime(item.apply_end_time)) {
                // Sign-up has opened but not closed: apply_start_time is past and apply_end_time
                // is still ahead.
                stateText.setText("报名中");
                stateText.setBackgroundResource(R.color.dot_red);
            }

            // 进行中
            if (item.apply_end_time != null && item.end_time != null
                    && !TimeUtil.isFutureDateTime(item.apply_end_time)
                    && TimeUtil.isFutureDateTime(item.end_time)) {
                // Sign-up has closed and end_time is still ahead; this state uses the yellow
                // background.
                stateText.setText("进行中");
                stateText.setBackgroundResource(R.color.btn_yellow);
            }

            // 已结束
            if (item.end_time != null && !TimeUtil.isFutureDateTime(item.end_time)) {
                // Checked last, so it overrides any earlier label once end_time is no longer in
                // the future.
                stateText.setText("已结束");
                stateText.setBackgroundResource(R.color.active_over_bg);

            }
        }
    }

}
