/*
 * Renders a list of products as rows, each with a cover image, a name and prices formatted by
 * FunctionUtils.showPrice. Rows are reused: a ViewHolder is created only when a row is inflated,
 * and it is kept in the row's tag for later reuse.
 */
package com.lanmetro.gclub.ui.deprecated;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.GoodModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.ui.adapter.BaseCachedListAdapter;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;

public class CoffeeListAdapter extends BaseCachedListAdapter<GoodModel> {

    private Activity activity;

    public CoffeeListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A new row is inflated only when there is none to reuse. The holder is stored under
        // R.id.default_tag_id, the same tag read back in the else branch, so both branches must
        // use that ID.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_coffee, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(R.id.default_tag_id, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.default_tag_id);
        }

        GoodModel item = list.get(position);

        // Every bind reloads the image and resets the name and prices, so a reused row shows the
        // product at this position.
        ImageLoaderUtil.getInstance().loadImage(ApiUtils.getImageUrl(item.cover_image), viewHolder.ivBciCoffee, R.drawable.coffee);

        viewHolder.tvBciName.setText(item.goodsname);

        // The activity, not the inherited context, is passed to showPrice.
        FunctionUtils.showPrice(activity, viewHolder.tvBciPrice,
                viewHolder.tvDefaultPrice,
                item.sprice,
                item.unitname, item.cust01,
                item.cust02,
                item.cust03,
                item.cust04);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_bci_coffee)
        ImageView ivBciCoffee;
        @BindView(R.id.tv_bci_name)
        TextView tvBciName;
        @BindView(R.id.tv_bci_price)
        TextView tvBciPrice;
        @BindView(R.id.tv_default_price)
        TextView tvDefaultPrice;

        /**
         * ButterKnife fills the four annotated fields from the row view when the holder is built.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
