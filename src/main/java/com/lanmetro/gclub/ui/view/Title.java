/*
 * Builds a reusable header bar by inflating common_header into this RelativeLayout. A screen
 * configures it through setData with a TitleData and reacts to taps through an
 * OnTitleClickListener. The constructors inflate the layout and send taps on the back area, right
 * text and right icon to this view's onClick. setData decides what is shown and stores the
 * activity. onClick reports 1 for the back area and 2 for either right element; when no listener
 * is set and the back area is tapped, it finishes the stored activity instead.
 */
package com.lanmetro.gclub.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetro.gclub.R;

/**
 * 统一Title 样式使用
 */
public class Title extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout backRL;
    private TextView titleTV;
    private TextView rightTV;
    private ImageView rightIV;

    private Context mContext;

    /**
     * Optional receiver for taps. When it is null, taps on the right text or icon do nothing, and
     * a back tap finishes the activity.
     */
    private OnTitleClickListener listener;
    private TitleData data;
    /**
     * Set only by setData. onClick's back-tap fallback calls finish on it.
     */
    private Activity activity;

    /**
     * Values passed to onTitleClick: 1 for the back area, and 2 for either the right text or the
     * right icon.
     */
    public static int backClick = 1;  //点击左侧按钮
    public static int rightClick = 2; //点击右侧边的按钮

    public Title(Context context) {
        this(context, null);
    }

    public Title(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Title(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the header's views as children of Title, so findViewById below
        // finds them.
        inflater.inflate(R.layout.common_header, this, true);

        backRL = (RelativeLayout) findViewById(R.id.rl_ch_back);
        titleTV = (TextView) findViewById(R.id.tv_ch_title);
        rightTV = (TextView) findViewById(R.id.tv_ch_right);
        rightIV = (ImageView) findViewById(R.id.iv_ch_right);

        backRL.setOnClickListener(this);
        rightTV.setOnClickListener(this);
        rightIV.setOnClickListener(this);
    }

    /**
     * A true flag leaves the view's visibility as it was, except for the right icon, which is set
     * to VISIBLE. So a back area, title or right text hidden by an earlier call stays hidden.
     */
    public void setData(TitleData data, Activity activity) {
        this.data = data;
        this.activity = activity;

        //左侧返回区域
        if (!data.backRLLVisible) {
            backRL.setVisibility(GONE);
            backRL.setOnClickListener(this);
        }

        //标题
        if (!data.titleTVLVisible) {
            titleTV.setVisibility(GONE);
        } else {
            titleTV.setText(data.titleTVContent);
        }

        //右侧区域
        if (!data.rightRLVisible) {
            rightTV.setVisibility(GONE);
        } else {
            rightTV.setText(data.rightTVContent);
        }

        if (!data.rightIvVisible) {
            rightIV.setVisibility(GONE);
        } else {
            rightIV.setVisibility(VISIBLE);
            rightIV.setImageResource(data.res);
        }
    }

    @Override
    public void onClick(View v) {
        // The right text and the right icon both report rightClick, so a listener cannot tell them
        // apart.
        switch (v.getId()) {
            case R.id.rl_ch_back:
                if (listener != null) {
                    listener.onTitleClick(backClick);
                } else {
                    activity.finish();
                }
                break;
            case R.id.tv_ch_right:
                if (listener != null) {
                    listener.onTitleClick(rightClick);
                }
                break;
            case R.id.iv_ch_right:
                if (listener != null) {
                    listener.onTitleClick(rightClick);
                }
                break;
        }
    }

    /**
     * This is an inner non-static class, so callers create it through a Title instance, e.g.
     * title.new TitleData(). All flags default to false, and with those defaults setData hides
     * every element.
     */
    public class TitleData {
        public boolean backRLLVisible;
        public boolean titleTVLVisible;
        public boolean rightRLVisible;
        public boolean rightIvVisible;

        public String titleTVContent;
        public String rightTVContent;

        /**
         * Drawable resource id for the right icon; it is used only when rightIvVisible is true.
         */
        public int res;
    }

    /**
     * 点击Title 栏中按钮的监听器
     */
    public interface OnTitleClickListener {
        /**
         * 点击监听器
         *
         * @param clickType 返回的点击类型 (1为点击左侧按钮，2为点击右侧按钮)
         */
        void onTitleClick(int clickType);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }
}
