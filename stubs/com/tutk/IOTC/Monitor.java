// Stand-in for the TUTK IOTC camera SDK (com.tutk.IOTC, not served by Maven here): only the members this app calls.
// The video view. It draws the last frame the attached camera delivered, scaled to fit (or stretched
// with setFixXY(true)); without frames it stays black.
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class Monitor extends View implements IRegisterIOTCListener {

    private Camera camera;
    private int avChannel = -1;
    private boolean fixXY;
    private Bitmap frame;

    public Monitor(Context context) {
        this(context, null);
    }

    public Monitor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void attachCamera(Camera camera, int avChannel) {
        deattachCamera();
        this.camera = camera;
        this.avChannel = avChannel;
        camera.registerIOTCListener(this);
    }

    public void deattachCamera() {
        if (camera != null) {
            camera.unregisterIOTCListener(this);
            camera = null;
        }
        frame = null;
        postInvalidate();
    }

    /** true stretches the frame to the view; false keeps its aspect ratio. */
    public void setFixXY(boolean fixXY) {
        this.fixXY = fixXY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bmp = frame;
        if (bmp == null) {
            return;
        }
        Rect dst;
        if (fixXY) {
            dst = new Rect(0, 0, getWidth(), getHeight());
        } else {
            float scale = Math.min(getWidth() / (float) bmp.getWidth(), getHeight() / (float) bmp.getHeight());
            int w = (int) (bmp.getWidth() * scale);
            int h = (int) (bmp.getHeight() * scale);
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            dst = new Rect(left, top, left + w, top + h);
        }
        canvas.drawBitmap(bmp, null, dst, null);
    }

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
        if (camera == this.camera && avChannel == this.avChannel) {
            frame = bmp;
            postInvalidate();
        }
    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm,
                                 int frameCount, int incompleteFrameCount) {
    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
    }
}
