/*
 * Draws expanding rings around the view's centre on a timer. start() sets running and runs
 * ringCreator, which calls addRing() and re-posts itself every speed ms until stop(). addRing()
 * records the ring's start time in ringStartTimes and invalidates. onDraw() works out each ring's
 * radius and alpha from its age, drops the expired ones, and keeps asking for animation frames
 * while any ring is left. stop(), which onDetachedFromWindow() also calls, ends the chain and
 * clears every ring.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple of rings spreading from the centre. While running, a new ring starts every speed ms and
 * grows from initialRadius to the view's half size over duration ms, its alpha going from
 * startAlpha to endAlpha. Nothing is drawn inside clipRadius.
 */
public class WaveView extends View {

    /**
     * Lifetime of one ring in ms: onDraw divides a ring's age by this value and removes the ring
     * once its age reaches it. With 0, every ring is removed before the division, so no ring is
     * drawn.
     */
    private long duration = 2000;
    /**
     * Gap in ms used twice: as the re-post delay in ringCreator and as the minimum spacing that
     * addRing enforces between two rings.
     */
    private int speed = 500;
    private int initialRadius;
    private int clipRadius;
    private float startAlpha = 1f;
    private float endAlpha = 0f;
    private int color = Color.WHITE;
    private Interpolator interpolator = new LinearInterpolator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    /**
     * Start times from SystemClock.uptimeMillis(), appended in order; onDraw removes entries whose
     * age is at least duration.
     */
    private final List<Long> ringStartTimes = new ArrayList<>();
    private boolean running;
    /**
     * Uptime of the last ring added; it starts at 0 and is not reset by stop().
     */
    private long lastRingTime;

    /**
     * Re-posts itself only while running is true, so clearing running in stop() ends the chain
     * even if a run is already queued.
     */
    private final Runnable ringCreator = new Runnable() {
        @Override
        public void run() {
            if (running) {
                addRing();
                postDelayed(this, speed);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void start() {
        if (!running) {
            running = true;
            // Runs the first tick at once instead of after a delay. The running check in start()
            // keeps a second call from starting a second posting chain.
            ringCreator.run();
        }
    }

    /**
     * Stops at once: the rings on screen are removed.
     */
    public void stop() {
        running = false;
        removeCallbacks(ringCreator);
        ringStartTimes.clear();
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    private void addRing() {
        long now = SystemClock.uptimeMillis();
        // Skips a ring that would come sooner than speed after the previous one, for example after
        // a quick stop and start. With speed 500, a last ring at 10000 and a restart at 10200, no
        // ring is added until the tick at 10700.
        if (now - lastRingTime < speed) {
            return;
        }
        lastRingTime = now;
        ringStartTimes.add(now);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here removes the queued ringCreator, so nothing keeps posting for a view that
        // has left the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Uses half the smaller side, so rings stay inside the view; a 300x200 view gives 100.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        int save = canvas.save();
        if (clipRadius > 0) {
            clipPath.reset();
            clipPath.addCircle(cx, cy, clipRadius, Path.Direction.CW);
            // clipOutPath exists from API 26; older versions get the same effect with a DIFFERENCE
            // clip.
            if (Build.VERSION.SDK_INT >= 26) {
                canvas.clipOutPath(clipPath);
            } else {
                canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
            }
        }
        long now = SystemClock.uptimeMillis();
        Iterator<Long> iterator = ringStartTimes.iterator();
        while (iterator.hasNext()) {
            long elapsed = now - iterator.next();
            if (elapsed >= duration) {
                iterator.remove();
                continue;
            }
            // Example: duration 2000 and elapsed 500 give 0.25 with the linear interpolator. With
            // initialRadius 20 and maxRadius 100 the radius is 40, and alpha going from 1 to 0 is
            // 0.75, which sets paint alpha 191.
            float fraction = interpolator.getInterpolation(elapsed / (float) duration);
            float radius = initialRadius + (maxRadius - initialRadius) * fraction;
            float alpha = startAlpha + (endAlpha - startAlpha) * fraction;
            // setColor also sets the paint's alpha from the colour, so it must come before
            // setAlpha, which then replaces that alpha.
            paint.setColor(color);
            // Clamps to 0..1 so that an interpolator that overshoots, or alphas set outside that
            // range, still give a paint alpha between 0 and 255.
            paint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, alpha))));
            canvas.drawCircle(cx, cy, radius, paint);
        }
        // Restoring drops the clip set above, so nothing drawn later is affected by it.
        canvas.restoreToCount(save);
        // Redraws every frame only while rings remain; once the list is empty, drawing stops until
        // addRing invalidates again.
        if (!ringStartTimes.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Setters other than setClipRadius do not invalidate: new values apply at the next frame, and
     * a new speed applies at the next re-post.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public int getInitialRadius() {
        return initialRadius;
    }

    public void setInitialRadius(int initialRadius) {
        this.initialRadius = initialRadius;
    }

    public int getClipRadius() {
        return clipRadius;
    }

    public void setClipRadius(int clipRadius) {
        this.clipRadius = clipRadius;
        invalidate();
    }

    public float getStartAlpha() {
        return startAlpha;
    }

    public void setStartAlpha(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    public float getEndAlpha() {
        return endAlpha;
    }

    public void setEndAlpha(float endAlpha) {
        this.endAlpha = endAlpha;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
