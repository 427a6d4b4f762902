/*
 * Fetches pages of posts from the API for the feed type the presenter was built with, keeps them
 * in one Items list and tells the FeedEventListener view which range changed. Each load method
 * sets loading, requests page + 1 with a page size of 20, and ends in onFeedsLoaded or
 * onLoadFailed. onFeedsLoaded advances page, groups the first page of featured and new feeds into
 * banner and super sections, drops repeats on later pages, and appends a placeholder when no more
 * pages remain. Like and unlike change the post in place and post a bus event.
 */
package com.prirara.tribe.android.module.feed.presenter;

import android.text.TextUtils;

import com.prirara.tribe.android.message.BannerFeedGroup;
import com.prirara.tribe.android.message.BlogWrapper;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedListResponse;
import com.prirara.tribe.android.message.SuperFeedGroup;
import com.prirara.tribe.android.event.BlogEvent;
import com.prirara.tribe.android.event.BlogUpdateEvent;
import com.prirara.tribe.android.module.base.contract.presenter.BasePresenterImpl;
import com.prirara.tribe.android.module.base.view.BaseView;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.feed.contract.FeedPresenter;
import com.prirara.tribe.android.module.feed.placeholder.FeedPlaceholderItem;
import com.prirara.tribe.android.module.feed.event.FeedEventListener;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class FeedPresenterImpl extends BasePresenterImpl<FeedEventListener>
    implements FeedPresenter {

  private final Items items;
  private final FeedType feedType;

  /**
   * Set from the raw post count of the latest response: 20 or more posts means another page may
   * exist.
   */
  private boolean hasMoreFlag;
  private boolean loading;
  /**
   * Index of the last loaded page. -1 means nothing is loaded, so the next request asks for page 0
   * and onFeedsLoaded replaces the whole list.
   */
  private int page;

  public FeedPresenterImpl(FeedType feedType) {
    this.page = -1;
    this.items = new Items();
    this.feedType = feedType;
  }

  @Override public void resetPaging() {
    page = -1;
  }

  @Override public Items getItems() {
    return items;
  }

  @Override public boolean hasMore() {
    return hasMoreFlag;
  }

  @Override public void loadNewFeeds() {
    loading = true;
    Observable<List<FeedItem>> feedsObserver;
    // Only the first page of the NEW feed also fetches banners. A banner failure becomes an empty
    // list, so the latest posts still load, while a failure of the latest request reaches
    // onLoadFailed.
    if (page == -1 && feedType == FeedType.NEW) {
      feedsObserver = Observable.zip(getBannerFeeds().onErrorResumeNext(Observable.just
              (new ArrayList<>())),
          api.feedsLatest(page + 1, 20).doOnNext(updateHasMore())
              .flatMap(flattenFeeds()).doOnNext(markAsItem()).toList()
              .toObservable(), (left, right) -> {
            // Banners come first in the zipped list. The latest posts were already marked "Item",
            // so buildItems groups only the banner fetch's posts whose type is "Banner".
            left.addAll(right);
            return left;
          }).compose(RxTransformers.shortPipeline(view)).compose(RxTransformers.mainThread()).compose(RxTransformers
              .dialog((BaseView) view));
    } else {
      feedsObserver = api.feedsLatest(page + 1, 20).compose(feedTransform());
    }

    feedsObserver.subscribe(
        feeds -> {
          onFeedsLoaded(feeds);
        },
        this::onLoadFailed);
  }

  @Override public void loadFollowingFeeds() {
    loading = true;
    api.feedsFollowing(page + 1, 20)
        .compose(feedTransform())
        .subscribe(
            feeds -> {
              onFeedsLoaded(feeds);
            },
            this::onLoadFailed
        );
  }

  @Override public void loadTopicFeeds(String topicId) {
    loading = true;
    api.getTopicBlog(topicId, page + 1, 20)
        .compose(feedTransform())
        .subscribe(
            feeds -> {
              onFeedsLoaded(feeds);
            },
            this::onLoadFailed
        );
  }

  @Override public void loadCollections() {
    loading = true;
    api.getCollectionsBlog(page + 1, 20)
        .compose(feedTransform())
        .subscribe(
            feeds -> {
              onFeedsLoaded(feeds);
            },
            this::onLoadFailed
        );
  }

  @Override public void loadFeaturedFeeds() {
    loading = true;
    Observable<List<FeedItem>> feedsObserver;
    if (page == -1 && feedType == FeedType.FEATURED) {
      // Same scheme as loadNewFeeds, except that one request asks for Banner, Super and Normal
      // posts, which buildItems later splits into sections; the smart feed posts, marked "Item",
      // fall to the default case.
      feedsObserver = Observable.zip(getBannerSuperNormalFeeds().onErrorResumeNext
              (Observable.just(new ArrayList<>())),
          api.getSmartFeed(page + 1, 20).doOnNext(updateHasMore())
              .flatMap(flattenFeeds()).doOnNext(markAsItem()).toList().toObservable(),
          (left, right) -> {
            left.addAll(right);
            return left;
          }).compose(RxTransformers.shortPipeline(view)).compose(RxTransformers.mainThread())
          .compose(RxTransformers.dialog((BaseView) view));
    } else {
      feedsObserver = api.getSmartFeed(page + 1, 20).compose(feedTransform());
    }

    feedsObserver.subscribe(
        feeds -> {
          onFeedsLoaded(feeds);
        },
        this::onLoadFailed
    );
  }

  private Observable<List<FeedItem>> getBannerFeeds() {
    return api.getFeedsFeatured(0, 20, "Banner").flatMap
        (flattenFeeds()).toList().toObservable();
  }

  private Observable<List<FeedItem>> getBannerSuperNormalFeeds() {
    return api.getFeedsFeatured(0, 20, "Banner,Super,Normal").flatMap(flattenFeeds())
        .toList().toObservable();
  }

  @Override public void searchFeeds(String query) {
    loading = true;
    // The search call takes the page size before the page index, and hasMoreFlag is decided from
    // the post count before filtering.
    api.search(query, 20, page + 1)
        .doOnNext(response -> hasMoreFlag = response.posts.size() >= 20)
        .flatMap(response -> Observable.fromIterable(response.posts))
        .filter(feedFilter()).doOnNext(markAsItem())
        .compose(RxTransformers.shortPipeline(view)).compose(RxTransformers.mainThread())
        .compose(RxTransformers.dialog((BaseView) view))
        .toList()
        .subscribe(
            feeds -> {
              onFeedsLoaded(feeds);
            },
            this::onLoadFailed
        );
  }

  @Override public void loadMemberFeeds(String memberId) {
    loading = true;
    api.feedsMember(memberId, page + 1, 20)
        .compose(feedTransform())
        .subscribe(
            feeds -> {
              onFeedsLoaded(feeds);
            },
            this::onLoadFailed
        );
  }

  @Override public void likePost(final FeedItem feed, final int position) {
    api.likePost(feed.id)
        .doOnNext(like -> {
          feed.liked = true;
          feed.likesCount++;
        })
        .compose(RxTransformers.fullPipeline(view))
        .compose(RxTransformers.mainThread())
        .subscribe(
            checkin -> {
              BusProvider.getBus().post(new BlogEvent(feed));
              ((FeedEventListener) view).handleApiError(checkin);
            });
  }

  @Override public void unlikePost(final FeedItem feed, final int position) {
    api.unlikePost(feed.id)
        .doOnNext(checkin -> {
          feed.liked = false;
          // Clamped at zero, so a count of 0 stays 0 instead of becoming -1.
          feed.likesCount = Math.max(0, feed.likesCount - 1);
        })
        .compose(RxTransformers.fullPipeline(view))
        .compose(RxTransformers.mainThread())
        .subscribe(checkin -> {
          BusProvider.getBus().post(new BlogUpdateEvent(feed));
        });
  }

  /**
   * Runs once per failed request; loading ends there as it does in onFeedsLoaded.
   */
  private void onLoadFailed(Throwable error) {
    loading = false;
    ((FeedEventListener) view).onLoadFailed();
  }

  private void onFeedsLoaded(List<FeedItem> feeds) {
    this.loading = false;
    // Incrementing page first makes isFirstPage true only for the response to a request for page
    // 0.
    this.page++;
    boolean isFirstPage = (this.page == 0);
    // The list size before this page is added; it becomes the start of the inserted range reported
    // to the view.
    final int currentSize = items.size();
    Observable.just(feeds)
        .flatMap(new Function<List<FeedItem>, ObservableSource<Object>>() {
          @Override public ObservableSource<Object> apply(List<FeedItem> o) throws Exception {
            return buildItems((List<FeedItem>) o);
          }

          // Groups the first page into banner, super and normal sections; later pages stay flat.
          public ObservableSource buildItems(List<FeedItem> feeds) throws Exception {
            // This local list shadows the items field, which is touched only by the filter and the
            // subscriber further down.
            ArrayList<Object> items = new ArrayList<>();
            List<FeedItem> banners = new ArrayList<>();
            List<FeedItem> supers = new ArrayList<>();
            List<BlogWrapper> normals = new ArrayList<>();
            List<FeedItem> others = new ArrayList<>();
            for (FeedItem feed : feeds) {
              if (feedType == FeedType.FEATURED) {
                if (isFirstPage) {
                  switch (feed.featuredType) {
                    case "Banner":
                      banners.add(feed);
                      break;
                    case "Super":
                      supers.add(feed);
                      break;
                    case "Normal":
                      // Normal posts are wrapped in BlogWrapper, so they become separate rows of a
                      // different item class.
                      normals.add(new BlogWrapper(feed));
                      break;
                    default:
                      others.add(feed);
                      break;
                  }
                } else {
                  others.add(feed);
                }
              } else if (feedType == FeedType.NEW) {
                if (TextUtils.equals(feed.featuredType, "Banner") && isFirstPage) {
                  banners.add(feed);
                } else {
                  others.add(feed);
                }
              } else {
                others.add(feed);
              }
            }
            // Sections are appended in a fixed order: one banner group, one super group, the
            // wrapped normal posts, then all other posts in response order.
            if (!CollectionUtils.isEmpty(banners)) {
              items.add(new BannerFeedGroup(banners));
            }
            if (!CollectionUtils.isEmpty(supers)) {
              items.add(new SuperFeedGroup(supers));
            }
            if (!CollectionUtils.isEmpty(normals)) {
              items.addAll(normals);
            }
            if (!CollectionUtils.isEmpty(others)) {
              items.addAll(others);
            }
            return Observable.fromIterable(items);
          }
        })
        .filter(newItem -> isFirstPage || !items.contains(newItem))
        .compose(RxTransformers.mainThread())
        .compose(RxTransformers.mainThread())
        .toList()
        .subscribe(newItems -> {
          // On later pages, rows already in the list by equals were dropped by the filter above;
          // the first page clears the list and takes every built row.
          if (isFirstPage) {
            items.clear();
          }
          items.addAll(newItems);
          int loadCount = newItems.size();
          // Example: 20 rows are shown and a later page yields 13 new rows with hasMoreFlag false,
          // so the placeholder is added and the view gets (false, 20, 14). The first page always
          // reports (true, 0, 0).
          if (items.size() > 0 && !hasMoreFlag) {
            items.add(new FeedPlaceholderItem());
            loadCount++;
          }
          ((FeedEventListener) view).
              updateLikeState(isFirstPage, isFirstPage ? 0 : currentSize,
                  isFirstPage ? 0 : loadCount);
        });
  }

  private ObservableTransformer<FeedListResponse, List<FeedItem>> feedTransform() {
    // hasMoreFlag is set before feedFilter runs, so a LOG or LINK page of 20 posts that keeps only
    // 5 still counts as having more.
    return observable -> observable.doOnNext(updateHasMore())
        .flatMap(flattenFeeds())
        .filter(feedFilter())
        .doOnNext(markAsItem())
        .compose(RxTransformers.shortPipeline(view))
        .compose(RxTransformers.mainThread())
        .compose(RxTransformers.dialog((BaseView) view))
        .toList()
        .toObservable();
  }

  @Override public boolean isLoading() {
    return loading;
  }

  private Consumer<FeedListResponse> updateHasMore() {
    return feeds -> hasMoreFlag = feeds.posts.size() >= 20;
  }

  private Function<FeedListResponse, ObservableSource<FeedItem>> flattenFeeds() {
    return feeds -> Observable.fromIterable(feeds.posts);
  }

  private Predicate<FeedItem> feedFilter() {
    return item1 -> {
      // LOG keeps only "Blog" posts and LINK keeps only "Link" posts; every other feed type keeps
      // all posts.
      if (feedType == FeedType.LOG) {
        return "Blog".equals(item1.postType);
      } else if (feedType == FeedType.LINK) {
        return "Link".equals(item1.postType);
      }
      return true;
    };
  }

  private Consumer<FeedItem> markAsItem() {
    // Overwriting the type keeps paged posts out of the banner, super and normal sections in
    // buildItems.
    return item -> item.featuredType = "Item";
  }
}
