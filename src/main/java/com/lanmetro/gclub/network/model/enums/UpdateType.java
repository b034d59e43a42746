/*
 * Integer outcomes 0 to 3 of an update check: already latest, user declined, request failed, APK
 * download failed.
 */
package com.lanmetro.gclub.network.model.enums;

public class UpdateType {
    //当前版本为最新版本
    public final static int NO_UPDATE_VERSION = 0;
    //当前版本可升级，但用户取消了升级提示
    public final static int USER_NOT_SELECT = 1;
    //升级请求失败
    public final static int REQUEST_FAILED = 2;
    //apk下载失败
    public final static int DOWNLOAD_FAILED = 3;

}
