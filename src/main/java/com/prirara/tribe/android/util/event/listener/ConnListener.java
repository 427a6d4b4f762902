/*
 * Receives IM SDK connection changes (connect, disconnect, Wi-Fi authentication required) and only
 * writes a debug log for each under the ImManager tag; the disconnect code and message are not
 * logged.
 */
package com.prirara.tribe.android.util.event.listener;

import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.event.ImManager;
import com.tencent.imsdk.TIMConnListener;

public class ConnListener implements TIMConnListener
{
    @Override
    public void onConnected()
    {
        TribeLog.d(ImManager.TAG, "onConnected");
    }

    @Override
    public void onDisconnected(int code, String s)
    {
        TribeLog.d(ImManager.TAG, "onDisconnected");
    }

    @Override
    public void onWifiNeedAuth(String s)
    {
        TribeLog.d(ImManager.TAG, "onWifiNeedAuth");
    }
}
