/*
 * Form screen for creating a new delivery address or updating an existing one. onCreate reads an
 * optional "addressbean" extra and subscribes to SelectArea events. initView then pre-fills the
 * form from that bean, which switches to update mode, and makes the district field open
 * CitySelectActivity instead of a keyboard. A picked area comes back as an event that replaces
 * mSelectedCityModel and rewrites the district text. On confirm the input is validated, sent to
 * the presenter as an add or an update request, and the result returns through showAddRsp or
 * showAddressPutRsp, which close the progress dialog and finish on status 0.
 */
package com.lanmetro.gclub.view.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mglibrary.app.event.MGEventCenter;
import com.android.mglibrary.app.event.MGEventHandler;
import com.android.mglibrary.network.MGRequestParams;
import com.android.mglibrary.util.MGAppUtil;
import com.android.mglibrary.util.MGLogUtil;
import com.android.mglibrary.util.MGToastUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.RspAddAddressModel;
import com.lanmetro.gclub.network.model.RspGAddressModel;
import com.lanmetro.gclub.network.model.RspPutAddressModel;
import com.lanmetro.gclub.network.model.SelectCityModel;
import com.lanmetro.gclub.presenter.impl.EditAddressPresenter;
import com.lanmetro.gclub.ui.view.Title;
import com.lanmetro.gclub.util.DialogUtil;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.view.BaseMVPActivity;
import com.lanmetro.gclub.view.IEditAddressView;

public class EditAddressActivity extends BaseMVPActivity<IEditAddressView,EditAddressPresenter> implements IEditAddressView {
    private static final String TAG = "EditAddressActivity:";

    @Bind(R.id.et_aea_name)
    EditText etAeaName;
    @Bind(R.id.et_aea_mobile)
    EditText etAeaMobile;
    @Bind(R.id.et_aea_district)
    EditText etAeaDistrict;
    @Bind(R.id.et_aea_address)
    EditText etAeaAddress;
    @Bind(R.id.rl_aea_ok)
    RelativeLayout rlAeaOk;
    /**
     * Filled with trimmed field text by checkInputValid, and read by onClick only after validation
     * passes.
     */
    private String name;
    private String mobile;
    private String address;
    private String district;

    private Title title;
    private Title.TitleData data;

    private DialogUtil dialogUtil;
    @Override
    public EditAddressPresenter createPresenter() {
        return new EditAddressPresenter();
    }

    @Override
    public IEditAddressView createViewer() {
        return this;
    }


    private Bundle mBundle;

    /**
     * Starts empty and is replaced only by a SelectArea event; the province, city and district ids
     * sent on confirm are read from here.
     */
    private SelectCityModel mSelectedCityModel = new SelectCityModel();
    private RspGAddressModel.DataBean.AddressBean mEditAddressBean;

    /**
     * Set to true in initView only when an address bean was passed in, and used on confirm to
     * choose update over add.
     */
    public boolean EDIT_STATE = false;//true为更新地址，false为新建地址
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        // The handler's onEvent for Event.SelectArea stores the picked area and shows its three
        // names in the district field.
        MGEventCenter.bind(this, new MGEventHandler() {
            public void onEvent(Event.SelectArea area) {
                mSelectedCityModel = area.getArea();
                showArea(mSelectedCityModel.getProvince(),mSelectedCityModel.getCity(),mSelectedCityModel.getDistrict());
            }
        }).listen();

        mBundle = getIntent().getExtras();
        // Without extras, mEditAddressBean stays null and the screen remains in create mode.
        if (mBundle != null){
            mEditAddressBean = (RspGAddressModel.DataBean.AddressBean) mBundle.getSerializable("addressbean");
        }

