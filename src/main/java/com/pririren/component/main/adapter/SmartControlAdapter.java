/*
 * Binds smart-home device cards in a list with two row layouts, picking the layout from each
 * Device's isType() value. It then fills the name, room, offline marker, device icon, card
 * background and toggle button. The MultiTypeDelegate set up in the constructor decides the view
 * type, and convert sends every row to bindDevice. bindDevice branches first on the online flag
 * and then on the device type id and subtype strings, and for some items it writes "0" back into
 * the feature value while binding.
 */
package com.pririren.component.main.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.baseadapter.util.MultiTypeDelegate;
import com.pririren.component.main.model.Device;

import java.util.List;

public class SmartControlAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    /**
     * The delegate must be set before any item type is registered, because registerItemType is
     * called on the object that getMultiTypeDelegate returns.
     */
    public SmartControlAdapter(int layoutResId, @Nullable List<Device> data) {
        super(layoutResId, data);
        setMultiTypeDelegate(new MultiTypeDelegate<Device>() {
            @Override
            protected int getItemType(Device contactItem) {
                // The int from isType() is used directly as the view type: an item returning 1
                // gets the list layout and one returning 2 gets the home device layout registered
                // below.
                return contactItem.isType();
            }
        });
        // Only types 1 and 2 get a layout here.
        getMultiTypeDelegate()
                .registerItemType(2, R.layout.os_item_home_device)
                .registerItemType(1, R.layout.os_item_home_device_list);

    }


    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        // Both registered types reach the same binder, so the two layouts must share every view id
        // that bindDevice looks up.
        switch (helper.getItemViewType()) {
            case 1:
            case 2:
                bindDevice(helper, item);
                break;
        }
        bindDevice(helper, item);
    }

    /**
     * Rows are recycled, so each branch sets visibility, image and background itself rather than
     * relying on layout defaults. getOnline() and getDevicetypeid() must not be null, and neither
     * may getDevicesubtype() for types 2, 4 and 8, because equals or a string switch is called on
     * them.
     */
    private void bindDevice(BaseViewHolder helper, Device device) {
        helper.setText(R.id.tv_name, device.getDevicename());
        helper.setText(R.id.tv_room, device.getRoomname());
        ImageView ivDevice = helper.getView(R.id.iv_device);
        ImageView ivOffline = helper.getView(R.id.iv_offline);
        ImageView ivToggle = helper.getView(R.id.iv_toggle);
        RelativeLayout mRootLayout = helper.getView(R.id.root);
        // Taps on the toggle reach the screen through the base adapter's child-click callback
        // together with the row position.
        helper.addOnClickListener(R.id.iv_toggle);

        // Only the exact string "1" counts as online; any other value, such as "0", shows the
        // offline marker.
        if (device.getOnline().equals("1")) {
            //设备在线
            ivOffline.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#444444"));
        } else {
            //设备不在线
            ivOffline.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#444444"));
        }

        // A type id not listed here leaves the icon, background and toggle as the recycled row
        // last had them.
        switch (device.getDevicetypeid()) {
            case "1":
                if (device.getOnline().equals("1")) {
                    // Only the exact string "1" counts as switched on; null or any other value
                    // falls to the else branch.
                    if (device.getDevicefeaturevalue() != null && "1".equals(device.getDevicefeaturevalue())) {
                        ivDevice.setImageResource(R.mipmap.icon_smart_light_on);
                        mRootLayout.setBackgroundResource(R.drawable.shape_corner_open);
                        ivToggle.setImageResource(R.mipmap.icon_home_toggle_close);
                    } else {
                        // The value is rewritten in the Device model itself, so later reads of
                        // this item return "0" rather than null or another string.
                        device.setDevicefeaturevalue("0");
                        ivDevice.setImageResource(R.mipmap.icon_smart_light_off);
                        mRootLayout.setBackgroundResource(R.drawable.shape_corner);
                        ivToggle.setImageResource(R.mipmap.icon_home_toggle_open);
                    }
                } else {
                    ivDevice.setImageResource(R.mipmap.icon_smart_light_off);
                    mRootLayout.setBackgroundResource(R.drawable.shape_corner);
                    ivToggle.setImageResource(R.mipmap.icon_home_toggle_offline);
                }
                ivToggle.setVisibility(View.VISIBLE);
                break;
            case "2":
                if (device.getOnline().equals("1")) {
                    // Subtypes "3" and "5" share the left-curtain image and "1" uses the
                    // up-curtain image; any other subtype sets no image, so the recycled view
                    // keeps its previous icon.
                    switch (device.getDevicesubtype()) {
                        case "3":
                        case "5":
                            ivDevice.setImageResource(R.mipmap.icon_home_left_curtain_open);
                            break;
                        case "1":
                            ivDevice.setImageResource(R.mipmap.icon_home_up_curtain_open);
                            break;
                    }
                } else {
                    switch (device.getDevicesubtype()) {
                        case "3":
                        case "5":
                            ivDevice.setImageResource(R.mipmap.icon_home_left_curtain_close);
                            break;
                        case "1":
                            ivDevice.setImageResource(R.mipmap.icon_home_up_curtain_close);
                            break;
                    }
                }

                mRootLayout.setBackgroundResource(R.drawable.shape_corner);
                ivToggle.setVisibility(View.GONE);
                break;
            case "3":
                if (device.getOnline().equals("1")) {
                    if (device.getDevicefeaturevalue() != null && "1".equals(device.getDevicefeaturevalue())) {
                        ivDevice.setImageResource(R.mipmap.icon_smart_plug_on);
                        mRootLayout.setBackgroundResource(R.drawable.shape_corner_open);
                        ivToggle.setImageResource(R.mipmap.icon_home_toggle_close);
                    } else {
                        device.setDevicefeaturevalue("0");
                        ivDevice.setImageResource(R.mipmap.icon_smart_plug_off);
                        mRootLayout.setBackgroundResource(R.drawable.shape_corner);
                        ivToggle.setImageResource(R.mipmap.icon_home_toggle_open);
                    }
                } else {
                    ivDevice.setImageResource(R.mipmap.icon_smart_plug_off);
                    mRootLayout.setBackgroundResource(R.drawable.shape_corner);
                    ivToggle.setImageResource(R.mipmap.icon_home_toggle_offline);
                }
                ivToggle.setVisibility(View.VISIBLE);
                break;
            case "4":
                // Subtypes "1", "3" and "8" each get an open image when online and a close image
                // when offline; other subtypes set no image.
                if (device.getOnline().equals("1")) {
                    //设备在线
                    switch (device.getDevicesubtype()) {
                        case "1":
                            ivDevice.setImageResource(R.mipmap.icon_home_door_open);
                            break;
                        case "3":
                            ivDevice.setImageResource(R.mipmap.icon_home_red_open);
                            break;
                        case "8":
                            ivDevice.setImageResource(R.mipmap.icon_home_people_open);
                            break;
                    }
                } else {
                    //设备不在线
                    switch (device.getDevicesubtype()) {
                        case "1":
                            ivDevice.setImageResource(R.mipmap.icon_home_door_close);
                            break;
                        case "3":
                            ivDevice.setImageResource(R.mipmap.icon_home_red_close);
                            break;
                        case "8":
                            ivDevice.setImageResource(R.mipmap.icon_home_people_close);
                            break;
                    }
                }
                mRootLayout.setBackgroundResource(R.drawable.shape_corner);
                ivToggle.setVisibility(View.GONE);
                break;
            case "6"://智能门锁
                if (device.getOnline().equals("1")) {
                    ivDevice.setImageResource(R.mipmap.icon_smart_lock_on);
                } else {
                    ivDevice.setImageResource(R.mipmap.icon_smart_lock_off);
                }
                mRootLayout.setBackgroundResource(R.drawable.shape_corner);
                ivToggle.setVisibility(View.GONE);
                break;
            case "7":
                //温控器
                ivDevice.setImageResource(R.mipmap.icon_home_temctrl_open);
                mRootLayout.setBackgroundResource(R.drawable.shape_corner);
                ivToggle.setVisibility(View.GONE);
                // Types 7, 11 and 8 hide the offline marker after the online check above has set
                // it, so these cards never show it, whatever the online value is.
                ivOffline.setVisibility(View.GONE);
                break;
            case "11":
                ivDevice.setImageResource(R.mipmap.icon_home_temctrl_open);
                mRootLayout.setBackgroundResource(R.drawable.shape_corner);
                ivToggle.setVisibility(View.GONE);
                ivOffline.setVisibility(View.GONE);
                break;
            case "8":
                // Subtype "1" sets no image. Subtypes "2" and "3" pick the projector and AV images
                // whatever the online state.
                switch (device.getDevicesubtype()) {
                    case "1":
                        break;
                    case "2":
                        ivDevice.setImageResource(R.mipmap.icon_smart_projector_on);
                        break;
                    case "3":
                        ivDevice.setImageResource(R.mipmap.icon_home_av_open);
                        break;
                }
                mRootLayout.setBackgroundResource(R.drawable.shape_corner);
                ivToggle.setVisibility(View.GONE);
                ivOffline.setVisibility(View.GONE);
                break;
        }

    }
}
