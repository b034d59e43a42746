/*
 * Renders one cart row per shop: the shop's image, name, address and distance, then one GoodsBar
 * per cart item with plus and minus buttons, and a total price for that shop. getView reuses the
 * row's ViewHolder through the view tag. On every call it rebuilds the goods list and sums price
 * times quantity, using the VIP price when a VIP level is stored. The buttons write the new
 * quantity through CarGoodsDao, may remove the shop through ShopDAO, and adjust the cart count
 * kept in PersistentData. The adapter does not edit its own list; it posts Event.UpdateCar
 * instead.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.PersistentData;
import com.lanmetro.gclub.data.database.CarGoodsDao;
import com.lanmetro.gclub.data.database.ShopDAO;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.CarGoodModel;
import com.lanmetro.gclub.network.model.ShopGoodModel;
import com.lanmetro.gclub.network.model.ShopModel;
import com.lanmetro.gclub.ui.view.bar.GoodsBar;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;

import de.greenrobot.event.EventBus;

public class ShopGoodsAdapter extends BaseCachedListAdapter<ShopGoodModel> {

    private static String Tag = "ShopGoodsAdapter+:";

    public ShopGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A recycled row already carries its holder in the tag. A new row is inflated without
        // attaching it to parent, because the list view adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopgoods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /** set data */
        ShopGoodModel model = list.get(position);
        final ViewHolder itemHolder = holder;
        final ShopModel shopModel = model.getShopModel();
        ImageLoaderUtil.instance()
                .displayImage("http://admin.example" + shopModel.getHeadimage(), holder.ivShop, R.drawable.coffee);
        holder.tvName.setText(shopModel.getShopname());
        holder.tvAddress.setText(shopModel.getAddress());
        holder.tvDistance.setText(shopModel.getXyz());
        /** set组合 商品 */
        holder.llGoodContent.removeAllViews();
        float totalPrice = 0;
        float total_fee = 0;
        for (final CarGoodModel carGoodModel : model.getCarGoodModels()) {
            final GoodsBar goodsBar = new GoodsBar(mContext);
            goodsBar.setData(mContext, carGoodModel);
            holder.llGoodContent.addView(goodsBar);
            // Any non-empty stored VIP level selects getVipPrice over getPrice. For example, a VIP
            // price of "8.5" with num "2" adds 17.0 to totalPrice. Both strings must parse as
            // floats, or Float.valueOf throws NumberFormatException and the row fails to render.
            String vipLevel = PersistentData.instance().getVIPLevel();
            boolean vip = !TextUtils.isEmpty(vipLevel);
            float price = Float.valueOf(vip ? carGoodModel.getVipPrice() : carGoodModel.getPrice());
            float num = Float.valueOf(carGoodModel.getNum());
            totalPrice += price * num;
            final ImageView iv_add = (ImageView) goodsBar.findViewById(R.id.iv_add);
            ImageView iv_reduce = (ImageView) goodsBar.findViewById(R.id.iv_reduce);
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is read back from CarGoodsDao rather than from carGoodModel, so
                    // repeated taps before the list redraws still step from the stored value.
                    int goods_num = CarGoodsDao.instance()
                            .getCarGoodsNum(carGoodModel.getGoodsid(), shopModel.getShopid());
                    goods_num++;
                    CarGoodsDao.instance()
                            .updateCarGoodsWithSid(carGoodModel.getGoodsid(), shopModel.getShopid(), goods_num);
                    EventBus.getDefault().post(new Event.UpdateCar(true));
                    // PersistentData keeps a separate cart-wide item count, which moves by one in
                    // step with the per-goods count.
                    int cartTotalNum = PersistentData.instance().getCarShopTotlaNum();
                    cartTotalNum++;
                    PersistentData.instance().setCarShopTotalNum(cartTotalNum);
                }
            });
            iv_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int goods_num = CarGoodsDao.instance()
                            .getCarGoodsNum(carGoodModel.getGoodsid(), shopModel.getShopid());
                    goods_num--;
                    MGLogUtil.i(Tag + "子view" + itemHolder.llGoodContent.getChildCount());
                    int childCount = itemHolder.llGoodContent.getChildCount();
                    // childCount is the number of GoodsBars in this row. If the only goods item
                    // reaches zero, the shop entry is deleted before the goods record.
                    if (childCount == 1 && goods_num == 0) {
                        ShopDAO.instance().deleteShop(shopModel.getShopid());
                    }
                    // At zero the goods record is deleted rather than stored with quantity 0.
                    if (goods_num == 0) {
                        CarGoodsDao.instance().deleteCarGoodWithSid(carGoodModel.getGoodsid(), shopModel.getShopid());
                    } else {
                        CarGoodsDao.instance()
                                .updateCarGoodsWithSid(carGoodModel.getGoodsid(), shopModel.getShopid(), goods_num);
                    }
                    EventBus.getDefault().post(new Event.UpdateCar(true));
                    int cartTotalNum = PersistentData.instance().getCarShopTotlaNum();
                    cartTotalNum--;
                    PersistentData.instance().setCarShopTotalNum(cartTotalNum);
                }
            });
        }
        // The summed float is turned into a string, for example 17.0 becomes "17.0".
        // FunctionUtils.getMyPrice then formats it for the single_price text.
        String new_price = FunctionUtils.getMyPrice(String.valueOf(total_fee + totalPrice));
        holder.tvTotalPrice.setText(getString(R.string.single_price, new_price));
        MGLogUtil.i(Tag + MGJsonHelper.instance().objToJson(list.get(position)));
        return convertView;
    }

    /**
     * Holds one row's views. ButterKnife fills the annotated fields from the inflated item layout
     * when the holder is created.
     */
    static class ViewHolder {
        @Bind(R.id.iv_shop)
        ImageView ivShop;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.iv_check)
        ImageView ivCheck;
        @Bind(R.id.tv_distance)
        TextView tvDistance;
        @Bind(R.id.ll_good_content)
        LinearLayout llGoodContent;
        @Bind(R.id.tv_total_price)
        TextView tvTotalPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
