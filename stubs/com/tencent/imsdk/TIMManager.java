// Stand-in for the Tencent IM SDK (com.tencent.imsdk, 3.x/4.0), which no registry serves; written from
// its callers. A small working IM in memory, with no network: it keeps each group's messages, answers
// the history query (TIMConversationExt.getMessage), answers login / logout through their callbacks
// and hands new messages of the logged-in user's groups to the registered message listeners. The IM
// server's part, who is in a group (setGroupMembers) and putting a message into a group
// (deliverGroupMessage), is called by the app's server. Callbacks run on the main thread, after the
// call returns.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    /** group id -> identifiers of its members */
    private final Map<String, Set<String>> groupMembers = new HashMap<>();
    private final CopyOnWriteArrayList<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private TIMUserConfig userConfig = new TIMUserConfig();
    private volatile String loginUser;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    /**
     * A listener added again is kept once.
     */
    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.addIfAbsent(listener);
    }

    /**
     * Any non-empty identifier and signature are accepted; the connection listener then hears
     * onConnected and the refresh listener onRefresh.
     */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            mainHandler.post(() -> callBack.onError(-1, "identifier and userSig must not be empty"));
            return;
        }
        loginUser = identifier;
        mainHandler.post(() -> {
            callBack.onSuccess();
            if (userConfig.connListener != null) {
                userConfig.connListener.onConnected();
            }
            if (userConfig.refreshListener != null) {
                userConfig.refreshListener.onRefresh();
            }
        });
    }

    public void logout(TIMCallBack callBack) {
        loginUser = null;
        mainHandler.post(callBack::onSuccess);
    }

    /**
     * The identifier of the logged-in user, or null.
     */
    public String getLoginUser() {
        return loginUser;
    }

    /**
     * One conversation per peer, made on first use and kept for the life of the process.
     */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        // The type is ignored, so there is one conversation per peer; the SDK keeps a C2C and a
        // group conversation with the same peer apart.
        TIMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new TIMConversation(peer);
            conversations.put(peer, conversation);
        }
        return conversation;
    }

    /**
     * The conversations of the groups the logged-in user is in.
     */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation conversation : conversations.values()) {
            if (isMember(conversation.getPeer(), loginUser)) {
                list.add(conversation);
            }
        }
        return list;
    }

    private synchronized boolean isMember(String groupId, String identifier) {
        Set<String> members = groupMembers.get(groupId);
        return identifier != null && members != null && members.contains(identifier);
    }

    /**
     * The IM server's side: the group now has these members. Callable from any thread.
     */
    public synchronized void setGroupMembers(String groupId, Collection<String> identifiers) {
        groupMembers.put(groupId, new HashSet<>(identifiers));
    }

    /**
     * The IM server's side: stores a text message from sender in the group's conversation and hands
     * it to the message listeners when the logged-in user is in the group. Callable from any
     * thread; returns the stored message.
     */
    public TIMMessage deliverGroupMessage(String groupId, String sender, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        message.sender = sender;
        getConversation(TIMConversationType.Group, groupId).store(message);
        if (!isMember(groupId, loginUser)) {
            return message;
        }
        List<TIMMessage> delivered = Collections.singletonList(message);
        mainHandler.post(() -> {
            for (TIMMessageListener listener : messageListeners) {
                if (listener.onNewMessages(delivered)) {
                    break;
                }
            }
        });
        return message;
    }
}
