/*
 * A list row for a delivery box entry, showing the courier's name and logo, tracking number,
 * pickup code, address, delivery time and box location, plus a call-courier button. Constructors
 * inflate the row layout and bind its views. setData stores the model, fills the fields and wires
 * the button. A click shows a dialog titled with the courier's mobile number that can start a
 * phone call.
 */
package com.lanmetro.gclub.ui.view.bar;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.mglibrary.util.MGDeviceInfoUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.DeliveryBoxModel;
import com.lanmetro.gclub.ui.widget.CircleImageView;
import com.lanmetro.gclub.util.ImageLoaderUtil;
import com.lanmetro.gclub.view.helper.CustomDialog;

public class UnpickedItemBar extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.img_avatar)
    CircleImageView imgAvatar;
    @Bind(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @Bind(R.id.tv_delivery_number)
    TextView tvDeliveryNumber;
    @Bind(R.id.tv_pick_code)
    TextView tvPickCode;
    @Bind(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @Bind(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @Bind(R.id.tv_box_number)
    TextView tvBoxNumber;
    @Bind(R.id.btn_call_courier)
    Button btnCallCourier;

    /**
     * Context from construction, used for the dialog and for starting the call.
     */
    private Context mContext;
    /**
     * Last model given to setData, read on click for the courier's mobile number.
     */
    private DeliveryBoxModel model;

    public UnpickedItemBar(Context context) {
        super(context);
        initView(context);
    }

    public UnpickedItemBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UnpickedItemBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.mContext = context;
        // attachToRoot is true, so the layout's children are added to this bar.
        View view = LayoutInflater.from(context).inflate(R.layout.item_unpicked_delivery, this, true);
        ButterKnife.bind(view);
    }

    /**
     * A null model clears the stored model but leaves the previous text on screen.
     */
    public void setData(DeliveryBoxModel model) {
        this.model = model;
        if (model != null) {
            tvDeliveryName.setText(model.getDelivery_name());
            tvDeliveryNumber.setText(model.getNumber());
            // The pickup-code field shows the model's password value.
            tvPickCode.setText(model.getPassword());
            tvReceiveAddress.setText(model.getTerminal_address());
            tvReceiveTime.setText(model.getDeliver_time());
            // Rack name and box name are joined with no separator, so rack "A" and box "12" show
            // as "A12".
            tvBoxNumber.setText(model.getRack_name() + model.getBox_name());
            // Registered only when data arrives, so the button does nothing before the first
            // non-null setData.
            btnCallCourier.setOnClickListener(this);

            // The logo path is appended to a fixed image host prefix, with the default avatar
            // drawable passed as the fallback.
            ImageLoaderUtil.instance().displayImage("http://images.example" + model.getDelivery_logo(), imgAvatar, R.drawable.icon_default_avatar);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the call button is handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_call_courier:
                // The listener can outlive a later setData(null), so the model is checked again
                // here.
                if (model != null) {
                    onCourierItemClick(model.getOperator_mobile());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the dialog immediately. The positive button dials operator_mobile through
     * MGDeviceInfoUtil and dismisses; the negative button only dismisses.
     */
    public void onCourierItemClick(final String operator_mobile) {
        new CustomDialog.Builder(mContext)
                .setTitle(operator_mobile)
                .setMessage(null)
                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MGDeviceInfoUtil.startCall(mContext, operator_mobile);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.general_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }
}
