// Stand-in for the Tencent IM SDK (com.tencent.imsdk, 3.x/4.0), which no registry serves; written from
// its callers. One conversation, known by its peer (for a group, the group id); the SDK keeps the
// conversation's messages, oldest first, and how far each user has read them (TIMConversationExt
// reads them through history, unreadCount and markRead).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMConversation {

    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    /** identifier -> seq of the newest message that user marked read; none when the user read none. */
    private final Map<String, Long> readSeqs = new HashMap<>();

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
     * Messages from others after the user's read mark; 0 for no user.
     */
    public synchronized long unreadCount(String identifier) {
        if (identifier == null) {
            return 0;
        }
        Long read = readSeqs.get(identifier);
        long count = 0;
        for (int i = read == null ? 0 : read.intValue(); i < messages.size(); i++) {
            if (!identifier.equals(messages.get(i).sender)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Marks everything up to last read for the user, or everything when last is null.
     */
    public synchronized void markRead(String identifier, TIMMessage last) {
        if (identifier == null) {
            return;
        }
        Long read = readSeqs.get(identifier);
        long readSeq = read == null ? 0L : read;
        readSeqs.put(identifier, last == null ? messages.size() : Math.max(readSeq, last.seq));
    }
}
