// Stand-in for the Tencent IM SDK (com.tencent.imsdk, 3.x/4.0), which no registry serves; written from
// its callers. Kinds of conversation; the app only uses group conversations.
package com.tencent.imsdk;

public enum TIMConversationType {
    /**
     * Only Group; the SDK also has C2C and System.
     */
    Group
}
