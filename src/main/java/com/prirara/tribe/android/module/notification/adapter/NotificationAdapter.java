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

/**
 * Binds notification rows; both click kinds go to the single listener given at construction.
 */
public class NotificationAdapter extends BaseItemAdapter {

    private final NotificationItemListener listener;

    public NotificationAdapter(NotificationItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected BaseItemHolder createItemHolder(ViewDataBinding binding) {
        return createViewHolder((ItemNotificationBinding) binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_notification;
    }

    protected NotificationViewHolder createViewHolder(ItemNotificationBinding binding) {
        return new NotificationViewHolder(binding, listener);
    }

    public interface NotificationItemListener {
        void onItemClick(Notification n);

        void onAvatarClick(Notification n);
    }

    /**
     * Holder for one notification row; the binding is cast to ItemNotificationBinding on every
     * access.
     */
    static class NotificationViewHolder extends BaseItemHolder {
        @Override
        public void onBindItem(Object item) {
            bind((Notification) item);
        }

        NotificationViewHolder(ItemNotificationBinding binding, NotificationItemListener listener) {
            super(binding);

            // The click subscriptions are made once per holder and read mItem at click time, so a
            // recycled holder reports whichever notification it is bound to now.
            RxViews.clicks(binding.az()).subscribe(o ->
                    listener.onItemClick((Notification) mItem));
            RxViews.clicks(binding.avatar).subscribe(o ->
                    listener.onAvatarClick((Notification) mItem));
        }

        public void bind(Notification n) {
            ImageLoader.loadImage(((ItemNotificationBinding) mBinding).avatar, n.sender.avatar);
            // Unread items are shown highlighted
            ((ItemNotificationBinding) mBinding).container.setSelected(!n.read);
            ((ItemNotificationBinding) mBinding).nickname.setText(n.sender.nickName);
            ((ItemNotificationBinding) mBinding).time.setText(TimeUtils.formatTime(n.createdAt));
            // A zero resource id means the type has no icon, so the view is set to GONE and takes
            // no space.
            int iconResId = n.getTypeIconRes();
            if (iconResId != 0) {
                ((ItemNotificationBinding) mBinding).typeIcon.setImageResource(iconResId);
                ((ItemNotificationBinding) mBinding).typeIcon.setVisibility(View.VISIBLE);
            } else {
                ((ItemNotificationBinding) mBinding).typeIcon.setVisibility(View.GONE);
            }
            ((ItemNotificationBinding) mBinding).content.setText(n.getContent());
            ((ItemNotificationBinding) mBinding).unreadDot.setVisibility(n.read ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
