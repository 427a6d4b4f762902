// Stand-in for the Tencent IM SDK (com.tencent.imsdk, 3.x/4.0), which no registry serves; written from
// its callers. The message side of one conversation: history, unread count, read mark.
package com.tencent.imsdk.ext.message;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMConversationExt {

    private final TIMConversation conversation;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Answers on the main thread, later: at most count messages strictly older than last (from the
     * newest when last is null), newest first.
     */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> page = conversation.history(count, last);
        mainHandler.post(() -> callBack.onSuccess(page));
    }

    /**
     * The logged-in user's unread messages here.
     */
    public long getUnreadMessageNum() {
        return conversation.unreadCount(TIMManager.getInstance().getLoginUser());
    }

    /**
     * Marks the conversation read for the logged-in user up to lastRead, or all of it when lastRead
     * is null; callBack may be null.
     */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack callBack) {
        conversation.markRead(TIMManager.getInstance().getLoginUser(), lastRead);
        if (callBack != null) {
            mainHandler.post(callBack::onSuccess);
        }
    }
}
