/*
 * Renders picked-up delivery box records as list rows and lets the user open tracking details or
 * call the courier. getView reuses rows through a ButterKnife ViewHolder, fills them from the
 * DeliveryBoxModel at that position, and sets click listeners on each bind. A row click starts
 * DeliveryStateActivity with type 1 and the order id. The call button opens a dialog that dials
 * the operator number or just closes. items and context come from BaseCachedListAdapter.
 */
package com.lanmetro.gclub.ui.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.lanmetro.gclub.util.ImageLoaderUtil;

/**
 * 已取件数据适配器
 */
public class TabPickedListAdapter extends BaseCachedListAdapter<DeliveryBoxModel> {


    private Activity activity;

    public TabPickedListAdapter(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException; the activity is
        // needed to start screens and set transitions.
        activity = (Activity) context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TabPickedListAdapter.ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_picked_delivery, viewGroup, false);
            holder = new ViewHolder(view);
            // Kept under a keyed tag so later binds of this recycled row can retrieve the holder.
            view.setTag(R.id.default_tag_id, holder);
        } else {
            holder = (ViewHolder) view.getTag(R.id.default_tag_id);
        }
        DeliveryBoxModel model = items.get(i);
        // A null logo falls back to the default avatar, which also replaces any picture left on a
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
        holder.tvPickState.setText(model.getVerbose_state());
        //送货地址
        holder.tvReceiveAddress.setText(model.getTerminal_name());
        holder.tvReceiveTime.setText(model.getDeliver_time());
        holder.tvPickTime.setText(model.getFetch_time());

        // Listeners are replaced on every bind so a recycled row acts on its current model, not
        // the one it showed before.
        holder.btnCallCourier.setOnClickListener(btn -> onCallClick(model, btn));

        // Only the position is captured; onItemClick looks the item up again when the click
        // happens.
        holder.llItem.setOnClickListener(view1 -> onItemClick(i, view1));
        return view;
    }


    /* *********************************************************************************************
     *
     * Methods related to UI
     *
     * ********************************************************************************************/

    /**
     * 功能描述: 按钮点击事件
     */
    private void onCallClick(DeliveryBoxModel model, View view) {
        // The clicked view is unused; only the operator mobile from the model is passed on.
        showCallDialog(model.getOperator_mobile());
    }

    /**
     * 功能描述: 物流点击事件
     */
    private void onItemClick(int i, View view) {
        Intent intent = new Intent(activity, DeliveryStateActivity.class);
        Bundle bundle = new Bundle();
        // Type 1 marks the picked-up list; the unpicked adapter opens the same screen with 0.
        bundle.putInt("type", 1);
        bundle.putString("order_id", items.get(i).getOrder_id());

        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Applies a fade in place of the default activity transition; it only affects the launch
        // when called right after startActivity.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    class ViewHolder {
        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.tv_delivery_name)
        TextView tvDeliveryName;
        @BindView(R.id.tv_delivery_number)
        TextView tvDeliveryNumber;
        @BindView(R.id.tv_pick_state)
        TextView tvPickState;
        @BindView(R.id.tv_receive_address)
        TextView tvReceiveAddress;
        @BindView(R.id.tv_receive_time)
        TextView tvReceiveTime;
        @BindView(R.id.tv_pick_time)
        TextView tvPickTime;
        @BindView(R.id.btn_call_courier)
        Button btnCallCourier;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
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
     * The number itself is the dialog title and no message is set. Call dials and closes the
     * dialog, and cancel only closes it.
     */
    private void showCallDialog(String mobile) {
        CustomDialog dialog = new CustomDialog.Builder(context)
                .setTitle(mobile)
                .setMessage((String) null)
                .setPositiveButton(R.string.call, (dialog1, which) -> callPhone(mobile, dialog1, which))
                .setNegativeButton(R.string.general_cancel, TabPickedListAdapter::dismissDialog)
                .create();
        dialog.show();
    }

    /**
     * Dials through DeviceUtil, then dismisses the dialog; the which argument is not used.
     */
    private void callPhone(String phone, DialogInterface dialog, int which) {
        DeviceUtil.dial(context, phone);
        dialog.dismiss();
    }


}
