/*
 * Lists orders, one row per OrderModel from the list held by BaseCachedListAdapter. Each row shows
 * the shop image, name, address, paid amount and an order state label. getView reuses convertView
 * and its tagged ViewHolder and resets every field to blank. It then fills the fields from the
 * order's shop, but only when both the order and the shop are non-null.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.database.ShopDbModel;
import com.lanmetro.gclub.network.model.OrderModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;

public class MeCoffeeAdapter extends BaseCachedListAdapter<OrderModel> {
    public MeCoffeeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mecoffe, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(R.id.default_tag_id, viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag(R.id.default_tag_id);


        // dataList comes from the base class; an entry may be null.
        OrderModel orderModel = dataList.get(position);

        // Rows without an order or shop show the placeholder image and empty fields.
        viewHolder.ivShop.setImageResource(R.drawable.coffee);
        // The reset is needed because convertView may still show another order's text and state
        // background.
        viewHolder.tvName.setText("");
        viewHolder.tvAddress.setText("");
        viewHolder.tvPrice.setText("");
        viewHolder.tvOrderState.setText("");
        // Resource id 0 removes any background.
        viewHolder.tvOrderState.setBackgroundResource(0);
        if(orderModel!=null && orderModel.getShop()!=null){
            ShopDbModel shop = orderModel.getShop();
            // ImageLoaderUtil loads the shop's head image, with the coffee drawable as fallback.
            ImageLoaderUtil.getInstance().displayImage(ApiUtils.getImageUrl(orderModel.getShop().getHeadimage()),
                    viewHolder.ivShop, R.drawable.coffee);
            viewHolder.tvName.setText(shop.getShopname());
            viewHolder.tvAddress.setText(shop.getAddress());
            // Shows 金额:￥ followed by the sjfk value as formatted by FunctionUtils.formatPrice.
            viewHolder.tvPrice.setText("金额:￥" + FunctionUtils.formatPrice(orderModel.getSjfk()));
            // Status "Q" shows cancelled, "Y" shows picked up and "N" shows paid, all on the
            // wait_pay background. Any other code leaves tvOrderState blank.
            // getStatus() must be non-null.
            if (orderModel.getStatus().equals("Q")) {
                viewHolder.tvOrderState.setText("已取消");
                viewHolder.tvOrderState.setBackgroundResource(R.drawable.wait_pay);
            }
            // These are separate ifs rather than else-ifs; since the codes differ, at most one of
            // them matches.
            if (orderModel.getStatus().equals("Y")) {
                viewHolder.tvOrderState.setText("已提货");
                viewHolder.tvOrderState.setBackgroundResource(R.drawable.wait_pay);
            }
            if (orderModel.getStatus().equals("N")) {
                viewHolder.tvOrderState.setText("已付款");
                viewHolder.tvOrderState.setBackgroundResource(R.drawable.wait_pay);
            }
        }




        return convertView;
    }

    /**
     * Static, so the holder keeps no reference to the adapter; ButterKnife.bind fills its fields
     * in the constructor.
     */
    static
    class ViewHolder {
        @BindView(R.id.iv_shop)
        ImageView ivShop;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_paynow)
        ImageView ivPaynow;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
