/*
 * Contract for a presenter that marks one notification as read.
 */
package com.prirara.tribe.android.module.notification.contract;

import com.prirara.tribe.android.message.Notification;
import com.prirara.tribe.android.module.base.contract.BasePresenter;

public interface NotificationItemPresenter extends BasePresenter {
    void markRead(Notification n);
}
