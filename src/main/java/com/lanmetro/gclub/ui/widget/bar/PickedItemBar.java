/*
 * Shows one collected parcel as a row. Construction inflates the layout into the bar and binds its
 * views. setData copies a DeliveryBoxModel's name, number, state, terminal address, delivery time
 * and fetch time into those views and loads the courier logo. The call button opens a dialog that
 * can dial the operator's mobile. The model from the latest setData is kept so a click reads that
 * item's number, and the button does nothing until setData has run with a non-null model.
 */
package com.lanmetro.gclub.ui.widget.bar;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.DeliveryBoxModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.ui.helper.CustomDialog;
import com.lanmetro.gclub.ui.widget.CircleImageView;
import com.lanmetro.gclub.util.DeviceUtil;
import com.lanmetro.gclub.util.ImageLoaderUtil;

public class PickedItemBar extends LinearLayout implements View.OnClickListener {

    /**
     * Saved in init; it builds the call dialog and is passed to DeviceUtil.callPhone.
     */
    private Context context;
    /**
     * Filled in when init binds the bar; every id bound here must exist in item_picked_delivery,
     * or binding fails.
     */
    @BindView(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @BindView(R.id.tv_delivery_number)
    TextView tvDeliveryNumber;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.tv_pick_state)
    TextView tvPickState;
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    @BindView(R.id.btn_call_courier)
    Button btnCallCourier;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_delivery_number0)
    TextView tvDeliveryNumber0;
    @BindView(R.id.tv_pick_code0)
    TextView tvPickCode0;
    @BindView(R.id.tv_receive_address0)
    TextView tvReceiveAddress0;
    @BindView(R.id.tv_receive_time0)
    TextView tvReceiveTime0;
    @BindView(R.id.tv_pick_time0)
    TextView tvPickTime0;
    /**
     * The latest model from setData. It is null before the first call and after setData(null);
     * while null, clicks on the call button are ignored.
     */
    private DeliveryBoxModel deliveryBox;

    public PickedItemBar(Context context) {
        super(context);
        // Every constructor funnels into init, so the layout and bindings exist whichever one the
        // framework calls.
        init(context);
    }

    public PickedItemBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PickedItemBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onClick(View view) {
        // Only the call button reaches this listener, and only after setData has attached it. The
        // null check covers a later setData(null).
        switch (view.getId()) {
            case R.id.btn_call_courier:
                if (deliveryBox != null) {
                    showCallDialog(deliveryBox.getOperator_mobile());
                }
                break;
        }
    }

    private void init(Context context){
        this.context = context;
        // Because attachToRoot is true, inflate adds the layout under this bar and returns the bar
        // itself. ButterKnife then binds the bar as both target and view source.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.item_picked_delivery, this, true));
    }

    public void setData(DeliveryBoxModel deliveryBox){
        this.deliveryBox = deliveryBox;
        // A null model only clears the stored reference; the views keep whatever the previous call
        // showed.
        if (deliveryBox != null){
            tvDeliveryName.setText(deliveryBox.getDelivery_name());
            tvDeliveryNumber.setText(deliveryBox.getNumber());
            tvPickState.setText(deliveryBox.getVerbose_state());
            tvReceiveAddress.setText(deliveryBox.getTerminal_address());
            tvReceiveTime.setText(deliveryBox.getDeliver_time());
            tvPickTime.setText(deliveryBox.getFetch_time());
            // The listener is attached here rather than in init, so the button does nothing before
            // a model has been shown.
            btnCallCourier.setOnClickListener(this);
            ImageLoaderUtil.getInstance().displayImage(ApiUtils.getImageUrl(deliveryBox.getDelivery_logo()),
                    imgAvatar, R.drawable.icon_default_avatar);
        }
    }

    public void showCallDialog(String phoneNumber) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
        // The dialog's title is the number itself and it has no message. Confirming dials and
        // dismisses; cancelling only dismisses.
        builder.setTitle(phoneNumber).setMessage((String) null)
                .setPositiveButton(R.string.call, (dialog, which) -> callCourier(phoneNumber, dialog, which))
                .setNegativeButton(R.string.general_cancel, (dialog, which) -> dismissDialog(dialog, which))
                .create()
                .show();
    }

    private void callCourier(String phoneNumber,DialogInterface dialog, int which) {
        DeviceUtil.callPhone(context, phoneNumber);
        dialog.dismiss();
    }

    private static void dismissDialog( DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
