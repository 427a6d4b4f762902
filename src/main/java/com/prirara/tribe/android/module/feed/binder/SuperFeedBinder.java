/*
 * Binds the super feed group row of a feed list, a horizontal pager of post cards that advances on
 * its own. The binder creates a SuperFeedViewHolder for item_feed_super; each holder starts a five
 * second timer in its constructor, and bindFeed fills or refreshes one BannerPagerAdapter with the
 * group's posts. On detach and on recycle the binder disposes the holder's timer before the base
 * handling runs. Card clicks go to the FeedItemListener passed in, together with the holder's last
 * bound layout position.
 */
package com.prirara.tribe.android.module.feed.binder;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.FeedSuperBinding;
import com.prirara.tribe.android.binding.FeedSuperCellBinding;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.SuperFeedGroup;
import com.prirara.tribe.android.ui.widget.FixedSpeedScroller;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

class SuperFeedBinder extends FeedBinder {

  SuperFeedBinder(FeedItemListener listener) {
    super(listener);
  }

  /**
   * Typed factory that the generic overload below delegates to, so a subclass can override this
   * one to supply a different holder.
   */
  protected SuperFeedViewHolder newViewHolder(FeedSuperBinding binding, FeedItemListener listener) {
    return new SuperFeedViewHolder(binding, listener);
  }

  @Override protected int getLayoutId() {
    return R.layout.item_feed_super;
  }

  /**
   * Casts to FeedSuperBinding, the binding class of item_feed_super; a binding of any other type
   * makes the cast throw ClassCastException.
   */
  @Override protected FeedBaseHolder newViewHolder(ViewDataBinding binding,
                                                   FeedItemListener listener) {
    return newViewHolder((FeedSuperBinding) binding, listener);
  }

  /**
   * Stops the holder's auto-scroll timer so ticks no longer move an off-screen pager, then runs
   * the base detach handling.
   */
  protected void detachHolder(SuperFeedBinder.SuperFeedViewHolder h) {
    h.releaseAutoScroll();
    super.onViewDetachedFromWindow(h);
  }

