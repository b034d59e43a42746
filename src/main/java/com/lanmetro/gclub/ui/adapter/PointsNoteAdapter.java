/*
 * Binds each points record to an item_point_record row, which is reused when the list recycles it.
 * The row takes the memo, the date and the point change from the model returned by getItem. The
 * change is then formatted as text and coloured by its sign.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.Colors;
import com.lanmetro.gclub.network.model.PointsNoteModel;

/**
 * Points history: per row the memo, the date and the signed change of points (gains in the
 * primary colour, spending in grey).
 */
public class PointsNoteAdapter extends BaseCachedListAdapter<PointsNoteModel> {

    public PointsNoteAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_point_record, parent, false);
        }
        PointsNoteModel model = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(model.getCdlmemo());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(model.getCdldate());
        TextView tvPoint = convertView.findViewById(R.id.tv_point);
        float points = model.getCdlcurjffs();
        // Whole values drop the decimal part, so 12.0f shows as "12" while 2.5f stays "2.5".
        // Negative values keep the minus sign that String.valueOf gives them.
        String amount = points == (long) points ? String.valueOf((long) points) : String.valueOf(points);
        // Only values above zero get a "+": 5 shows "+5", 0 shows "0" and -3 shows "-3".
        tvPoint.setText(points > 0 ? "+" + amount : amount);
        // Zero takes the primary colour here, even though it gets no "+" above.
        tvPoint.setTextColor(points >= 0 ? Colors.PRIMARY : Color.parseColor("#FF999999"));
        return convertView;
    }
}
