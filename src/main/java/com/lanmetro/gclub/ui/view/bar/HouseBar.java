/*
 * A relative-layout row that shows a company house entry. Either constructor inflates the house
 * layout into the bar and binds its text fields. setData then writes a name and an address built
 * from the model's numbered name parts.
 */
package com.lanmetro.gclub.ui.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.CompanyHouseModel;

public class HouseBar extends RelativeLayout{

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_auth)
    TextView tvAuth;
    @Bind(R.id.tv_key)
    TextView tvKey;
    @Bind(R.id.tv_copy)
    TextView tvCopy;
    public HouseBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HouseBar(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context){
        // attachToRoot is true, so the inflated views are added as children of this bar.
        View view = LayoutInflater.from(context).inflate(R.layout.bar_house, this, true);
        ButterKnife.bind(view);
    }

    public void setData(CompanyHouseModel model){
        tvName.setText(model.getFccname4());
        // The address joins the eight parts in order with no separator. Part four is included here
        // as well as being shown alone as the name.
        tvAddress.setText(model.getFccname1() + model.getFccname2()+ model.getFccname3() + model.getFccname4()+ model.getFccname5()+ model.getFccname6()
                + model.getFccname7() + model.getFccname8());
    }

}
