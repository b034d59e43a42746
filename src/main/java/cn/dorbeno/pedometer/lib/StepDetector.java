/*
 * Counts steps from accelerometer samples and keeps a daily total saved through PedometerPrefs.
 * onSensorChanged turns each sample into a magnitude, and processMagnitude tracks rising and
 * falling runs to find peaks and valleys. A peak is accepted as a step when it is far enough above
 * the last valley and far enough in time from the last qualifying peak; the threshold adapts from
 * a window of recent peak-valley differences. onStepDetected holds back steps until a burst of ten
 * with gaps of at most 3 s, and a day change, caught by a time broadcast or before each
 * notification, resets the total to zero.
 */
package cn.dorbeno.pedometer.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 计步检测监听器
 */
public class StepDetector implements SensorEventListener {
    private final String tag = "StepDetectorListener";

    /**
     * Copy of the latest accelerometer x, y, z values.
     */
    float[] axisValues = new float[3];
    final int windowSize = 4;
    /**
     * Holds the last windowSize (4) peak-valley differences for updateThreshold; windowFill counts
     * the filled slots up to 4.
     */
    float[] magnitudeWindow = new float[windowSize];
    int windowFill = 0;
    /**
     * above means the current magnitude is not below the previous one. aboveRun counts consecutive
     * such samples, lastAboveRun keeps the run length at the moment it ended, and wasAbove holds
     * above for the previous sample.
     */
    boolean above = false;
    int aboveRun = 0;
    int lastAboveRun = 0;
    boolean wasAbove = false;
    /**
     * Magnitudes at the latest peak and valley; their difference is tested against threshold and
     * minPeakDelta.
     */
    float peakValue = 0.0F;
    float valleyValue = 0.0F;
    /**
     * Wall-clock ms of the last peak that passed the interval and minPeakDelta checks;
     * previousStepTime captures it at each peak.
     */
    long lastStepTime = 0;
    long previousStepTime = 0;
    long now = 0;
    float magnitude = 0.0F;
    float lastMagnitude = 0.0F;
    /**
     * Smallest peak-valley difference that updates the threshold, even when it is too small to
     * count as a step.
     */
    final float minPeakDelta = 1.3F;
    /**
     * Initial step threshold; it stays 2.0 for the first four qualifying peaks, then takes
     * averageThreshold values from 1.3 to 4.3.
     */
    float threshold = 2.0F;
    /**
     * 限制两步之间的最小间隔时间
     */
    int minStepInterval = 250;
    /**
     * 连续步数计数
     */
    private int stepBurst = 0;

    /**
     * The daily total saved and reported to the listener.
     */
    private int stepCount = 0;
    /**
     * Tap times are wall-clock ms of accepted steps and are used for the 3 s burst gap.
     */
    private long previousTapTime = 0;
    /**
     * 当前记录步数的时间点
     */
    private long currentTapTime = 0;
    /**
     * 事件计数
     */
    private int eventCount = 0;

    /**
     * Used for the wake lock, PedometerPrefs and registering the date receiver.
     */
    private Context context = null;
    /**
     * May be null; every call on it is checked first.
     */
    private StepListener listener;
    /**
     * 上次更新的日期
     */
    private String lastDate;


    /**
     * Sums the first number entries but always divides by windowSize. With the only caller passing
     * windowSize, differences 5, 6, 7 and 8 average 6.5, which falls in the 4 to 7 band and gives
     * 2.3.
     */
    private float averageThreshold(float[] damArr, int number) {
        float sum = 0.0F;
        for (int i = 0; i < number; ++i) {
            sum += damArr[i];
        }
        float result = sum / (float) windowSize;
        float threshold = 1.3F;
        // pick the threshold from the average peak-valley difference
        if (result >= 8) {
            threshold = 4.3F;
        } else if (result >= 7 && result < 8) {
            threshold = 3.3F;
        } else if (result >= 4 && result < 7) {
            threshold = 2.3F;
        } else if (result >= 3 && result < 4) {
            threshold = 2.0F;
        } else {
            threshold = 1.3F;
        }

        return  threshold;
    }

