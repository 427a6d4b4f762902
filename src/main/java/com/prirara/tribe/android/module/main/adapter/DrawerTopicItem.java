/*
 * Lists drawer topics as rows with a name and an icon, and declares DrawerListener, the callback
 * set shared with the drawer header. Each holder subscribes to root clicks once and reports the
 * topic it currently shows.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemMainDrawerHeaderBinding;
import com.prirara.tribe.android.binding.ItemMainDrawerTopicBinding;
import com.prirara.tribe.android.message.Topic;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class DrawerTopicItem extends BaseItemAdapter {

    private final DrawerListener listener;

    @Override
    protected BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return createHolder((ItemMainDrawerTopicBinding) binding);
    }

    public DrawerTopicItem(DrawerListener listener) {
        this.listener = listener;
    }

    protected DrawerTopicHolder createHolder(ItemMainDrawerTopicBinding binding) {
        return new DrawerTopicHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_drawer_topic;
    }

    static class DrawerTopicHolder extends BaseItemHolder {

        @Override
        public void onBindItem(Object item) {
            bindTopic((Topic) item);
        }

        DrawerTopicHolder(ItemMainDrawerTopicBinding binding, DrawerListener listener) {
            super(binding);
            // mItem is read when the click arrives rather than captured here, so a recycled holder
            // reports the topic it was bound to most recently.
            ViewClicks.clicks(binding.getRoot()).subscribe(click -> listener.onTopicClick((Topic) mItem));
        }

        public void bindTopic(Topic topic) {
            ((ItemMainDrawerTopicBinding) binding).tvTitle.setText(topic.topicName);
            // ic_default_image is passed to the loader as the fallback image for the topic icon.
            ImageLoader.loadImage(((ItemMainDrawerTopicBinding) binding).avatar, topic.topicIconUrl, R.drawable.ic_default_image);
        }
    }

    /**
     * Callbacks for both drawer item types: every header button, the check-in gesture and topic
     * taps.
     */
    public interface DrawerListener {

        void onAvatarClick();

        void onProfileClick();

        void onMessagesClick();

        void onWalletClick();

        void onCoinsClick();

        void onSettingsClick();

        void onMoreClick();

        /**
         * Receives the header binding so the handler can reach the check-in views.
         */
        void onCheckIn(ItemMainDrawerHeaderBinding binding);

        void onTopicClick(Topic topic);

        void onBackPressed();
    }
}