  /**
   * The cast relies on every holder seen here coming from newViewHolder, which always returns a
   * SuperFeedViewHolder.
   */
  @Override protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    detachHolder((SuperFeedViewHolder) holder);
  }

  /**
   * Same disposal as detachHolder, applied when the RecyclerView recycles the holder.
   */
  protected void recycleHolder(SuperFeedBinder.SuperFeedViewHolder h) {
    h.releaseAutoScroll();
    super.onViewRecycled(h);
  }

  @Override protected void onViewRecycled(RecyclerView.ViewHolder holder) {
    recycleHolder((SuperFeedViewHolder) holder);
  }

  class SuperFeedViewHolder extends FeedBaseHolder {

    /**
     * Half the screen width, computed once per holder; on a 1080 px wide screen the pager is 540
     * px tall.
     */
    private final int bannerHeight = DensityUtil.getScreenWidth() / 2;
    private final Disposable autoScrollDisposable;
    private BannerPagerAdapter bannerAdapter;
    private SuperFeedGroup feedData;

    SuperFeedViewHolder(FeedSuperBinding binding, FeedItemListener listener) {
      super(binding, listener);
      // Advance the banner every five seconds, wrapping around after the last page.
      autoScrollDisposable = Flowable.interval(0, 5, TimeUnit.SECONDS)
          .onBackpressureDrop()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(tick -> {
            // Ticks start immediately because the initial delay is 0, so ticks that arrive before
            // any bind are skipped; onBackpressureDrop discards ticks while the main thread is
            // still busy.
            if (feedData == null) return;
            int currentItem = binding.viewPager.getCurrentItem();
            // With three posts the last index is 2, so successive ticks move the pager 0, 1, 2, 0.
            if (currentItem != feedData.superBlogs.size() - 1) {
              currentItem = currentItem + 1;
            } else {
              currentItem = 0;
            }
            binding.viewPager.setCurrentItem(currentItem, true);
          });
    }

    public void bindFeed(SuperFeedGroup feed) {
      feedData = feed;
      // Each holder creates its pager's adapter once; later binds only refresh it with this
      // holder's feed.
      if (bannerAdapter == null) {
        // The layout position is refreshed on every bind, so like and comment callbacks report the
        // position of this holder's latest bind.
        bannerAdapter = new BannerPagerAdapter(listener, getLayoutPosition());
        // feedData must be set before setAdapter, because getCount reads it and the pager asks for
        // the count when the adapter is attached.
        bannerAdapter.feedData = feed;
        ((FeedSuperBinding) binding).viewPager.setAdapter(bannerAdapter);
      } else {
        bannerAdapter.feedData = feed;
        bannerAdapter.mPosition = getLayoutPosition();
        // Because getItemPosition returns POSITION_NONE, this makes the pager destroy and rebuild
        // every page from the new feed.
        bannerAdapter.notifyDataSetChanged();
      }
      ViewGroup.LayoutParams lp = ((FeedSuperBinding) binding).pagerLayout.getLayoutParams();
      // The height is applied on every bind, so recycled rows keep the same banner size.
      lp.height = bannerHeight;

      ((FeedSuperBinding) binding).pagerLayout.setLayoutParams(lp);

      // With a single post the scroller is not swapped and the indicator is hidden; the timer
      // still fires but stays on page 0, since index 0 equals size - 1.
      if (feed.superBlogs.size() > 1) {
        // If the private mScroller field cannot be found or set, the exception is printed, the
        // pager keeps its default scroller and the indicator is still attached below.
        try {
          // Swap the pager's internal scroller for one with a fixed page transition duration.
          Field field = ViewPager.class.getDeclaredField("mScroller");
          field.setAccessible(true);

          FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(((FeedSuperBinding) binding).viewPager
              .getContext(), new AccelerateInterpolator());

          // Passes 300 to the scroller, which pairs it with an accelerating interpolator so page
          // moves start slowly and speed up.
          fixedSpeedScroller.setDuration(300);

          field.set(((FeedSuperBinding) binding).viewPager, fixedSpeedScroller);
        } catch (Exception e) {
          e.printStackTrace();
        }
        ((FeedSuperBinding) binding).pageIndicator.setViewPager(((FeedSuperBinding) binding).viewPager);
        ((FeedSuperBinding) binding).pageIndicator.setVisibility(View.VISIBLE);
      } else {
        ((FeedSuperBinding) binding).pageIndicator.setVisibility(View.GONE);
      }
    }

    @SuppressWarnings("unchecked") @Override public void onBindItem(Object item) {
      bindFeed((SuperFeedGroup) item);
    }

    public void releaseAutoScroll() {
      // The guard means the second call, when a holder is both detached and recycled, does
      // nothing.
      if (!autoScrollDisposable.isDisposed()) autoScrollDisposable.dispose();
    }
  }

  /**
   * Pages are built from the holder's current feedData on every call, so the count and content
   * follow the latest bind.
   */
  private class BannerPagerAdapter extends PagerAdapter {
    FeedItemListener listener;
    int mPosition;
    SuperFeedGroup feedData;

    private BannerPagerAdapter(FeedItemListener listener, int mPosition) {
      this.mPosition = mPosition;

      this.listener = listener;
    }

    @Override public int getCount() {
      return feedData.superBlogs.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    /**
     * Inflates with a null parent and without attaching, then adds the root to the container
     * itself; that same root is returned as the page key, which isViewFromObject matches by
     * identity.
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
      FeedSuperCellBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(MagicTribeApplication
          .getContext()), R.layout.item_feed_super_cell, null, false);
      FeedItem feed = feedData.superBlogs.get(position);
      // Only the first media entry of type "image" becomes the cover; a post without one gets no
      // image load call.
      for (FeedMedia item : feed.content) {
        if ("image".equals(item.type)) {
          ImageLoader.loadWithDefaultBackground(itemBinding.coverImage, item.data + QiniuUrls.imageSuffix());
          break;
        }
      }
      itemBinding.title.setText(feed.title);
      itemBinding.snippetText.setText(feed.author.nickName);
      itemBinding.likeText.setText(feed.getLikesCountText());
      itemBinding.likeText.setSelected(feed.liked);
      itemBinding.commentText.setText(feed.getCommentsCountText());

      // A tap on the whole cell opens the post and a tap on the like view likes or unlikes it.
      ViewClicks.clicks(itemBinding.getRoot()).subscribe(aVoid -> listener.onItemClick(mPosition, feed));
      ViewClicks.clicks(itemBinding.likeText)
          .subscribe(aVoid -> listener.onLikeClick(mPosition, feed));
      // The comment callback receives only the post, with no position.
      ViewClicks.clicks(itemBinding.commentText).subscribe(aVoid -> listener.onCommentClick(feed));
      container.addView(itemBinding.getRoot());
      return itemBinding.getRoot();
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override public int getItemPosition(Object object) {
      // Every page is rebuilt on notifyDataSetChanged()
      return POSITION_NONE;
    }
  }
}