    /**
     * The first sample only seeds lastMagnitude. Because 0 marks the unset state, a magnitude of
     * exactly 0 reseeds on the next sample.
     */
    private void processMagnitude(float magnitude) {
        if (lastMagnitude == 0.0F) {
            lastMagnitude = magnitude;
            return;
        }

        // above marks that the magnitude is rising
        above = magnitude >= lastMagnitude;
        // Equal samples count as rising, so flat stretches extend a rising run.
        if (above) {
            ++aboveRun;
        } else {
            lastAboveRun = aboveRun;
            aboveRun = 0;
        }

        // a peak: the rise stopped after at least two rising samples or at a big value
        if (!above && wasAbove && (lastAboveRun >= 2 || lastMagnitude >= 20.0F)) {
            // now we have a peak
            peakValue = lastMagnitude;
            now = System.currentTimeMillis();
            // Captured before both checks, so both compare against the same earlier time.
            previousStepTime = lastStepTime;
            // For example, valley 9.0 and peak 11.5 give 2.5; with threshold 2.0 and 300 ms since
            // lastStepTime this is a step, and since 2.5 also passes 1.3 the threshold is updated
            // below.
            if (now - previousStepTime >= (long) minStepInterval
                    && peakValue - valleyValue >= threshold) {
                lastStepTime = now;
                onStepDetected();
            }
            // A difference between 1.3 and threshold, say 1.5 against 2.0, is not a step but still
            // moves lastStepTime and feeds the window, so the next peak must wait a fresh 250 ms.
            if (now - previousStepTime >= (long) minStepInterval
                    && peakValue - valleyValue >= minPeakDelta) {
                lastStepTime = now;
                // adapt the threshold from the latest peak-valley difference
                threshold = updateThreshold(peakValue - valleyValue);
            }
        }

        // the magnitude rises again after falling, so a valley occurred
        if (!wasAbove && above) {
            // The valley is the magnitude at which a falling run turned upward.
            valleyValue = lastMagnitude;
        }

        // These updates come last because the peak and valley checks above need the previous
        // sample's state.
        wasAbove = above;
        lastMagnitude = magnitude;
    }

    /**
     * While fewer than four differences are stored, it records the new one and returns threshold
     * unchanged. Once full, it computes the result from the window before this value, then shifts
     * left and appends, so the newest difference only affects the next call.
     */
    private float updateThreshold(float newThreshold) {
        float average = threshold;
        if (windowFill < windowSize) {
            // fill the window
            magnitudeWindow[windowFill] = newThreshold;
            windowFill++;
        } else {
            // get the newThreshold for this step detect
            average = averageThreshold(magnitudeWindow, windowSize);

            // update the newThreshold window.
            for (int i = 1; i < windowSize; i++) {
                magnitudeWindow[i - 1] = magnitudeWindow[i];
            }
            magnitudeWindow[windowSize - 1] = newThreshold;
        }
        return average;
    }

