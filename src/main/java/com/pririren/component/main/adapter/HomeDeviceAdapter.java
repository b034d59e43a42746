/*
 * Binds each HomeDevice to a home-screen card with its name and room, an offline badge, a device
 * icon, a card background and a toggle button. Online means getOnLine() equals "1". The badge is
 * decided first, then the type switch picks images, and types 7, 11 and 8 hide the badge again
 * whatever the flag says. RecyclerView reuses holders, so any view property a branch does not set
 * keeps the value from that holder's previous card.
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
import com.pririren.component.main.model.HomeDevice;

import java.util.List;

/**
 * 首界面
 */
public class HomeDeviceAdapter extends BaseQuickAdapter<HomeDevice, BaseViewHolder> {

    public HomeDeviceAdapter(int layoutResId, @Nullable List<HomeDevice> data) {
        super(layoutResId, data);
    }


    /**
     * Looks up each child view once, then sets every visual from item's string fields. All
     * comparisons are against strings such as "1", not numbers.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeDevice item) {
        helper.setText(R.id.tv_name, item.getCtrlDevName());
        helper.setText(R.id.tv_room, item.getRoomName());
        ImageView iv_device = helper.getView(R.id.iv_device);
        ImageView iv_offline = helper.getView(R.id.iv_offline);
        ImageView iv_toggle = helper.getView(R.id.iv_toggle);
        RelativeLayout rl_bg = helper.getView(R.id.root);
        // Registers iv_toggle as a clickable child on every card, including types that later hide
        // it. A GONE view gets no taps, so only the visible toggles on lighting and socket cards
        // report clicks.
        helper.addOnClickListener(R.id.iv_toggle);

        //1 照明 6 门禁 7 环控 4 转换门 2 幕布 3 插座 8 AV
        if (item.getOnLine().equals("1")) {
            // The name colour is #444444 in both states, so only the badge shows whether the
            // device is offline.
            iv_offline.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#444444"));
        } else {
            iv_offline.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#444444"));
        }

        // Any type not listed reaches default and sets nothing, so its icon, background and toggle
        // stay as the reused holder last had them.
        switch (item.getDevType()) {
            case "1":  //照明
                // An offline light always gets the off icon, the plain background and the offline
                // toggle, whatever its status. When online, status "1" pairs the on icon with
                // shape_corner_open and status "0" pairs the off icon with shape_corner. Any other
                // status while online changes none of the three images.
                if (item.getOnLine().equals("1")) {
                    if ("1".equals(item.getStatus())) {//开
                        iv_device.setImageResource(R.mipmap.icon_smart_light_on);
                        rl_bg.setBackgroundResource(R.drawable.shape_corner_open);
                        iv_toggle.setImageResource(R.mipmap.icon_home_toggle_close);
                    } else if ("0".equals(item.getStatus())) {//关
                        iv_device.setImageResource(R.mipmap.icon_smart_light_off);
                        rl_bg.setBackgroundResource(R.drawable.shape_corner);
                        iv_toggle.setImageResource(R.mipmap.icon_home_toggle_open);
                    }
                }else {
                    iv_device.setImageResource(R.mipmap.icon_smart_light_off);
                    rl_bg.setBackgroundResource(R.drawable.shape_corner);
                    iv_toggle.setImageResource(R.mipmap.icon_home_toggle_offline);
                }
                // Set to VISIBLE on every bind because other types set the same reused toggle to
                // GONE.
                iv_toggle.setVisibility(View.VISIBLE);
                break;
            case "2"://幕布
                // The curtain icon is chosen by subtype: "1" uses the up image, and "3" and "5"
                // share the left image. The _open or _close variant follows the online flag, not
                // the status. Any other subtype leaves the icon unchanged.
                if (item.getOnLine().equals("1")) {
                    switch (item.getDevSubType()) {
                        case "1"://上下幕布
                            iv_device.setImageResource(R.mipmap.icon_home_up_curtain_open);
                            break;
                        case "5":
                        case "3"://左右幕布
                            iv_device.setImageResource(R.mipmap.icon_home_left_curtain_open);
                            break;
                    }
                }else {
                    switch (item.getDevSubType()) {
                        case "1"://上下幕布
                            iv_device.setImageResource(R.mipmap.icon_home_up_curtain_close);
                            break;
                        case "5":
                        case "3"://左右幕布
                            iv_device.setImageResource(R.mipmap.icon_home_left_curtain_close);
                            break;
                    }
                }
                // Curtains always use the plain background and never show a toggle.
                rl_bg.setBackgroundResource(R.drawable.shape_corner);
                iv_toggle.setVisibility(View.GONE);
                break;
            case "3"://插座
                // Same online and status rules as lighting, with plug icons in place of light
                // icons.
                if (item.getOnLine().equals("1")) {
                    if ("1".equals(item.getStatus())) {//开
                        iv_device.setImageResource(R.mipmap.icon_smart_plug_on);
                        rl_bg.setBackgroundResource(R.drawable.shape_corner_open);
                        iv_toggle.setImageResource(R.mipmap.icon_home_toggle_close);
                    } else if ("0".equals(item.getStatus())) {//关
                        iv_device.setImageResource(R.mipmap.icon_smart_plug_off);
                        rl_bg.setBackgroundResource(R.drawable.shape_corner);
                        iv_toggle.setImageResource(R.mipmap.icon_home_toggle_open);
                    }
                }else {
                    iv_device.setImageResource(R.mipmap.icon_smart_plug_off);
                    rl_bg.setBackgroundResource(R.drawable.shape_corner);
                    iv_toggle.setImageResource(R.mipmap.icon_home_toggle_offline);
                }
                iv_toggle.setVisibility(View.VISIBLE);
                break;
            case "4"://转换门

                // The subtype picks the door image and the online flag picks its _open or _close
                // variant; the status is never read. Any subtype other than 1, 8 or 3 leaves the
                // icon unchanged.
                if (item.getOnLine().equals("1")) {
                    //subtype 1 自动门 8 人员门 3 红外激光门
                    switch (item.getDevSubType()) {
                        case "1"://自动门
                            iv_device.setImageResource(R.mipmap.icon_home_door_open);
                            break;
                        case "8"://人员门
                            iv_device.setImageResource(R.mipmap.icon_home_people_open);
                            break;
                        case "3"://红外激光门
                            iv_device.setImageResource(R.mipmap.icon_home_red_open);
                            break;
                    }
                }else {
                    //subtype 1 自动门 8 人员门 3 红外激光门
                    switch (item.getDevSubType()) {
                        case "1"://自动门
                            iv_device.setImageResource(R.mipmap.icon_home_door_close);
                            break;
                        case "8"://人员门
                            iv_device.setImageResource(R.mipmap.icon_home_people_close);
                            break;
                        case "3"://红外激光门
                            iv_device.setImageResource(R.mipmap.icon_home_red_close);
                            break;
                    }
                }
                rl_bg.setBackgroundResource(R.drawable.shape_corner);
                iv_toggle.setVisibility(View.GONE);
                break;
            // Type 6 shows the lock icon's on or off image from the online flag only. It has no
            // toggle and always uses the plain background.
            case "6":
                if (item.getOnLine().equals("1")) {
                    iv_device.setImageResource(R.mipmap.icon_smart_lock_on);

                } else {
                    iv_device.setImageResource(R.mipmap.icon_smart_lock_off);
                }
                rl_bg.setBackgroundResource(R.drawable.shape_corner);
                iv_toggle.setVisibility(View.GONE);

                break;
            // Types 7 and 11 share one icon and override the badge set above, so these cards never
            // appear offline.
            case "7":
            case "11":
                iv_device.setImageResource(R.mipmap.icon_home_temctrl_open);
                rl_bg.setBackgroundResource(R.drawable.shape_corner);
                iv_toggle.setVisibility(View.GONE);
                iv_offline.setVisibility(View.GONE);
                break;
            case "8":
                // Subtype "2" sets icon_smart_projector_on and "3" sets the AV icon. Subtype "1"
                // and any other subtype set no icon. The badge is hidden here too.
                switch (item.getDevSubType()) {
                    case "1":
                        break;
                    case "2":
                        iv_device.setImageResource(R.mipmap.icon_smart_projector_on);
                        break;
                    case "3"://AV
                        iv_device.setImageResource(R.mipmap.icon_home_av_open);
                        break;
                }
                rl_bg.setBackgroundResource(R.drawable.shape_corner);
                iv_toggle.setVisibility(View.GONE);
                iv_offline.setVisibility(View.GONE);
                break;
            default:
                break;
        }


    }

}
