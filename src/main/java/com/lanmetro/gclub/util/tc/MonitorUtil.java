/*
 * Shows a camera session in a Monitor view. connect builds a P2PCamera, attaches it to the
 * monitor, initialises the camera library, starts channel 0 and its display, and returns an
 * Observable. That Observable emits once on the first decoded frame, or errors if no session is
 * connected 15 seconds after the callback is built. disconnect tears these steps down and calls
 * Camera.uninit. The camera and callback fields are shared by both calls, so disconnect does
 * nothing unless connect ran first.
 */
package com.lanmetro.gclub.util.tc;

import android.graphics.Bitmap;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class MonitorUtil {
    private Monitor monitor;
    private P2PCamera camera;
    private ConnectCallback callback;

    public MonitorUtil(Monitor monitor) {
        this.monitor = monitor;
    }

    public void disconnect() {
        if (monitor == null || camera == null) {
            return;
        }

        monitor.deattachCamera();
        if (callback != null) {
            camera.unregisterIOTCListener(callback);
        }

        camera.stopListening(0);
        camera.stopShow(0);
        camera.stop(0);
        camera.disconnect();
        // Clearing camera makes a second disconnect return at the null check.
        camera = null;
        Camera.uninit();
    }

    public Observable<Void> connect(String uid, String user, String pwd) {
        // camera and callback are overwritten on each call, so disconnect only reaches the latest
        // pair.
        camera = new P2PCamera(uid, pwd);
        // The callback is built before the connection starts, so its 15-second timer is already
        // counting during the connect and start calls below.
        callback = new ConnectCallback(camera);
        camera.registerIOTCListener(callback);
        monitor.setFixXY(true);
        monitor.attachCamera(camera, 0);
        Camera.init();
        camera.connect(camera.getUid());
        camera.start(0, user, pwd);
        // Both IOCtrl requests go to channel 0, the channel started just above.
        camera.sendIOCtrl(0, 810,
                AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
        camera.startShow(0, true);
        camera.sendIOCtrl(0, 802,
                AVIOCTRLDEFs.SMsgAVIoctrlGetStreamCtrlReq.parseContent(0));
        // Results are observed on the Android main thread; a PublishSubject does not replay, so an
        // event emitted before subscription is not seen.
        return callback.getObservable();
    }

    /**
     * Turns the first frame into a single completion signal and uses a background timer thread to
     * raise an error if the session never connects.
     */
    private class ConnectCallback implements IRegisterIOTCListener {
        private Subject<Void, Void> subject = PublishSubject.create();

        ConnectCallback(Camera camera) {
            new Thread(() -> waitForConnection(camera)).start();
        }

        // Reports an error if no session is connected after 15 seconds.
        private void waitForConnection(Camera camera) {
            try {
                Thread.sleep(15000);
                if (!camera.isSessionConnected()) {
                    subject.onError(new IllegalStateException("连接失败"));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                System.out.println("空摄像头对象");
                e.printStackTrace();
            }
        }

        Observable<Void> getObservable() {
            return subject.asObservable().observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
            // Completing right after the first onNext makes the subject terminal, so later frames
            // and a late timeout error are ignored.
            subject.onNext(null);
            subject.onCompleted();
        }

        @Override
        public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm, int frameCount, int incompleteFrameCount) {
            logEvent("receiveFrameInfo");
        }

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            logEvent("receiveSessionInfo");
        }

        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            logEvent("receiveChannelInfo");
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
            logEvent("receiveIOCtrlData");
        }

        void logEvent(String event) {
        }
    }
}
