/*
 * ViewFlipper that cycles through a caller-supplied list of views, sliding each one in and out
 * with the same animation pair. Timing comes from XML attributes or setters, and every change
 * reloads both animations and the flip interval. Clicks on any child report its index to one
 * optional listener.
 */
package cn.jalvilia.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.lanmetro.gclub.R;

import java.util.List;

public class MarqueeView extends ViewFlipper {

    private int intervalTime = 3000;
    private int animDuration = 1000;

    private OnItemClickListener listener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    // 读取自定义属性并设置动画
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);

        // 获取动画时间
        int aniDuration = ta.getInt(R.styleable.MarqueeView_marqueeView_animDuration, -1);
        // A value of -1 marks an attribute missing from XML, which keeps the field's default.
        if (aniDuration != -1) animDuration = aniDuration;

        // 获取轮播间隔
        int intervalTime = ta.getInt(R.styleable.MarqueeView_marqueeView_intervalTime, -1);
        if (intervalTime != -1) this.intervalTime = intervalTime;

        // Recycling hands the typed array back to the framework, so it must come after the last
        // read.
        ta.recycle();

        updateAnimation();
    }

    public void setInterval(int intervalTime) {
        this.intervalTime = intervalTime;
        updateAnimation();
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
        updateAnimation();
    }

    private void updateAnimation() {
        Context context = getContext();
        Animation in = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out);

        in.setDuration(animDuration);
        out.setDuration(animDuration);

        // The flip interval adds the animation time to the rest time. With defaults of 3000 and
        // 1000, a flip happens every 4000 ms, leaving each item fully shown for about 3000 ms.
        setInAnimation(in);
        setOutAnimation(out);

        // 设置轮播间隔时间
        setFlipInterval(intervalTime + animDuration);
    }


    public void setViews(final List<View> data) {
        removeAllViews();

        // A null or empty list returns before startFlipping, leaving the flipper with no children.
        if (data == null || data.size() == 0) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            // The position is captured per view, so each click reports the index the view was
            // added at.
            final int position = i;
            data.get(i).setOnClickListener((View v) -> handleItemClick(position, data, v));
            addView(data.get(position));
        }
        startFlipping();
    }

    /**
     * 处理点击事件
     */
    private void handleItemClick(int position, List<View> data, View v) {
        if (listener != null) {
            listener.onItemClick(position, data.get(position));
        }
    }

    /**
     * 设置监听接口
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 内部监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
