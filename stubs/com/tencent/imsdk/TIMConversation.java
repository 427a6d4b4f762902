// Stand-in for the Tencent IM SDK (com.tencent.imsdk, 3.x/4.0), which no registry serves; written from
// its callers. One conversation, known by its peer (for a group, the group id); the SDK keeps the
// conversation's messages.
package com.tencent.imsdk;

public class TIMConversation {

    private final String peer;

    public TIMConversation(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }
}
