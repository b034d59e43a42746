/*
 * Binds the Bluetooth service as soon as it is created, and routes each command through
 * runWhenBound. A command runs at once if the service is connected, and waits in pending while
 * binding is under way. It fails with 8 if binding failed or the wait outlasts its timeout.
 * openDoor picks the door, elevator or escalator handler by typeId, and ctrlGroundLock uses the
 * door handler with the ground-lock key type. A nonzero start code goes straight to the callback;
 * otherwise results arrive through the handler's callback with a ResourceKey built from the
 * DeviceInfo.
 */
package com.lanmetro.btsdk.ctrl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.lanmetro.btsdk.bean.ResourceKey;
import com.lanmetro.btsdk.callback.ResultCallback;
import com.lanmetro.btsdk.interfaces.impl.lf.LFDoorImpl;
import com.lanmetro.btsdk.interfaces.impl.lf.LFElevatorImpl;
import com.lanmetro.btsdk.interfaces.impl.lf.LFEscalatorImpl;
import com.lanmetro.btsdk.model.DeviceInfo;
import com.lanmetro.btsdk.utils.DeviceConstant;

import java.util.ArrayList;
import java.util.List;

import cn.com.milevia.rfBleService.BleService;

/**
 * Runs reader commands through the bound BleService. Commands issued before the service is bound
 * wait for it up to their timeout. Result codes: 0 ok, 1 wrong password, 2 interrupted,
 * 3 timeout, 4 device error, 5 key disabled, 6 key cleared, 7 bad MAC, 8 no BLE, 10/11 ground
 * lock moving.
 */
public class OperateDevice {

    private static final int RESULT_DEVICE = 4;
    private static final int RESULT_NO_BLE = 8;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Commands queued while the service is not connected. Each one leaves the list either when the
     * service connects or when its own timeout fires, whichever comes first.
     */
    private final List<Runnable> pending = new ArrayList<>();
    private BleService service;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((BleService.LocalBinder) binder).getService();
            // The list is copied and cleared before anything runs. The timeouts of these commands
            // then find nothing to remove and stay silent.
            List<Runnable> waiting = new ArrayList<>(pending);
            pending.clear();
            for (Runnable r : waiting) {
                r.run();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // bound stays true, so later commands wait in pending again until the service
            // reconnects or they time out.
            service = null;
        }
    };

    OperateDevice(Activity activity) {
        this.activity = activity;
        // If bindService returns false, bound stays false and the service never connects, so every
        // command with a MAC fails with 8.
        bound = activity.getApplicationContext().bindService(new Intent(activity, BleService.class),
                connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Opens a door, or drives an elevator or escalator, depending on the key's typeId. nHT is the
     * time the reader keeps its relay on; timeoutMs how long to wait for the Bluetooth service.
     */
    public void openDoor(final DeviceInfo info, final int nHT, int timeoutMs, final ResultCallback callback) {
        runWhenBound(timeoutMs, callback, info, () -> {
            // Whatever key the handler reports is replaced with one built from info, so the caller
            // learns which reader was used.
            ResultCallback withKey = (code, key) -> callback.onResult(code, new ResourceKey(info));
            int started;
            // Every typeId other than ELEVATOR and ESCALATOR, including unknown ones, is handled
            // as a door.
            switch (info.getTypeId()) {
                case DeviceConstant.ELEVATOR:
                    started = new LFElevatorImpl(service, activity).ctrlElevator(info.getMac(), info.getSndudit(),
                            info.getPwd(), info.getElevId(), nHT, withKey);
                    break;
                case DeviceConstant.ESCALATOR:
                    started = new LFEscalatorImpl(service, activity).ctrlEscalator(info.getMac(), info.getSndudit(),
                            info.getPwd(), info.getElevId(), nHT, withKey);
                    break;
                default:
                    started = new LFDoorImpl(service, activity).openDoor(info.getMac(), info.getKeyType(),
                            info.getPwd(), nHT, withKey);
                    break;
            }
            // Per the IDoor contract, a nonzero return means the command was not started, so the
            // code is passed to the caller directly.
            if (started != 0) {
                callback.onResult(started, new ResourceKey(info));
            }
        });
    }

    /**
     * Raises or lowers a ground lock; the reader reports 10/11 while the lock moves, then the
     * result.
     */
    public void ctrlGroundLock(final DeviceInfo info, final int nHT, int timeoutMs, final ResultCallback callback) {
        runWhenBound(timeoutMs, callback, info, () -> {
            // The key type is fixed to GROUND_LOCK instead of info.getKeyType().
            int started = new LFDoorImpl(service, activity).openDoor(info.getMac(), DeviceConstant.GROUND_LOCK,
                    info.getPwd(), nHT, (code, key) -> callback.onResult(code, new ResourceKey(info)));
            if (started != 0) {
                callback.onResult(started, new ResourceKey(info));
            }
        });
    }

    public void unBindService() {
        pending.clear();
        // Removing all callbacks also drops the waiting timeout runnables, so no late 8 arrives
        // after unbinding.
        handler.removeCallbacksAndMessages(null);
        if (bound) {
            // Cleared before unbinding so that a second call does not unbind again; unbinding an
            // unbound connection throws.
            bound = false;
            activity.getApplicationContext().unbindService(connection);
        }
        service = null;
    }

    private void runWhenBound(int timeoutMs, final ResultCallback callback, final DeviceInfo info, final Runnable command) {
        // A key without a MAC cannot be run. It is reported as a device error (4) with no
        // ResourceKey.
        if (info == null || info.getMac() == null) {
            callback.onResult(RESULT_DEVICE, null);
            return;
        }
        if (service != null) {
            command.run();
            return;
        }
        if (!bound) {
            callback.onResult(RESULT_NO_BLE, new ResourceKey(info));
            return;
        }
        // For example, a timeoutMs of 300 is raised to 1000. If the service connects after 600 ms,
        // the command runs then, and the timer later finds it gone.
        pending.add(command);
        handler.postDelayed(() -> {
            // remove is true only while the command is still waiting, so each command either runs
            // or times out, never both.
            if (pending.remove(command)) {
                callback.onResult(RESULT_NO_BLE, new ResourceKey(info));
            }
        }, Math.max(timeoutMs, 1000));
    }
}
