/*
 * Holds the notifications from the last successful load and answers read-state queries from that
 * list. The list is null until the first load completes. loadNotifications fetches from the
 * server, stores the result and tells the view to show it. markItemRead changes only the local
 * copy, while markAllAsRead asks the server first and then marks every cached item read.
 */
package com.prirara.tribe.android.module.notification.presenter;

import com.prirara.tribe.android.message.Notification;
import com.prirara.tribe.android.module.base.contract.presenter.BasePresenterImpl;
import com.prirara.tribe.android.module.notification.contract.NotificationListPresenter;
import com.prirara.tribe.android.module.notification.view.NotificationListView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import java.util.List;

public class NotificationListPresenterImpl extends BasePresenterImpl<NotificationListView> implements NotificationListPresenter {

    private List<Notification> notifications;

    @Override
    public List<Notification> getNotifications() {
        // Returns the stored list reference, which is null before the first load. Flag changes
        // made by the mark methods show up through it.
        return notifications;
    }

    @Override
    public boolean hasUnread() {
        // A null or empty list counts as having nothing unread.
        if (!CollectionUtils.isEmpty(notifications)) {
            for (Notification n : notifications) {
                if (!n.read) return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void loadNotifications() {
        api.getNotification("all", 100)
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> {
                    // Each load replaces the whole list rather than merging into it.
                    notifications = result.notifications;
                    ((NotificationListView) view).showNotifications();
                });
    }

    @Override
    public void markItemRead(Notification n) {
        // Matches by id rather than by object, so the passed Notification need not be the cached
        // instance. Only the first match is changed, and no request is sent.
        if (!CollectionUtils.isEmpty(notifications)) {
            for (Notification item : notifications) {
                if (n.id.equals(item.id)) {
                    item.read = true;
                    return;
                }
            }
        }
    }

    @Override
    public void markAllAsRead() {
        api.markNotificationsAsRead()
                .doOnNext(o -> {
                    for (Notification n : notifications) {
                        n.read = true;
                    }
                })
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(o -> ((NotificationListView) view).showAllMarkedRead());
    }
}
