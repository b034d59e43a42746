/*
 * Shows three kinds of pickers from an Activity and reports the choice through callback
 * interfaces. The first is a platform DatePickerDialog with optional minimum and maximum dates.
 * The second is a wheel dialog over a caller-supplied list of period strings. The third is a wheel
 * dialog listing the next 100 days as formatted strings. Both wheel dialogs are built from
 * inflated layouts with their own cancel and confirm buttons. They cannot be closed by back press
 * or an outside touch, only through those buttons.
 */
package com.lanmetro.gclub.ui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePickUtil {

    public interface OnDateChooseListener {
        void onChoose(int year, int month, int day, long time);
    }

    /**
     * With a null currentDate the picker opens on today; a null bound leaves that side unlimited.
     */
    public static void showDatePicker(final Activity activity, Date minDate, Date maxDate, Date currentDate, final OnDateChooseListener onDateChooseFinishCallback) {
        Calendar calendar = Calendar.getInstance();
        if(currentDate!=null){
            calendar.setTime(currentDate);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog picker = new DatePickerDialog(activity, R.style.CalendarPickerTheme, (datePicker, chosenYear, chosenMonth, chosenDay) -> notifyDateChosen(onDateChooseFinishCallback, datePicker, chosenYear, chosenMonth, chosenDay), year, month, day);

        if(minDate!=null) picker.getDatePicker().setMinDate(minDate.getTime());
        if(maxDate!=null) picker.getDatePicker().setMaxDate(maxDate.getTime());
        picker.show();
    }

    /**
     * Calendar months are zero-based, so the listener receives month + 1; a picker month of 0
     * arrives as 1. The timestamp starts from epoch millis 0 before the date fields are set, so
     * its time-of-day fields come from the epoch in the default time zone, not from the current
     * time.
     */
    private static void notifyDateChosen(OnDateChooseListener onDateChooseFinishCallback, DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        onDateChooseFinishCallback.onChoose(year, month + 1, day, calendar.getTimeInMillis());
    }


    public static void showPeriodPicker(Activity activity, String defaultPeriod, List<String> dataList, OnPickDatePeriod callback) {
        View wheelViewLayout = View.inflate(activity, R.layout.dialog_date_period_choose, null);
        final WheelView periodWheelView = (WheelView) wheelViewLayout.findViewById(R.id.wv_period);
        // A null list becomes an empty one, so the wheel always gets a list.
        periodWheelView.setItems(dataList == null ? new ArrayList<>() : dataList);

        if (!TextUtils.isEmpty(defaultPeriod) && dataList != null) {
            // indexOf returns -1 when the default is not in the list, and that value is passed to
            // setSelection unchanged.
            int position = dataList.indexOf(defaultPeriod);
            periodWheelView.setSelection(position);
        }

        final View cancelButton = wheelViewLayout.findViewById(R.id.btn_cancel);
        final View confirmButton = wheelViewLayout.findViewById(R.id.btn_confirm);
        AlertDialog dlg = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setView(wheelViewLayout).create();
        // The click listeners are attached after show. The buttons come from the inflated layout,
        // so they already exist at that point.
        dlg.show();

        cancelButton.setOnClickListener((v) -> dismissPeriodDialog(dlg, v));
        confirmButton.setOnClickListener((v) -> confirmPeriod(callback, periodWheelView, dlg, v));
    }

    private static void dismissPeriodDialog(AlertDialog dlg, View v) {
        if (dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    private static void confirmPeriod(OnPickDatePeriod callback, WheelView periodWheelView, AlertDialog dlg, View v) {
        // Confirm reports the wheel's current item and then closes the dialog; cancel closes it
        // without calling back.
        if (null != callback) {
            callback.onPick(periodWheelView.getSelectedItem());
        }
        if (dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    public interface OnPickDatePeriod {
        void onPick(String period);
    }


    public static void showDayPicker(Activity activity, OnPickDayCallback callback) {
        // Passes no default and no selection, so the wheel keeps its initial position.
        showDayPicker(activity, null, null, callback);

    }

    public static void showDayPicker(Activity activity, String defaultDay, String selectedDay, OnPickDayCallback callback) {
        View wheelViewLayout = View.inflate(activity, R.layout.dialog_date_choose, null);
        final WheelView dayWheelView = (WheelView) wheelViewLayout.findViewById(R.id.wv_date);

        List<String> dayList = new ArrayList<>();

        long timeStamp = System.currentTimeMillis();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

        // Builds 100 entries starting with today. Each entry is 86,400,000 ms (one day) after the
        // one before and is formatted in the default locale. A day outside this window cannot be
        // selected.
        for (int i = 0; i < 100; i++) {
            String day = sdf.format(timeStamp);
            dayList.add(day);

            timeStamp += (24 * 60 * 60 * 1000);
        }

        dayWheelView.setItems(dayList);

        // A selected day takes precedence over the default. Both are matched by exact string, so
        // they must use the same pattern as the list.
        if (!TextUtils.isEmpty(selectedDay)) {
            int position = dayList.indexOf(selectedDay);
            dayWheelView.setSelection(position);
        } else if (!TextUtils.isEmpty(defaultDay)) {
            int position = dayList.indexOf(defaultDay);
            dayWheelView.setSelection(position);
        }

        final View cancelButton = wheelViewLayout.findViewById(R.id.btn_cancel);
        final View confirmButton = wheelViewLayout.findViewById(R.id.btn_confirm);
        AlertDialog dlg = new AlertDialog.Builder(activity, R.style.DatePickerStyle)
                .setCancelable(false)
                .setView(wheelViewLayout).create();
        dlg.show();

        cancelButton.setOnClickListener((v) -> dismissDialog(dlg, v));
        confirmButton.setOnClickListener((v) -> confirmDay(callback, dayWheelView, dlg, v));
    }

    private static void dismissDialog(AlertDialog dlg, View v) {
        if (dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    private static void confirmDay(OnPickDayCallback callback, WheelView dayWheelView, AlertDialog dlg, View v) {
        if (null != callback) {
            String day = dayWheelView.getSelectedItem();
            callback.onDayPicked(day);
        }
        if (dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    public interface OnPickDayCallback {
        void onDayPicked(String day);
    }
}
