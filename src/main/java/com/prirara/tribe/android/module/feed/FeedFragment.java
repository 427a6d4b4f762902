/*
 * Shows one feed as a two-column grid whose source depends on feedType: blog cards take one column
 * and other entries span both. A FeedPresenter built for that type does the loading. initData
 * resets paging and fetches, the scroll listener fetches more pages, and the updateLikeState and
 * onLoadFailed callbacks refresh the list and the empty tip. Bus events about likes, updates and
 * deletes swap the matching blog in place. Inline video is stopped when its row scrolls away or
 * the fragment is hidden or paused. Item taps open detail, profile, link or share screens and log
 * analytics.
 */
package com.prirara.tribe.android.module.feed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.FragmentFeedBinding;
import com.prirara.tribe.android.message.BannerFeedGroup;
import com.prirara.tribe.android.message.BlogWrapper;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.SuperFeedGroup;
import com.prirara.tribe.android.event.BlogDeleteEvent;
import com.prirara.tribe.android.event.BlogEvent;
import com.prirara.tribe.android.event.BlogUpdateEvent;
import com.prirara.tribe.android.event.RefreshEvent;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.feed.binder.FeedAdapter;
import com.prirara.tribe.android.module.feed.binder.FeedBinder;
import com.prirara.tribe.android.module.feed.binder.FeedItemBinder;
import com.prirara.tribe.android.module.feed.contract.FeedPresenter;
import com.prirara.tribe.android.module.feed.presenter.FeedPresenterImpl;
import com.prirara.tribe.android.module.feed.decoration.FeedDividerDecoration;
import com.prirara.tribe.android.module.feed.event.FeedEventListener;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.AppIntents;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.ShareUtils;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.dialog.ShareDialog;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.scroll.EndlessScrollListener;
import com.prirara.tribe.android.util.share.QqShareListener;
import com.prirara.tribe.android.util.share.ShareDispatcher;
import app.navigation.bridge.NavigationBridge;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

