/*
 * Fills parking record rows from the ParkNoteModel entries held by the base cached adapter,
 * reusing each row's holder through the view tag.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.ParkNoteModel;

public class ParkNoteAdapter extends BaseCachedListAdapter<ParkNoteModel> {

    public ParkNoteAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A fresh row is inflated only when no recycled one is supplied; its holder is stored
            // on the tag so reused rows skip the view lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_park_note, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ParkNoteModel model = list.get(position);
        // Each text view gets getString of its own string resource with one model field as the
        // argument, so the wording around each value is set in the resources.
        holder.tvLicense.setText(getString(R.string.park_num, model.getCepaihao()));
        holder.tvHavePay.setText(getString(R.string.park_have_park, model.getYizhifu()));
        holder.tvPark.setText(getString(R.string.park_place, model.getTingchechang()));
        holder.tvInTime.setText(getString(R.string.park_in_time, model.getRuchangshijian()));

        return convertView;
    }

    /**
     * ViewHolder 静态类
     */
    static class ViewHolder {
        @Bind(R.id.tv_license)
        TextView tvLicense;
        @Bind(R.id.tv_have_pay)
        TextView tvHavePay;
        @Bind(R.id.tv_park)
        TextView tvPark;
        @Bind(R.id.tv_in_time)
        TextView tvInTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
