package com.lanmetro.gclub.network.request;

import android.text.TextUtils;

import com.lanmetro.gclub.config.NetConfig;
import com.lanmetro.gclub.network.retrofit.RequestHandler;
import com.lanmetro.gclub.util.FunctionUtils;
import com.lanmetro.gclub.util.RxUtil;

import rx.Observable;
import rx.functions.Action1;

/**
 * Helpers shared by the request code: image addresses, the CRM key query and a fire-and-forget
 * request.
 */
public class ApiUtils {

    /**
     * Relative image paths get the image host in front; full URLs pass unchanged.
     */
    public static String getImageUrl(String path) {
        return FunctionUtils.getImageUrl(path);
    }

    /**
     * Images stored by the main server (e.g. delivery logos) live under the admin host.
     */
    public static String getMogeImageUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = NetConfig.ADMIN_BASE_URL;
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    /**
     * Query appended to every CRM command: app id, the stored access token and the serial number.
     */
    public static String getKey() {
        return ApiClient.getKey();
    }

    /**
     * Runs the request in the background and hands its value to onNext on the main thread.
     * Failures go to the shared error handling only.
     */
    public static <T> void exec(Observable<T> observable, Action1<T> onNext) {
        RxUtil.applySchedulers(observable).subscribe(onNext, RequestHandler::handleError);
    }
}
