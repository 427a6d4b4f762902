/*
 * Each of the two status callbacks only writes a debug line with its name under the ImManager tag;
 * no re-login or sign-out happens here.
 */
package com.prirara.tribe.android.util.event.listener;

import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.event.ImManager;
import com.tencent.imsdk.TIMUserStatusListener;

/**
 * 用户登录状态监听，目前关注票据过期以及被踢下线
 */
public class UserStatusListener implements TIMUserStatusListener
{
    @Override
    public void onForceOffline()
    {
        TribeLog.d(ImManager.TAG, "onForceOffline");
    }

    @Override
    public void onUserSigExpired()
    {
        TribeLog.d(ImManager.TAG, "onUserSigExpired");
    }
}
