/*
 * Lets the signed-in user grant a guest access for one day. The user enters a guest name and
 * phone, picks a visit date and a building and floor, and submit sends these to the auth API.
 * Tapping the area field goes through ensureFields, which caches a successful reply, to load the
 * shareable buildings with their floors. These fill a two-level options picker whose selection
 * sets buildingId and floorId. submit checks the inputs in order and stops at the first failure
 * with a toast; a status-1 reply opens the success screen and finishes this one.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.WheelOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.Content;
import com.lanmetro.gclub.network.model.VisitAuthModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.network.retrofit.results.AuthBaseResult;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.DatePickUtil;
import com.lanmetro.gclub.util.IgnoredNull;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ValidateUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class GuestVisitActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GuestVisitActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.et_guest_name) EditText etName;
    @BindView(R.id.et_guest_phone) EditText etPhone;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.et_field) TextView et_field;
    @BindView(R.id.btn_confirm) AppCompatButton btnConfirm;

    /**
     * Null until a date is picked, and submit refuses to send while it is null. Only its calendar
     * day reaches the request.
     */
    private Date visitDate;  //来访时间
    /**
     * buildingId and floorId are always set together by applyField from one picker selection, and
     * submit requires both to be non-empty.
     */
    private String buildingId;
    private String floorId;
    /**
     * Holds the last getAllShareableField reply only while its status is 1. Null means the next
     * tap on the area field fetches again.
     */
    private Content<List<VisitAuthModel>> shareableFields = null;
    /**
     * Created lazily on the first non-empty field list and reused for later taps. onBackPressed
     * dismisses it while it is showing.
     */
    private OptionsPickerView picker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_visit);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_date)
    public void onDateChooseClick() {
        // Passes the current moment and the last chosen visitDate (null before the first pick) to
        // the date helper. The chosen day comes back through updateDate.
        DatePickUtil.showDatePicker(this, new Date(System.currentTimeMillis()), null, visitDate, this::updateDate);
    }

    /**
     * The label joins the picker's numbers as given, with no zero padding. visitDate keeps the
     * timestamp, which submit formats itself.
     */
    private void updateDate(int year, int month, int day, long timestamp) {
        tvDate.setText(year + "-" + month + "-" + day);
        visitDate = new Date(timestamp);
    }

    @OnClick(R.id.btn_confirm)
    public void submit() {
        // checkNotEmpty returns true when the field is empty, so each check here returns early
        // after its toast and no request is sent.
        if (checkNotEmpty(etName, "访客姓名")) return;
        if (etName.length() < 2) {
            ToastUtil.show("访客姓名至少 2 个字符");
            return;
        }
        if (checkNotEmpty(etPhone, "访客电话")) return;
        if (!ValidateUtils.isPhoneNumber(etPhone.getText().toString())) {
            ToastUtil.show("手机号码不合法");
            return;
        }
        if (visitDate == null) {
            ToastUtil.show("来访时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(buildingId) || TextUtils.isEmpty(floorId)) {
            ToastUtil.show("请选择授权区域");
            return;
        }
        // The pattern ends in a space so that a time can be appended, making the request cover the
        // chosen day from 00:00:01 to 23:59:59.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA).format(visitDate);
        // Sends the logged-in user's phone from Settings with the guest's phone and name, the day
        // range and the chosen area. The reply goes to onShareResult, and a stream error goes to
        // onShareError.
        exec(
                ApiKt.getAuthApi().sharePermission(
                        Settings.get().userTel().get(),
                        etPhone.getText().toString(),
                        etName.getText().toString(),
                        dateStr + "00:00:01",
                        dateStr + "23:59:59",
                        buildingId,
                        floorId
                ),
                this::onShareResult,
                GuestVisitActivity::onShareError
        );

    }

    private void onShareResult(AuthBaseResult result) {
        try {
            // On status 1 the success screen gets the guest name and visitDate, and finish() keeps
            // back from returning to the filled form. Any other status shows the server's message.
            // An exception while handling ends in the generic failure toast.
            if (result.status == 1) {
                ToastUtil.show("授权成功");
                GuestVisitSuccessActivity.start(mContext, etName.getText().toString(), visitDate);
                finish();
            } else {
                ToastUtil.show(result.message);
            }
        } catch (Exception e) {
            ToastUtil.show("授权失败");
        }

    }

    private static void onShareError(Throwable e) {
        ToastUtil.show("授权失败");
    }

    /**
     * Returns true, after a toast naming itemName, when the field has no text; false otherwise.
     */
    private boolean checkNotEmpty(EditText editText, String itemName) {
        if (editText.length() == 0) {
            ToastUtil.show(itemName + "不能为空");
            return true;
        }
        return false;
    }

    @OnClick(R.id.et_field)
    public void chooseField(View view) {
        // A cached successful list opens the picker without a new request.
        ensureFields(this::onFieldsLoaded);
    }

    private void onFieldsLoaded(Content<List<VisitAuthModel>> result) {
        // Returns silently on a null reply and on a missing or empty list. A non-1 status with a
        // message shows that message; a non-1 status without one falls through to the list check.
        if (result == null) return;
        if (result.status != 1 && !TextUtils.isEmpty(result.message)) {
            ToastUtil.show(result.message);
            return;
        }
        if (result.content == null || result.content.size() == 0) {
            return;
        }
        initPicker();
        // Reads shareableFields rather than result. Both are the same object here, because
        // cacheFields assigns it before calling and the cached path passes it directly.
        List<VisitAuthModel> data = shareableFields.content;
        ArrayList<Building> buildings = new ArrayList<>();
        ArrayList<ArrayList<Floor>> floors = new ArrayList<>();

        // Builds index-aligned lists: floors.get(i) holds the floors of buildings.get(i), both
        // taken from the same item.
        for (VisitAuthModel item : data) {
            Building b = new Building();
            b.buildingId = item.buildingId;
            b.buildingName = item.buildingName;
            buildings.add(b);

            ArrayList<Floor> floorGroup = new ArrayList<>();
            for (VisitAuthModel.FloorsBean floorsBean : item.floors) {
                Floor floor = new Floor();
                floor.floorId = floorsBean.floorId;
                floor.floorName = floorsBean.floorName;
                floorGroup.add(floor);
            }
            floors.add(floorGroup);
        }
        picker.setPicker(buildings, floors, true);
        picker.setCyclic(false);
        picker.setOnoptionsSelectListener(
                (options1, option2, options3) -> {
                    // applyField runs only when IgnoredNull yields both the building at options1
                    // and floor option2 within that building's floors. The third index is not
                    // used.
                    IgnoredNull.of(() -> buildings.get(options1))
                            .ifPresent(building -> IgnoredNull
                                    .of(() -> floors.get(options1).get(option2))
                                    .ifPresent(floor -> applyField(building, floor)));
                }
        );
        picker.show();
        // Runs on every opening, setting text size 20 on all three wheels.
        enlargeWheelText();
    }

    private void applyField(Building building, Floor floor) {
        buildingId = building.buildingId;
        floorId = floor.floorId;
        // The field shows the building and floor names separated by a space, while the ids stay in
        // fields for submit.
        et_field.setText(String.format("%s %s", building.buildingName, floor.floorName));
    }

    private void initPicker() {
        if(picker == null) {
            picker = new OptionsPickerView(this.mContext);
        }
    }

    // The picker library offers no text-size setter, so the wheels are reached by reflection.
    @SuppressWarnings("unchecked")
    private void enlargeWheelText() {
        if (picker == null) return;
        try {
            // Reads the picker's private wheelOptions, then its fields wv_option1 to wv_option3,
            // and turns access off after each read. A missing field or failed cast is caught and
            // only logged, leaving the default size.
            Field wo = OptionsPickerView.class.getDeclaredField("wheelOptions");
            wo.setAccessible(true);
            WheelOptions wheelOptions = (WheelOptions) wo.get(picker);
            wo.setAccessible(false);
            Field f;
            for (int i = 1; i <= 3; i++) {
                f = WheelOptions.class.getDeclaredField("wv_option" + i);
                f.setAccessible(true);
                WheelView wv = (WheelView) f.get(wheelOptions);
                wv.setTextSize(20);
                f.setAccessible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ensureFields(Action1<Content<List<VisitAuthModel>>> action) {
        // A cached list is handed over at once. Otherwise the action runs later, when the reply
        // arrives through cacheFields.
        if (shareableFields != null) {
            action.call(shareableFields);
            return;
        }
        exec(
                ApiKt.getAuthApi().getAllShareableField(Settings.get().userTel().get()),
                result -> cacheFields(action, result)
        );
    }

    /**
     * Only a reply with status 1 stays cached and is reused by later taps for the life of this
     * activity; any other reply is handed over once and then dropped so the next tap refetches.
     */
    private void cacheFields(Action1 action, Content<List<VisitAuthModel>> result) {
        shareableFields = result;
        // Assigned before the callback so that onFieldsLoaded, which reads shareableFields, sees
        // this reply even when it is dropped right after.
        action.call(shareableFields);
        if (result == null || result.status != 1) {
            shareableFields = null;
        }
    }

    @Override
    public void onBackPressed() {
        // While the picker is open, back only closes it, and a later back press leaves the
        // activity.
        if (picker != null && picker.isShowing()){
            picker.dismiss();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Adapts a building to the picker: the wheel shows buildingName, and applyField reads
     * buildingId back.
     */
    static class Building implements IPickerViewData {
        String buildingId;
        String buildingName;

        @Override
        public String getPickerViewText() {
            return buildingName;
        }
    }

    /**
     * Adapts a floor to the picker's second wheel: it shows floorName, and applyField reads
     * floorId back.
     */
    static class Floor implements IPickerViewData {
        String floorId;
        String floorName;

        @Override
        public String getPickerViewText() {
            return floorName;
        }
    }
}
