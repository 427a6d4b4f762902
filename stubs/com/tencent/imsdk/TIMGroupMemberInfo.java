// Stand-in for the Tencent IM SDK (com.tencent.imsdk, 3.x/4.0), which no registry serves; written from
// its callers. A member of a group.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
}
