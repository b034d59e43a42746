/*
 * Runs as a sticky foreground service: onCreate shows a minimum-priority notification, opens the
 * store, then registers the StepDetector on the default accelerometer when the device has one. The
 * detector reports back through the StepListener callbacks, each of which rewrites today's row via
 * saveToday, a reset writing zero. The binder serves the live count straight from the detector and
 * today's date as yyyy-MM-dd; onDestroy unregisters the detector before leaving the foreground.
 */
package cn.dorbeno.pedometer.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Foreground service that counts steps: StepDetector listens to the accelerometer, and every
 * change of today's count is written to the StepStore (one row per day). Bound clients read the
 * count through IPedometer.
 */
public class PedometerService extends Service implements StepListener {

    private static final String CHANNEL_ID = "pedometer";
    private static final int NOTIFICATION_ID = 0x5e9;

    private SensorManager sensorManager;
    private StepDetector detector;
    private StepStore store;

    private final IPedometer.Stub binder = new IPedometer.Stub() {
        @Override
        public int getStepCount() {
            // Falls back to 0 while no detector exists.
            return detector != null ? detector.getStepCount() : 0;
        }

        @Override
        public String getTodayDate() {
            return DateFormats.formatNow("yyyy-MM-dd");
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Called first, so the service is in the foreground before the store and sensor are set
        // up.
        startForeground(NOTIFICATION_ID, buildNotification());
        store = StepDatabase.create(this);
        detector = new StepDetector(getApplicationContext(), this);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        // Without an accelerometer no steps are counted, but the service still runs and answers
        // with the detector's count.
        if (accelerometer != null) {
            sensorManager.registerListener(detector, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky: after the system kills the service it may recreate it, and onCreate then sets
        // everything up again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null && detector != null) {
            sensorManager.unregisterListener(detector);
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onStepChanged(int numSteps) {
        saveToday(numSteps);
    }

    @Override
    public void onStepsReset() {
        saveToday(0);
    }

    /**
     * Inserts or updates today's row with the current count.
     */
    private void saveToday(long steps) {
        if (store == null) {
            return;
        }
        // Each save builds a fresh record: the day string, the current time in milliseconds and
        // the count.
        StepData data = new StepData();
        data.setToday(DateFormats.formatNow("yyyy-MM-dd"));
        data.setDate(System.currentTimeMillis());
        data.setStep(steps);
        // hasRecord picks update or insert, so repeated saves on one day change that day's row
        // instead of adding rows.
        if (store.hasRecord(data)) {
            store.updateRecord(data);
        } else {
            store.insertRecord(data);
        }
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                // A channel is required from Android O on; creating one that already exists does
                // nothing.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "计步",
                        NotificationManager.IMPORTANCE_MIN));
            }
        }
        // Falls back to a platform drawable when the application has no icon.
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.ic_menu_directions;
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle("计步中")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setOngoing(true)
                .build();
    }
}
