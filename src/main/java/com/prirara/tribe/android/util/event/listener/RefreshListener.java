/*
 * Logs IM SDK refresh notifications under the ImManager tag. For a per-conversation refresh it
 * logs how many conversations arrived, without reading their contents.
 */
package com.prirara.tribe.android.util.event.listener;

import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.event.ImManager;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMRefreshListener;

import java.util.List;

/**
 * 会话刷新监听器
 */
public class RefreshListener implements TIMRefreshListener
{
    @Override
    public void onRefresh()
    {
        TribeLog.d(ImManager.TAG, "onRefresh");
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> list)
    {
        TribeLog.d(ImManager.TAG, "onRefreshConversation, conversation size: " + list.size());
    }

}
