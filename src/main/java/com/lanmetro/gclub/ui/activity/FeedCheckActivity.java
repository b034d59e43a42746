/*
 * Shows whether a meal check passes for the numbers carried in the launch intent. start stores the
 * raw string under FEED_CHECK_KEY, and onCreate binds the views and calls checkNetwork.
 * checkNetwork either shows the no-network panel or runs queryFeedCheck, which sends one
 * doFeedCheck request for each run of digits, together with the stored user phone. Responses go to
 * showResult and errors go to showError, and each makes one of the four panels visible. When
 * several runs are found, the reply handled last decides what stays on screen.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.FeedCheckActivityModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedCheckActivity extends BaseActivity {

    /**
     * Extra key shared by start and queryFeedCheck, so the writer and the reader of the value use
     * the same name.
     */
    private static final String FEED_CHECK_KEY = "feedCheck";

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_depatement)
    TextView mTvDepatement;
    @BindView(R.id.layout_success)
    LinearLayout mSuccess;
    @BindView(R.id.layout_fail)
    RelativeLayout mFail;
    @BindView(R.id.layout_nofood)
    RelativeLayout mNofood;
    @BindView(R.id.layout_nonet)
    RelativeLayout mNonet;

    public static void start(Context context, String feedCheck) {
        Intent intent = new Intent(context, FeedCheckActivity.class);
        intent.putExtra(FEED_CHECK_KEY, feedCheck);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedcheck);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout and checkNetwork uses them right away.
        ButterKnife.bind(this);
        checkNetwork();
    }

    private void queryFeedCheck() {
        // A missing extra returns null here, and Pattern.matcher then throws NullPointerException,
        // so the extra has to be present and non-null.
        String feedCheck = getIntent().getStringExtra(FEED_CHECK_KEY);
        // The pattern \d* also matches the empty string at each non-digit, and the check below
        // skips those matches; for "a12-345" queries go out for "12" and "345".
        Pattern pattern = Pattern.compile("\\d*");
        Matcher matcher = pattern.matcher(feedCheck);
        // 对每段非空数字发起一次查询
        while (matcher.find()) {
            if (!"".equals(matcher.group())) {
                String phone = Settings.get().userTel().get();
                exec(ApiKt.getFeedCheckApi().doFeedCheck(phone, String.valueOf(matcher.group())),
                        model -> showResult(model),
                        throwable -> showError(throwable)
                );
            }
        }

    }

    private void showResult(FeedCheckActivityModel data) {
        if (null != data) {
            // Status "2" or "3" takes precedence over hasAuth and shows the no-food panel. A null
            // data argument, or a hasAuth other than 0 or 1, leaves the panels as they were.
            if ("3".equals(data.data.status) || "2".equals(data.data.status)) {

                mNofood.setVisibility(View.VISIBLE);
                mSuccess.setVisibility(View.GONE);
                mFail.setVisibility(View.GONE);
                mNonet.setVisibility(View.GONE);
            } else {
                if (data.data.hasAuth == 0) {
                    mNofood.setVisibility(View.GONE);
                    mSuccess.setVisibility(View.GONE);
                    mNonet.setVisibility(View.GONE);
                    mFail.setVisibility(View.VISIBLE);
                } else if (1 == data.data.hasAuth) {
                    mNofood.setVisibility(View.GONE);
                    mNonet.setVisibility(View.GONE);
                    mSuccess.setVisibility(View.VISIBLE);
                    mFail.setVisibility(View.GONE);
                    mTvName.setText(data.data.userName);
                    mTvNumber.setText(data.data.userPhone);
                    mTvCompany.setText(data.data.orgName);
                    mTvDepatement.setText(data.data.deptName);
                }
            }
        }
    }

    /**
     * Any request failure shows the same panel as hasAuth 0, and the throwable's details are not
     * displayed.
     */
    private void showError(Throwable error) {
        mNofood.setVisibility(View.GONE);
        mSuccess.setVisibility(View.GONE);
        mNonet.setVisibility(View.GONE);
        mFail.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean checkNetwork() {
        // The base result is returned unchanged, and the query starts only when it reports a
        // connection.
        boolean isConnect = super.checkNetwork();
        if (isConnect) {
            queryFeedCheck();
        } else {
            mNofood.setVisibility(View.GONE);
            mSuccess.setVisibility(View.GONE);
            mNonet.setVisibility(View.VISIBLE);
            mFail.setVisibility(View.GONE);
        }
        return isConnect;
    }

    /**
     * All four buttons close the screen; the clicked view is not inspected.
     */
    @OnClick({R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4})
    public void onViewClicked(View view) {
        finish();
    }
}
