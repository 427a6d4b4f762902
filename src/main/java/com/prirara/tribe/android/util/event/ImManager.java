package com.prirara.tribe.android.util.event;

import com.google.gson.Gson;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.event.listener.ConnListener;
import com.prirara.tribe.android.util.event.listener.GroupListener;
import com.prirara.tribe.android.util.event.listener.LoginCallback;
import com.prirara.tribe.android.util.event.listener.LogoutCallback;
import com.prirara.tribe.android.util.event.listener.RefreshListener;
import com.prirara.tribe.android.util.event.listener.RevokeListener;
import com.prirara.tribe.android.util.event.listener.UserStatusListener;
import com.prirara.tribe.android.util.event.message.GroupMsgReceivedEvent;
import com.prirara.tribe.android.util.event.message.MsgReceivedEvent;
import com.prirara.tribe.android.util.event.message.UnreadCountEvent;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.List;

/**
 * The IM connection's shared names; its listeners log under TAG.
 * It registers the SDK listeners at start, logs the member in and out, turns incoming IM
 * messages into the bus events the chat screens subscribe to, and counts unread messages.
 */
public class ImManager {

    public static final String TAG = "ImManager";
    private static final Gson GSON = new Gson();

    private static final ImManager INSTANCE = new ImManager();

    /**
     * Id of the conversation on screen; its incoming messages are read at once. "" for none.
     */
    private String activeConversationId = "";

    private final TIMMessageListener messageListener = this::onNewMessages;

    private ImManager() {
    }

    public static ImManager getInstance() {
        return INSTANCE;
    }

    /**
     * Called once at app start.
     */
    public void init() {
        TIMManager.getInstance().setUserConfig(new TIMUserConfig()
                .setUserStatusListener(new UserStatusListener())
                .setConnectionListener(new ConnListener())
                .setRefreshListener(new RefreshListener())
                .setGroupAssistantListener(new GroupListener())
                .setMessageRevokedListener(new RevokeListener()));
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    /**
     * identifier is the member id, userSig the signature from the server. Once logged in, the
     * unread count is told again: it now counts what came while logged out.
     */
    public void login(String identifier, String userSig) {
        TIMManager.getInstance().login(identifier, userSig, new LoginCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                BusProvider.getBus().post(new UnreadCountEvent());
            }
        });
    }

    public void logout() {
        TIMManager.getInstance().logout(new LogoutCallback());
    }

    public void setActiveConversation(String conversationId) {
        activeConversationId = conversationId;
    }

    public int getTotalUnreadCount() {
        long count = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            count += new TIMConversationExt(conversation).getUnreadMessageNum();
        }
        return (int) count;
    }

    /**
     * Each IM text is the JSON of a Message; other messages and those without updatedAt are
     * skipped, as the chat screen's history does.
     */
    private boolean onNewMessages(List<TIMMessage> timMessages) {
        for (TIMMessage timMessage : timMessages) {
            if (timMessage.getElementCount() == 0 || timMessage.getElement(0).getType() != TIMElemType.Text) {
                continue;
            }
            Message message;
            try {
                message = GSON.fromJson(((TIMTextElem) timMessage.getElement(0)).getText(), Message.class);
            } catch (RuntimeException e) {
                TribeLog.error(TAG, e);
                continue;
            }
            if (message == null || message.updatedAt == null) {
                continue;
            }
            if (activeConversationId.equals(timMessage.getConversation().getPeer())) {
                new TIMConversationExt(timMessage.getConversation()).setReadMessage(timMessage, null);
            }
            if ("Private".equals(message.type)) {
                BusProvider.getBus().post(new MsgReceivedEvent(message));
            } else {
                BusProvider.getBus().post(new GroupMsgReceivedEvent(message));
            }
        }
        BusProvider.getBus().post(new UnreadCountEvent());
        return false;
    }
}
