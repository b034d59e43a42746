/*
 * Shows one parcel still waiting to be picked up. The bar inflates its layout into itself and
 * binds the views. setData fills them with the courier name, parcel number, pick code, an address
 * from FunctionUtils, the delivery time and a rack-plus-box label, and loads the courier logo. The
 * call button opens a dialog that can dial the operator's mobile. Clicks use the model from the
 * most recent setData, and the button has no listener until setData gets a non-null model.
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
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ImageLoaderUtil;

public class UnpickedItemBar extends LinearLayout implements View.OnClickListener {

    /**
     * Saved in init; it builds the call dialog and is passed to DeviceUtil.callPhone.
     */
    private Context context;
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
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    /**
     * The latest model from setData; clicks are ignored while it is null.
     */
    private DeliveryBoxModel deliveryBox;

    public UnpickedItemBar(Context context) {
        super(context);
        init(context);
    }

    public UnpickedItemBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnpickedItemBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor funnels into init, so the layout and bindings exist whichever one the
        // framework calls.
        init(context);
    }

    private void init(Context context){
        this.context = context;
        // inflate with attachToRoot true returns this bar, so ButterKnife binds the bar as both
        // target and view source.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.item_unpicked_delivery, this, true));
    }

    public void setData(DeliveryBoxModel deliveryBox){
        this.deliveryBox = deliveryBox;
        // For a null model only the stored reference changes; the views keep the previous item's
        // text.
        if (deliveryBox != null){
            tvDeliveryName.setText(deliveryBox.getDelivery_name());
            tvDeliveryNumber.setText(deliveryBox.getNumber());
            // The pick code shown is the model's password value.
            tvPickCode.setText(deliveryBox.getPassword());
            tvReceiveAddress.setText(FunctionUtils.getDeliveryAddress(deliveryBox));
            tvReceiveTime.setText(deliveryBox.getDeliver_time());
            // The two names are joined with no separator, for example rack A and box 12 give A12.
            // A null part prints as the text null.
            tvBoxNumber.setText(String.format("%s%s", deliveryBox.getRack_name(),
                    deliveryBox.getBox_name()));
            // Attached here, not in init, so the button does nothing before a model is shown.
            btnCallCourier.setOnClickListener(this);
            ImageLoaderUtil.getInstance().displayImage(ApiUtils.getImageUrl(deliveryBox.getDelivery_logo()),
                    imgAvatar, R.drawable.icon_default_avatar);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_call_courier:
                // Guards against a click arriving after setData(null).
                if (deliveryBox != null) {
                    showCallDialog(deliveryBox.getOperator_mobile());
                }
                break;
        }
    }

    public void showCallDialog(String phoneNumber) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
        // The number is used as the dialog title with no message. Confirm dials and then
        // dismisses; cancel only dismisses.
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