    /**
     * 注册时间变更监听广播
     */
    private void registerDateReceiver() {
        // TIME_TICK arrives every minute, so the day check runs at least once a minute while the
        // receiver is registered.
        IntentFilter action = new IntentFilter();
        action.addAction(Intent.ACTION_TIME_TICK);
        // 更改日期是否通知
        action.addAction(Intent.ACTION_DATE_CHANGED);
        action.addAction(Intent.ACTION_TIME_CHANGED);


        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_TIME_TICK.equals(intent.getAction()) || Intent.ACTION_TIME_CHANGED.equals(intent.getAction())
                        || Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                    checkDateChange();
                }
            }
        };
        // Registered on the constructor's context; ACTION_TIME_TICK is delivered only to receivers
        // registered at runtime like this.
        context.registerReceiver(receiver, action);
    }

    /**
     * Also clears burst state and tap times, so the next step starts a new burst at 1.
     */
    private void resetSteps(int stepCount) {
        this.stepCount = stepCount;
        this.stepBurst = 0;
        currentTapTime = 0;
        previousTapTime = 0;
    }

    /**
     * 1、判断日期是否发生变更
     * 2、更新并重置步数
     */
    private synchronized void checkDateChange() {
        // Synchronized on this detector because it is reached from both the receiver and the step
        // path. A null lastDate, as on a first run, also counts as a change.
        String today = todayDate();
        // 每次重置步数，需要判断日期是否有修改
        if (!today.equals(lastDate)) {
            //验证 唤醒锁状态
            WakeLockManager.acquireWakeLock(context);

            // Saving 0 together with the new date means a restart later the same day loads 0 and
            // does not reset again.
            stepCount = 0;
            //保存最新步数
            PedometerPrefs.saveSteps(context, stepCount);
            //保存最新日期
            lastDate = todayDate();
            PedometerPrefs.saveDate(context, lastDate);

            resetSteps(0);
            //重新计数
            this.eventCount = 0;

            if (listener != null) {
                listener.onStepsReset();
            }
        }
    }

    /**
     * 获取当前日期，格式如：2017-01-01
     */
    private String todayDate() {
        // A change in this day string is the only thing that triggers a reset.
        return DateFormats.formatNow("yyyy-MM-dd");
    }

    /**
     * 在通知监听器步数变更之前检查日期变更
     */
    private void notifyListener() {
        //日期变更
        checkDateChange();

        // The date check runs first, so steps added just before a day change are cleared before
        // the listener sees them.
        if (listener != null) {
            listener.onStepChanged(stepCount);
        }
    }

    /**
     * 创建 步进监听 计步累计
     */
    public StepDetector(
            Context context,
            StepListener listener) {
        this.context = context;
        this.listener = listener;

        //验证 唤醒锁状态
        WakeLockManager.acquireWakeLock(this.context);

        // The saved count is loaded before the date check, so a count saved on an earlier day is
        // zeroed; the final notifyListener hands the listener the starting total.
        int currentSteps = PedometerPrefs.getSavedSteps(this.context);
        stepCount = currentSteps;

        lastDate = PedometerPrefs.getSavedDate(this.context);
        //日期变更
        checkDateChange();

        //注册时间变更监听广播
        registerDateReceiver();


        //初始化步进监听
        notifyListener();
    }


    /**
     * 步进累计更新，日期变更判断
     */
    private void onStepDetected() {
        //步进累计，上次显示的时间缓存
        previousTapTime = currentTapTime;
        // Wall-clock time, so a clock change alters the measured gap.
        currentTapTime = System.currentTimeMillis();

        //两次步进的时间差
        long tapDelay = currentTapTime - previousTapTime;
        // With gaps up to 3000 ms, steps one to nine only raise stepBurst to 9, and the tenth
        // turns it into 10 and adds all ten at once. A gap of 3500 ms restarts the burst at 1, and
        // that step is not counted.
        if (tapDelay > 3000L) {
            stepBurst = 1;
        } else if (stepBurst < 9) {
            stepBurst++;
        } else if (stepBurst == 9) {
            stepBurst++;
            stepCount = stepCount + stepBurst;
            PedometerPrefs.saveSteps(context, stepCount);
            notifyListener();
        } else {
            // Once a burst passes ten, each step adds one and is saved immediately.
            stepCount++;
            PedometerPrefs.saveSteps(context, stepCount);
            notifyListener();
        }
        // Incremented for every detected step whichever branch ran; checkDateChange sets it back
        // to zero.
        eventCount++;
    }

    /**
     * 获取当前步数数据
     */
    public int getStepCount() {
        return stepCount;
    }

    /**
     * 设置当前步数数据
     */
    public void setStepCount(int stepCount) {
        // resetSteps already sets the total and clears the burst. Saving today's date with the
        // count keeps the next date check from zeroing it, and the listener is notified without a
        // date check.
        resetSteps(stepCount);

        this.stepCount = stepCount;
        //保存最新步数
        PedometerPrefs.saveSteps(context, this.stepCount);
        //保存最新日期
        this.lastDate = todayDate();
        PedometerPrefs.saveDate(context, lastDate);

        if (listener != null) {
            listener.onStepChanged(this.stepCount);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Non-accelerometer events are ignored. The magnitude is the length of the acceleration
        // vector; for example, (0, 0, 9.81) at rest gives 9.81.
        if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
            for (int i = 0; i < 3; i++) {
                axisValues[i] = event.values[i];
            }
            magnitude = (float) Math.sqrt(axisValues[0] * axisValues[0] + axisValues[1] * axisValues[1] + axisValues[2] * axisValues[2]);
            processMagnitude(magnitude);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
