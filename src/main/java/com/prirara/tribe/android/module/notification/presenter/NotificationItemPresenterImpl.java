/*
 * Marks one notification as read on the server, then tells the item view so it can update itself.
 * Notifications that are already read send no request. This method never changes n.read itself.
 */
package com.prirara.tribe.android.module.notification.presenter;

import com.prirara.tribe.android.message.Notification;
import com.prirara.tribe.android.request.NotificationIdsRequest;
import com.prirara.tribe.android.module.base.contract.presenter.BasePresenterImpl;
import com.prirara.tribe.android.module.notification.contract.NotificationItemPresenter;
import com.prirara.tribe.android.module.notification.view.NotificationItemView;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import java.util.ArrayList;
import java.util.List;

public class NotificationItemPresenterImpl extends BasePresenterImpl<NotificationItemView> implements NotificationItemPresenter {

    @Override
    public void markRead(Notification n) {
        if (!n.read) {
            // The endpoint takes a list of ids, so the single id is wrapped in a one-element list.
            List<String> ids = new ArrayList<>();
            ids.add(n.id);
            // onItemMarkedRead is called only from the success callback, after the request has
            // gone through fullPipeline with the view.
            api.makeNotificationRead(new NotificationIdsRequest(ids))
                    .compose(RxTransformers.fullPipeline(view))
                    .compose(bindUntilDestroy())
                    .subscribe(response -> ((NotificationItemView) view).onItemMarkedRead(n));
        }
    }
}
