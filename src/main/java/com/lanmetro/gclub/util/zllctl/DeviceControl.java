/*
 * Controls a gateway through a Serial object. connect and executeScene each run connectDeviceBlock
 * on a new thread and deliver the outcome on the Android main thread. A broadcast receiver
 * registered in the constructor forwards alarm reports to the IDeviceControl callback.
 * connectDeviceBlock reuses an existing connection, else tries a remote connection with the
 * credentials, then falls back to LAN discovery. After close, Serial resources are released and
 * alarms are no longer forwarded.
 */
package com.lanmetro.gclub.util.zllctl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.fbee.zllctl.Serial;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceControl {
    private static final String TAG = "DeviceControl";

    private Serial mDeviceSerial = new Serial();
    private IDeviceControl mCallback;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing uid extra defaults to 0, which is then passed on as the device id.
            int deviceId = intent.getIntExtra("uid", 0);
            Log.e(TAG, "alarm occur, device id = " + deviceId);
            mCallback.onAlarmReport(deviceId);
        }
    };

    public DeviceControl(Context context, IDeviceControl callback) {
        // The context must be set before registerAlarmBroadcastReceiver, which reads it back
        // through getContext.
        mDeviceSerial.setmContext(context);
        mCallback = callback;

        registerAlarmBroadcastReceiver();
    }

    /**
     * gwNumber matters only in the LAN fallback, to choose among several discovered gateways.
     */
    public void connect(String gwNumber, String mUsername, String mPwd, Action1<String> connectResult) {
        Observable
                .create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        try {
                            subscriber.onNext(connectDeviceBlock(gwNumber, mUsername, mPwd));
                            subscriber.onCompleted();
                        }catch (Exception e){
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> connectResult != null)
                .subscribe(result -> connectResult.call(result > 0 ? "连接成功" : "连接失败"),
                    throwable -> {
                        // Errors are only printed; connectResult is not called in that case.
                        throwable.printStackTrace();
                    }
                );
    }

    /**
     * The result goes to the deviceControl argument, not to mCallback from the constructor.
     */
    public void executeScene(String gwNumber, String mUsername, String mPwd, short mSceneId, IDeviceControl deviceControl){
        Observable
                .create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        Integer result = connectDeviceBlock(gwNumber, mUsername, mPwd);
                        Log.e(TAG, "connect result = " + result);
                        // The scene is set only after a positive connect; otherwise the connect
                        // result itself, zero or below, is emitted as the response.
                        if(result > 0){
                            Log.e(TAG, "set scene " + mSceneId);
                            try {
                                result = mDeviceSerial.setSence(mSceneId);
                            }catch (Exception e){
                                subscriber.onError(e);
                            }
                        }
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(deviceControl != null){
                        deviceControl.onCommandResponse(result);
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    public void close(){
        mDeviceSerial.releaseSource();

        unRegisterAlarmBroadcastReceiver();
    }

    /**
     * Returns 1 if already connected. Otherwise it returns the remote result, replaced by a LAN
     * result only when remote gives zero or less and gateways are found. Example: remote returns
     * 0, connectLANZll returns 3, macs are A, B, C and gwNumber is B; pos becomes 1 and ips[1]
     * with macs[1] is used. If gwNumber matches none, pos stays -1 and the remote result is
     * returned.
     */
    private Integer connectDeviceBlock(String gwNumber, String mUsername, String mPwd){
        if (isConnected()) {
            return 1;
        } else {
            Integer result = mDeviceSerial.connectRemoteZll(mUsername, mPwd);
            if (result <= 0) {
                int devicelist = mDeviceSerial.connectLANZll();
                // With exactly one gateway found, it is used without comparing against gwNumber.
                if (devicelist == 1) {
                    result = mDeviceSerial.connectLANZllByIp(mDeviceSerial.getGatewayIp(), mDeviceSerial.getBoxSnid());
                } else if (devicelist > 1) {
                    String[] macs = mDeviceSerial.getBoxSnids(devicelist);
                    int pos = -1;
                    for (int i = 0; i < devicelist; i++) {
                        if (macs[i].equals(gwNumber)) {
                            pos = i;
                            break;
                        }
                    }
                    if (pos != -1) {
                        String[] ips = mDeviceSerial.getGatewayIps(devicelist);
                        result = mDeviceSerial.connectLANZllByIp(ips[pos], macs[pos]);
                    }
                }
            }
            return result;
        }
    }

    private boolean isConnected() {
        // Any positive connect type counts as connected.
        return mDeviceSerial.getConnectType() > 0;
    }

    private void registerAlarmBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lvdi.lafu.event.alarm_report");
        // Registration failures are swallowed, so alarms are silently not received if this throws.
        try {
            mDeviceSerial.getContext().registerReceiver(mReceiver, filter);
        } catch (Exception e) {
        }
    }

    private void unRegisterAlarmBroadcastReceiver() {
        try {
            // Unregister errors, such as when the receiver was never registered, are swallowed so
            // close does not throw.
            mDeviceSerial.getContext().unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
    }
}
