/*
 * Camera subclass that keeps its own uid, password and a per-instance random UUID, and registers
 * itself as its own IOTC listener with empty callbacks. The connect overloads call Camera first
 * and then record the uid actually used, so getUid reflects the last connect call rather than only
 * the constructor argument.
 */
package com.lanmetro.gclub.util.tc;

import android.graphics.Bitmap;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

import java.util.UUID;

public class P2PCamera extends Camera implements IRegisterIOTCListener {

    private String uid;
    private UUID uuid;
    private String password;

    public P2PCamera(String uid, String password) {
        // A fresh random UUID per object, so two instances built for the same uid have different
        // getUuidString values.
        this.uuid = UUID.randomUUID();
        this.uid = uid;
        this.password = password;
        this.registerIOTCListener(this);
    }

    public void connect(String uid) {
        super.connect(uid);
        this.uid = uid;
    }

    public void connect(String uid, String password) {
        // The password passed here is not stored; the password field keeps the constructor or
        // setPassword value.
        super.connect(uid, password);
        this.uid = uid;
    }

    public String getUuidString() {
        return this.uuid.toString();
    }

    public String getUid() {
        return this.uid;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void receiveFrameData(Camera camera, int sessionChannel, Bitmap bmp) {

    }

    public void receiveFrameInfo(Camera camera, int sessionChannel, long bitRate, int frameRate, int onlineNm, int frameCount, int incompleteFrameCount) {

    }

    public void receiveSessionInfo(Camera camera, int resultCode) {

    }

    public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {

    }

    public void receiveIOCtrlData(Camera camera, int sessionChannel, int avIOCtrlMsgType, byte[] data) {

    }
}
