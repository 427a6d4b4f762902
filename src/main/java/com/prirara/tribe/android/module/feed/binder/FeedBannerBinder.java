/*
 * Shows a BannerFeedGroup's blog titles in one banner switcher and reports a tap on the row as a
 * click on the blog at the switcher's current position.
 */
package com.prirara.tribe.android.module.feed.binder;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemFeedBannerBinding;
import com.prirara.tribe.android.message.BannerFeedGroup;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class FeedBannerBinder extends FeedBinder<ItemFeedBannerBinding, BannerFeedGroup, FeedBannerBinder.BannerViewHolder> {

    public FeedBannerBinder(FeedItemListener feedListener) {
        super(feedListener);
    }

    @Override
    protected BannerViewHolder newViewHolder(ItemFeedBannerBinding binding, FeedItemListener feedListener) {
        return new BannerViewHolder(binding, feedListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_banner;
    }

    /**
     * One holder keeps one autoSwitcher across all its binds, built once in the constructor around
     * bannerSwitcher.
     */
    static class BannerViewHolder extends FeedBaseHolder<ItemFeedBannerBinding, BannerFeedGroup> {

        private final sumimakito.android.advtextswitcher.a_2 autoSwitcher;

        @Override
        public void onBindItem(BannerFeedGroup object) {
            bind((BannerFeedGroup) object);
        }

        BannerViewHolder(ItemFeedBannerBinding binding, FeedItemListener listener) {
            super(binding, listener);

            // mItem is read when the tap happens, so the handler always uses the latest bound
            // group. getCurrentPos indexes bannerBlogs, so it must stay below that list's size.
            ViewClicks.clicks(binding.getRoot()).subscribe(aVoid -> {
                listener.onBannerClick(mItem.bannerBlogs.get(binding.bannerSwitcher.getCurrentPos()));
            });

            autoSwitcher = new sumimakito.android.advtextswitcher.a_2(binding.bannerSwitcher, 5000);
        }

        public void bind(BannerFeedGroup bannerFeedGroup) {
            // Titles are copied in list order, so switcher slot i matches bannerBlogs.get(i),
            // which the click handler looks up.
            String[] banners = new String[bannerFeedGroup.bannerBlogs.size()];

            for (int i = 0; i < bannerFeedGroup.bannerBlogs.size(); i++) {
                banners[i] = bannerFeedGroup.bannerBlogs.get(i).title;
            }

            binding.bannerSwitcher.a(banners, autoSwitcher.isPaused());


            // start is called only when there are two or more blogs and the switcher is paused, so
            // a rebind does not restart it. With zero or one blog it is paused.
            if (bannerFeedGroup.bannerBlogs.size() > 1) {
                if (autoSwitcher.isPaused()) {
                    autoSwitcher.start();
                }
            } else {
                autoSwitcher.pause();
            }
        }
    }

}
