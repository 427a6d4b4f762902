/*
 * Turns a request failure into a user-facing message: the throwable is logged, parseError picks
 * the text, and prefixMessage joins an optional prefix. A 403 response also ends the session
 * through UserManager.
 */
package com.prirara.tribe.android.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

import retrofit2.HttpException;

public class MessageFactory {

    public static String getErrorMessage(Throwable throwable) {
        return getErrorMessageWithPrefix(throwable, null);
    }

    @SuppressLint("SwitchIntDef")
    public static String getErrorMessageWithPrefix(Throwable throwable, String prefix) {
        TribeLog.error("MessageFactory:", throwable);
        String errorMsg = parseError(throwable);

        return prefixMessage(errorMsg, prefix);
    }

    /**
     * Prefix "Load" with message "Timeout" gives "Load : Timeout"; an empty message yields the
     * prefix alone, or "" when both are empty; an empty prefix leaves the message unchanged.
     */
    private static String prefixMessage(String msg, String prefix) {
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(prefix)) {
            msg = prefix + " : " + msg;
        } else if (TextUtils.isEmpty(msg)) {
            if (!TextUtils.isEmpty(prefix)) {
                msg = prefix;
            } else {
                msg = "";
            }
        }
        return msg;
    }

    public static String parseError(Throwable throwable) {
        String msg = "请求失败";
        try {
            if (throwable instanceof HttpException) {
                HttpException ex = (HttpException) throwable;
                // 403 is treated as an expired session: UserManager is told and a login prompt is
                // returned without reading the body.
                if (ex.code() == 403) {
                    UserManager.onSessionExpired();
                    return "请登录";
                } else {
                    //这里拿到了服务端返回的错误信息
                    String body = ex.response().errorBody().string();
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.has("message")) {
                        msg = jsonObject.getString("message");
                    }
                }
            } else if (throwable instanceof ConnectException
                    || throwable instanceof SocketTimeoutException) {
                // Connect and socket-timeout errors map to the connect_timeout string; any other
                // throwable keeps the default.
                msg = MagicTribeApplication.getContext().getString(R.string.connect_timeout);
            }

        } catch (Exception e) {
            // 解析失败时使用默认提示
        }
        return msg;
    }
}
