/*
 * On receiving a broadcast, starts PedometerService as a foreground service with a boot flag extra
 * set; any failure while starting is printed and swallowed.
 */
package cn.dorbeno.pedometer.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public class StepBootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Intent service = new Intent(context, PedometerService.class);
            service.putExtra("intent_name_boot", true);
            ContextCompat.startForegroundService(context, service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
