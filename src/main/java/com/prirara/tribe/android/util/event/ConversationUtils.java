package com.prirara.tribe.android.util.event;

import android.text.TextUtils;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.request.ContentItem;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.event.message.MsgStatusChangedEvent;
import com.prirara.tribe.android.util.event.message.UnreadCountEvent;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.transformer.RxTransformers;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import io.reactivex.Observable;

/**
 * Chat operations the screens share: IM login, read marks and unread count, sending, and the
 * per-conversation settings kept on this device.
 */
public class ConversationUtils {

    public static final String TAG = "ConversationUtils";

    private static final String KEY_TOP_PREFIX = "top_conversation_";

    /**
     * Logs the signed-in member into IM with a signature from the server; nothing happens when no
     * one is signed in or the member is already logged in.
     */
    public static void login() {
        login(UserManager.getCurrentUser().id);
    }

    /**
     * Logs the member into IM, as login() does for the signed-in one.
     */
    public static void login(String memberId) {
        if (TextUtils.isEmpty(memberId) || memberId.equals(TIMManager.getInstance().getLoginUser())) {
            return;
        }
        ApiProvider.getApi().signature()
                .compose(RxTransformers.mainThread())
                .subscribe(info -> ImManager.getInstance().login(memberId, info.signature),
                        error -> TribeLog.error(TAG, error));
    }

    /**
     * Messages for this conversation are read as they come in; "" for none.
     */
    public static void setActiveConversation(String conversationId) {
        ImManager.getInstance().setActiveConversation(conversationId);
    }

    public static void markConversationRead(String conversationId) {
        new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.Group, conversationId))
                .setReadMessage(null, null);
        BusProvider.getBus().post(new UnreadCountEvent());
    }

    public static int getTotalUnreadCount() {
        return ImManager.getInstance().getTotalUnreadCount();
    }

    /**
     * Sends through the server, which puts the message into the IM group. The message goes
     * through sendStatus -1 (sending), then 0 (sent, with the server's copy of its fields) or -2
     * (failed); each change is posted as MsgStatusChangedEvent. A picked image is uploaded first.
     */
    public static void send(Message message) {
        message.sendStatus = -1;
        BusProvider.getBus().post(new MsgStatusChangedEvent(message));
        Observable<String> data = "Image".equals(message.content.type) && TextUtils.isEmpty(message.content.data)
                ? QiniuUploader.uploadFileUrl(message.content.imagePath)
                : Observable.just(message.content.data);
        data.flatMap(content -> {
            ContentItem request = new ContentItem();
            request.content = content;
            request.contentType = message.content.type;
            request.randomString = message.uuid;
            return ApiProvider.getApi().sendMessages(message.conversationReceiver.id, request);
        })
                .compose(RxTransformers.mainThread())
                .subscribe(result -> {
                    message.copyFrom(result);
                    message.sendStatus = 0;
                    BusProvider.getBus().post(new MsgStatusChangedEvent(message));
                }, error -> {
                    TribeLog.error(TAG, error);
                    message.sendStatus = -2;
                    BusProvider.getBus().post(new MsgStatusChangedEvent(message));
                });
    }

    /**
     * Whether the current member muted the conversation (is among its mutedParticipants).
     */
    public static boolean isCurrentUserAdmin(Conversation conversation) {
        return conversation.mutedParticipants != null
                && conversation.mutedParticipants.contains(UserManager.getCurrentUser().id);
    }

    /**
     * Pinned conversations are kept on this device only.
     */
    public static boolean isTopConversation(String conversationId) {
        return MagicTribeApplication.getPreferences().getBoolean(KEY_TOP_PREFIX + conversationId);
    }

    public static void setTopConversation(boolean top, String conversationId) {
        MagicTribeApplication.getPreferences().putBoolean(KEY_TOP_PREFIX + conversationId, top);
    }
}
