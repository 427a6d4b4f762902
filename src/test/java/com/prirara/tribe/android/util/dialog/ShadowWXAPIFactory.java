package com.prirara.tribe.android.util.dialog;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * The WeChat SDK's classes carry no stack maps (made for Android only), so a JVM refuses to load
 * them: this shadow hands out a WeChat handle that reaches no WeChat app (every call answers
 * false, 0 or null), as on a device without WeChat.
 */
@Implements(WXAPIFactory.class)
public class ShadowWXAPIFactory {

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
                });
    }
}
