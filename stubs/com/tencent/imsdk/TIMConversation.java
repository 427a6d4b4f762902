// Stand-in for the Tencent IM SDK (com.tencent.imsdk, 3.x/4.0), which no registry serves; written from
// its callers. One conversation, known by its peer (for a group, the group id); the SDK keeps the
// conversation's messages, oldest first, and how far they have been read (TIMConversationExt reads
// them through history, unreadCount and markRead).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    /** seq of the newest message marked read; 0 when none is. */
    private long readSeq;

    public TIMConversation(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    synchronized void store(TIMMessage message) {
        message.conversation = this;
        message.seq = messages.size() + 1;
        messages.add(message);
    }

    /**
     * Newest first, at most count, each strictly older than last (from the newest when last is
     * null).
     */
    public synchronized List<TIMMessage> history(int count, TIMMessage last) {
        int end = last == null ? messages.size() : (int) Math.min(last.seq - 1, messages.size());
        List<TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(messages.get(i));
        }
        return page;
    }

    /**
     * Messages from others after the read mark.
     */
    public synchronized long unreadCount() {
        long count = 0;
        for (int i = (int) readSeq; i < messages.size(); i++) {
            if (!messages.get(i).isSelf()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Marks everything up to last read, or everything when last is null.
     */
    public synchronized void markRead(TIMMessage last) {
        readSeq = last == null ? messages.size() : Math.max(readSeq, last.seq);
    }
}
