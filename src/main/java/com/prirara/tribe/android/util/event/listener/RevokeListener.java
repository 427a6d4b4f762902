/*
 * Receives message-revocation notifications from the IM SDK; the handler body is empty, so nothing
 * happens here.
 */
package com.prirara.tribe.android.util.event.listener;

import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;

/**
 * 消息撤回监听器
 */
public class RevokeListener implements TIMMessageRevokedListener
{
    @Override
    public void onMessageRevoked(TIMMessageLocator locator)
    {

    }
}
