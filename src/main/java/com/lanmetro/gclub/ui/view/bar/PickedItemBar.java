/*
 * A list row for a delivery record, showing the courier's name and logo, tracking number, state,
 * address and times, with a button to call the courier. Each constructor inflates the row layout
 * and binds its views. setData stores the model, fills the text fields and registers this bar as
 * the button's click listener. A click opens a dialog titled with the courier's mobile number, and
 * its positive button starts the call.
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

public class PickedItemBar extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.img_avatar)
    CircleImageView imgAvatar;
    @Bind(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @Bind(R.id.tv_delivery_number0)
    TextView tvDeliveryNumber0;
    @Bind(R.id.tv_delivery_number)
    TextView tvDeliveryNumber;
    @Bind(R.id.tv_pick_code0)
    TextView tvPickCode0;
    @Bind(R.id.tv_pick_state)
    TextView tvPickState;
    @Bind(R.id.tv_receive_address0)
    TextView tvReceiveAddress0;
    @Bind(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @Bind(R.id.tv_receive_time0)
    TextView tvReceiveTime0;
    @Bind(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @Bind(R.id.tv_pick_time0)
    TextView tvPickTime0;
    @Bind(R.id.tv_pick_time)
    TextView tvPickTime;
    @Bind(R.id.btn_call_courier)
    Button btnCallCourier;
    @Bind(R.id.ll_item)
    LinearLayout llItem;

    /**
     * Context from construction, used to build the dialog and to start the call.
     */
    private Context mContext;
    /**
     * Last model given to setData. It is read at click time, so a click always uses the latest
     * data.
     */
    private DeliveryBoxModel model;

    public PickedItemBar(Context context) {
        super(context);
        initView(context);
    }

    public PickedItemBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PickedItemBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onClick(View v) {
        // Only the call button is handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_call_courier:
                // Covers setData being called later with null: the listener stays registered, but
                // no dialog opens.
                if (model != null) {
                    onCourierItemClick(model.getOperator_mobile());
                }
                break;
            default:
                break;
        }
    }


    private void initView(Context context) {
        this.mContext = context;
        // attachToRoot is true, so the layout's children are added to this bar.
        View view = LayoutInflater.from(context).inflate(R.layout.item_picked_delivery, this, true);
        ButterKnife.bind(view);
    }

    /**
     * With a null model, the stored model is cleared but the text from the previous call stays on
     * screen.
     */
    public void setData(DeliveryBoxModel model) {
        this.model = model;
        if (model != null) {
            tvDeliveryName.setText(model.getDelivery_name());
            tvDeliveryNumber.setText(model.getNumber());
            tvPickState.setText(model.getVerbose_state());
            tvReceiveAddress.setText(model.getTerminal_address());
            tvReceiveTime.setText(model.getDeliver_time());
            tvPickTime.setText(model.getFetch_time());
            // The listener is registered here rather than at construction, so the button does
            // nothing until setData has had a non-null model.
            btnCallCourier.setOnClickListener(this);

            // The model's logo path is appended to a fixed image host prefix. The default avatar
            // drawable is passed as the fallback image.
            ImageLoaderUtil.instance().displayImage("http://images.example" + model.getDelivery_logo(), imgAvatar, R.drawable.icon_default_avatar);
        }
    }

    /**
     * Builds and shows the dialog at once. operator_mobile is final so the button callback can use
     * it. The positive button starts the call through MGDeviceInfoUtil and then dismisses; the
     * negative button only dismisses.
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
