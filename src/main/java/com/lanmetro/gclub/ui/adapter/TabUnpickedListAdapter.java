/*
 * Renders delivery box records that are not yet picked up as list rows, with pick code, box
 * location and receive address. getView reuses rows through a ButterKnife ViewHolder and rebinds
 * text, logo and click listeners from the model at that position. A row click opens
 * DeliveryStateActivity with type 0 and the order id. The call button shows a dialog that dials
 * the operator number or closes. items and context are inherited from BaseCachedListAdapter.
 */
package com.lanmetro.gclub.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.DeliveryBoxModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.ui.activity.DeliveryStateActivity;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.util.DeviceUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;

/**
 * 未取件数据适配器
 */
public class TabUnpickedListAdapter extends BaseCachedListAdapter<DeliveryBoxModel> {

    private Activity activity;

    /**
     * Taking an Activity directly means no cast is needed; the same object serves as the base
     * adapter's context and the launcher for new screens.
     */
    public TabUnpickedListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Returns the inherited count unchanged.
        return super.getCount();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_unpicked_delivery, viewGroup, false);
            holder = new ViewHolder(view);
            // Kept under a keyed tag so later binds of this recycled row can retrieve the holder.
            view.setTag(R.id.default_tag_id, holder);
        } else {
            holder = (ViewHolder) view.getTag(R.id.default_tag_id);
        }
        DeliveryBoxModel model = items.get(i);
        // A null logo falls back to the default avatar, which also clears a picture left on a
        // recycled row.
        if (model.getDelivery_logo() != null) {
            String urlPath = ApiUtils.getMogeImageUrl(model.getDelivery_logo());
            // The default avatar is passed to the loader along with the URL built from the logo.
            ImageLoaderUtil.getInstance().displayImage(urlPath, holder.imgAvatar, R.drawable.icon_default_avatar);
        } else {
            holder.imgAvatar.setImageResource(R.drawable.icon_default_avatar);
        }
        holder.tvDeliveryName.setText(model.getDelivery_name());
        holder.tvDeliveryNumber.setText(model.getNumber());
        // The model's password is shown in the pick code field.
        holder.tvPickCode.setText(model.getPassword());
        // The address text comes from FunctionUtils, which builds it from the whole model.
        holder.tvReceiveAddress.setText(FunctionUtils.getReceiveAddress(model));
        holder.tvReceiveTime.setText(model.getDeliver_time());
        // Rack and box names are joined with nothing between them: rack "A" and box "03" give
        // "A03", and a null part prints as "null".
        holder.tvBoxNumber.setText(String.format("%s%s", model.getRack_name(), model.getBox_name()));

        // Listeners are reset on every bind so a recycled row acts on its current item; the row
        // click looks the item up by position when it fires.
        holder.llItem.setOnClickListener(view1 -> onItemClick(i, view1));
        holder.btnCallCourier.setOnClickListener(view1 -> onCallClick(model, view1));
        return view;
    }

    /**
     * 功能描述: 物流点击事件
     */
    private void onItemClick(int i, View view) {
        Intent intent = new Intent(activity, DeliveryStateActivity.class);
        Bundle bundle = new Bundle();
        // Type 0 marks the unpicked list; the picked adapter opens the same screen with 1.
        bundle.putInt("type", 0);
        bundle.putString("order_id", items.get(i).getOrder_id());

        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Applies a fade in place of the default activity transition; it only affects the launch
        // when called right after startActivity.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 功能描述: 按钮点击事件
     */
    private void onCallClick(DeliveryBoxModel model, View view) {
        // The clicked view is unused; only the operator mobile from the model is passed on.
        showCallDialog(model.getOperator_mobile());
    }

    /* *********************************************************************************************
     *
     * Methods related to operations
     *
     * ********************************************************************************************/

    /**
     * Calling stuff
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        // Negative-button handler. It is static because it needs no adapter state and only closes
        // the dialog.
        dialog.dismiss();
    }

    /**
     * The number is the dialog title and no message is set. Call dials and closes the dialog, and
     * cancel only closes it.
     */
    private void showCallDialog(String mobile) {
        CustomDialog dialog = new CustomDialog.Builder(context)
                .setTitle(mobile)
                .setMessage((String) null)
                .setPositiveButton(R.string.call, (dialog1, which) -> callPhone(mobile, dialog1, which))
                .setNegativeButton(R.string.general_cancel, TabUnpickedListAdapter::dismissDialog)
                .create();
        dialog.show();
    }

    private void callPhone(String phone, DialogInterface dialog, int which) {
        // Dials through DeviceUtil, then dismisses the dialog; the which argument is not used.
        DeviceUtil.dial(context, phone);
        dialog.dismiss();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor; each id here must exist in the
     * unpicked row layout.
     */
    class ViewHolder {
        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.tv_delivery_name)
        TextView tvDeliveryName;
        @BindView(R.id.tv_delivery_number)
        TextView tvDeliveryNumber;
        @BindView(R.id.tv_pick_code)
        TextView tvPickCode;
        @BindView(R.id.tv_receive_address)
        TextView tvReceiveAddress;
        @BindView(R.id.tv_receive_time)
        TextView tvReceiveTime;
        @BindView(R.id.tv_box_number)
        TextView tvBoxNumber;
        @BindView(R.id.btn_call_courier)
        Button btnCallCourier;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
