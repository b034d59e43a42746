/*
 * Collects a receiver name, phone, district and street address, sends them through addAddress or
 * updateAddress, and closes once the server returns the saved address. The district comes from
 * CitySelectActivity, whose result replaces regionInfo, which holds the province, city and region
 * ids sent with either request. validateInput fills the three string fields that onClick then
 * reads, so it must run first. Every request outcome passes into finishWithAddress, which chooses
 * between a failure toast, a follow-up default request or finishing.
 */
package com.lanmetro.gclub.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.AddressModel;
import com.lanmetro.gclub.network.model.AddressWrapModels;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.activity.CitySelectActivity;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.ToastUtil;

/**
 * With no address extra this adds a new address; with one it edits that address. It finishes with
 * RESULT_OK once the save succeeds; if the switch is on, it first tries to set the default too.
 */
public class EditAddressActivity extends BaseActivity {
    /**
     * Intent key for the AddressModel being edited; an absent or null value means add mode.
     */
    private static final String EXTRA_ADDRESS_BEAN = "addressBean";
    /**
     * Result key read in onActivityResult for REQUEST_CITY_SELECT; returnSelectedCity writes it.
     */
    private static final String EXTRA_SELECTED_CITY = "selectedCity";
    private static final int REQUEST_CITY_SELECT = 1;
    /**
     * Trimmed input copies set by validateInput and read when the request is built.
     */
    private String receiverName;
    private String mobile;
    private String detailAddress;
    @BindView(R.id.et_aea_name)
    EditText etAeaName;
    @BindView(R.id.et_aea_mobile)
    EditText etAeaMobile;
    @BindView(R.id.et_aea_district)
    TextView etAeaDistrict;
    @BindView(R.id.et_aea_address)
    EditText etAeaAddress;
    @BindView(R.id.sw_is_default)
    Switch mSwIsDefault;
    /**
     * Address being edited; null in add mode, and its addr_id identifies the record in the update
     * call.
     */
    private AddressModel address;
    public boolean isEditMode = false;
    /**
     * Holds the region names and ids for the request; it starts empty in add mode and is replaced
     * as a whole after a city pick.
     */
    private AddressModel regionInfo = new AddressModel();

    /**
     * Always started for a result; a null address opens add mode.
     */
    public static void start(Activity activity, AddressModel address, int requestCode) {
        Intent starter = new Intent(activity, EditAddressActivity.class);
        starter.putExtra(EXTRA_ADDRESS_BEAN, address);
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * Finishes the given activity with RESULT_OK and the city under EXTRA_SELECTED_CITY, the key
     * onActivityResult here reads.
     */
    public static void returnSelectedCity(Activity activity, AddressModel city) {
        Intent data = new Intent();
        data.putExtra(EXTRA_SELECTED_CITY, city);
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Must run before initViews, which uses address to choose between edit and add mode.
            address = (AddressModel) bundle.getSerializable(EXTRA_ADDRESS_BEAN);
        }
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();

        if (address != null) {
            getTitleBar().setTitleText("编辑地址");
            etAeaName.setText(address.name);
            etAeaMobile.setText(address.mobile);
            etAeaAddress.setText(address.addr);
            mSwIsDefault.setChecked(address.def_addr == 1);
            showDistrict(address.province, address.city, address.region);
            // String.valueOf turns whatever the model holds into the string ids the request sends.
            regionInfo.city_id = String.valueOf(address.city_id);
            regionInfo.province_id = String.valueOf(address.province_id);
            regionInfo.region_id = String.valueOf(address.region_id);
            isEditMode = true;
        } else {
            getTitleBar().setTitleText("添加新地址");
        }

        // The district field is not typed into; touching it opens the picker instead.
        FunctionUtils.disableKeyboard(etAeaDistrict, mActivity);

        etAeaDistrict.setOnTouchListener((v, event) -> {
            // Opens the picker on ACTION_DOWN only; returning false lets the touch continue to the
            // view's normal handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                CitySelectActivity.start(this, REQUEST_CITY_SELECT);
            }
            return false;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CITY_SELECT && resultCode == RESULT_OK) {
            // The whole regionInfo is replaced, so its names and ids now come only from the
            // picker's result.
            regionInfo = (AddressModel) data.getSerializableExtra(EXTRA_SELECTED_CITY);

            showDistrict(regionInfo.province, regionInfo.city, regionInfo.region);
        }
    }

