/*
 * Callback telling the view that the server accepted a single notification's read mark.
 */
package com.prirara.tribe.android.module.notification.view;

import com.prirara.tribe.android.message.Notification;
import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface NotificationItemView extends BaseEventView {
    void onItemMarkedRead(Notification n);
}
