/*
 * Callbacks asking the list view to redraw after a load or after mark-all-read.
 */
package com.prirara.tribe.android.module.notification.view;

import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface NotificationListView extends BaseEventView {
    void showNotifications();

    void showAllMarkedRead();
}
