/*
 * Runs the tribe's home screen: a tabbed feed pager with a topic-picker popup on tab position 2, a
 * navigation drawer listing the current user and topics, a floating publish menu, and a
 * collapsible task panel pinned to the bottom. initData wires every view and registers for bus
 * events, and the presenter later fills them through the MainView callbacks. showTopics is the
 * point where pagerAdapter comes into being, and refreshAddBlogMenu does nothing until then, so
 * task-panel refreshes from onResume, bus events or drawer closing only take effect once topics
 * have loaded. The tabMenuShown and taskHeaderExpanded flags are shared by click, gesture and
 * animation handlers. The two banner flags let onResume retry image loads that failed.
 */
package com.prirara.tribe.android.module.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityMainBinding;
import com.prirara.tribe.android.binding.InfoDialogBinding;
import com.prirara.tribe.android.binding.ItemDiscussBinding;
import com.prirara.tribe.android.binding.ItemMainDrawerHeaderBinding;
import com.prirara.tribe.android.binding.PopupDiscussBinding;
import com.prirara.tribe.android.message.CheckItem;
import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.Topic;
import com.prirara.tribe.android.event.BlogEvent;
import com.prirara.tribe.android.event.BlogLikeEvent;
import com.prirara.tribe.android.event.RefreshEvent;
import com.prirara.tribe.android.event.ToggleEvent;
import com.prirara.tribe.android.event.UserEvent;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.main.adapter.DrawerHeaderItem;
import com.prirara.tribe.android.module.main.adapter.DrawerTopicItem;
import com.prirara.tribe.android.module.main.adapter.MainPagerAdapter;
import com.prirara.tribe.android.module.main.adapter.NewTaskItem;
import com.prirara.tribe.android.module.main.dialog.WelcomeDialog;
import com.prirara.tribe.android.module.main.model.ChecklistItem;
import com.prirara.tribe.android.module.main.presenter.MainPresenter;
import com.prirara.tribe.android.module.main.presenter.impl.MainPresenterImpl;
import com.prirara.tribe.android.module.main.view.MainView;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.AppIntents;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.DialogHelper;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.MessageFactory;
import com.prirara.tribe.android.util.SystemUtils;
import com.prirara.tribe.android.util.TaskUtils;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.animation.PulseAnimator;
import com.prirara.tribe.android.util.callback.DialogCallback;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.event.ConversationUtils;
import com.prirara.tribe.android.util.event.message.UnreadCountEvent;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import app.navigation.bridge.NavigationBridge;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Acts as its own drawer listener, as the listener for drawer topic rows and task rows, and as the
 * MainView the presenter calls back into.
 */
public class MainActivity extends MagicTribeActivity implements DrawerLayout.DrawerListener, DrawerTopicItem.DrawerListener, NewTaskItem.NewTaskListener, MainView {

    /**
     * Feeds the drawer list. Position 0 is always a FollowUser header row, because both initData
     * and showTopics add it first, and topics follow it. That is why avatar updates call
     * notifyItemChanged(0).
     */
    private final MultiTypeAdapter blogAdapter = new MultiTypeAdapter();
    private final Items blogItems = new Items();
    /**
     * Backs the task list inside the bottom panel. refreshAddBlogMenu refills it from
     * TaskUtils.getTasks().
     */
    private MultiTypeAdapter taskAdapter = new MultiTypeAdapter();
    private Items taskItems = new Items();

    /**
     * Assigned only in onTaskClick's check_in branch and read by next, so it is null until that
     * task has been tapped.
     */
    private zhy.com.highlight.a_2 highlightGuide;
    /**
     * Null until showTopics runs. refreshAddBlogMenu and onBackPressed both test for null before
     * using it.
     */
    private MainPagerAdapter pagerAdapter;
    /**
     * Built once in initData. It is shown as a drop-down under the tab layout and closed through
     * dismissDiscussPopup.
     */
    private PopupWindow discussPopup;
    /**
     * Kept as a field so showTopics can attach the grid layout manager and adapter once the topics
     * are known.
     */
    private RecyclerView discussRecycler;
    /**
     * True from showDiscussPopup until dismissDiscussPopup. The custom click on tab position 2
     * reads it to decide whether to open or close.
     */
    private boolean tabMenuShown;
    /**
     * Written at the start of setTaskHeaderExpanded, before the animation runs. A fling or a guard
     * in expandTaskHeader or collapseTaskHeader made during the animation therefore already sees
     * the new state.
     */
    private boolean taskHeaderExpanded;
    /**
     * Set by the image-load callbacks. When a load fails the flag stays false, and onResume loads
     * the image again.
     */
    private boolean headerBannerShown;
    private boolean footerBannerShown;
    /**
     * Pulse on the click-tip view. It is started in showTopics only while the task header has
     * never been clicked, and onDestroy cancels it if it exists.
     */
    private PulseAnimator checkInTimer;

    /**
     * Delegates to createMainPresenter. Everything else casts presenter to MainPresenter, so an
     * override of that factory must still return one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Protected so a subclass can supply a different MainPresenter.
     */
    protected MainPresenter createMainPresenter() {
        return new MainPresenterImpl();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.C(this)
                .gE(19)
                .bu(false)
                .bj(((ActivityMainBinding) binding).content.header)
                .init();
    }

