/*
 * Request codes 100 to 105, one for each permission the app asks for: camera, coarse location,
 * calling, storage write and read, and phone state. Because the values are distinct, a result can
 * be matched to its request.
 */
package com.lanmetro.gclub.network.model.enums;

public interface PermissionRequestCode {
    //Camera 相机
    public final static int PERMISSION_REQUEST_CAMERA = 100;
    //Position 地理位置
    public final static int PERMISSION_REQUEST_COARSE_LOCATION = 101;
    //Phone 打电话
    public final static int PERMISSION_REQUEST_CALL = 102;
    //相册
    public final static int PERMISSION_REQUEST_WRITE_SD = 103;
    //相册
    public final static int PERMISSION_REQUEST_READ_SD = 104;
    //Phone 读取手机状态
    public final static int PERMISSION_READ_PHONE_STATE = 105;
}