public class FeedFragment extends MagicTribeFragment
        implements FeedBinder.FeedItemListener, FeedEventListener {

    /**
     * Feed settings filled by the navigation bridge; loadFeed reads them to choose which presenter
     * call to make.
     */
    FeedType feedType;
    String topicId;
    String searchKeyword;
    String userId;

    /**
     * Records whether the feed's video was playing when it was last paused or hidden, so onResume
     * resumes only a video that was running.
     */
    private boolean wasVideoPlaying;
    /**
     * Updated in onConfigurationChanged; while true, scrolling does not release the playing video,
     * which keeps a full-screen player running.
     */
    private boolean isLandscape;
    private final FeedAdapter adapter = new FeedAdapter(this);
    private GridLayoutManager layoutManager;
    /**
     * One listener instance receives QQ share results, both from ShareDispatcher and from the
     * Tencent activity-result hook in onActivityResult.
     */
    private final IUiListener shareListener = new QqShareListener();

    @Override
    protected BasePresenter createPresenter() {
        return createFeedPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed;
    }

    /**
     * The presenter is built with the feedType held at this moment, so the type must already be
     * injected.
     */
    protected FeedPresenter createFeedPresenter() {
        return new FeedPresenterImpl(feedType);
    }

    @Override
    protected void inject() {
        NavigationBridge.injectFeedArgs(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        NavigationBridge.saveFeedState(this, outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        NavigationBridge.restoreFeedState(this, savedInstanceState);
    }

    @Override
    protected void initView() {
        // The personal feed has pull-to-refresh turned off.
        if (feedType == FeedType.PERSONAL) {
            ((FragmentFeedBinding) binding).refreshLayout.setEnabled(false);
        }
        layoutManager = new FixedGridLayoutManager(getMagicActivity(), 2, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A BlogWrapper takes one of the two spans and any other entry takes both; e.g.
                // [banner, blog, blog, group] lays out as a full banner row, two blogs side by
                // side, then a full group row.
                return adapter.getItems().get(position) instanceof BlogWrapper ? 1 : 2;
            }
        });
        ((FragmentFeedBinding) binding).recyclerView.setLayoutManager(layoutManager);

        // Items come from the presenter; this fragment only tells the adapter about changes, in
        // updateLikeState, and replaces entries in updateBlogInList.
        adapter.setItems(((FeedPresenter) presenter).getItems());
        ((FragmentFeedBinding) binding).recyclerView.setAdapter(adapter);


        ((FragmentFeedBinding) binding).recyclerView.addItemDecoration(new FeedDividerDecoration(getMagicActivity(),
                feedType, DensityUtil.roundToInt(getResources().getDimension(R.dimen.feed_divider_height)), adapter));


        ((FragmentFeedBinding) binding).recyclerView.addOnScrollListener(
                new EndlessScrollListener(EndlessScrollListener.LayoutType.LINEAR) {
            // Visible range from the latest scroll, compared against the player's position below.
            int firstVisiblePosition, lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(FeedItemBinder.TAG)
                            && (position < firstVisiblePosition || position > lastVisiblePosition)) {

                        //是否全屏
                        if (!isLandscape) {
                            // A video whose row has left the visible range is stopped, unless the
                            // screen is in landscape. notifyDataSetChanged then rebinds every row.
                            GSYVideoPlayer.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onLoadMore() {
                // A page is fetched only when adl() is false, a presenter exists and it reports
                // more pages, so scrolling past the last page fetches nothing.
                if (!((FragmentFeedBinding) binding).refreshLayout.adl() && presenter != null
                        && ((FeedPresenter) presenter).hasMore()) {
                    loadFeed();
                }
            }
        });

        SoftInputUtils.hideSoftInputOnScroll(((FragmentFeedBinding) binding).recyclerView);

        // With change animations off, the notifyItemChanged calls from like and update events
        // redraw the row without a cross-fade.
        RecyclerView.ItemAnimator itemAnimator = ((FragmentFeedBinding) binding).recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        ((FragmentFeedBinding) binding).refreshLayout.a(refreshLayout -> {
            // Pull-to-refresh logs an event, then restarts from the first page through initData.
            Analytics.trackEvent("PULL_REFRESH");
            initData();
        });
        // Registering lets the @Subscribe methods below receive refresh and blog events from the
        // bus.
        BusProvider.getBus().register(this);
    }

    @Override
    protected void initData() {
        ((FeedPresenter) presenter).resetPaging();
        // Paging is reset first so this load fetches the first page instead of continuing after
        // the last one.
        loadFeed();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only acts when the shared video manager is playing this feed's tag; the playing state is
        // stored before pausing so it can be resumed later.
        if (!isVisibleToUser && FeedItemBinder.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            wasVideoPlaying = GSYVideoManager.instance().getMediaPlayer().isPlaying();
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when this feed owns the player and it was playing at the last pause or
        // hide.
        if (FeedItemBinder.TAG.equals(GSYVideoManager.instance().getPlayTag()) && wasVideoPlaying) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (FeedItemBinder.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            wasVideoPlaying = GSYVideoManager.instance().getMediaPlayer().isPlaying();
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((FragmentFeedBinding) binding).recyclerView.setAdapter(null);
        // Releases the player only if it belongs to this feed, leaving other screens' videos
        // alone.
        if (FeedItemBinder.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            GSYVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Tencent SDK so a QQ share reports back to shareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, portrait included, clears the flag.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
    }

    public boolean handleBackPressed() {
        // True only when the fragment is attached, the activity has its content view and the
        // player left full-screen mode; FeedActivity handles the press itself otherwise.
        return getActivity() != null && getActivity().findViewById(android.R.id.content) != null
                && StandardGSYVideoPlayer.backFromWindowFull(getActivity());
    }

    private void loadFeed() {
        // LOG and LINK load the same new-feed call as NEW. SEARCH with a null or empty keyword
        // loads nothing, and PERSONAL uses userId.
        switch (feedType) {
            case NEW:
                ((FeedPresenter) presenter).loadNewFeeds();
                break;
            case LOG:
            case LINK:
                ((FeedPresenter) presenter).loadNewFeeds();
                break;
            case ATTENTION:
                ((FeedPresenter) presenter).loadFollowingFeeds();
                break;
            case TOPIC_BLOG:
                ((FeedPresenter) presenter).loadTopicFeeds(topicId);
                break;
            case COLLECT:
                ((FeedPresenter) presenter).loadCollections();
                break;
            case FEATURED:
                ((FeedPresenter) presenter).loadFeaturedFeeds();
                break;
            case SEARCH:
                if (!TextUtils.isEmpty(searchKeyword)) {
                    ((FeedPresenter) presenter).searchFeeds(searchKeyword);
                }
                break;
            case PERSONAL:
                ((FeedPresenter) presenter).loadMemberFeeds(userId);
                break;
            default:
                // nop
                break;
        }
    }

    @Subscribe
    @Override
    public void onDoubleTapMainViewEvent(RefreshEvent refreshEvent) {
        // Several feeds may be registered on the bus at once; only the one visible to the user
        // scrolls and reloads. The grid manager extends LinearLayoutManager, so the cast holds.
        if (getUserVisibleHint()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) ((FragmentFeedBinding) binding).recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0, 0);
            initData();
        }
    }

    @Subscribe
    @Override
    public void onUpdateBlogEvent(BlogDeleteEvent blogDeleteEvent) {
        // A delete event is handled like an update: the blog is swapped in place rather than
        // removed.
        updateBlogInList(blogDeleteEvent.blog);
    }

    @Subscribe
    @Override
    public void onLikeEvent(BlogEvent blogEvent) {
        // Only like events carry a null check on the blog.
        if (blogEvent.blog != null) {
            updateBlogInList(blogEvent.blog);
        }
    }

    @Subscribe
    @Override
    public void onUnLikeBlogEvent(BlogUpdateEvent blogUpdateEvent) {
        updateBlogInList(blogUpdateEvent.blog);
    }

    /**
     * Looks the blog up with the list's indexOf, so an entry is found only when its equals matches
     * the blog. The old entry's featuredType is copied onto the new blog before the swap so its
     * display type is kept. For a wrapper the blog is rewrapped; for a group only the matching
     * member inside it is replaced, and the group keeps its position.
     */
    private void updateBlogInList(FeedItem blog) {
        int position = adapter.getItems().indexOf(blog);
        if (position != -1) {
            Object temp = adapter.getItems().get(position);
            if (temp instanceof FeedItem) {
                blog.featuredType = ((FeedItem) temp).featuredType;
                adapter.getItems().set(position, blog);
            } else if (temp instanceof BlogWrapper) {
                blog.featuredType = ((BlogWrapper) temp).normalBlog.featuredType;
                adapter.getItems().set(position, new BlogWrapper(blog));
            } else if (temp instanceof SuperFeedGroup) {
                SuperFeedGroup superFeedGroup = (SuperFeedGroup) temp;
                int index = superFeedGroup.superBlogs.indexOf(blog);
                blog.featuredType = superFeedGroup.superBlogs.get(index).featuredType;
                superFeedGroup.superBlogs.set(index, blog);
            } else if (temp instanceof BannerFeedGroup) {
                BannerFeedGroup bannerFeedGroup = (BannerFeedGroup) temp;
                int index = bannerFeedGroup.bannerBlogs.indexOf(blog);
                blog.featuredType = bannerFeedGroup.bannerBlogs.get(index).featuredType;
                bannerFeedGroup.bannerBlogs.set(index, blog);
            }

            // Only the one changed row is rebound, whatever the entry type.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onShow() {
        // Skipped while the presenter is already loading; post runs the call on the view's UI
        // queue after the current frame work.
        if (!((FeedPresenter) presenter).isLoading()) {
            ((FragmentFeedBinding) binding).refreshLayout.post(() -> ((FragmentFeedBinding) binding).refreshLayout.adm());
        }
    }

    @Override
    public void onHide() {
        ((FragmentFeedBinding) binding).refreshLayout.post(() -> ((FragmentFeedBinding) binding).refreshLayout.adk());
    }

    @Override
    public void updateLikeState(boolean reset, int start, int count) {
        // reset scrolls to the top and rebinds everything; otherwise start and count mark newly
        // inserted rows, e.g. start 20 and count 10 inserts positions 20 to 29. The empty tip is
        // then updated either way.
        if (reset) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(start, count);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // The tip is shown only when the item list is empty.
        if (CollectionUtils.isEmpty(adapter.getItems())) {
            ((FragmentFeedBinding) binding).tvEmptyTip.setVisibility(View.VISIBLE);
        } else {
            ((FragmentFeedBinding) binding).tvEmptyTip.setVisibility(View.GONE);
        }
    }

    private void trackPostClick(int position, FeedItem item, boolean cancelable) {
        String eventName = null;
        // Only NEW, ATTENTION, FEATURED and SEARCH have an event name; other feed types open the
        // detail page without logging.
        switch (feedType) {
            case NEW:
                eventName = "FEED_LATEST_CLICK_POST";
                break;
            case ATTENTION:
                eventName = "FEED_FOLLOW_CLICK_POST";
                break;
            case FEATURED:
                eventName = "FEED_SELECTED_CLICK_POST";
                break;
            case SEARCH:
                eventName = "SEARCH_RESULT_CLICK_POST ";
                break;
            default:
                break;
        }

        // The detail page opens before the analytics step and regardless of its outcome.
        NavigationBridge.newBlogDetailBuilder(item.id).start(getActivity());

        if (cancelable && eventName != null) {
            Map<String, Object> temp = new HashMap<>();
            temp.put("title", item.title);
            temp.put("position", position);
            Analytics.trackEventWithParams(eventName, temp);
        }
    }

    @Override
    public void onLoadFailed() {
        updateEmptyView();
    }

    @Override
    public void onBannerClick(FeedItem banner) {
        // A banner click is logged as position 0.
        trackPostClick(0, banner, true);
    }

    @Override
    public void onItemClick(int position, FeedItem item) {
        trackPostClick(position, item, true);
    }

    @Override
    public void onMemberClick(String member) {
        NavigationBridge.newPersonalBuilder(member).start(getActivity());
    }

    @Override
    public void onShareClick(FeedItem item) {
        sharePost(item);
    }

    @Override
    public void onCommentClick(FeedItem item) {
        NavigationBridge.newBlogDetailBuilder(item.id).setFromComment(true).start(getActivity());
    }

    @Override
    public void onLinkClick(FeedItem blog) {
        AppIntents.handleUrl(getActivity(), blog.linkTitle, blog.link, true);
    }

    @Override
    public void onLikeClick(int position, FeedItem feedItem) {
        // Liking happens at once. Unliking first asks for confirmation, and the dialog's negative
        // button, labelled yes, runs the unlike.
        if (!feedItem.liked) {
            ((FeedPresenter) presenter).likePost(feedItem, position);
        } else {
            // confirm before unlike
            new BaseDialog.DialogBuilder(getMagicActivity())
                    .setTitle(getString(R.string.alert_unlink_confirm))
                    .setPositiveRes(R.string.no)
                    .setNegativeRes(R.string.yes)
                    .setNegativeListener(view -> ((FeedPresenter) presenter).unlikePost
                            (feedItem, position))
                    .buildAndShow();
        }

        // Logged on every tap, including when the unlike dialog is then dismissed.
        Map<String, Object> temp = new HashMap<>();
        temp.put("title", feedItem.title);
        temp.put("position", position);
        Analytics.trackEventWithParams("LIKE_CLICKED_IN_FEED", temp);
    }

    public void setSearchKeyword(String searchKeyword) {
        // A new keyword reloads from the first page right away.
        this.searchKeyword = searchKeyword;
        initData();
    }

    public void scrollToTopAndReload() {
        layoutManager.scrollToPositionWithOffset(0, 0);
        initData();
    }

    public void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
        // The stored topic changes for any feed type, but only a topic feed reloads.
        if (feedType == FeedType.TOPIC_BLOG) {
            initData();
        }
    }

    public void sharePost(FeedItem blog) {
        // Each share builds a new Weibo handler and stores it on the host activity, which must be
        // a MagicTribeActivity for the casts to hold. The dispatcher then reads that handler back
        // from the activity.
        ShareDialog shareDialog = new ShareDialog(getActivity());

        WbShareHandler shareHandler = new WbShareHandler(getActivity());
        shareHandler.registerApp();
        ((MagicTribeActivity) getActivity()).setShareHandler(shareHandler);

        ShareDispatcher dispatcher = new ShareDispatcher(getActivity(),
                ShareUtils.createBranchContent(blog), shareListener, MagicTribeApplication.getWxApi(),
                ((MagicTribeActivity) getActivity()).getShareHandler(), blog.id, blog.title);
        shareDialog.setShareListener(dispatcher, blog.title);
        shareDialog.show();
    }

}
