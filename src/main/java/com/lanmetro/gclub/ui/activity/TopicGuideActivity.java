/*
 * Shows a guide screen with a marker image placed at coordinates given by the caller, and closes
 * it from a button. start puts x and y into the launch intent. onCreate reads them back, using 0
 * when an extra is absent, and writes them into the marker's AbsoluteLayout position. Pressing
 * bt_know finishes the activity.
 */
package com.lanmetro.gclub.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmetro.gclub.R;

public class TopicGuideActivity extends AppCompatActivity {
    @BindView(R.id.iv_dingwei)
    ImageView ivDingwei;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.bt_know)
    Button btKnow;
    @BindView(R.id.rl_mengcneg)
    LinearLayout rlMengcneg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_guide);
        // Must come after setContentView, since the bound views are looked up in the content view.
        ButterKnife.bind(this);
        int x = getIntent().getIntExtra("x", 0);
        int y = getIntent().getIntExtra("y", 0);
        // The cast assumes ivDingwei's parent in activity_topic_guide is an AbsoluteLayout; any
        // other parent makes it throw ClassCastException.
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) ivDingwei.getLayoutParams();
        params.x = x;
        params.y = y;
        // Setting the params again is what makes the view re-layout at the new position.
        ivDingwei.setLayoutParams(params);
    }

    /**
     * AbsoluteLayout treats x and y as pixel offsets inside the marker's parent; for example,
     * start(ctx, 120, 300) places the marker's top-left 120 px right and 300 px down.
     */
    public static void start(Context context, int x, int y) {
        Intent intent = new Intent(context, TopicGuideActivity.class);
        intent.putExtra("x", x);
        intent.putExtra("y", y);
        context.startActivity(intent);
    }

    @OnClick(R.id.bt_know)
    public void onViewClicked() {
        finish();
    }
}
