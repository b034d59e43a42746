/*
 * Callback contract that delivers a byte array result with an integer error code.
 */
package cn.com.milevia.rfBleService;

public interface ResultCallback {
    void onResult(byte[] data, int errCode);
}
