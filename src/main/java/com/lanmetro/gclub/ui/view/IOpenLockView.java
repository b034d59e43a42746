/*
 * Declares lock-screen view callbacks: lists of devices and of scanned devices, the open result
 * with a tip string, errors, and loading.
 */
package com.lanmetro.gclub.ui.view;

import com.lanmetro.btsdk.model.DeviceInfo;
import com.lanmetro.gclub.ui.base.IBaseView;

import java.util.List;

public interface IOpenLockView extends IBaseView {
    void showError(String error);
    void showDevices(List<DeviceInfo> list);
    void onLockOpened(boolean isSucceed,String tips);
    void showScannedDevices(List<DeviceInfo> list);
    void showLoading();
}