    /**
     * Wires all views once, in this order: background images, title, toolbar, tabs, publish menu,
     * drawer, click targets, task panel, topic popup, and finally bus registration.
     */
    @Override
    protected void initData() {
        // Each background loader records its outcome in a flag, which onResume checks.
        bindFooterBackground();
        bindHeaderBackground();
        ((ActivityMainBinding) binding).content.titleText.setText(UserManager.getTribe().name);
        // Throttled toolbar taps post a RefreshEvent on the bus rather than refreshing directly,
        // so any subscriber can react.
        ViewClicks.throttledClicks(((ActivityMainBinding) binding).content.toolBar).subscribe(ignored -> BusProvider.getBus().post(new RefreshEvent()));

        // TabLayout related stuffs
        ((ActivityMainBinding) binding).content.viewPager.setOffscreenPageLimit(4);
        // Report the initial tab first, then every following page selection
        Observable.concat(Observable.just(0), com.jakewharton.rxbinding2.support.v4.view.RxViewPager.pageSelections(((ActivityMainBinding) binding).content.viewPager))
                .subscribe(postion -> {
                    // Positions 2 and 3 emit no analytics event.
                    switch (postion) {
                        case 0:
                            Analytics.trackEvent("VIEW_FEED_SELECTED");
                            break;
                        case 1:
                            Analytics.trackEvent("VIEW_FEED_LATEST");
                            break;
                        case 4:
                            Analytics.trackEvent("VIEW_FEED_FOLLOW");
                            break;
                    }
                });

        ((ActivityMainBinding) binding).content.tabLayout.setCustomTabView(R.layout.item_main_tab, R.id.tv_tab_title);
        // Only tab position 2 gets a custom click handler. Tapping it toggles the topic popup
        // according to tabMenuShown.
        SparseArray<View.OnClickListener> customClickListeners = new SparseArray<>();
        customClickListeners.put(2, view -> {
            if (tabMenuShown) {
                dismissDiscussPopup();
            } else {
                showDiscussPopup();
            }
        });
        ((ActivityMainBinding) binding).content.tabLayout.setCustomClickListeners(customClickListeners);
        ((ActivityMainBinding) binding).content.tabLayout.setInitView(new SlidingTabLayout.TabViewInitializer() {

            @Override
            public void initTab(View tab, TextView textView, int position) {

            }

            // The selected tab's title turns bold and the title it replaces goes back to normal
            // weight.
            @Override
            public void onTabSelected(View tab, TextView textView, int position) {
                textView.setTypeface(null, Typeface.BOLD);
            }

            @Override
            public void onTabUnselected(View tab, TextView textView, int position) {
                textView.setTypeface(null, Typeface.NORMAL);
            }
        });
        ((ActivityMainBinding) binding).content.tabLayout.setLeftImages(new int[]{R.drawable.ic_home_recommend_n, R.drawable.ic_home_new_n, R.drawable.ic_home_discuss_n,
                R.drawable.ic_home_nav_chat, R.drawable.ic_home_attention_n});
        ((ActivityMainBinding) binding).content.tabLayout.setSelectedIndicatorColors(0xffffffff);
        ((ActivityMainBinding) binding).content.tabLayout.setSelectedIndicatorThickness(DensityUtil.dip2px(3.0F));
        ((ActivityMainBinding) binding).content.tabLayout.setSelectedIndicatorVerticalOffset(DensityUtil.dip2px(4.0F));
        ((ActivityMainBinding) binding).content.tabLayout.setSelectedIndicatorRoundEdge(true);
        ((ActivityMainBinding) binding).content.tabLayout.setSelectionIndicatorReductionLeft(DensityUtil.dip2px(2.0F));
        ((ActivityMainBinding) binding).content.tabLayout.setBackground(0);
        ((ActivityMainBinding) binding).content.tabLayout.setDividerColors(Color.TRANSPARENT);
        ((ActivityMainBinding) binding).content.tabLayout.setIndicatorDrawMode(4);
        ((ActivityMainBinding) binding).content.tabLayout.setTitleOffset((int) (DensityUtil.getScreenWidth() / 2 - AppHelper.getDimension(R.dimen.main_tab_width) * 0.5f));

        // MenuButton related stuffs
        ((ActivityMainBinding) binding).content.addBlogMenu.setMenuButtonColorNormal(AppHelper.getColor(R.color.colorAccent));
        ((ActivityMainBinding) binding).content.addBlogMenu.setMenuButtonColorPressed(AppHelper.getColor(R.color.colorAccent));
        ((ActivityMainBinding) binding).content.addBlogMenu.setMenuButtonColorRipple(AppHelper.getColor(R.color.colorAccent));
        ((ActivityMainBinding) binding).content.addBlogMenu.setClosedOnTouchOutside(true);
        ((ActivityMainBinding) binding).content.addBlogMenu.getMenuIconView().setImageDrawable(android.support.v7.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_plus_sign));
        ((ActivityMainBinding) binding).content.addBlogMenu.setOnMenuButtonClickListener(view -> ((ActivityMainBinding) binding).content.addBlogMenu.toggle(true));

        ((ActivityMainBinding) binding).content.addBlogMenu.setOnMenuToggleListener(opened -> {
            // Only opening the menu is tracked; closing it sends no event.
            if (opened) {
                Analytics.trackEvent("CLICK_PUBLISH");
            }
        });

        // DrawerLayout related stuffs
        ((ActivityMainBinding) binding).drawerLayout.addDrawerListener(this);
        // Maps FollowUser items to the header row and Topic items to topic rows. Both take this
        // activity as their listener.
        blogAdapter.register(FollowUser.class, new DrawerHeaderItem(this));
        blogAdapter.register(Topic.class, new DrawerTopicItem(this));
        // A bare FollowUser placeholder lets the header row appear before any topics arrive.
        blogItems.add(new FollowUser());
        blogAdapter.setItems(blogItems);
        ((ActivityMainBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityMainBinding) binding).recyclerView.setAdapter(blogAdapter);

