/*
 * Shows one blog post as a RecyclerView of typed rows, and uses the scroll position to drive the
 * title bar, the floating like button and inline video playback. The adapter is given the
 * presenter's own item list, so the presenter and the view read the same rows; the view's
 * notifyItemChanged, notifyItemInserted and notifyItemRemoved only forward positions to the
 * adapter. initData starts a load with a target code, and showBlog binds the post and scrolls to
 * that target (0 last viewed row, 2 top, 3 comments). Row callbacks, bus events and menu choices
 * become presenter calls or screen launches. A read is reported at most once per showBlog, either
 * on stop or on the home key event.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityBlogDetailBinding;
import com.prirara.tribe.android.binding.FeatureLayoutDialogBinding;
import com.prirara.tribe.android.binding.LikeDialogBinding;
import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.request.FeaturedInfo;
import com.prirara.tribe.android.event.BlogDeleteEvent;
import com.prirara.tribe.android.event.HomeKeyPressedEvent;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogCommentDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogContentLinkDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogContentTextDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogContentVideoDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogFooterDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogHeaderDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogKeywordsDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogLikeDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogLinkDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogSeparatorDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentHeaderBinder;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentReplyHeaderBinder;
import com.prirara.tribe.android.module.blogdetail.adapter.ContentFooterBinder;
import com.prirara.tribe.android.module.blogdetail.adapter.GifContentBinder;
import com.prirara.tribe.android.module.blogdetail.adapter.ImageContentBinder;
import com.prirara.tribe.android.module.blogdetail.adapter.MoreCommentBinder;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailHeaderHolder;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailItemHolder;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailBackground;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailBanner;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailCommentList;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailFooter;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailImages;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailInfo;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailKeywords;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailLikeList;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailLinkItem;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailMedia;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailPlaceholder;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailReply;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailSpacer;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailText;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailVideo;
import com.prirara.tribe.android.module.blogdetail.presenter.BlogDetailContract;
import com.prirara.tribe.android.module.blogdetail.presenter.impl.BlogDetailPresenter;
import com.prirara.tribe.android.module.blogdetail.view.BlogDetailView;
import com.prirara.tribe.android.module.preview.ImagePreviewActivity;
import com.prirara.tribe.android.module.webview.WebViewActivity;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;
import com.prirara.tribe.android.module.writecomment.event.CommentCreatedEvent;
import com.prirara.tribe.android.ui.widget.DetailMoreMenu;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.AppIntents;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.DialogHelper;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.ShareUtils;
import com.prirara.tribe.android.util.SystemUtils;
import com.prirara.tribe.android.util.TaskUtils;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.animation.ToggleAnimator;
import com.prirara.tribe.android.util.dialog.BaseDialog2;
import com.prirara.tribe.android.util.dialog.BottomListDialog;
import com.prirara.tribe.android.util.dialog.ShareDialog;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.share.QqShareListener;
import com.prirara.tribe.android.util.share.ShareDispatcher;
import com.prirara.tribe.android.util.share.ShareUrlCallback;
import com.prirara.tribe.android.util.transformer.ViewClicks;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import app.navigation.bridge.NavigationBridge;
import io.reactivex.functions.Consumer;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 博客详情对应的Activity
 */

