/*
 * Fills coffee list rows from the GoodModel entries of the base cached adapter, reusing each row's
 * holder through the view tag. Each row gets a cover image loaded from a fixed host prefix plus
 * the model's path, and the goods name. The prices are set by FunctionUtils.showVIPPrice from the
 * base price, the unit and four custom fields.
 */
package com.lanmetro.gclub.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.GoodModel;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;

public class CoffeeListAdapter extends BaseCachedListAdapter<GoodModel> {
    /**
     * Passed to showVIPPrice together with the two price views.
     */
    private Activity activity;

    public CoffeeListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated only when no recycled row is given; the holder is kept as the tag so later
            // calls skip the view lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bar_coffee_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder=(ViewHolder)convertView.getTag();
        }
        // The list entry is used without a null check, unlike the activity adapters.
        GoodModel model = list.get(position);
        ImageLoaderUtil.instance().displayImage("http://admin.example" + model.getCover_image(), holder.ivBciCoffee, R.drawable.coffee);
        holder.tvBciName.setText(model.getGoodsname());
        FunctionUtils.showVIPPrice(activity, holder.tvBciPrice, holder.tvDefaultPrice, model.getSprice(), model.getUnitname(), model.getCust01(), model.getCust02(), model.getCust03(), model.getCust04());
        return convertView;
    }

    //ViewHolder 静态类
   static class ViewHolder {
        @Bind(R.id.iv_bci_coffee)
        ImageView ivBciCoffee;
        @Bind(R.id.tv_bci_name)
        TextView tvBciName;
        @Bind(R.id.tv_bci_price)
        TextView tvBciPrice;
        @Bind(R.id.tv_default_price)
        TextView tvDefaultPrice;

       ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }


}