    // Placeholder city names are left out of the displayed district.
    private void showDistrict(String province, String city, String region) {
        // For example, province P, city 市辖区 and region R show as PR, while an ordinary city C
        // gives PCR; city must not be null here.
        if (city.equalsIgnoreCase("县") || city.equalsIgnoreCase("市辖区")) {
            etAeaDistrict.setText(String.format("%s%s", province, region));
        } else {
            etAeaDistrict.setText(String.format("%s%s%s", province, city, region));
        }
    }

    @OnClick(R.id.rl_aea_ok)
    public void onClick(View view) {
        // Nothing is sent unless every input passes; validateInput also refreshes the fields used
        // below.
        if (validateInput()) {
            if (isEditMode) {
                // Edit mode updates the existing record by addr_id, while add mode below creates a
                // new one; both send the same fields.
                exec(ApiKt.getPopApi().updateAddress(address.addr_id, receiverName.trim(), regionInfo.province_id,
                        regionInfo.city_id, regionInfo.region_id, detailAddress, mobile.trim()),
                        update -> onUpdateSuccess(update),
                        t -> onUpdateError(t)
                );
            } else {
                exec(ApiKt.getPopApi().addAddress(receiverName.trim(), regionInfo.province_id,
                        regionInfo.city_id, regionInfo.region_id, detailAddress, mobile.trim()),
                        update -> onAddSuccess(update),
                        t -> onAddError(t)
                );
            }
        }
    }

    private void onUpdateSuccess(AddressWrapModels.Update update) {
        // A missing response body becomes a null address, which finishWithAddress treats as a
        // failure.
        finishWithAddress(update != null ? update.address : null);
    }

    private void onUpdateError(Throwable t) {
        // Errors also pass null, which shows the failure toast and keeps the form open.
        finishWithAddress((AddressModel) null);
    }

    private void onAddSuccess(AddressWrapModels.Update update) {
        finishWithAddress(update != null ? update.address : null);
    }

    private void onAddError(Throwable t) {
        finishWithAddress((AddressModel) null);
    }

    /**
     * Checks run in a fixed order (mobile, name, street, district) and stop at the first problem
     * with its toast and focus on that field. The street needs at least 5 characters after
     * trimming, so "ab12" fails and "ab123" passes.
     */
    private boolean validateInput() {
        receiverName = etAeaName.getText().toString().trim();
        mobile = etAeaMobile.getText().toString().trim();
        detailAddress = etAeaAddress.getText().toString().trim();
        String district = etAeaDistrict.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showRes(R.string.toast_no_mobile);
            etAeaMobile.setFocusable(true);
            etAeaMobile.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(receiverName)) {
            ToastUtil.showRes(R.string.toast_no_receiver);
            etAeaName.setFocusable(true);
            etAeaName.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(detailAddress) || detailAddress.length() < 5) {
            ToastUtil.showRes(R.string.toast_no_address);
            etAeaAddress.setFocusable(true);
            etAeaAddress.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(district)) {
            ToastUtil.showRes(R.string.toast_no_district);
            etAeaDistrict.setFocusable(true);
            etAeaDistrict.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * On null, a toast is shown and the screen stays open for another try. With the default switch
     * on, a second request tries to set the default before the screen closes.
     */
    private void finishWithAddress(AddressModel newAddr) {
        if (newAddr == null) {
            ToastUtil.show(isEditMode ? "更新收货地址失败" :"添加失败");
        } else if (mSwIsDefault.isChecked()) {
            setDefaultAddress(newAddr);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Uses the addr_id of the address the server returned, so it works in add mode, where no
     * address was passed in.
     */
    private void setDefaultAddress(AddressModel addr) {
        exec(ApiKt.getPopApi().setDefaultAddress(addr.addr_id),
                o -> onSetDefaultSuccess(o),
                t -> {
                    onSetDefaultError(t);
                    setResult(RESULT_OK);
                    finish();
                }
        );
    }

    /**
     * AddressManageActivity reloads its list on this result.
     */
    private void onSetDefaultSuccess(Object o) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The address is already saved at this point, so the caller still closes with RESULT_OK.
     */
    private static void onSetDefaultError(Throwable t) {
        ToastUtil.show("提交成功，设置默认地址失败");
    }
}
