// Stand-in for LeanCloud's AVMixpushManager (com.avos.avoscloud, no registry serves it): vendor
// push (Xiaomi, Huawei, Flyme) registration. No vendor service is reached from here, so these
// calls do nothing.
package com.avos.avoscloud;

import android.content.Context;

public class AVMixpushManager {

    public static void registerXiaomiPush(Context context, String appId, String appKey) {
    }

    public static void registerHuaweiPush(Context context) {
    }

    public static void registerFlymePush(Context context, String appId, String appKey) {
    }
}
