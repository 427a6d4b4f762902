/*
 * Receives IM SDK group-assistant notifications for member joins, quits and updates, and for group
 * additions, deletions and updates. Each callback only logs its own name under the ImManager tag.
 * Group ids, member lists and cache info go unused, so no group state changes here.
 */
package com.prirara.tribe.android.util.event.listener;

import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.event.ImManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.List;

public class GroupListener implements TIMGroupAssistantListener
{
    @Override
    public void onMemberJoin(String s, List<TIMGroupMemberInfo> list)
    {
        TribeLog.d(ImManager.TAG, "onMemberJoin");
    }

    @Override
    public void onMemberQuit(String s, List<String> list)
    {
        TribeLog.d(ImManager.TAG, "onMemberQuit");
    }

    @Override
    public void onMemberUpdate(String s, List<TIMGroupMemberInfo> list)
    {
        TribeLog.d(ImManager.TAG, "onMemberUpdate");
    }

    @Override
    public void onGroupAdd(TIMGroupCacheInfo timGroupCacheInfo)
    {
        TribeLog.d(ImManager.TAG, "onGroupAdd");
    }

    @Override
    public void onGroupDelete(String s)
    {
        TribeLog.d(ImManager.TAG, "onGroupDelete");
    }

    @Override
    public void onGroupUpdate(TIMGroupCacheInfo timGroupCacheInfo)
    {
        TribeLog.d(ImManager.TAG, "onGroupUpdate");
    }
}