        // Must run after the bean is read, because initView pre-fills the form and sets EDIT_STATE
        // from it.
        initView();
    }

    @Override
    protected void initTitle() {
        title = (Title) findViewById(R.id.title);
        data = title.new TitleData();
        data.titleTVLVisible = true;
        data.backRLLVisible = true;
        data.titleTVContent = "编辑地址";

        title.setData(data, this);
    }

    @Override
    protected void initView() {
        super.initView();

        initTitle();

        // Created once here, shown when a request is sent, and closed by both response callbacks.
        dialogUtil = new DialogUtil();
        dialogUtil.createProgressDialog(this);

        if (mEditAddressBean != null){// 更新收货地址
            etAeaName.setText(mEditAddressBean.getName());
            etAeaMobile.setText(mEditAddressBean.getMobile());
            etAeaAddress.setText(mEditAddressBean.getAddress());
            showArea(mEditAddressBean.getDistrict().getProvince(),mEditAddressBean.getDistrict().getCity(),mEditAddressBean.getDistrict().getName());//省市区
            EDIT_STATE = true;
        }


        // The district field takes no typing; it acts only as a trigger for the area picker.
        FunctionUtils.forceHideInputMethod(etAeaDistrict, mContext);
        etAeaDistrict.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacting only to ACTION_DOWN opens the picker once per tap rather than on every
                // move or up event. Returning false lets the EditText go on handling the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MGAppUtil.redirectActivity(mContext, CitySelectActivity.class);
                }
                return false;
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {

    }

    /**
     * Joins the names without separators, and leaves out the city when it equals either listed
     * value, ignoring case. For example, with pro "A", city "市辖区" and area "C" the result is "AC",
     * while city "B" gives "ABC".
     */
    private void showArea(String pro, String city, String area){
        if ((city.equalsIgnoreCase("县"))||(city.equalsIgnoreCase("市辖区"))){
            etAeaDistrict.setText(pro+area);
        }else{
            etAeaDistrict.setText(pro+city+area);
        }

    }


    @OnClick({R.id.et_aea_name, R.id.et_aea_mobile, R.id.et_aea_district, R.id.et_aea_address, R.id.rl_aea_ok})
    public void onClick(View view) {
        // Only the confirm button has a case; taps on the four text fields fall through with no
        // action.
        switch (view.getId()) {


            case R.id.rl_aea_ok:
                // Besides returning the verdict, checkInputValid copies the trimmed field text
                // into name, mobile, address and district used below.
                if (checkInputValid()) {
                    dialogUtil.showProgressDialog();
                    MGRequestParams params = new MGRequestParams();

                    params.put("name", name.trim());
                    params.put("mobile", mobile.trim());
                    params.put("province_id", mSelectedCityModel.getProvince_id());
                    params.put("city_id", mSelectedCityModel.getCity_id());
                    // The displayed district text is not sent; only these ids from the last picked
                    // area are.
                    params.put("district_id", mSelectedCityModel.getDistrict_id());
                    params.put("address", address);

                    MGLogUtil.i(TAG+params.getParamsJsonString());

                    if (EDIT_STATE){//更新收货地址
                        // EDIT_STATE is set only together with a non-null mEditAddressBean, so its
                        // id is read from the bean that was passed in.
                        mPresenter.toUpdateAddressRequest(mContext,mEditAddressBean.get_id(),params);

                    }else{//创建新的收货地址
                        mPresenter.toAddAddressRequest(mContext, params);
                    }

                }
                break;

        }
    }

    /**
     * Checks mobile, name, address and district in that order and stops at the first failure. A
     * failure shows its toast, moves focus to that field and returns false; the method returns
     * true only when every check passes.
     */
    private boolean checkInputValid() {
        boolean isValid = false;

        name = etAeaName.getText().toString().trim();
        mobile = etAeaMobile.getText().toString().trim();
        address = etAeaAddress.getText().toString().trim();
        district = etAeaDistrict.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            MGToastUtil.show(R.string.toast_no_mobile);
            etAeaMobile.setFocusable(true);
            etAeaMobile.requestFocus();
        } else if (TextUtils.isEmpty(name)) {
            MGToastUtil.show(R.string.toast_no_receiver);
            etAeaName.setFocusable(true);
            etAeaName.requestFocus();
        }else if (TextUtils.isEmpty(address) || address.length()<5 ){
            MGToastUtil.show(R.string.toast_no_address);
            etAeaAddress.setFocusable(true);
            etAeaAddress.requestFocus();
        } else if(TextUtils.isEmpty(district)) {
            MGToastUtil.show(R.string.toast_no_district);
            etAeaDistrict.setFocusable(true);
            etAeaDistrict.requestFocus();
        } else {
            isValid = true;
        }

        return isValid;
    }

    @Override
    public void showAddRsp(RspAddAddressModel result) {
        // The dialog is closed before the result is inspected, so it closes on failure as well as
        // on success.
        dialogUtil.closeProgressDialog();
        if (result==null){
            MGToastUtil.show("地址添加失败，请重新再试");
        }else{
            // Status 0 is treated as success and closes the screen; any other status shows the
            // server's message and keeps the form open for another try.
            if (result.getStatus() == 0){
                finish();
            }else{
                MGToastUtil.show(result.getMsg());
            }

        }
    }

    @Override
    public void showAddressPutRsp(RspPutAddressModel result) {
        dialogUtil.closeProgressDialog();
        // A null result gets a fixed toast, a non-zero status shows the server's message, and only
        // status 0 finishes the screen.
        if (result == null){
            MGToastUtil.show("更新收货地址失败");
        }else{
            if (result.getStatus() == 0){
                finish();
            }else{
                MGToastUtil.show(result.getMsg());
            }
        }
    }
}
