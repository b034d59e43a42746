/*
 * Plays a frame-by-frame animation on an ImageView by chaining postDelayed callbacks on that view.
 * Each tick shows one frame and posts the tick for the next, so the sequence runs on the view's UI
 * thread and starts from the constructor. The four constructors pick four modes: scaled asset
 * bitmaps shown as the image, resource backgrounds with per-frame durations and a repeat flag,
 * resource backgrounds with one fixed duration plus a loop delay, and per-frame durations plus a
 * loop delay. Pausing only sets a flag; the next tick then records its mode and frame in
 * resumeKind and resumeIndex, and resume() reposts from there.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.LruCache;
import android.widget.ImageView;

import com.lanmetro.gclub.util.DisplayUtil;

import java.io.IOException;
import java.io.InputStream;

public class FrameAnimation {

    public static final String WATER_ASSET_PATH = "file:///android_asset/water/";

    /**
     * The RESUME_ constants tell resume() which scheduler to restart; 0 means no tick was held
     * back.
     */
    private final static int RESUME_RESOURCE_TIMED = 1;

    private final static int RESUME_RESOURCE_FIXED = 2;

    private final static int RESUME_RESOURCE_LOOP = 3;

    private final static int RESUME_ASSET = 4;

    /**
     * Asset frames at or above this index are cached and reused, and a repeating asset run
     * restarts here, so earlier frames play only in the first cycle.
     */
    private final static int CACHE_FROM_INDEX = 60;

    private Context context;

    private ImageView imageView;

    private int frameDuration;

    private int loopDelay;

    private String[] assetPaths;

    private int[] resourceIds;

    private int[] frameDurations;

    /**
     * Index of the final frame; showing it ends a cycle.
     */
    private int lastIndex;

    private boolean repeat;

    /**
     * True only while waiting between the last frame and the next frame 0, so that one wait can
     * use loopDelay.
     */
    private boolean looping;

    private boolean paused;

    private int resumeKind;

    private int resumeIndex;

    private AssetManager assets;

    private LruCache<String, Bitmap> bitmapCache;

    /**
     * Target width for scaled asset frames, a third of the screen width, e.g. 360 on a
     * 1080-pixel-wide screen.
     */
    private int frameSize;

    private AnimationListener listener;

    /**
     * decodedBitmap and scaledBitmap hold the latest asset frame; below CACHE_FROM_INDEX each is
     * recycled before the next frame is decoded.
     */
    private Bitmap decodedBitmap;

    private Bitmap scaledBitmap;

    /**
     * The first frame appears only after frameDuration, so a listener set right after construction
     * still receives onStart.
     */
    public FrameAnimation(Context context, ImageView imageView, String[] assetPaths, int frameDuration,
                          boolean repeat) {
        this.context = context;
        this.imageView = imageView;
        this.assetPaths = assetPaths;
        this.frameDuration = frameDuration;
        this.lastIndex = assetPaths.length - 1;
        this.repeat = repeat;
        this.assets = context.getAssets();
        this.frameSize = DisplayUtil.getScreenWidth(context) / 3;
        initCache();
        scheduleAssetFrame(0);
    }

    public FrameAnimation(ImageView imageView, int[] resourceIds, int[] frameDurations,
                          boolean repeat) {
        this.imageView = imageView;
        this.resourceIds = resourceIds;
        this.frameDurations = frameDurations;
        this.lastIndex = resourceIds.length - 1;
        this.repeat = repeat;
        scheduleLoopFrame(0);
    }

    /**
     * No repeat flag: this mode and the next always loop.
     */
    public FrameAnimation(ImageView imageView, int[] resourceIds, int duration, int loopDelay) {
        this.imageView = imageView;
        this.resourceIds = resourceIds;
        this.frameDuration = duration;
        this.loopDelay = loopDelay;
        this.lastIndex = resourceIds.length - 1;
        scheduleFixedFrame(0);
    }

    public FrameAnimation(ImageView imageView, int[] resourceIds, int[] frameDurations, int loopDelay) {
        this.imageView = imageView;
        this.resourceIds = resourceIds;
        this.frameDurations = frameDurations;
        this.loopDelay = loopDelay;
        this.lastIndex = resourceIds.length - 1;
        scheduleResourceFrame(0);
    }

    /**
     * 初始化缓存
     */
    private void initCache() {
        // Capacity is 10 * 1024 in kilobytes as sizeOf reports them, about 10 MB; a 360 x 360
        // frame at 4 bytes per pixel is 506 KB, so about 20 such frames fit.
        bitmapCache = new LruCache<String, Bitmap>(10 * 1024) {

            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmapSize(key, bitmap);
            }

            protected int bitmapSize(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }

        };
    }

    private void scheduleResourceFrame(final int index) {
        // looping is true only between the last frame and frame 0 of the next cycle, so only
        // that wait uses loopDelay when loopDelay > 0.
        imageView.postDelayed(() -> showResourceFrame(index), looping && loopDelay > 0 ? loopDelay : frameDurations[index]);
    }

    private void showResourceFrame(final int index) {
        if (paused) {
            resumeKind = RESUME_RESOURCE_TIMED;
            resumeIndex = index;
            return;
        }

        // Cleared on each shown frame so only the wrap-around wait uses loopDelay.
        looping = false;
        if (index == 0 && listener != null) {
            listener.onStart();
        }

        imageView.setBackgroundResource(resourceIds[index]);

        if (index == lastIndex) {
            if (listener != null) {
                listener.onCycleEnd();
            }
            looping = true;
            // E.g. durations 100, 200, 300 and loopDelay 1000: frame 1 follows after 200 ms, frame
            // 2 after 300, and frame 0 after 1000 instead of 100.
            scheduleResourceFrame(0);
        } else {
            scheduleResourceFrame(index + 1);
        }
    }

    private void scheduleFixedFrame(final int index) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        resumeKind = RESUME_RESOURCE_FIXED;
                        resumeIndex = index;
                    }
                    return;
                }

                looping = false;
                if (index == 0 && listener != null) {
                    listener.onStart();
                }

                imageView.setBackgroundResource(resourceIds[index]);

                if (index == lastIndex) {
                    if (listener != null) {
                        listener.onCycleEnd();
                    }

                    looping = true;
                    scheduleFixedFrame(0);
                } else {
                    scheduleFixedFrame(index + 1);
                }
            }
        }, looping && loopDelay > 0 ? loopDelay : frameDuration);
    }

    /**
     * Uses only per-frame durations; the wrap to frame 0 waits frameDurations[0].
     */
    private void scheduleLoopFrame(final int index) {
        imageView.postDelayed(() -> showLoopFrame(index), frameDurations[index]);
    }

    private void showLoopFrame(final int index) {
        if (paused) {
            if (paused) {
                resumeKind = RESUME_RESOURCE_LOOP;
                resumeIndex = index;
            }
            return;
        }

        if (index == 0 && listener != null) {
            listener.onStart();
        }

        imageView.setBackgroundResource(resourceIds[index]);

        if (index == lastIndex) {
            if (repeat) {
                if (listener != null) {
                    listener.onCycleEnd();
                }
                scheduleLoopFrame(0);
            } else {
                // Without repeat the chain ends here; nothing is recorded, so resume() cannot
                // restart it.
                if (listener != null) {
                    listener.onComplete();
                }
            }
        } else {
            scheduleLoopFrame(index + 1);
        }
    }

    private void scheduleAssetFrame(final int index) {
        imageView.postDelayed(() -> showAssetFrame(index), frameDuration);
    }

    private void showAssetFrame(final int index) {
        if (paused) {
            if (paused) {
                resumeKind = RESUME_ASSET;
                resumeIndex = index;
            }
            return;
        }

        if (index == 0 && listener != null) {
            listener.onStart();
        }
        // A cache hit shows the stored bitmap; a miss decodes the asset, scales it to frameSize
        // and shows it.
        if (bitmapCache.get(assetPaths[index]) == null) {
            InputStream is = null;
            try {
                is = assets.open(assetPaths[index]);
                // Recycle decoded bitmap
                if (index < CACHE_FROM_INDEX && decodedBitmap != null && !decodedBitmap.isRecycled()) {
                    decodedBitmap.recycle();
                }
                decodedBitmap = BitmapFactory.decodeStream(is);
                // From CACHE_FROM_INDEX on, the scaled bitmap is held by the cache for later
                // cycles, so it is not recycled.
                if (index < CACHE_FROM_INDEX && scaledBitmap != null && !scaledBitmap.isRecycled()) {
                    scaledBitmap.recycle();
                }
                scaledBitmap = scaleBitmap(decodedBitmap, frameSize, frameSize);
                imageView.setImageBitmap(scaledBitmap);
                if (index >= CACHE_FROM_INDEX) {
                    bitmapCache.put(assetPaths[index], scaledBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            imageView.setImageBitmap(bitmapCache.get(assetPaths[index]));
        }

        if (index == lastIndex) {
            if (repeat) {
                if (listener != null) {
                    listener.onCycleEnd();
                }
                scheduleAssetFrame(CACHE_FROM_INDEX);
            } else {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        } else {
            scheduleAssetFrame(index + 1);
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newW, int newH) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Scales uniformly by newW / w, e.g. 1080 x 720 at newW 360 gives 360 x 240.
        float scale = (float) newW / w;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void release() {
        // bitmapCache exists only after the asset constructor, so this call is for asset mode.
        pause();
        bitmapCache.evictAll();
    }

    public void pause() {
        // Only sets the flag; the pending tick notices it when it fires and records where to
        // continue.
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * If resume comes before the pending tick has fired, nothing is reposted and the pending tick
     * continues the chain.
     */
    public void resume() {
        if (paused) {
            paused = false;
            switch (resumeKind) {
                case RESUME_RESOURCE_TIMED:
                    scheduleResourceFrame(resumeIndex);
                    break;
                case RESUME_RESOURCE_FIXED:
                    scheduleFixedFrame(resumeIndex);
                    break;
                case RESUME_RESOURCE_LOOP:
                    scheduleLoopFrame(resumeIndex);
                    break;
                case RESUME_ASSET:
                    scheduleAssetFrame(resumeIndex);
                    break;
            }
            // Reset so a later pause and resume before any tick records a place does not repost a
            // stale frame and start a second chain.
            resumeKind = 0;
        }
    }

    public interface AnimationListener {

        void onStart();

        void onComplete();

        void onCycleEnd();

    }

}
