// Stand-in for the Tencent IM SDK (com.tencent.imsdk, 3.x/4.0), which no registry serves; written from
// its callers. Told when the connection to the IM server comes and goes.
package com.tencent.imsdk;

public interface TIMConnListener {

    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
