/*
 * Binds each DeviceConfig to one settings row. It sets the title, description and delay seconds,
 * then the switch state from the real value. A feature-type case then chooses whether the row
 * shows the switch, the value text pair or a seek bar. For the value cases, the first part of the
 * split feature value is the key used for the title and for lookups in the real value, which is
 * parsed as a JSON map of strings. Two seek bar listeners write user changes straight back into
 * the bound DeviceConfig, so the list items are the state the screen reads afterwards.
 */
package com.pririren.component.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pririren.component.R;
import com.pririren.component.main.baseadapter.BaseQuickAdapter;
import com.pririren.component.main.baseadapter.BaseViewHolder;
import com.pririren.component.main.model.DeviceConfig;
import com.pririren.component.main.utils.Const;
import com.pririren.component.main.utils.ThirdConst;
import com.pririren.component.main.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceSettingOneAdapter extends BaseQuickAdapter<DeviceConfig, BaseViewHolder> {
    /**
     * layoutResId must contain every view id looked up in convert, since each getView result is
     * used without a null check.
     */
    public DeviceSettingOneAdapter(int layoutResId, List<DeviceConfig> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceConfig item) {
        helper.addOnClickListener(R.id.iv_select);
        helper.addOnClickListener(R.id.sw);
        helper.addOnClickListener(R.id.seekbar);
        helper.addOnClickListener(R.id.tv_value);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvValue = helper.getView(R.id.tv_value);
        TextView tvValueContent = helper.getView(R.id.tv_value_content);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvTime = helper.getView(R.id.tv_time);
        Switch sw = helper.getView(R.id.sw);
        SeekBar seekBar = helper.getView(R.id.seekbar);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        tvContent.setText(Const.getKeyFunctionName(item.getFeatureType()));
        tvDesc.setText(Const.getKeyFunctionDescription(item.getFeatureType()));
        // Delay time is held as a millisecond string, and integer division shows whole seconds:
        // "2500" shows 2. A null or non-numeric value throws NumberFormatException while the row
        // is being bound.
        tvTime.setText(""+ Integer.parseInt(item.getDelayTime()) / 1000);
        // A real value matching none of the compared strings leaves the switch checked or
        // unchecked as the recycled view had it.
        if ("".equals(item.getFeatureType())){
            if ("".equals(item.getFeatureRealValue())){
                sw.setChecked(true);
            } else if ("".equals(item.getFeatureRealValue())) {
                sw.setChecked(false);
            }else if ("".equals(item.getFeatureRealValue())) {
                // This branch also rewrites the item's feature value, so binding itself changes
                // the model.
                item.setFeatureValue("");
                sw.setChecked(false);
            }
        }else {
            if ("".equals(item.getFeatureRealValue())){
                sw.setChecked(true);
            } else if ("".equals(item.getFeatureRealValue())) {
                sw.setChecked(false);
            }
        }
        // A recycled row still holds the previous item's listener; it is dropped before the
        // progress is restored, so that item keeps its value.
        seekBar.setOnSeekBarChangeListener(null);
        // Feature types are matched by hash code and value
        String featureType = item.getFeatureType();
        // featureType must be non-null, because hashCode is called on it. The hash test is a cheap
        // filter ahead of equals. featureCase -1 selects the default, switch-only layout.
        int featureHash = featureType.hashCode();
        int featureCase = -1;
        if (featureHash == 1576 && featureType.equals("")) {
            featureCase = 0;
        } else if (featureHash == 1633 && featureType.equals("")) {
            featureCase = 1;
        } else if (featureHash == 1635 && featureType.equals("")) {
            featureCase = 2;
        } else if (featureHash == 1636 && featureType.equals("")) {
            featureCase = 3;
        }
        switch (featureCase){
            case 0: {
                sw.setVisibility(View.GONE);
                // Only element 0 of the split is used, both as the title key and as the key looked
                // up in the real-value map.
                String[] valueArray = item.getFeatureValue().split("");
                if ("".equals(valueArray[0])){
                    tvValue.setVisibility(View.GONE);
                    tvValueContent.setVisibility(View.GONE);
                    seekBar.setVisibility(View.VISIBLE);
                    // Progress 0..14 maps to stored values 16..30, through the +16 offset used
                    // when writing and the -16 offset used when reading.
                    seekBar.setMax(14);
                }else {
                    seekBar.setVisibility(View.GONE);
                    tvValue.setVisibility(View.VISIBLE);
                    tvValueContent.setVisibility(View.VISIBLE);
                }
                tvContent.setText(ThirdConst.INSTANCE.getFeatureTitle(valueArray[0]));
                if (!TextUtils.isEmpty(item.getFeatureRealValue())){
                    Map<String, String> map = new HashMap<>();
                    // Each map value is used as a String, so the JSON must hold string values for
                    // these lookups to work.
                    map = new Gson().fromJson(item.getFeatureRealValue(),map.getClass());
                    // The entry whose key equals the row key sets the state label. A separate key
                    // carries the seek bar value, which is stored 16 above the progress.
                    for( Map.Entry<String, String> entry : map.entrySet()){
                        if (entry.getKey().equals(valueArray[0])){
                            tvValueContent.setText(ThirdConst.INSTANCE.getFeatureStateLabel("",entry.getKey(),entry.getValue()));
                        }
                        if (entry.getKey().equals("")){
                            // Example: a stored "24" restores progress 8. A value below 16 would
                            // give a negative progress.
                            seekBar.setProgress(Integer.parseInt(entry.getValue()) - 16);
                        }
                    }
                }
                break;
            }
            case 1: {
                seekBar.setVisibility(View.VISIBLE);
                // For this case the feature value itself is the progress, so it must parse as an
                // int. The listener writes it back to the same field.
                seekBar.setProgress(Integer.parseInt(item.getFeatureValue()));
                sw.setVisibility(View.GONE);
                break;
            }
            case 2: {
                seekBar.setVisibility(View.GONE);
                sw.setVisibility(View.GONE);
                tvValue.setVisibility(View.VISIBLE);
                tvValueContent.setVisibility(View.VISIBLE);
                // Input-source rows show text only: the title comes from the key and the label
                // from the matching map entry.
                String[] valueArray = item.getFeatureValue().split("");
                tvContent.setText(ThirdConst.INSTANCE.getInputSourceTitle(valueArray[0]));
                if (!TextUtils.isEmpty(item.getFeatureRealValue())){
                    Map<String, String> map = new HashMap<>();
                    map = new Gson().fromJson(item.getFeatureRealValue(),map.getClass());
                    for( Map.Entry<String, String> entry : map.entrySet()){
                        if (entry.getKey().equals(valueArray[0])){
                            tvValueContent.setText(ThirdConst.INSTANCE.getFeatureStateLabel("",entry.getKey(),entry.getValue()));
                        }
                    }
                }
                break;
            }
            case 3: {
                seekBar.setVisibility(View.GONE);
                sw.setVisibility(View.GONE);
                tvValue.setVisibility(View.VISIBLE);
                tvValueContent.setVisibility(View.VISIBLE);
                String[] valueArray = item.getFeatureValue().split("");
                tvContent.setText(ThirdConst.INSTANCE.getPowerAndVolumeTitle(valueArray[0]));
                if (!TextUtils.isEmpty(item.getFeatureRealValue())){
                    Map<String, String> map = new HashMap<>();
                    map = new Gson().fromJson(item.getFeatureRealValue(),map.getClass());
                    for( Map.Entry<String, String> entry : map.entrySet()){
                        if (entry.getKey().equals(valueArray[0])){
                            tvValueContent.setText(ThirdConst.INSTANCE.getFeatureStateLabel("",entry.getKey(),entry.getValue()));
                        }
                    }
                }
                // For one key inside this case, the text layout is replaced by a seek bar. The
                // label lookup above still runs, but the text views are hidden again below.
                if (valueArray[0].hashCode() == 48664 && valueArray[0].equals("")) {
                    seekBar.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getFeatureRealValue())){
                        Map<String, String> map = new HashMap<>();
                        map = new Gson().fromJson(item.getFeatureRealValue(),map.getClass());
                        for( Map.Entry<String, String> entry : map.entrySet()){
                            if (entry.getKey().equals(valueArray[0])){
                                // Here the mapped value is the progress with no offset, matching
                                // the listener, which stores progress as it is.
                                seekBar.setProgress(Integer.parseInt(entry.getValue()));
                            }
                        }
                    }else {
                        // Resetting to 0 matters, because a recycled bar may still hold an earlier
                        // item's progress.
                        seekBar.setProgress(0);
                    }
                    sw.setVisibility(View.GONE);
                    tvValue.setVisibility(View.GONE);
                    tvValueContent.setVisibility(View.GONE);
                }

                break;
            }
            // Any other feature type uses only the switch. The seek bar is hidden so a recycled
            // row does not keep showing it.
            default:
                seekBar.setVisibility(View.GONE);
                sw.setVisibility(View.VISIBLE);
        }

        // Attached only after every programmatic setProgress above, so binding never triggers a
        // write into this item.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The type is re-read on each change. The same hash and equals tests are used, but
                // numbered differently: case 2 here is binding case 3. Input-source rows have no
                // branch, so their changes are not stored.
                String type = item.getFeatureType();
                int typeHash = type.hashCode();
                int typeCase = -1;
                if (typeHash == 1576 && type.equals("")) {
                    typeCase = 0;
                } else if (typeHash == 1633 && type.equals("")) {
                    typeCase = 1;
                } else if (typeHash == 1636 && type.equals("")) {
                    typeCase = 2;
                }
                switch (typeCase){
                    case 0: {
                        // Stores progress + 16 inside the surrounding literals (progress 8 becomes
                        // 24). A long toast shows the value on every change, including each step
                        // of a drag, since the fromUser flag is ignored.
                        item.setFeatureRealValue( ""+( String.valueOf(progress+16))+"");
                        ToastUtils.showLongDirect(String.valueOf(progress + 16));
                        break;
                    }
                    case 1: {
                        // Writes the raw progress into the feature value, the same field that
                        // binding case 1 reads.
                        item.setFeatureValue(String.valueOf(progress));
                        break;
                    }
                    case 2: {
                        // Stores the raw progress, matching the un-offset read in binding case 3.
                        item.setFeatureRealValue( ""+( String.valueOf(progress))+"");
                        break;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // The icon reflects isSelect only. Toggling it happens outside, through the iv_select
        // click registered above.
        if (item.isSelect()) {
            ivSelect.setImageResource(R.mipmap.icon_select);
        } else {
            ivSelect.setImageResource(R.mipmap.icon_un_select);
        }
        // Only the row at layout position 0 shows the third-party section. The else branch hides
        // it so that recycled rows do not keep it visible.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.view_third).setVisibility(View.VISIBLE);
            helper.getView(R.id.re_third).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_third).setVisibility(View.GONE);
            helper.getView(R.id.re_third).setVisibility(View.GONE);
        }


        SeekBar timeBar = helper.getView(R.id.time_bar);
        // The listener is detached for the same reason as the feature bar: otherwise the restored
        // progress would rewrite the delay of the item previously bound to this view.
        timeBar.setOnSeekBarChangeListener(null);
        // Progress is in seconds. "2500" restores 2, and any later drag writes whole seconds back
        // (2 becomes "2000"), dropping the remainder.
        timeBar.setProgress(Integer.parseInt(item.getDelayTime()) / 1000 );
        timeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The label and the item are updated together, so the shown seconds and the stored
                // milliseconds stay in step during a drag.
                tvTime.setText("" + progress);
                item.setDelayTime( ""+(progress * 1000) );
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
