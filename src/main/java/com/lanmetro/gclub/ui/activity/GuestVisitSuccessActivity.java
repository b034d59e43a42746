/*
 * Shows the confirmation after a guest grant. start puts the guest name and visit date into the
 * intent. onCreate reads them back and fills the message template with the name and the date
 * formatted as year, month and day. If either extra is missing, the message view keeps its layout
 * text.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GuestVisitSuccessActivity extends BaseActivity {

    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_DATE = "date";

    public static void start(Context context, String guestName, Date visitDate) {
        Intent intent = new Intent(context, GuestVisitSuccessActivity.class);
        intent.putExtra(EXTRA_NAME, guestName);
        // The Date travels as a Serializable extra, which onCreate casts back.
        intent.putExtra(EXTRA_DATE, visitDate);
        context.startActivity(intent);
    }

    /**
     * Two %s slots: the guest name first, then the formatted date.
     */
    final String messageTemplate = "您已成功邀请访客 %s 于 %s 来访，系统已发出邀请短信给访客，请准时接待";

    @BindView(R.id.tv_message) TextView tvMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_visit_success);
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        Date date = (Date) getIntent().getSerializableExtra(EXTRA_DATE);
        if (name == null || date == null) {
            return;
        }
        // Only the day is shown, matching the whole-day range sent with the grant.
        String dateStr = new SimpleDateFormat("yyyy 年 MM 月 dd 日", Locale.CHINA).format(date);
        String message = String.format(messageTemplate, name, dateStr);
        tvMessage.setText(message);
    }
}
