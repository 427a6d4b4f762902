// Stand-in for the Tencent IM SDK (com.tencent.imsdk, 3.x/4.0), which no registry serves; written from
// its callers. The SDK's cached facts about one group.
package com.tencent.imsdk.ext.group;

public class TIMGroupCacheInfo {
}