        // openCreateBlog and openMessages both close the publish menu before navigating, so it is
        // not left open when the user returns.
        ViewClicks.clicks(((ActivityMainBinding) binding).content.editLink).subscribe(ignored -> openCreateBlog("Link"));
        ViewClicks.clicks(((ActivityMainBinding) binding).content.editBlog).subscribe(ignored -> openCreateBlog("Blog"));
        ViewClicks.clicks(((ActivityMainBinding) binding).content.createChat).subscribe(ignored -> openMessages());
        ViewClicks.clicks(((ActivityMainBinding) binding).content.titleAvatar).subscribe(ignored -> onSelfIconClick());
        // The header and footer notification entries go to the same screen. The boolean only
        // changes which analytics event is sent.
        ViewClicks.clicks(((ActivityMainBinding) binding).content.notificationHeaderIcon).subscribe(ignored -> openNotifications(true));
        ViewClicks.clicks(((ActivityMainBinding) binding).content.searchIcon).subscribe(ignored -> openTopics());
        ViewClicks.clicks(((ActivityMainBinding) binding).content.chatIcon).subscribe(ignored -> openBlogList());
        // taskName takes taps here and, further down, also serves as the surface for fling
        // gestures.
        ViewClicks.clicks(((ActivityMainBinding) binding).content.taskName).subscribe(ignored -> onTaskHeaderClick());
        // onDown returns false, so the detector does not claim the touch stream and taskName still
        // receives its own click. The detector only looks for flings.
        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling needs more than 100 px of vertical travel. For example, going from y=500
                // to y=380 is 120 px upward, which expands a collapsed panel, and the reverse
                // collapses an expanded one. Exactly 100 px does nothing.
                if (e1.getY() - e2.getY() > 100 && !taskHeaderExpanded) {
                    expandTaskHeader();
                } else if (e2.getY() - e1.getY() > 100 && taskHeaderExpanded) {
                    collapseTaskHeader();
                }
                return false;
            }
        });
        ((ActivityMainBinding) binding).content.taskName.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
        ((ActivityMainBinding) binding).content.taskArrow.setImageResource(R.drawable.ic_arrow_up);
        // Task rows are ChecklistItem objects rendered by NewTaskItem. Taps on them come back
        // through onTaskClick.
        taskAdapter.register(ChecklistItem.class, new NewTaskItem(this));
        taskAdapter.setItems(taskItems);
        ((ActivityMainBinding) binding).content.taskList.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityMainBinding) binding).content.taskList.setAdapter(taskAdapter);

        ViewClicks.clicks(((ActivityMainBinding) binding).tvNotificationFooter).subscribe(ignored -> openNotifications(false));
        // The drawer's publish entry runs onBackClick, which closes the drawer via back handling
        // and then opens the publish menu.
        ViewClicks.clicks(((ActivityMainBinding) binding).publish).subscribe(ignored -> onBackClick());
        ViewClicks.clicks(((ActivityMainBinding) binding).myInfo).subscribe(ignored -> openUserHomepage());

        discussPopup = new PopupWindow(this);
        PopupDiscussBinding popupDiscussBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.popup_discuss, null, false);
        // The mask becomes visible whenever the popup shows, so tapping the dimmed area dismisses
        // the popup and hides the mask with it.
        ViewClicks.clicks(((ActivityMainBinding) binding).content.mask).subscribe(v -> dismissDiscussPopup());
        discussPopup.setContentView(popupDiscussBinding.getRoot());
        discussRecycler = popupDiscussBinding.discussGrid;
        discussPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        discussPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the popup a background drawable built from a null bitmap instead of leaving the
        // background unset.
        discussPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The @Subscribe handlers receive events only from this point on, so the unread count
        // posted before home opened is shown once here.
        BusProvider.getBus().register(this);
        onEventUnReadCountUpdated(new UnreadCountEvent());
    }

    /**
     * Loads the tribe's header image into the title background. The result is stored so onResume
     * loads it again only after a failure.
     */
    private void bindHeaderBackground() {
        ImageLoader.loadImage(((ActivityMainBinding) binding).content.titleBackground, UserManager.getTribe().headerImage, new ImageLoader.Callback() {
            @Override
            public void onFailure() {
                headerBannerShown = false;
            }

            @Override
            public void onSuccess() {
                headerBannerShown = true;
            }
        });
    }

    /**
     * Same pattern for the drawer container's background image, tracked in footerBannerShown.
     */
    private void bindFooterBackground() {
        ImageLoader.loadBackground(((ActivityMainBinding) binding).rlDrawerContainer, UserManager.getTribe().drawerBackgroundImage, new ImageLoader.Callback() {
            @Override
            public void onFailure() {
                footerBannerShown = false;
            }

            @Override
            public void onSuccess() {
                footerBannerShown = true;
            }
        });
    }

    /**
     * The first click stores task_header_clicked and hides the tip, so the tip and its pulse are
     * not set up on later launches. Every click then toggles the panel.
     */
    private void onTaskHeaderClick() {
        if (!MagicTribeApplication.getPreferenceStore().getBoolean("task_header_clicked")) {
            MagicTribeApplication.getPreferenceStore().putBoolean("task_header_clicked", true);
            ((ActivityMainBinding) binding).content.clickTipBinding.getRoot().setVisibility(View.GONE);
        }
        setTaskHeaderExpanded(!taskHeaderExpanded);
    }

    /**
     * Starts the topic and member loads. Their results come back through the MainView callbacks.
     */
    @Override
    protected void initListeners() {
        ((MainPresenter) presenter).loadTopics();
        ((MainPresenter) presenter).loadMembers();
    }

    /**
     * Reloads only the banners that failed, refreshes the notification badge, and updates the task
     * panel without expanding it. Before topics have loaded the panel update does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!headerBannerShown) {
            bindHeaderBackground();
        }
        if (!footerBannerShown) {
            bindFooterBackground();
        }
        ((MainPresenter) presenter).loadNotificationCount();
        refreshAddBlogMenu(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * checkInTimer is still null if the tip was never shown, hence the check. The task list
     * adapter is detached before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (checkInTimer != null) {
            checkInTimer.cancel();
        }
        ((ActivityMainBinding) binding).content.taskList.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Asks the presenter for the full profile, shows the avatar in the title bar and redraws
     * drawer row 0. app_first_open defaults to true.
     */
    @Override
    public void showCurrentUser(FollowUser user) {
        ((MainPresenter) presenter).loadUserProfile(user);
        com.prirara.tribe.android.util.image2.ImageLoader.loadAvatar(((ActivityMainBinding) binding).content.titleAvatar, user.avatarUrl);
        blogAdapter.notifyItemChanged(0);
        if (MagicTribeApplication.getPreferenceStore().getBoolean("app_first_open", true)) {
            ((MainPresenter) presenter).loadPerson().subscribe(result -> {
                // The flag is cleared only in the callback given to WelcomeDialog. Dismissing the
                // dialog always leads on to the push-permission prompt, so that prompt comes after
                // the welcome.
                WelcomeDialog welcomeDialog = new WelcomeDialog(this, result, user,
                        v -> MagicTribeApplication.getPreferenceStore().putBoolean("app_first_open", false));
                welcomeDialog.setOnDismissListener(dialogInterface -> showPushPermissionDialog());
                welcomeDialog.show();
            });
        }
    }

    /**
     * Rebuilds the drawer list as the header followed by the topics. It then creates the pager
     * adapter from the tab_main titles and the topics, and binds the tab layout with its
     * position-2 arrow pointing down.
     */
    @Override
    public void showTopics(List<Topic> topics) {
        blogItems.clear();
        blogItems.add(new FollowUser());
        blogItems.addAll(topics);

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.tab_main), topics);
        ((ActivityMainBinding) binding).content.viewPager.setAdapter(pagerAdapter);
        ((ActivityMainBinding) binding).content.tabLayout.setViewPager(((ActivityMainBinding) binding).content.viewPager, false);
        setTabArrowIcon(false);

        ((ActivityMainBinding) binding).content.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change closes the topic popup, so it never stays open over a different
                // tab.
                dismissDiscussPopup();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The popup shows the same topics list in a grid of 4 columns.
        discussRecycler.setLayoutManager(new FixedGridLayoutManager(this, 4));
        discussRecycler.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ItemDiscussBinding discussBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_discuss, parent,
                        false);
                return new DiscussViewHolder(discussBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ItemDiscussBinding discussBinding = ((DiscussViewHolder) holder).binding;
                // Reads from the topics list captured from this call. A later showTopics call
                // installs a new adapter over a new list.
                Topic topic = topics.get(position);
                com.prirara.tribe.android.util.image2.ImageLoader.loadImage(discussBinding.coverImage, topic.topicIconUrl, R.drawable.ic_default_image);
                discussBinding.title.setText(topic.topicName);
                // Picking a topic closes the popup, reloads the feed for that topic id, renames
                // tab position 2 to the topic's name and then moves to that tab. For example,
                // choosing a topic named "Art" sets titles[2] to "Art". tab_main therefore needs
                // at least three entries.
                ViewClicks.clicks(discussBinding.coverImage).subscribe(ignored -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("topicName", topic.topicName);
                    Analytics.trackEventWithParams("TOPIC_CLICKED", params);
                    dismissDiscussPopup();
                    pagerAdapter.refreshFeed(topic.id);
                    String[] titles = getResources().getStringArray(R.array.tab_main);
                    titles[2] = topic.topicName;
                    pagerAdapter.setTitles(titles);
                    ((ActivityMainBinding) binding).content.tabLayout.refreshTabTitles();
                    ((ActivityMainBinding) binding).content.viewPager.setCurrentItem(2, true);
                });
            }

            @Override
            public int getItemCount() {
                return topics.size();
            }
        });
        // Redraws the whole drawer now that blogItems holds the topics.
        blogAdapter.notifyDataSetChanged();

        // If the task header has never been clicked, the tip is shown with a pulse and the panel
        // stays collapsed. Otherwise the tip is hidden and the panel expands when tasks remain.
        if (!MagicTribeApplication.getPreferenceStore().getBoolean("task_header_clicked")) {
            ((ActivityMainBinding) binding).content.clickTipBinding.getRoot().setVisibility(View.VISIBLE);
            checkInTimer = new PulseAnimator(((ActivityMainBinding) binding).content.clickTipBinding);
            checkInTimer.start();
            refreshAddBlogMenu(false);
        } else {
            ((ActivityMainBinding) binding).content.clickTipBinding.getRoot().setVisibility(View.GONE);
            refreshAddBlogMenu(true);
        }
    }

    /**
     * item.checked controls both badges, the one in the drawer footer and the one in the header.
     * The text is set either way.
     */
    @Override
    public void showNotificationCount(CheckItem item) {
        ((ActivityMainBinding) binding).notificationCount.setVisibility(item.checked ? View.VISIBLE : View.GONE);
        ((ActivityMainBinding) binding).content.notificationCountImage.setVisibility(item.checked ? View.VISIBLE : View.GONE);
        ((ActivityMainBinding) binding).notificationCount.setText(item.text);
        ((ActivityMainBinding) binding).content.notificationCountImage.setText(item.text);
    }

    /**
     * A BlogEvent shows the like task and refreshes the panel's count and list without expanding
     * it.
     */
    @Override
    @Subscribe
    public void onLikeEvent(BlogEvent event) {
        TaskUtils.showLikeTask(this);
        refreshAddBlogMenu(false);
    }

    @Override
    @Subscribe
    public void onAppVisibilityChangedEvent(ToggleEvent event) {
        // Only a disabled toggle triggers ConversationUtils.login().
        if (!event.enabled) {
            ConversationUtils.login();
        }
    }

    @Override
    @Subscribe
    public void onEventUnReadCountUpdated(UnreadCountEvent event) {
        // The count is capped for display. For example, 150 shows "99+" and 7 shows "7", while 0
        // or less hides the badge.
        int unreadCount = ConversationUtils.getTotalUnreadCount();
        if (unreadCount > 0) {
            ((ActivityMainBinding) binding).content.messageCountImage.setVisibility(View.VISIBLE);
            String unreadString = unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
            ((ActivityMainBinding) binding).content.messageCountImage.setText(unreadString);
        } else {
            ((ActivityMainBinding) binding).content.messageCountImage.setVisibility(View.GONE);
        }
    }

    @Override
    @Subscribe
    public void onPublishBlogEvent(BlogLikeEvent event) {
        // The event carries the blog, and the dialog offers to open that blog's detail screen.
        showPublishSuccessDialog(event.blog);
    }

    @Override
    @Subscribe
    public void onMemberProfileUpdateEvent(UserEvent event) {
        // Keeps the title avatar and the drawer header row in step with profile edits.
        com.prirara.tribe.android.util.image2.ImageLoader.loadAvatar(((ActivityMainBinding) binding).content.titleAvatar, event.user.avatarUrl);
        blogAdapter.notifyItemChanged(0);
    }

    private void showPushPermissionDialog() {
        // Prompts only while notifications are disabled. The dialog cannot be cancelled or
        // dismissed by touching outside it, so the user must pick a button.
        if (!SystemUtils.areNotificationsEnabled()) {
            new BaseDialog.DialogBuilder(this)
                    .setContentRes(R.string.alert_notification_auth)
                    .setPositiveRes(R.string.set_now)
                    .setNegativeRes(R.string.remind_later)
                    .setPositiveListener(view -> {
                        Analytics.trackEvent("SET_PUSH_CLICKED");
                        // The positive button sends the user to the system notification settings.
                        AppIntents.openNotificationSettings(this);
                    })
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .buildAndShow();
        }
    }

    private void showPublishSuccessDialog(FeedItem blog) {
        // Touches outside the dialog do not close it. Each button dismisses it, and confirm also
        // opens the blog detail using blog.id.
        CommonDialog baseDialog = new CommonDialog(this, R.style.Dialog);
        baseDialog.setCanceledOnTouchOutside(false);
        // This local binding hides the activity's binding field for the rest of the method.
        InfoDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_info_layout, null, false);
        binding.setTitle(getString(R.string.publish_success));
        binding.setContent(getString(R.string.check_new_blog));
        binding.setConfirmText(getString(R.string.check));
        binding.setCancelText(getString(R.string.cancel));
        binding.setListener(new DialogCallback() {
            @Override
            public void onConfirm() {
                baseDialog.dismiss();
                NavigationBridge.newBlogDetailBuilder(blog.id).start(MainActivity.this);
            }

            @Override
            public void onCancel() {
                baseDialog.dismiss();
            }
        });
        baseDialog.setContentView(binding.getRoot());
        baseDialog.show();
    }

    /**
     * Does nothing until pagerAdapter exists. With no unfinished tasks the panel is hidden and the
     * menu gets the base bottom padding. Otherwise the padding is the base plus the header height,
     * so the menu sits above the collapsed strip. For example, 16 + 48 gives 64 px.
     */
    private void refreshAddBlogMenu(boolean headerExpanded) {
        if (null != pagerAdapter) {
            int unfinishedTaskCount = TaskUtils.getUnfinishedTaskCount();
            if (unfinishedTaskCount == 0) {
                ((ActivityMainBinding) binding).content.addBlogMenu.setPadding(0, 0, ((ActivityMainBinding) binding).content.addBlogMenu.getPaddingRight(),
                        (int) AppHelper.getDimension(R.dimen.main_add_blog_menu_padding_bottom));
                ((ActivityMainBinding) binding).content.taskLayout.setVisibility(View.GONE);
            } else {
                ((ActivityMainBinding) binding).content.taskLayout.setVisibility(View.VISIBLE);
                ((ActivityMainBinding) binding).content.addBlogMenu.setPadding(0, 0, ((ActivityMainBinding) binding).content.addBlogMenu.getPaddingRight(),
                        (int) AppHelper.getDimension(R.dimen.main_add_blog_menu_padding_bottom)
                                + (int) AppHelper.getDimension(R.dimen.main_task_header_height));
                ((ActivityMainBinding) binding).content.taskNumber.setText(String.valueOf(unfinishedTaskCount));
                // The list is refilled even when the panel is not expanded, so it is current
                // whenever the panel opens.
                taskItems.clear();
                taskItems.addAll(TaskUtils.getTasks());
                taskAdapter.notifyDataSetChanged();
                // expandTaskHeader does nothing when the panel is already open, so repeated
                // refreshes do not restart the animation.
                if (headerExpanded) {
                    expandTaskHeader();
                }
            }
        }
    }

    // ==============================================================================================
    // OnClick listeners
    // ==============================================================================================

    @Override
    public void onMoreClick() {
        // Drawer "more" entry: shows the feedback dialog.
        DialogHelper.showFeedbackDialog(this);
    }

    /**
     * Closes the publish menu with animation, then opens chat creation with a null argument.
     */
    public void openMessages() {
        ((ActivityMainBinding) binding).content.addBlogMenu.close(true);
        NavigationBridge.newCreateChatBuilder(null).start(this);
    }


    public void openCreateBlog(String type) {
        ((ActivityMainBinding) binding).content.addBlogMenu.close(true);
        // Passes "create" together with the chosen type ("Link" or "Blog") to the write screen.
        NavigationBridge.newWriteBlogBuilder("create", type).start(this);
    }

    /**
     * Closes the topic popup first so it does not stay floating over the drawer.
     */
    public void onSelfIconClick() {
        Analytics.trackEvent("CLICK_SELF_ICON");
        dismissDiscussPopup();
        ((ActivityMainBinding) binding).drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Runs the full back handling (feed fragments, then the drawer, then moving the task to the
     * back) and afterwards opens the publish menu.
     */
    public void onBackClick() {
        onBackPressed();
        ((ActivityMainBinding) binding).content.addBlogMenu.open(true);
    }

    /**
     * delta is the part of the panel below the taskName strip. Expanding slides the panel up by
     * delta and collapsing slides it down. For example, a panel of 400 with a strip of 60 gives
     * 340.
     */
    public void setTaskHeaderExpanded(boolean expand) {
        taskHeaderExpanded = expand;
        float delta = ((ActivityMainBinding) binding).content.taskLayout.getHeight() - ((ActivityMainBinding) binding).content.taskName.getHeight();
        // The translation only moves the drawing. The layout is committed in onAnimationEnd.
        TranslateAnimation t = new TranslateAnimation(0, 0, 0, taskHeaderExpanded ? -delta : delta);
        t.setDuration(300);
        ((ActivityMainBinding) binding).content.taskLayout.startAnimation(t);
        ((ActivityMainBinding) binding).content.taskArrow.setImageResource(taskHeaderExpanded ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
        // Attached after startAnimation, but the animation runs over later frames, so its end
        // callback still arrives.
        t.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((ActivityMainBinding) binding).content.taskLayout.clearAnimation();
                // Replaces the layout params with new FrameLayout ones, so taskLayout must have a
                // FrameLayout parent.
                int width = ((ActivityMainBinding) binding).content.taskLayout.getWidth();
                int height = ((ActivityMainBinding) binding).content.taskLayout.getHeight();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                // Expanded means a bottom margin of 0. Collapsed means header height minus panel
                // height, which is negative. For example, 48 - 400 = -352 pushes everything but a
                // 48 px strip below the bottom edge.
                layoutParams.bottomMargin = taskHeaderExpanded ? 0 : (int) AppHelper.getDimension(R.dimen.main_task_header_height) - ((ActivityMainBinding) binding).content.taskLayout.getHeight();
                layoutParams.gravity = Gravity.BOTTOM;
                ((ActivityMainBinding) binding).content.taskLayout.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * A fling counts like a click: it also stores task_header_clicked and hides the tip.
     */
    private void expandTaskHeader() {
        if (!taskHeaderExpanded) {
            setTaskHeaderExpanded(true);
            if (!MagicTribeApplication.getPreferenceStore().getBoolean("task_header_clicked")) {
                MagicTribeApplication.getPreferenceStore().putBoolean("task_header_clicked", true);
                ((ActivityMainBinding) binding).content.clickTipBinding.getRoot().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The guard stops a second collapse from sliding an already collapsed panel further down.
     */
    private void collapseTaskHeader() {
        if (taskHeaderExpanded) {
            setTaskHeaderExpanded(false);
        }
    }

    /**
     * Opens the personal page of the currently signed-in user.
     */
    public void openUserHomepage() {
        String userId = UserManager.getCurrentUser().id;
        NavigationBridge.newPersonalBuilder(userId).start(this);
    }

    public void openNotifications(boolean fromHeader) {
        Analytics.trackEvent(fromHeader ? "CLICK_NOTIFICATION_HEADER" : "CLICK_NOTIFICATION_FOOTER");
        NavigationBridge.newNotificationBuilder().start(this);
    }

    /**
     * Opens the search screen with a null argument.
     */
    public void openTopics() {
        NavigationBridge.newSearchBuilder(null).start(this);
    }

    /**
     * Opens the user's chat list.
     */
    public void openBlogList() {
        NavigationBridge.newMyChatBuilder().start(this);
    }

    @Override
    public void onBackPressed() {
        // Asks each FeedFragment in page order to consume the back press, and stops at the first
        // one that does. Pages that are not FeedFragments are skipped, and the loop is skipped
        // entirely before topics load.
        boolean handled = false;
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (pagerAdapter.getFragment(i) instanceof FeedFragment) {
                    handled = ((FeedFragment) pagerAdapter.getFragment(i)).handleBackPressed();
                    if (handled) {
                        break;
                    }
                }
            }
        }

        // Next priority is closing an open drawer.
        if (!handled) {
            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("currentPage", this.getClass().getName());
                Analytics.trackEventWithParams("EXIT_APP", params);
                // With nothing left to close, the app goes to the background instead of finishing,
                // so this activity is kept.
                moveTaskToBack(true);
            }
        }
    }

    /**
     * The loading animation starts when the request is subscribed. Success and failure each hand
     * off to their own method. Analytics and the check-in task prompt fire immediately on the tap,
     * whatever the result.
     */
    @Override
    public void onCheckIn(ItemMainDrawerHeaderBinding headerBinding) {
        ((MainPresenter) presenter).loadCheckins()
                .doOnSubscribe(disposable -> {
                    headerBinding.checkInLottieAnimation.setVisibility(View.VISIBLE);
                    headerBinding.checkInLottieAnimation.playAnimation();
                })
                .subscribe(bean -> playCheckInAnimation(headerBinding, bean), error -> showCheckInError(headerBinding, error));
        Analytics.trackEvent("CHECKIN_CLICKED");
        TaskUtils.showCheckInTask(this);
    }

    private void playCheckInAnimation(ItemMainDrawerHeaderBinding headerBinding, Checkin bean) {
        // The 2000 ms delay keeps the loading animation visible for a while after the response
        // arrives.
        headerBinding.checkInLottieAnimation.postDelayed(() -> {
            // handleApiError gets the Checkin before the success visuals below are applied.
            handleApiError(bean);
            // success
            headerBinding.checkInLottieAnimation.setVisibility(View.GONE);
            if (headerBinding.checkInLottieAnimation.isAnimating()) {
                headerBinding.checkInLottieAnimation.cancelAnimation();
            }
            // The service may be unavailable, so vibrating 500 ms depends on the null check.
            Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(500);
            }
            headerBinding.checkInLottieAnimation.setVisibility(View.INVISIBLE);
            headerBinding.checkInText.setText(R.string.daily_check_in);
            headerBinding.checkInBg.setBackgroundResource(R.drawable.round_color_51d126);
            headerBinding.checkInCompleteLayout.setVisibility(View.VISIBLE);
            // The completion badge fades from 1 to 0 over 1500 ms and is then set to GONE. Adding
            // the listener after start still catches the end, since the animator finishes on later
            // frames.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(headerBinding.checkInCompleteLayout, "alpha", 1f, 0f);
            alphaAnimator.setDuration(1500);
            alphaAnimator.start();
            alphaAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    headerBinding.checkInCompleteLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }, 2000);
    }

    /**
     * The animation view is hidden immediately, and after 2000 ms its state, the label and the
     * background are reset.
     */
    private void showCheckInError(ItemMainDrawerHeaderBinding headerBinding, Throwable error) {
        headerBinding.checkInLottieAnimation.setVisibility(View.GONE);
        headerBinding.checkInLottieAnimation.postDelayed(() -> {
            if (headerBinding.checkInLottieAnimation.isAnimating()) {
                headerBinding.checkInLottieAnimation.cancelAnimation();
            }
            headerBinding.checkInLottieAnimation.setVisibility(View.INVISIBLE);
            headerBinding.checkInText.setText(R.string.daily_check_in);
            headerBinding.checkInBg.setBackgroundResource(R.drawable.round_color_51d126);
        }, 2000);
        // The error dialog shows MessageFactory's text for the throwable. It appears only when the
        // task_check_in preference is true.
        CommonDialog baseDialog = new CommonDialog(this, R.style.Dialog);
        baseDialog.setCanceledOnTouchOutside(false);
        InfoDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_info_layout, null, false);
        binding.setTitle(getString(R.string.daily_check_in));
        binding.setContent(MessageFactory.parseError(error));
        binding.setConfirmText(getString(R.string.know_it));
        binding.setListener(new DialogCallback() {
            @Override
            public void onConfirm() {
                baseDialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
        baseDialog.setContentView(binding.getRoot());
        if (MagicTribeApplication.getPreferenceStore().getBoolean("task_check_in")) {
            baseDialog.show();
        }
    }

    /**
     * Opens a topic feed screen titled with the topic name and filtered by topic id, after
     * tracking the topic.
     */
    @Override
    public void onTopicClick(Topic item) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicName", item.topicName);
        Analytics.trackEventWithParams("TOPIC_CLICKED", params);
        NavigationBridge.newFeedActivityBuilder(FeedType.TOPIC_BLOG, item.topicName).topicId(item.id).start(this);
    }

    @Override
    public void onProfileClick() {
        // The drawer's profile entry leads to the leaderboard screen.
        Analytics.trackEvent("LEADBOARD_CLICKED");
        NavigationBridge.newLeaderboardSortBuilder().start(this);
    }

    @Override
    public void onAvatarClick() {
        openUserHomepage();
    }

    /**
     * The messages, wallet and coins entries each open the feed screen with a different FeedType
     * (COLLECT, LOG, LINK) and a matching title string.
     */
    @Override
    public void onMessagesClick() {
        NavigationBridge.newFeedActivityBuilder(FeedType.COLLECT, getString(R.string.my_collect)).start(this);
    }

    @Override
    public void onWalletClick() {
        NavigationBridge.newFeedActivityBuilder(FeedType.LOG, getString(R.string.log)).start(this);
    }

    @Override
    public void onCoinsClick() {
        NavigationBridge.newFeedActivityBuilder(FeedType.LINK, getString(R.string.link)).start(this);
    }

    /**
     * Switches to the first tab and then runs back handling, which closes the drawer if it is
     * open.
     */
    @Override
    public void onSettingsClick() {
        ((ActivityMainBinding) binding).content.viewPager.setCurrentItem(0);
        onBackPressed();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // After the drawer closes the task panel is refreshed and expanded if tasks remain.
        refreshAddBlogMenu(true);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // Counts only drags that start while the drawer is closed, meaning pulls to open it.
        if (!((ActivityMainBinding) binding).drawerLayout.isDrawerOpen(GravityCompat.START) && newState == DrawerLayout.STATE_DRAGGING) {
            Analytics.trackEvent("PULL_DRAWER");
        }
    }

    @Override
    public void onTaskClick(String action) {
        // Action strings come from the task rows. Any other action is ignored.
        switch (action) {
            case "set_avatar":
                NavigationBridge.newEditProfileBuilder(UserManager.getCurrentUser().id, true).withShowGuide(true).start(this);
                break;
            case "like":
                // Collapses the panel, goes to the first tab and scrolls its feed to the top. This
                // casts page 0 to FeedFragment, which relies on pagerAdapter existing and on that
                // page being a FeedFragment.
                collapseTaskHeader();
                ((ActivityMainBinding) binding).content.viewPager.setCurrentItem(0, true);
                ((FeedFragment) pagerAdapter.getFragment(0)).scrollToTop();
                new BaseDialog.DialogBuilder(this)
                        .setContent(getString(R.string.select_one_blog))
                        .setShowNegative(false)
                        .setPositiveText(getString(R.string.know_it_a))
                        .setPositiveColorRes(R.color.colorAccent)
                        .setPositiveBackground(R.drawable.sel_dialog_single)
                        .buildAndShow();
                break;
            case "check_in":
                // Opens the drawer with its header scrolled into view, so the check-in layout can
                // be highlighted.
                dismissDiscussPopup();
                ((ActivityMainBinding) binding).drawerLayout.openDrawer(GravityCompat.START);
                ((ActivityMainBinding) binding).recyclerView.scrollToPosition(0);
                Analytics.trackEvent("    CLICK_CHECKIN_TUTORIAL");
                highlightGuide = new zhy.com.highlight.a_2(this)
                        .cu(((ActivityMainBinding) binding).recyclerView)
                        .da(false)
                        .api()
                        .lM(AppHelper.getColor(R.color.color_B2000000))
                        .a(R.id.check_in_layout, R.layout.layout_guide_checkin, new zhy.com.highlight.b.a_2() {
                            @Override
                            public void a(float offset, float moveHeight, RectF location, zhy.com.highlight.a_2.c lifeCycle) {
                                // Two placement values are derived from the highlighted view's
                                // rectangle: offset minus 20 dp, and the rectangle's bottom edge
                                // (top plus height).
                                lifeCycle.deS = offset - AppHelper.dpToPx(20.0F);
                                lifeCycle.deQ = location.top + location.height();
                            }
                        }, new zhy.com.highlight.c.c(0.0F, 0.0F, 0.0F, AppHelper.dpToPx(20.0F), AppHelper.dpToPx(20.0F)));
                highlightGuide.apk();
                ((ActivityMainBinding) binding).bottomMask.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides the bottom mask, then either advances the guide or calls apl() on it. highlightGuide
     * must already have been built by the check_in task.
     */
    public void next(View view) {
        ((ActivityMainBinding) binding).bottomMask.setVisibility(View.GONE);
        if (highlightGuide.isShowing() && highlightGuide.apj()) {
            highlightGuide.next();
        } else {
            highlightGuide.apl();
        }
    }

    private void showDiscussPopup() {
        // Opens directly below the tab layout with no offset. Mask, arrow and flag change
        // together, and dismissDiscussPopup reverses all of them.
        discussPopup.showAsDropDown(((ActivityMainBinding) binding).content.tabLayout, 0, 0);
        ((ActivityMainBinding) binding).content.mask.setVisibility(View.VISIBLE);
        setTabArrowIcon(true);
        tabMenuShown = true;
    }

    private void dismissDiscussPopup() {
        discussPopup.dismiss();
        ((ActivityMainBinding) binding).content.mask.setVisibility(View.GONE);
        setTabArrowIcon(false);
        tabMenuShown = false;
    }

    private void setTabArrowIcon(boolean arrowUp) {
        // Builds a fresh icon map holding only position 2, with the arrow pointing up while the
        // popup is open and down otherwise.
        SparseIntArray customizedIcons = new SparseIntArray();
        customizedIcons.put(2, arrowUp ? R.drawable.ic_white_arrow_up : R.drawable.ic_white_arrow_down);
        ((ActivityMainBinding) binding).content.tabLayout.setCustomIcons(customizedIcons);
    }

    /**
     * Holds the item binding so onBindViewHolder can reach the cover and title views. Being
     * static, it keeps no reference to the activity.
     */
    private static class DiscussViewHolder extends RecyclerView.ViewHolder {
        final ItemDiscussBinding binding;

        DiscussViewHolder(ItemDiscussBinding discussBinding) {
            super(discussBinding.getRoot());
            binding = discussBinding;
        }
    }
}
