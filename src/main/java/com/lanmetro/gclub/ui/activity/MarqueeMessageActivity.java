/*
 * Displays one LabelNews item. start puts it into the intent as a Serializable extra, and onCreate
 * reads it back and fills the title, the time text and a WebView with the formatted HTML detail.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.model.LabelNews;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.util.WebUtil;

public class MarqueeMessageActivity extends BaseActivity {

    private static final String MESSAGE_KEY = "message";

    @BindView(R.id.wv_detail)
    WebView mWvDetail;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    public static void start(Context context, LabelNews labelNews) {
        Intent intent = new Intent(context, MarqueeMessageActivity.class);
        intent.putExtra(MESSAGE_KEY, labelNews);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marquee_message);
        ButterKnife.bind(this);

        LabelNews labelNews = (LabelNews) getIntent().getSerializableExtra(MESSAGE_KEY);
        // If the extra is missing, the views keep their layout defaults and nothing else happens.
        if (labelNews != null) {
            showNews(labelNews);
        }
    }

    private void showNews(LabelNews labelNews) {
        mTvTitle.setText(labelNews.title);
        mTvTime.setText(labelNews.time());
        // The formatted detail is loaded as text/html in UTF-8, with empty base and history URLs.
        mWvDetail.loadDataWithBaseURL("", WebUtil.formatHtml(labelNews.detail),"text/html" , "UTF-8", "");
    }
}
