// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by Maven here): only the members this app calls.
// No map tiles are loaded: the view draws a plain grid, a marker at the centre and the centre's
// coordinates and zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Locale;

/**
 * Draws the centre and zoom held by its BaiduMap over a plain grid, with the label placed by
 * logoPosition; unlike the Baidu SDK's MapView, it loads no map tiles.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint gridPaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LogoPosition logoPosition = LogoPosition.logoPostionleftBottom;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF3F1EC);
        gridPaint.setColor(0xFFE0DDD5);
        markerPaint.setColor(0xFF3385FF);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Ignored here, while the SDK shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
        invalidate();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        float step = 40 * d;
        for (float x = 0; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        for (float y = 0; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, gridPaint);
        if (map.center != null) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            canvas.drawCircle(cx, cy, 7 * d, markerPaint);
            String label = String.format(Locale.US, "%.5f, %.5f  z%.0f", map.center.latitude, map.center.longitude, map.zoom);
            float w = textPaint.measureText(label);
            float tx = logoPosition.name().contains("Center") ? (getWidth() - w) / 2f
                    : logoPosition.name().contains("Right") ? getWidth() - w - 8 * d : 8 * d;
            float ty = logoPosition.name().contains("Top") ? 20 * d : getHeight() - 8 * d;
            canvas.drawText(label, tx, ty, textPaint);
        }
    }
}