public class BlogDetailActivity extends MagicTribeActivity<ActivityBlogDetailBinding, BlogDetailContract>
        implements BlogDetailView, BlogDetailListener {
    /**
     * Id of the shown post, filled by injectDependencies or restored state. It is passed to the
     * presenter and compared with the rootId of bus events so that events for other posts are
     * ignored.
     */
    String blogId;
    /**
     * When true, the first load asks for target 3, which scrolls to the comments instead of the
     * last viewed row.
     */
    boolean jumpToComment;
    /**
     * Comment whose thread scrollToTarget(3) jumps to. A null value makes it jump to the first
     * comment list row instead. onOnNewCommentEvent clears it before reloading.
     */
    Comment replyTarget;
    /**
     * Single adapter for the whole page. Each model class is registered to its delegate in
     * initListeners, and the list it shows is the presenter's item list.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Created in initListeners. Every position query and scroll on the page goes through it, and
     * onDestroy reads the first visible row from it.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Fades the title bar background and shows the header divider. It is only driven by scrolling
     * once the post has a background image.
     */
    private ToggleAnimator headerFadeAnimator;
    /**
     * Cross-fades the title text into the author avatar row as the header scrolls out of view.
     */
    private ToggleAnimator titleFadeAnimator;
    /**
     * Built in initListeners and used by next(View). Its display step runs only while the
     * "guide_view_blog" preference is unset.
     */
    private zhy.com.highlight.a_2 guideHighlight;
    /**
     * True while the post has no background image URL. It starts true, so the bar style set in
     * initListeners is the plain style until bindPost sees a background.
     */
    private boolean hasNoContent = true;
    /**
     * Kept up to date by onConfigurationChanged. While it is true, scrolling the playing video off
     * screen does not release it.
     */
    private boolean isLandscape;
    /**
     * Set by showBlog and cleared by reportReadIfNeeded, so each loaded post is tracked as read at
     * most once.
     */
    private boolean hasReadPost;
    /**
     * Set when the write-comment fragment calls back. It tells onOnNewCommentEvent whether to
     * reload with target 3 or target 1, and scrollToTarget(3) clears it.
     */
    private boolean pendingReply;
    /**
     * Whether the detail video was playing when the activity paused, so onResume restarts it only
     * in that case.
     */
    private boolean wasVideoPlaying;
    /**
     * QQ share listener created in initData. It is given to both ShareDispatcher and
     * Tencent.onActivityResultData so that share results come back to the same object.
     */
    private IUiListener shareListener;

    @Override
    protected BlogDetailContract createPresenter() {
        // blogId must already be set when this runs, otherwise the presenter is built with a null
        // id.
        return newPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player manager is shared across the app, so playback is touched only when the
        // current play tag belongs to this page's video delegate.
        if (BlogContentVideoDelegate.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            if (wasVideoPlaying) {
                GSYVideoManager.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (BlogContentVideoDelegate.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            // Records the state before pausing, because after GSYVideoManager.onPause the player
            // would no longer report that it is playing.
            wasVideoPlaying = GSYVideoManager.instance().getMediaPlayer().isPlaying();
            GSYVideoManager.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A stop caused by opening the image preview or the web view from this page is not counted
        // as leaving, so the read is not reported then.
        if (!MagicTribeApplication.isTopActivity(ImagePreviewActivity.class)
                && !MagicTribeApplication.isTopActivity(WebViewActivity.class)) {
            reportReadIfNeeded();
        }
    }

    @Override
    protected void onDestroy() {
        // The position is read and passed to the presenter before the adapter, and with it every
        // row, is detached.
        presenter.saveViewedPosition(layoutManager.findFirstVisibleItemPosition());
        binding.recyclerView.setAdapter(null);
        super.onDestroy();
        // The play tag is checked so that a video started by another screen is not released when
        // this page is destroyed.
        if (BlogContentVideoDelegate.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            GSYVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
    }

    @Override
    public void onBackPressed() {
        //优先级顺序
        //先退出全屏播放
        if (!(findViewById(android.R.id.content) != null && StandardGSYVideoPlayer.backFromWindowFull(this))) {
            super.onBackPressed();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_blog_detail;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // On API 19 and above the title bar grows by the status bar height and the guide gets the
        // same top padding. For example, a 144px bar with a 72px status bar becomes 216px tall, so
        // its content sits below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = DensityUtil.getStatusBarHeight(getSelf());
            ViewGroup.LayoutParams layoutParams = binding.rlTitle.getLayoutParams();
            layoutParams.height = layoutParams.height + statusBarHeight;
            binding.rlTitle.setLayoutParams(layoutParams);
            binding.rlGuide.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    protected void initListeners() {
        adapter.register(BlogDetailInfo.class, new BlogHeaderDelegate(this));
        adapter.register(BlogDetailLinkItem.class, new BlogLinkDelegate(this));
        adapter.register(BlogDetailImages.class, new ImageContentBinder(this));
        adapter.register(BlogDetailVideo.class, new BlogContentVideoDelegate(this));
        adapter.register(BlogDetailBanner.class, new GifContentBinder(this));
        adapter.register(BlogDetailFooter.class, new BlogContentLinkDelegate(this));
        adapter.register(BlogDetailText.class, new BlogContentTextDelegate(this));
        adapter.register(BlogDetailPlaceholder.class, new ContentFooterBinder(this));
        adapter.register(BlogDetailBackground.class, new BlogSeparatorDelegate(this));
        adapter.register(BlogDetailLikeList.class, new BlogLikeDelegate(this));
        adapter.register(BlogDetailKeywords.class, new BlogKeywordsDelegate(this));
        adapter.register(BlogDetailCommentList.class, new BlogCommentDelegate(this));
        // Reply rows use one of two binders. A reply whose author is null is drawn by
        // CommentHeaderBinder, and any other reply by CommentReplyHeaderBinder.
        adapter.register(BlogDetailReply.class)
                .to(new CommentHeaderBinder(this), new CommentReplyHeaderBinder(this))
                .withClassLinker((position, reply) -> ((BlogDetailReply) reply).author == null ? CommentHeaderBinder.class : CommentReplyHeaderBinder.class);
        adapter.register(BlogDetailMedia.class, new MoreCommentBinder(this)); // 查看更多留言
        adapter.register(BlogDetailSpacer.class, new BlogFooterDelegate(this));
        // Shares the presenter's list instead of copying it. Both the decoration below and
        // scrollToTarget index presenter.getItems() with adapter positions.
        adapter.setItems(presenter.getItems());

        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.addItemDecoration(new com.yanyusong.y_divideritemdecoration.d(getSelf()) {
            final int spacing = DensityUtil.dp2px(8);

            @Override
            public com.yanyusong.y_divideritemdecoration.b_2 ic(int position) {
                List<Object> items = presenter.getItems();
                if (position < items.size() - 1) {
                    Object current = items.get(position);
                    Object next = items.get(position + 1);
                    if (current instanceof BlogDetailImages
                            || current instanceof BlogDetailBanner
                            || next instanceof BlogDetailImages
                            || next instanceof BlogDetailBanner) {
                        return new com.yanyusong.y_divideritemdecoration.c().d(true, 0, spacing, 0, 0).afZ();
                    }
                }
                return new com.yanyusong.y_divideritemdecoration.c().afZ();
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        ViewClicks.clicks(binding.ivBack)
                .subscribe(v -> onBackPressed());
        ViewClicks.clicks(binding.ivShare)
                .filter(v -> presenter.getBlog() != null)
                .subscribe(v -> showShareDialog());
        ViewClicks.clicks(binding.ivMore)
                .filter(v -> presenter.getBlog() != null)
                .subscribe(v -> showMoreMenu());
        ViewClicks.clicks(binding.tvComment)
                .filter(v -> presenter.getBlog() != null)
                .subscribe(v -> {
                    onReplyClicked(null);
                    Analytics.trackEvent("COMMENT_BAR_CLICKED");
                });
        ViewClicks.clicks(binding.llCommentAction)
                .subscribe(v -> scrollToTarget(3));
        ViewClicks.clicks(binding.llCollectAction)
                .filter(v -> presenter.getBlog() != null)
                .subscribe(v -> toggleCollect());
        ViewClicks.clicks(binding.fabLike)
                .subscribe(v -> onLikeClicked("LIKE_CLICKED_IN_POST_BOTTOM"));

        ViewClicks.clicks(binding.ivAvatar)
                .subscribe(v -> onAuthorProfileClicked("AUTHOR_PROFILE_CLICKED_UPPER"));
        ViewClicks.clicks(binding.tvName)
                .subscribe(v -> onAuthorProfileClicked("AUTHOR_PROFILE_CLICKED_UPPER"));
        // Fires only on repeated taps of the title bar. It smooth-scrolls to row 0 and hides the
        // guide overlay.
        ViewClicks.clicksAtLeast(binding.rlTitle, 2).subscribe(aVoid -> {
            layoutManager.smoothScrollToPosition(binding.recyclerView, new RecyclerView.State(), 0);
            binding.rlGuide.setVisibility(View.GONE);
            //第一次的指引已经显示过了，置为false
            MagicTribeApplication.getPreferenceStore().putBoolean("guide_detail_double_tap", false);
        });
        RxRecyclerView.scrollEvents(binding.recyclerView)
                .subscribe(new Consumer<RecyclerViewScrollEvent>() {
            // Thresholds are in pixels. With a density of 3, showThreshold is -30 and
            // hideThreshold is 9, so a scroll step of dy -40 shows the like button and a step of
            // dy 12 may hide it.
            private int headerHeight = AppHelper.getResources().getDimensionPixelOffset(R.dimen.detail_header_height);
            private int showThreshold = -DensityUtil.dp2px(10);
            private int hideThreshold = DensityUtil.dp2px(3);

            @Override
            public void accept(RecyclerViewScrollEvent event) throws Exception {
                handleScroll(event);
            }


            public void handleScroll(RecyclerViewScrollEvent event) throws Exception {
                // The null checks cover scroll events that arrive before the animators are created
                // later in this method. The header fade is only driven when a background image
                // exists.
                if (!hasNoContent && headerFadeAnimator != null) {
                    headerFadeAnimator.setShown(layoutManager.findFirstCompletelyVisibleItemPosition() != 0);
                }
                if (titleFadeAnimator != null) {
                    // The avatar title shows once row 0 is gone, or once the first child's top is
                    // more than the header height above the list top. For example, with a 600px
                    // header and a child top of -650, 650 > 600 makes it shown.
                    titleFadeAnimator.setShown(layoutManager.findFirstVisibleItemPosition() > 0
                            || (layoutManager.getChildAt(0) != null && -layoutManager.getChildAt(0).getTop() > headerHeight));
                }
                if (event.dy() < showThreshold) {
                    binding.fabLike.show();
                } else if (event.dy() > hideThreshold) {
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // The button is hidden only when the detail index is set and the last visible
                    // row lies beyond it. A fast scroll down above that row keeps the button.
                    if (presenter.getDetailIndex() != 0) {
                        if (lastVisiblePosition > presenter.getDetailIndex()) {
                            binding.fabLike.hide();
                        }
                    }
                }
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisiblePosition;
            int firstVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Refreshes the video row only when scrolling settles, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyFirstCompleteVisibleHeader();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // A negative play position means nothing is playing, so visibility is only checked
                // for an active player.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //正在播放的视频滑出可见范围时（非横屏），释放掉视频
                    int currentPlayPosition = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals(BlogContentVideoDelegate.TAG)) {
                        // The video is released once its row leaves the visible range while in
                        // portrait. notifyDataSetChanged then rebinds the rows so the released
                        // player's row is redrawn.
                        if ((currentPlayPosition < firstVisiblePosition || currentPlayPosition > lastVisiblePosition)
                                && !isLandscape) {
                            GSYVideoPlayer.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        updateCommentBarState();

        // The background alpha follows progress: progress 1 gives (int)76.5 = 76 and progress 0.5
        // gives 38. The divider is shown or hidden together with the shown state.
        headerFadeAnimator = new ToggleAnimator(binding.rlTitle, 600) {
            @Override
            protected void onShownChanged(boolean shown) {
                binding.dividerHeader.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            protected void onProgress(float progress) {
                binding.rlTitle.setBackgroundColor(Color.argb((int) (76.5 * progress), 0, 0, 0));
            }
        };
        titleFadeAnimator = new ToggleAnimator(binding.rlTitle, 600) {
            @Override
            protected void onShownChanged(boolean shown) {
                // A hidden avatar row is made visible at alpha 0, so that onProgress can fade it
                // in instead of having it pop up.
                if (shown && binding.llAvatar.getVisibility() == View.GONE) {
                    binding.llAvatar.setAlpha(0);
                    binding.llAvatar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onProgress(float progress) {
                // The first half of the progress fades the title out and the second half fades the
                // avatar in. At progress 0.25 the title is at 0.5 and the avatar at 0; at 0.75 the
                // title is at 0 and the avatar at 0.5.
                if (progress < 0.5f) {
                    binding.tvTitle.setAlpha(1 - 2 * progress);
                    binding.llAvatar.setAlpha(0);
                } else {
                    binding.tvTitle.setAlpha(0);
                    binding.llAvatar.setAlpha(2 * progress - 1);
                }
            }
        };
        //详情页引导
        guideHighlight = new zhy.com.highlight.a_2(this)
                .api()
                .lM(AppHelper.getColor(R.color.color_B2000000))
                .da(false)
                .a((zhy.com.highlight.a.a_2.b_2) () -> {
                    // Checks the preference before doing anything and writes it true after apk(),
                    // so this branch runs only while "guide_view_blog" is unset.
                    if (!MagicTribeApplication.getPreferenceStore().getBoolean("guide_view_blog")) {
                        //添加浮层提示1
                        guideHighlight.a(R.id.like_mask_group, R.layout.layout_guide_blog_like, new zhy.com.highlight.b.a_2() {
                                    @Override
                                    public void a(float viewPositionX, float viewPositionY, RectF viewRectF, zhy.com.highlight.a_2.c offset) {
                                        // Right edge of the target view plus 5dp, and its bottom
                                        // minus 30dp.
                                        offset.deS = viewRectF.width() + viewPositionX + AppHelper.dpToPx(5);
                                        offset.deT = viewRectF.height() + viewPositionY - AppHelper.dpToPx(30);
                                    }
                                }, new zhy.com.highlight.c.b_2(0, 0, AppHelper.dpToPx(5))
                        )
                                .a(R.id.ll_collect_action, R.layout.layout_guide_blog_collection, new zhy.com.highlight.b.a_2() {
                                    @Override
                                    public void a(float viewPositionX, float viewPositionY, RectF viewRectF, zhy.com.highlight.a_2.c offset) {
                                        // width + x - width/2 equals the horizontal centre of the
                                        // view, so for x 100 and width 60 the value is 130. The
                                        // second value is the bottom plus 10dp.
                                        offset.deS = viewRectF.width() + viewPositionX - viewRectF.width() / 2;
                                        offset.deT = viewRectF.height() + viewPositionY + AppHelper.dpToPx(10);
                                    }
                                }, new zhy.com.highlight.c.b_2(AppHelper.dpToPx(10), AppHelper.dpToPx(10), AppHelper.dpToPx(3)));
                        guideHighlight.apk();
                        MagicTribeApplication.getPreferenceStore().putBoolean("guide_view_blog", true);
                    }
                })
                .a((zhy.com.highlight.a.a_2.a_3) () -> {
                });
    }

    //通知第一个完全可见的视频项刷新
    private void notifyFirstCompleteVisibleHeader() {
        // Both ends must be real positions within the item list. Only the first video item fully on
        // screen gets the TRUE payload; later ones are left alone.
        int firstVisisblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        // Names hold the misspelled "Visisble" as written. Either end can be NO_POSITION when no
        // row is completely visible.
        int lastVisisblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        if (firstVisisblePosition != RecyclerView.NO_POSITION
                && lastVisisblePosition != RecyclerView.NO_POSITION
                && lastVisisblePosition < adapter.getItems().size()) {
            for (int i = firstVisisblePosition; i <= lastVisisblePosition; i++) {
                if (adapter.getItems().get(i) instanceof BlogDetailVideo) {
                    adapter.notifyItemChanged(i, Boolean.TRUE);
                    break;
                }
            }
        }
    }

    public void next(View view) {
        // Calls next() while the guide is showing and apj() is true; in any other case it calls
        // apl().
        if (guideHighlight.isShowing() && guideHighlight.apj()) {
            guideHighlight.next();
        } else {
            guideHighlight.apl();
        }
    }

    @Override
    protected void initData() {
        // Target 3 makes the loaded post scroll to the comments; 0 restores the last viewed row.
        // These are the codes scrollToTarget switches on.
        presenter.loadDetail(jumpToComment ? 3 : 0);
        BusProvider.getBus().register(this);
        // The Weibo share handler is stored through setShareHandler and later passed to
        // ShareDispatcher in showShareDialog.
        setShareHandler(new WbShareHandler(this));
        getShareHandler().registerApp();
        shareListener = new QqShareListener();
    }

    @Override
    public boolean allowSwipeBack() {
        return true;
    }

    protected BlogDetailContract newPresenter() {
        return new BlogDetailPresenter(blogId);
    }

    @Override
    protected void injectDependencies() {
        // Fills blogId, jumpToComment and related extras from the launch intent before the
        // presenter is created from blogId.
        NavigationBridge.injectBlogDetailExtras(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the injected extras so that onRestoreInstanceState can put blogId and the other
        // fields back after the activity is recreated.
        NavigationBridge.saveBlogDetailState(this, savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restoreBlogDetailState(this, savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Tencent SDK with the QQ listener, so QQ share results reach
        // shareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    private void bindPost() {
        FeedItem post = presenter.getBlog();
        // The local value shadows the field. The bar restyle and the background load run only when
        // the value flips, so a post without a background keeps the style set in initListeners.
        boolean hasNoContent = TextUtils.isEmpty(post.backgroundImageUrl);
        if (hasNoContent != this.hasNoContent) {
            this.hasNoContent = hasNoContent;
            updateCommentBarState();
            if (!hasNoContent) {
                // The background URL gets the 1280 width-limit suffix appended before loading.
                ImageLoader.loadWithDefaultBackground(binding.ivBackground, post.backgroundImageUrl + QiniuUrls.getWidthLimitUrl1280());
            }
        }
        ImageLoader.loadAvatar(binding.ivAvatar, post.author.avatarUrl);
        binding.tvName.setText(post.author.nickName);
        binding.tvCommentAction.setText(getString(R.string.comment_count, post.commentsCount));
        binding.fabLike.setSelected(post.liked);
        refreshCollectState();
        // A full refresh, because the header and other rows read fields of the post that has just
        // been bound.
        adapter.notifyDataSetChanged();
    }

    private void updateCommentBarState() {
        // Two styles are switched by hasNoContent. The plain style shows the title background and
        // the dividers, and the with-background style uses the white icons and the see-through
        // divider colour.
        if (hasNoContent) {
            binding.ivBackground.setVisibility(View.GONE);
        } else {
            binding.ivBackground.setVisibility(View.VISIBLE);
        }
        binding.ivTitleBackground.setVisibility(hasNoContent ? View.VISIBLE : View.INVISIBLE);
        binding.dividerHeader.setBackgroundColor(getResources().getColor(hasNoContent ? R.color.color_cccccc : R.color.color_7FFFFFFF));
        binding.dividerHeader.setVisibility(hasNoContent ? View.VISIBLE : View.INVISIBLE);
        binding.dividerBottom.setVisibility(hasNoContent ? View.VISIBLE : View.GONE);
        binding.llBottom.setBackgroundColor(getResources().getColor(hasNoContent ? R.color.detail_bottom_layout_bg : R.color.detail_bottom_layout_bg_with_bg));
        binding.tvComment.setBackgroundResource(hasNoContent ? R.drawable.sel_bg_detail_comment : R.drawable.sel_bg_detail_comment_with_bg);
        binding.tvComment.setTextColor(getResources().getColorStateList(hasNoContent ? R.color.sel_text_detail_comment : R.color.sel_text_detail_comment_with_bg));
        ColorStateList actionColor = AppHelper.getColorStateList(hasNoContent ? R.color.sel_text_detail_bottom : R.color.sel_text_detail_bottom_with_bg);
        binding.tvCollectAction.setTextColor(actionColor);
        binding.tvCommentAction.setTextColor(actionColor);
        binding.ivCommentAction.setImageResource(hasNoContent ? R.drawable.sel_ic_comment : R.drawable.sel_ic_comment_white);
        binding.ivCollectAction.setImageResource(hasNoContent ? R.drawable.sel_ic_collect : R.drawable.sel_ic_collect_white);
    }

    @Override
    public void showBlog(FeedItem blog, int newTarget) {
        // hasReadPost is set on every successful show, so a later stop or home key press reports
        // this read once.
        MagicTribeApplication.getMixpanel().track("READ_POST");
        hasReadPost = true;
        bindPost();

        scrollToTarget(newTarget);
        // Posted to the root view so that it runs after the scroll has been laid out, when the
        // completely visible range is known.
        binding.getRoot().post(this::notifyFirstCompleteVisibleHeader);

        if (newTarget == 0) {
            int readCount = AppHelper.incrementPostReadCount();
            // Counts only plain opens (target 0). The rating dialog appears on every 50th read,
            // such as read 50 or 100, and only while "have_rating" is false.
            if (readCount > 0 && readCount % 50 == 0) {
                boolean hasRating = MagicTribeApplication.getPreferenceStore().getBoolean("have_rating");
                if (!hasRating) {
                    DialogHelper.showRatingDialog(this);
                }
            }
        }
    }


    private void scrollToTarget(int newTarget) {
        // Codes other than 0, 2 and 3, such as the 1 used after someone else's reply, leave the
        // scroll position unchanged.
        switch (newTarget) {
            case 0:
                // The position comes from the presenter, which onDestroy feeds with the first
                // visible row.
                int lastViewedPosition = presenter.getLastViewedPosition();
                layoutManager.scrollToPositionWithOffset(lastViewedPosition, 0);
                break;
            case 2: {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
            break;
            case 3: {
                String target = null;
                // A top-level comment (empty parentId) is its own target. A nested reply is mapped
                // to its root comment through the loaded blog, and with no root found the target
                // stays null.
                if (replyTarget != null) {
                    if (TextUtils.isEmpty(replyTarget.parentId)) {
                        target = replyTarget.id;
                    } else {
                        Comment root = CommentUtils.findRootComment(presenter.getBlog(), replyTarget);
                        if (root != null) {
                            target = root.id;
                        }
                    }
                }

                // Counts with the adapter but reads the presenter's list. This works because both
                // are the same list, set in initListeners.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    Object item = presenter.getItems().get(i);
                    if (TextUtils.isEmpty(target)) {
                        if (item instanceof BlogDetailCommentList) {
                            final int position = i;
                            // The scroll is posted to the RecyclerView so that it runs after
                            // pending adapter updates are laid out.
                            binding.recyclerView.post(() -> layoutManager.scrollToPositionWithOffset(position, 0));
                            break;
                        }
                    } else if (item instanceof BlogDetailReply
                            && TextUtils.equals(target, ((BlogDetailReply) item).content.id)) {
                        final int position = i;
                        binding.recyclerView.post(() -> layoutManager.scrollToPositionWithOffset(position, 0));
                        break;
                    }
                }
                // Cleared whether or not a row matched, so the pending state never outlives one
                // comment scroll.
                pendingReply = false;
            }
            break;
        }
    }

    @Override
    public void togglePaidContent() {
        // Follows the author when not yet followed, otherwise unfollows.
        if (!presenter.getBlog().author.followed) {
            presenter.followAuthor();
        } else {
            presenter.unfollowAuthor();
        }
    }


    @Override
    public void onParentCommentClicked(Comment comment) {
        // Opens the all-replies screen for this post, starting from the tapped parent comment.
        NavigationBridge.newAllReplyBuilder(blogId, true)
                .setParentComment(comment)
                .start(this);
    }

    @Override
    public void onCommentClicked(BlogDetailReply content) {
        // Toggles the like on a reply by its current liked flag. The presenter makes the request.
        if (content.content.liked) {
            presenter.unlike(content);
        } else {
            presenter.like(content);
        }
    }

    @Override
    public void openWebLink(String link, String title) {
        AppIntents.handleUrl(this, title, link, true);
    }

    @Override
    public void onShareClicked() {
        showShareDialog();
    }

    @Override
    public void onCheckin(Checkin checkin) {
        TaskUtils.showLikeTask(this);
        // The like-task prompt is shown before the checkin is passed to the base error handling.
        super.handleApiError(checkin);
    }

    @Override
    public void refreshLikeState() {
        binding.fabLike.setSelected(presenter.getBlog().liked);
    }

    @Override
    public void refreshCollectState() {
        boolean collected = presenter.getBlog().collected;
        binding.llCollectAction.setSelected(collected);
        binding.tvCollectAction.setText(collected ? R.string.already_collect : R.string.collect);
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemInserted(int position) {
        adapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    @Override
    @Subscribe
    public void onUpdateBlogEvent(BlogDeleteEvent event) {
        // A BlogDeleteEvent reloads the post with target 2, which scrolls back to the top.
        presenter.loadDetail(2);
    }

    @Override
    @Subscribe
    public void onOnHomeKeyPressedEvent(HomeKeyPressedEvent event) {
        reportReadIfNeeded();
    }

    @Override
    @Subscribe
    public void onOnNewCommentEvent(CommentCreatedEvent event) {
        // Events for other posts are ignored. Only a pending reply whose parent has an empty
        // parentId reloads with target 3, and replyTarget is cleared first so the scroll goes to
        // the first comment list row.
        if (TextUtils.equals(event.parent.rootId, blogId)) {
            if (pendingReply && TextUtils.isEmpty(event.parent.parentId)) {
                replyTarget = null;
                presenter.loadDetail(3);
            } else {
                pendingReply = false;
                // Any other new comment on this post reloads with target 1, which does not scroll.
                presenter.loadDetail(1);
            }
        }
    }

    @Override
    @Subscribe
    public void onLikeCommentEvent(BlogDetailItemHolder event) {
        Comment comment = event.mItem;
        // Only the first reply row whose content equals the event's comment is updated. Its liked
        // flag is copied over and just that row is rebound.
        if (TextUtils.equals(blogId, comment.rootId)) {
            List<?> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof BlogDetailReply
                        && ((BlogDetailReply) item).content.equals(comment)) {
                    ((BlogDetailReply) item).content.liked = comment.liked;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    @Subscribe
    public void onUnLikeCommentEvent(BlogDetailHeaderHolder event) {
        Comment comment = event.mItem;
        // Same matching as onLikeCommentEvent: the first reply equal to the event's comment takes
        // its liked flag and only that row is rebound.
        if (TextUtils.equals(blogId, comment.rootId)) {
            List<?> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof BlogDetailReply
                        && ((BlogDetailReply) item).content.equals(comment)) {
                    ((BlogDetailReply) item).content.liked = comment.liked;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    private void showMoreMenu() {
        String userRole = UserManager.getCurrentUser().role;
        boolean isMyPost = TextUtils.equals(presenter.getBlog().author.id, UserManager.getCurrentUser().id);
        // Edit is offered to a Leader or to the post's author. Featuring and admin likes are
        // offered to a Curator or a Leader.
        boolean showEdit = "Leader".equals(userRole) || isMyPost;
        boolean showFeature = "Curator".equals(userRole) || "Leader".equals(userRole);
        DetailMoreMenu moreMenu = new DetailMoreMenu(this, R.menu.menu_detail_more, menuID -> {
            switch (menuID) {
                case R.id.menu_add_featured:
                case R.id.menu_add_likes:
                    return showFeature;
                case R.id.menu_edit:
                    return showEdit;
            }
            // Menu items not listed above are always visible.
            return true;
        });
        moreMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_add_featured:
                    showFeatureDialog();
                    return true;
                case R.id.menu_add_likes:
                    showLikeDialog();
                    return true;
                case R.id.menu_copy_link:
                    // The link is built asynchronously from the deep link and the post URL.
                    // Copying and the toast happen only when the callback delivers the URL.
                    ShareUtils.shareLink("Link", presenter.getDeepLink(), AppHelper.buildPostUrl(blogId), new ShareUrlCallback() {
                        @Override
                        public void onUrlReady(String url) {
                            SystemUtils.copyToClipboard(url);
                            showMsgRes(R.string.link_copied);
                        }
                    });
                    return true;
                case R.id.menu_edit:
                    editPost();
                    return true;

                default:
                    return false;
            }
        });
        // Shown under the more icon, pulled up by 20dp.
        moreMenu.showAsDropDown(binding.ivMore, 0, DensityUtil.dp2px(-20));
    }

    public void showLikeDialog() {
        final BaseDialog2 dialog = new BaseDialog2(this, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        final LikeDialogBinding layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_like_layout, null, false);
        dialog.setContentView(layoutBinding.getRoot());
        dialog.show();
        layoutBinding.cancelText.setOnClickListener(view -> dialog.dismiss());
        layoutBinding.okText.setOnClickListener(new View.OnClickListener() {
            // The spinner position picks the like count: positions 0 to 3 give 10, 20, 30 or 50,
            // so position 2 sends 30. The spinner must not have more than four entries.
            private int[] countArray = new int[]{10, 20, 30, 50};

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                int selectedPosition = layoutBinding.daySpinner.getSelectedItemPosition();
                int n = countArray[selectedPosition];
                presenter.adminLike(n);
            }
        });
    }

    public void showFeatureDialog() {
        final BaseDialog2 dialog = new BaseDialog2(this, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        final FeatureLayoutDialogBinding layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_feature_layout, null, false);
        dialog.setContentView(layoutBinding.getRoot());
        dialog.show();
        layoutBinding.cancelText.setOnClickListener(view -> dialog.dismiss());
        layoutBinding.okText.setOnClickListener(view -> {
            dialog.dismiss();
            // The spinner position is zero-based days minus one: position 2 means 3 days, which is
            // 3 * 24 * 3600 = 259200 seconds.
            int days = layoutBinding.daySpinner.getSelectedItemPosition() + 1;
            int seconds = days * 24 * 3600;

            int typePosition = layoutBinding.typeSpinner.getSelectedItemPosition();
            // The type spinner position picks "Normal", "Super" or "Banner" in that order, so it
            // must have at most three entries.
            final String type = new String[]{"Normal", "Super", "Banner"}[typePosition];
            FeaturedInfo featuredInfo = new FeaturedInfo();
            featuredInfo.featuredType = type;
            featuredInfo.featuredDuration = seconds;
            presenter.featureBlog(seconds, type);
        });
    }

    private void editPost() {
        // Opens the writer in "edit" mode for this post's type, with the loaded blog as its
        // content.
        NavigationBridge.newWriteBlogBuilder("edit", presenter.getBlog().postType)
                .setBlog(presenter.getBlog())
                .start(this);
    }

    /**
     * Reports at most once per load. The flag is cleared so a stop followed by a home key press
     * does not report the same read twice. showBlog sets it again.
     */
    private void reportReadIfNeeded() {
        if (hasReadPost) {
            presenter.trackRead();
            hasReadPost = false;
        }
    }

    public void showShareDialog() {
        // Does nothing until a blog is loaded, because the dispatcher needs the post's id, title
        // and deep link.
        if (presenter.getBlog() != null) {
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setShareListener(new ShareDispatcher(this, presenter.getDeepLink(), shareListener,
                    MagicTribeApplication.getWxApi(), getShareHandler(), presenter.getBlog().id, presenter.getBlog().title), presenter.getBlog().title);
            shareDialog.show();
        }
    }

    @Override
    public void onLikerClicked(String uid) {
        NavigationBridge.newPersonalBuilder(uid).start(this);
    }

    public void onLikeClicked(String eventName) {
        if (presenter.getBlog() != null) {
            // Chooses like or unlike from the current state. The analytics event is sent either
            // way with the post title.
            if (presenter.getBlog().liked) {
                presenter.unlikeBlog();
            } else {
                presenter.likeBlog();
            }

            Map<String, Object> params = new HashMap<>();
            params.put("title", presenter.getBlog().title);
            Analytics.trackEventWithParams(eventName, params);
        }
    }

    @Override
    public void openPostLink() {
        // Opens the post's own link with its link title.
        AppIntents.handleUrl(this, presenter.getBlog().linkTitle, presenter.getBlog().link, true);
    }


    @Override
    public void onKeywordClicked(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        // The click is tracked with its keyword before the search screen opens.
        Analytics.trackEventWithParams("KEYWORD_CLICKED", params);

        NavigationBridge.newSearchBuilder(keyword).start(this);
    }

    @Override
    public void onReplyClicked(Comment replyTarget) {
        // The parameter shadows the replyTarget field, which is not changed here. A null parameter
        // writes a top-level comment; otherwise the fragment replies to that comment.
        WriteCommentFragment fragment = null;
        if (replyTarget == null) {
            fragment = NavigationBridge.newWriteCommentBuilder(presenter.getBlog().id).createFragment();
        } else {
            fragment = NavigationBridge.newWriteCommentBuilder(presenter.getBlog().id).setParentComment(replyTarget).createFragment();
        }
        // When the fragment invokes its comment listener, the checkin is handled first and
        // pendingReply is then set, so the next new-comment event for this post can scroll to the
        // comments.
        fragment.setCommentListener(checkin -> {
                    BlogDetailActivity.this.handleApiError(checkin);
                    this.pendingReply = true;
                }
        );
        fragment.show(getSupportFragmentManager(), WriteCommentFragment.TAG);
    }

    @Override
    public void onImageClicked(ArrayList<String> mediaContent, int position, String title) {
        NavigationBridge.newImagePreviewBuilder(mediaContent, position, title).start(this);
    }

    @Override
    public void onLinkClicked(final String url, final String type) {
        new BottomListDialog.BottomListDialogBuilder(this)
                .setItemsArray(new String[]{getString(R.string.save_to_device)})
                .setItemClickListener((index, ignore) -> {
                    switch (index) {
                        case 0:
                            LevelIcons.saveImage(this, url, type);
                            break;
                    }

                }).buildAndShow();
    }

    @Override
    public void onAuthorProfileClicked(String eventName) {
        // Opens the author's profile, then records which control was tapped under the given event
        // name.
        NavigationBridge.newPersonalBuilder(presenter.getBlog().author.id).start(this);
        Analytics.trackEvent(eventName);
    }

    public void toggleCollect() {
        // Collects when not yet collected, otherwise uncollects. refreshCollectState redraws the
        // bottom action.
        if (!presenter.getBlog().collected) {
            presenter.collectBlog();
        } else {
            presenter.uncollectBlog();
        }
    }
}
