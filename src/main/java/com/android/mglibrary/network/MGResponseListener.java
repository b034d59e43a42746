/*
 * Callback receiving a completed request together with its wrapped MGNetworkResponse.
 */
package com.android.mglibrary.network;

/**
 * 该接口为最终使用的解析受到响应后
 * 解析返回结果
 *
 */
public interface MGResponseListener {
    void onResponse(MGNetworkRequest request, MGNetworkResponse response);
}
