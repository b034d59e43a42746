/*
 * Shows one house entry from a CompanyHouseModel. The constructors inflate bar_house and bind its
 * text views. setData shows fccname4 as the name and the eight fccname parts joined in order as
 * the address.
 */
package com.lanmetro.gclub.ui.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.CompanyHouseModel;

public class HouseBar extends RelativeLayout {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_key)
    TextView tvKey;
    @BindView(R.id.tv_copy)
    TextView tvCopy;

    public HouseBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public HouseBar(Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        // inflate with attachToRoot true returns this bar, so bind targets the bar and fills its
        // fields.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.bar_house, this, true));
    }

    public void setData(CompanyHouseModel houseModel) {
        tvName.setText(houseModel.getFccname4());
        // The parts are joined with no separator, from fccname1 to fccname8, so fccname4 also
        // appears inside the address.
        tvAddress.setText(houseModel.getFccname1() + houseModel.getFccname2() + houseModel.getFccname3() + houseModel.getFccname4() + houseModel.getFccname5() + houseModel.getFccname6() + houseModel.getFccname7() + houseModel.getFccname8());
    }
}
