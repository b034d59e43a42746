/*
 * Request body for the game API's exchange call. Each constructor first sets userId from the
 * current Settings ticket, then the type code and, in the two-argument form, the credit. log()
 * builds a type-only request, sends it on RxJava's io scheduler and only logs success or failure.
 */
package com.lanmetro.gclub.network.model;

import android.util.Log;

import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.retrofit.ApiKt;

import rx.schedulers.Schedulers;

public class GameRequest {

    private String userId;
    private String type;
    private String credit;
    private String rule;

    public static final String TYPE_CREDIT = "1";
    public static final String TYPE_STEP = "2";
    public static final String TYPE_OPEN_LOCK = "3";
    public static final String TYPE_CHECK_IN = "4";
    public static final String TYPE_SHOPPING = "5";
    public static final String TYPE_CREATE_POST = "6";

    public GameRequest(String type, String credit) {
        injectUserId();
        this.credit = credit;
        this.type = type;
    }

    public GameRequest(String type) {
        injectUserId();
        this.type = type;
    }

    /**
     * Reads the ticket when the request is built, so a later change of ticket does not reach an
     * existing request.
     */
    private void injectUserId() {
        // 填入用户信息
        userId = Settings.get().ticket().get();
    }


    /**
     * Callers get nothing back; String.valueOf turns a null error message into "null" for the log.
     */
    public static void log(String type) {
        ApiKt.getGameApi()
                .exchange(new GameRequest(type))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        c -> Log.i("GameRequest", "游戏积分同步成功(code=" + type + ")"),
                        e -> Log.e("GameRequest", String.valueOf(e.getMessage()), e)
                );
    }
}
