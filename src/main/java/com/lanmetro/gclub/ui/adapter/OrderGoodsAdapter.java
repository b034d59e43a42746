/*
 * Shows order rows grouped by shop. Each ShopGoodModel fills in its shop's image, name, address,
 * distance text and phone. Below that comes one GoodsOrderBar per CarGoodModel, with its add and
 * reduce buttons hidden. While adding the bars, getView sums each good's price times its count,
 * using the VIP price when Settings holds a VIP level. The total is shown with two decimals
 * through the single_price string.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.data.database.ShopDbModel;
import com.lanmetro.gclub.network.model.CarGoodModel;
import com.lanmetro.gclub.network.model.ShopGoodModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.ui.widget.bar.GoodsOrderBar;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.util.MathUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class OrderGoodsAdapter extends BaseCachedListAdapter<ShopGoodModel> {

    public OrderGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_shopgoods, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(R.id.default_tag_id, viewHolder);
        }else
            viewHolder = (ViewHolder) convertView.getTag(R.id.default_tag_id);

        ShopGoodModel shopGoodModel = this.dataList.get(position);

        // getShopModel must return non-null; there is no check here.
        ShopDbModel shopModel = shopGoodModel.getShopModel();
        ImageLoaderUtil.getInstance().displayImage(ApiUtils.getImageUrl(shopModel.getHeadimage()),
                viewHolder.ivShop, R.drawable.coffee);
        viewHolder.tvName.setText(shopModel.getShopname());
        viewHolder.tvAddress.setText(shopModel.getAddress());
        viewHolder.tvDistance.setText(shopModel.getXyz());
        // Set visible on each bind so that a reused row shows the phone.
        viewHolder.tvTel.setVisibility(View.VISIBLE);
        viewHolder.tvTel.setText(shopModel.getTelephone());

        // Clears the bars left by the row that last used this view; without this, goods from
        // several rows would pile up.
        viewHolder.llGoodContent.removeAllViews();
        double priceSum = 0;
        for (CarGoodModel carGoodModel : shopGoodModel.getCarGoodModels()) {
            GoodsOrderBar goodsOrderBar = new GoodsOrderBar(this.context);
            goodsOrderBar.setData(this.context, carGoodModel);
            viewHolder.llGoodContent.addView(goodsOrderBar);


            // Any non-empty stored VIP level selects getVipPrice, and an empty or null one selects
            // getPrice. The price is parsed with Double.valueOf and the count with Float.valueOf,
            // so both must be numeric text.
            String vipLevel = Settings.get().vipLevel().get();
            double vipPrice = Double.valueOf(!TextUtils.isEmpty(vipLevel) ?
                    carGoodModel.getVipPrice() : carGoodModel.getPrice());
            double num = Float.valueOf(carGoodModel.getNum());
            // Example: goods at "12.5" times "2" and "3.3" times "1" add 25.0 and then 3.3 through
            // MathUtil.add2, giving 28.3.
            priceSum= MathUtil.add2(priceSum,vipPrice*num);

            // Hiding the count buttons after adding each bar leaves the bars read-only in this
            // list.
            ImageView addButton =  goodsOrderBar.findViewById(R.id.iv_add);
            ImageView  reduceButton = goodsOrderBar.findViewById(R.id.iv_reduce);
            addButton.setVisibility(View.GONE);
           reduceButton.setVisibility(View.GONE);
        }
        // The sum passes through add2 with 0 and is then formatted as "0.00" under Locale.ROOT.
        // Locale.ROOT makes the decimal sign a dot, so Double.valueOf can parse the text back;
        // 28.3 becomes "28.30", then 28.3.
        double roundedPriceSum = MathUtil.add2(0, priceSum);
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        double priceSumNow = Double.valueOf(df.format(roundedPriceSum));
        // getString comes from the base class, and the double is passed as the single_price format
        // argument.
        viewHolder.tvTotalPrice.setText(this.getString(R.string.single_price, priceSumNow));
        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.iv_shop)
        ImageView ivShop;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.ll_good_content)
        LinearLayout llGoodContent;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.tv_tel)
        TextView tvTel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
