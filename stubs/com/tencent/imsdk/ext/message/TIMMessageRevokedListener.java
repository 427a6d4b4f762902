// Stand-in for the Tencent IM SDK (com.tencent.imsdk, 3.x/4.0), which no registry serves; written from
// its callers. Told when a message is taken back by its sender.
package com.tencent.imsdk.ext.message;

public interface TIMMessageRevokedListener {

    void onMessageRevoked(TIMMessageLocator locator);
}
