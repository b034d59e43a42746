/*
 * Turns request failures into user feedback. Each static ErrorHandler pairs one exception class
 * with an action: a toast, a toast plus a log entry, or a redirect to the login screen. The
 * default map registers every handler under the class it guards. handleError walks a handler map
 * and stops at the first handler whose instance check accepts the throwable, then reports whether
 * any handler did. The overload that takes extra handlers builds an ordered map in which the
 * caller's handlers come first and replace any default for the same class. handleUserInfoError
 * separately saves SSO user info into Settings.
 */
package com.lanmetro.gclub.network.retrofit;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.network.model.SsoUser;
import com.lanmetro.gclub.network.retrofit.exceptions.DataInvalidException;
import com.lanmetro.gclub.network.retrofit.exceptions.ServerException;
import com.lanmetro.gclub.network.retrofit.exceptions.ServerMessageException;
import com.lanmetro.gclub.network.retrofit.exceptions.TokenInvalidException;
import com.lanmetro.gclub.ui.main.LoginActivity;
import com.lanmetro.gclub.util.LogUtil;
import com.lanmetro.gclub.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.DataFormatException;

public class RequestHandler {

    private static final String TAG = "RequestHandler";

    // region Handlers

    private static ErrorHandler<IOException> networkHandler = ErrorHandler.create(IOException.class, e -> {
        // Matching is by isInstance, so any IOException subclass also lands here and shows this
        // fixed text.
        ToastUtil.show("网络异常，请稍后再试");
    });
    private static ErrorHandler<ServerMessageException> serverMessageHandler = ErrorHandler.create(ServerMessageException.class, e -> {
        // A null or empty message falls back to a text that includes the code field; a code of 500
        // would show 未知错误（500）.
        if (TextUtils.isEmpty(e.message)) {
            ToastUtil.show("未知错误（" + e.code + "）");
        } else {
            ToastUtil.show(e.message);
        }
    });
    private static ErrorHandler<ServerException> serverHandler = ErrorHandler.create(ServerException.class, e -> {
        // The status field is appended after the colon, so a status of 503 would show 服务器错误:503.
        ToastUtil.show("服务器错误:" + e.status);
    });
    /**
     * Besides the toast, the full stack trace is written to the log under TAG.
     */
    private static ErrorHandler<DataFormatException> dataErrorHandler = ErrorHandler.create(DataFormatException.class, e -> {
        ToastUtil.show("数据格式错误");
        Log.e(TAG, "未拦截的错误", e);
    });
    /**
     * NumberFormatException extends IllegalArgumentException, so number parsing failures also come
     * here and are reported as a parse failure.
     */
    private static ErrorHandler<IllegalArgumentException> dataParseErrorHandler = ErrorHandler.create(IllegalArgumentException.class, e -> {
        ToastUtil.show("数据解析失败");
        Log.e(TAG, "未拦截的错误", e);
    });
    /**
     * The exception's own message is used both as the toast text and as the log message.
     */
    private static ErrorHandler<DataInvalidException> logicErrorHandler = ErrorHandler.create(DataInvalidException.class, e -> {
        ToastUtil.show(e.getMessage());
        Log.e(TAG, e.getMessage(), e);
    });

    private static ErrorHandler<TokenInvalidException> tokenInvalidHandler = ErrorHandler.create(TokenInvalidException.class, e -> {
        ToastUtil.showError(e);
        // The intent is started from the application instance, not from an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        Intent intent = new Intent(AppApplication.getInstance(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppApplication.getInstance().startActivity(intent);
    });

    // endregion

    private static Map<Class<? extends Throwable>, ErrorHandler> mDefaultHandlers = new HashMap<Class<? extends Throwable>, ErrorHandler>() {{
        // Each key is the same class its handler guards, which lets the extra-handler overload
        // spot and skip overridden defaults.
        put(ServerException.class, serverHandler);
        put(IOException.class, networkHandler);
        put(ServerMessageException.class, serverMessageHandler);
        put(DataFormatException.class, dataErrorHandler);
        put(IllegalArgumentException.class, dataParseErrorHandler);
        put(TokenInvalidException.class, tokenInvalidHandler);
        put(DataInvalidException.class, logicErrorHandler);
    }};

    /**
     * Uses the defaults directly, so no extra caller handler takes part.
     */
    public static boolean handleError(Throwable throwable) {
        return realHandlerError(throwable, mDefaultHandlers);
    }

    public static boolean handleError(Throwable throwable, ErrorHandler... extraHandlers) {
        // LinkedHashMap keeps insertion order, so extra handlers are tried before any default. If
        // two extras share a class, the later one replaces the earlier but keeps the earlier one's
        // position.
        Map<Class<? extends Throwable>, ErrorHandler> handlers = new LinkedHashMap<>();
        for (ErrorHandler eh : extraHandlers) {
            handlers.put(eh.getErrorClass(), eh);
        }
        // A default is added only when no extra handler already covers its class. Passing an
        // IOException handler therefore replaces the network toast instead of running alongside
        // it.
        for (Map.Entry<Class<? extends Throwable>, ErrorHandler> entry : mDefaultHandlers.entrySet()) {
            if (!handlers.containsKey(entry.getKey())) {
                handlers.put(entry.getKey(), entry.getValue());
            }
        }
        return realHandlerError(throwable, handlers);
    }

    private static boolean realHandlerError(Throwable throwable, Map<Class<? extends Throwable>, ErrorHandler> handlers) {
        // Extra handlers are tried before the defaults. Among the defaults, HashMap iteration
        // order is unspecified, so if a throwable is an instance of more than one default
        // class, which handler runs is not fixed. With no match, the
        // throwable is logged and false is returned.
        for (ErrorHandler errorHandler : handlers.values()) {
            if (errorHandler.handle(throwable)) {
                return true;
            }
        }
        LogUtil.error(throwable);
        return false;
    }

    /**
     * cdmtype is saved only when it is non-empty, so an empty value leaves the stored VIP level as
     * it was. The whole user is always saved, and the same instance is returned.
     */
    public static SsoUser handleUserInfoError(SsoUser info) {
        if (!TextUtils.isEmpty(info.cdmtype)) {
            Settings.get().vipLevel().set(info.cdmtype);
        }

        Settings.get().ssoUser().set(info);

        return info;
    }
}
