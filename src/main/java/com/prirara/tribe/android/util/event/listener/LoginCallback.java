/*
 * Completion callback for an IM SDK login request: it logs success, or the error code and message
 * on failure, under the ImManager tag, and does nothing else.
 */
package com.prirara.tribe.android.util.event.listener;

import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.event.ImManager;
import com.tencent.imsdk.TIMCallBack;

public class LoginCallback implements TIMCallBack
{
    @Override
    public void onError(int i, String s)
    {
        TribeLog.d(ImManager.TAG, "login failed. code: " + i + " errmsg: " + s);
    }

    @Override
    public void onSuccess()
    {
        TribeLog.d(ImManager.TAG, "login success");
    }

}
