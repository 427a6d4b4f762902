/*
 * Renders each Notification as a row built from the item_notification layout and forwards taps on
 * the row or on its avatar to a single listener. The base adapter passes each binding to
 * wrapViewHolder, which builds the holder through createViewHolder. Each holder subscribes to
 * clicks once, when it is constructed, and fills its views in bind.
 */
package com.prirara.tribe.android.module.notification.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemNotificationBinding;
import com.prirara.tribe.android.message.Notification;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.TimeUtils;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.RxViews;

public class NotificationAdapter extends BaseItemAdapter {

    private final NotificationItemListener listener;

    public NotificationAdapter(NotificationItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        // The cast holds only because getLayoutId names the item_notification layout, whose
        // generated binding is ItemNotificationBinding.
        return createViewHolder((ItemNotificationBinding) binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_notification;
    }

    /**
     * Overridable hook that wrapViewHolder goes through. Every holder gets the adapter's one
     * listener.
     */
    protected NotificationViewHolder createViewHolder(ItemNotificationBinding binding) {
        return new NotificationViewHolder(binding, listener);
    }

    public interface NotificationItemListener {
        void onItemClick(Notification n);

        void onAvatarClick(Notification n);
    }

    static class NotificationViewHolder extends BaseItemHolder {
        @Override
        public void onBindItem(Object item) {
            bind((Notification) item);
        }

        NotificationViewHolder(ItemNotificationBinding binding, NotificationItemListener listener) {
            super(binding);

            // The lambdas read mItem when the click fires rather than capturing a notification
            // here. After the holder is rebound, a tap reports the notification it now shows.
            RxViews.clicks(binding.getRoot()).subscribe(o ->
                    listener.onItemClick((Notification) mItem));
            RxViews.clicks(binding.avatar).subscribe(o ->
                    listener.onAvatarClick((Notification) mItem));
        }

        public void bind(Notification n) {
            // Expects n.operator to be non-null, because both the avatar URL and the nickname are
            // read from it.
            ImageLoader.loadAvatar(((ItemNotificationBinding) binding).avatar, n.operator.avatarUrl);
            // Unread items are shown highlighted
            ((ItemNotificationBinding) binding).root.setSelected(!n.read);
            ((ItemNotificationBinding) binding).name.setText(n.operator.nickName);
            ((ItemNotificationBinding) binding).time.setText(TimeUtils.formatTime(n.createdAt));
            int iconResId = n.getIconResId();
            // An icon id of 0 means the type has no icon, so the view is GONE and takes no space.
            // The unread dot below uses INVISIBLE instead, so it keeps its space in the row.
            if (iconResId != 0) {
                ((ItemNotificationBinding) binding).type.setImageResource(iconResId);
                ((ItemNotificationBinding) binding).type.setVisibility(View.VISIBLE);
            } else {
                ((ItemNotificationBinding) binding).type.setVisibility(View.GONE);
            }
            ((ItemNotificationBinding) binding).notificationText.setText(n.getDisplayText());
            ((ItemNotificationBinding) binding).unread.setVisibility(n.read ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
