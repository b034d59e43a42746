package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.network.model.LogisticsModel;

/**
 * Parcel tracking as a timeline, newest step first: each row shows the date, the time and the
 * step text, with a dot joined to its neighbours by lines. The newest step is highlighted.
 */
public class LogisticsListAdapter extends BaseCachedListAdapter<LogisticsModel> {

    public LogisticsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_delivery_state, parent, false);
        }
        TextView tvDate = convertView.findViewById(R.id.tv_date);
        TextView tvTime = convertView.findViewById(R.id.tv_time);
        TextView tvContext = convertView.findViewById(R.id.tv_address);
        View dot = convertView.findViewById(R.id.ic_circle);
        View lineTop = convertView.findViewById(R.id.view_line_top);
        View lineBottom = convertView.findViewById(R.id.view_line_bottom);

        LogisticsModel model = getItem(position);
        // The time comes as "date time"; without a space it all goes to the date.
        String time = model.getTime() == null ? "" : model.getTime().trim();
        int space = time.indexOf(' ');
        tvDate.setText(space < 0 ? time : time.substring(0, space));
        tvTime.setText(space < 0 ? "" : time.substring(space + 1).trim());
        tvContext.setText(model.getContext());

        int color = position == 0 ? Colors.PRIMARY : ContextCompat.getColor(context, R.color.text_grey_light);
        tvDate.setTextColor(color);
        tvTime.setTextColor(color);
        tvContext.setTextColor(color);
        dot.setBackgroundColor(color);
        lineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        lineBottom.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
