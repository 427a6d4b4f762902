/*
 * Contract for a presenter that loads notifications and keeps the list. It reports whether any are
 * unread and marks one or all of them read.
 */
package com.prirara.tribe.android.module.notification.contract;

import com.prirara.tribe.android.message.Notification;
import com.prirara.tribe.android.module.base.contract.BasePresenter;

import java.util.List;

public interface NotificationListPresenter extends BasePresenter {
    boolean hasUnread();

    List<Notification> getNotifications();

    void loadNotifications();

    void markItemRead(Notification n);

    void markAllAsRead();
}
