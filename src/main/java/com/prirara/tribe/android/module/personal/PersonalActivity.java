/*
 * Shows a member's profile screen. At the top is a header with avatar, level, reputation and
 * follow counts, drawn over a wallpaper slideshow; below is a three-page pager with the member's
 * feed, the comments left for them, and their bio. The presenter loads the profile for memberId
 * and answers through showProfile, which fills the header, passes the bio on, picks own-profile or
 * follow controls and starts the wallpapers. The slideshow uses two image views that trade roles:
 * one pans while the other waits hidden, then they cross-fade and swap. A bus event reloads the
 * profile, and collapsing the app bar fades the header and shrinks the comment page's padding.
 */
package com.prirara.tribe.android.module.personal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityPersonalBinding;
import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.event.UserEvent;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.adapter.TitledPagerAdapter;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.personal.presenter.ProfilePresenter;
import com.prirara.tribe.android.module.personal.presenter.impl.ProfilePresenterImpl;
import com.prirara.tribe.android.module.personal.view.ProfileView;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.dialog.BaseDialog2;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import app.navigation.bridge.NavigationBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.c.c;

public class PersonalActivity extends MagicTribeActivity<ActivityPersonalBinding, ProfilePresenter> implements ProfileView {

    @Override
    protected ProfilePresenter createPresenter() {
        return createPresenter2();
    }

    @Override
    protected int getLayoutId() {
        return com.prirara.tribe.android.R.layout.activity_personal;
    }

    String memberId;
    Comment comment;

    @Override
    protected void initViews() {
        // Fills memberId and comment from the launching extras.
        NavigationBridge.injectPersonalExtras(this);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).bj(binding.toolbar).bu(false).init();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        NavigationBridge.savePersonalState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restorePersonalState(this, savedInstanceState);
    }

    protected ProfilePresenter createPresenter2() {
        return new ProfilePresenterImpl<>();
    }

    private TitledPagerAdapter pagerAdapter;

    private HighLight guideHelper;

    @Override
    protected void onDestroy() {
        resetWallAnimation();
        super.onDestroy();
    }

    @Override
    protected void initData() {

        // Titles are in page order, so createFragment below must build the pages at the same
        // positions: 0 feed, 1 comments, 2 bio.
        String[] pageTitles = new String[]{getString(com.prirara.tribe.android.R.string.blog),
                getString(com.prirara.tribe.android.R.string.leave_words), getString(com.prirara.tribe.android.R.string.personal_introduction)};
        pagerAdapter = new TitledPagerAdapter(getSupportFragmentManager(), pageTitles) {

            @Override
            protected Fragment createFragment(int position) {

                MagicTribeFragment fragment = null;

                // Positions outside 0 to 2 fall through and return null; getCount keeps the pager
                // to these three.
                switch (position) {
                    case 0:
                        fragment = NavigationBridge.newFeedBuilder(FeedType.PERSONAL)
                                .withMemberId(memberId)
                                .build();
                        break;
                    case 1:
                        fragment = NavigationBridge.newPersonalCommentBuilder(memberId)
                                .withComment(comment)
                                .newFragment();
                        break;

                    case 2:
                        fragment = NavigationBridge.newPersonalBioBuilder()
                                .newFragment();
                        // a profile loaded before this page was made gives it its bio here
                        if (presenter.getUser() != null) {
                            ((PersonalBioFragment) fragment).setBio(presenter.getUser().bio);
                        }
                        break;
                }

                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        };

        // With three pages, a limit of 3 keeps every created page alive when scrolled away, so
        // getFragment(1) and getFragment(2) can still reach them for the padding and bio updates.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Selecting the comments page, index 1, collapses the app bar with animation.
                if(i == 1){
                    binding.appBar.setExpanded(false,true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Fades the header out as the app bar collapses and keeps the comment page padded to the visible area
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            int toolbarHeight;
            int offsetRange;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Heights are read on the first callback and then cached; while a view still
                // reports zero, the lookup is simply tried again on the next call.
                if (toolbarHeight == 0) {
                    toolbarHeight = binding.toolbar.getHeight();
                }

                if (offsetRange == 0) {
                    offsetRange = appBarLayout.getHeight();
                }

                // range is how far the header can scroll. With an app bar 600px high and a 150px
                // toolbar, range is 450: an offset of 0 gives alpha 1, an offset of -225 gives
                // 0.5, and -450 gives 0.
                int range = offsetRange - toolbarHeight;
                binding.llHeader.setAlpha((range + i) * 1.0f / range);

                // The comment page's bottom padding follows the still-visible part of the header,
                // for example 450 expanded and 0 collapsed; if that page has not been created yet,
                // it is skipped.
                Fragment fragment = pagerAdapter.getFragment(1);
                if(fragment != null && fragment instanceof PersonalCommentFragment){
                    ((PersonalCommentFragment) fragment).setBottomPadding(range + i);
                }
            }
        });

        binding.tabLayout.setCustomTabView(R.layout.item_personal_tab, R.id.tv_tab_title);
        binding.tabLayout.setInitView(new SlidingTabLayout.TabViewInitializer() {
            @Override
            public void initTab(View tabView, TextView titleView, int index) {

            }

            @Override
            public void onTabSelected(View tabView, TextView titleView, int index) {
                // Toggling the selected state lets the title's selector show the highlighted
                // style.
                titleView.setSelected(true);
            }

            @Override
            public void onTabUnselected(View tabView, TextView titleView, int index) {
                titleView.setSelected(false);
            }
        });
        binding.tabLayout.setSelectedIndicatorColors(AppHelper.getColor(R.color.colorAccent));
        // The indicator is 3dp thick, converted to pixels for the current density.
        binding.tabLayout.setSelectedIndicatorThickness(DensityUtil.toDensityPx(3f));
        binding.tabLayout.setBackground(Color.WHITE);
        binding.tabLayout.setDefTabTextColor(getResources().getColor(R.color.color_333333));
        binding.tabLayout.setSelectedTabTextColor(AppHelper.getColor(R.color.colorAccent));
        binding.tabLayout.setDividerColors(Color.TRANSPARENT);
        binding.tabLayout.setIndicatorDrawMode(1);

        binding.tabLayout.setViewPager(binding.viewPager);
        binding.tabLayout.setDistributeEvenly(true);

        ViewClicks.clicks(binding.logout)
                .subscribe(click -> showLogoutDialog());

        ViewClicks.clicks(binding.back)
                .subscribe(click -> finish());

        // The filter keeps openWallEditor from running before a profile has loaded, because that
        // method reads presenter.getUser() without a check.
        ViewClicks.clicks(binding.avatar)
                .filter(click -> presenter.getUser() != null)
                .subscribe(click -> openWallEditor());

        ViewClicks.clicks(binding.rlFollow)
                .subscribe(click -> onFollowClicked());

        ViewClicks.clicks(binding.followLayout)
                .subscribe(click -> showFollowingList());

        ViewClicks.clicks(binding.fansLayout)
                .subscribe(click -> showFollowerList());

        // Registration lets onMemberProfileUpdateEvent receive UserEvent posts from the bus.
        BusProvider.getBus().register(this);

        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        Analytics.trackEventWithParams("PROFILE_CLICKED", params);

        // A comment passed in the extras opens the comments page at once; the page listener above
        // then collapses the app bar as well.
        if (comment != null) {
            binding.viewPager.setCurrentItem(1);
        }
    }


    /**
     * Direction of the current wallpaper's pan, a random angle in radians from 0 up to 2π;
     * showCacheSuccess replaces it on each cycle.
     */
    private double wallAngle = Math.random() * 2 * Math.PI;
    private AnimatorSet mAnimatorSet;
    private List<String> wallpaperUrls;
    private ImageView frontImageView;
    private ImageView backImageView;
    /**
     * Index in wallpaperUrls of the image on the current wall view.
     */
    private int wallIndex;

    /**
     * Stops any running slideshow and shows the first wallpaper, or the bundled default when the
     * list is empty or null.
     */
    private void loadWallpapers() {

        resetWallAnimation();

        if (!CollectionUtils.isEmpty(wallpaperUrls)) {
            // After the reset mAnimatorSet is null, so cacheImages is requested whenever there is
            // more than one wallpaper; with only one, the image just stays still.
            if (wallpaperUrls.size() > 1 && mAnimatorSet == null) {
                presenter.cacheImages();
            }

            ImageLoader.loadWithDefaultBackground(getCurrentWallView(),
                    wallpaperUrls.get(0) + QiniuUrls.getMaxSquareUrl1280());

        } else {
            showDefaultWallpaper();
        }
    }

    /**
     * Hides the waiting view and stops the cycle, and starts the index again from the first
     * wallpaper.
     */
    private void resetWallAnimation() {
        getNextWallView().setAlpha(0f);
        if (mAnimatorSet != null) {
            // Listeners are removed before cancel because AnimatorSet.cancel also reports
            // onAnimationEnd, whose listener would otherwise start a new cycle.
            mAnimatorSet.removeAllListeners();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
            wallIndex = 0;
        }
    }

    /**
     * Pans the current wallpaper along a random direction, then cross-fades to the next one
     * and repeats with the two image views swapped.
     */
    @Override
    public void showCacheSuccess() {
        if (mAnimatorSet != null) {
            mAnimatorSet.removeAllListeners();
            mAnimatorSet.cancel();
        }

        // Each image view is made 2 × 8dp larger than the gallery in both directions, giving it a
        // margin to pan across.
        int width = binding.galleryLayout.getWidth();
        int height = binding.galleryLayout.getHeight();

        float radius = AppHelper.dpToPx(8);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (width + 2 * radius), (int) (height + 2 * radius));
        binding.flowImage.setLayoutParams(params);
        binding.flowImage2.setLayoutParams(params);

        // The pan runs from (r(cos a − 1), r(sin a − 1)) to (r(−1 − cos a), r(−1 − sin a)). Both
        // ends stay in [−2r, 0], so the enlarged view always covers the gallery. For example, at a
        // = 0 the x goes from 0 to −2r while y holds at −r.
        float _w = (float) (radius * (Math.cos(wallAngle) - 1));
        float _W = (float) (radius * (-1 - Math.cos(wallAngle)));

        float _h = (float) (radius * (Math.sin(wallAngle) - 1));
        float _H = (float) (radius * (-1 - Math.sin(wallAngle)));

        // The new angle sets where the next view starts now, and because it is stored, the next
        // cycle's pan begins at this same point, so the swap does not jump.
        wallAngle = Math.random() * 2 * Math.PI;
        float x = (float) (radius * (Math.cos(wallAngle) - 1));
        float y = (float) (radius * (Math.sin(wallAngle) - 1));


        ObjectAnimator positiveAnimatorX = ObjectAnimator.ofFloat(getCurrentWallView(), "translationX", _w, _W);
        ObjectAnimator positiveAnimatorY = ObjectAnimator.ofFloat(getCurrentWallView(), "translationY", _h, _H);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(getCurrentWallView(), "alpha", 0f);
        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(getNextWallView(), "alpha", 1.0f);

        getNextWallView().setTranslationX(x);
        getNextWallView().setTranslationY(y);

        AnimatorSet animatorSet1 = new AnimatorSet();
        // Each cycle is a 4500ms pan followed by a 500ms cross-fade, 5 seconds in all.
        animatorSet1.setDuration(4500);
        animatorSet1.playTogether(positiveAnimatorX, positiveAnimatorY);

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setDuration(500);
        animatorSet2.playTogether(alphaAnimator, alphaAnimator2);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setInterpolator(new FastOutSlowInInterpolator());
        mAnimatorSet.playSequentially(animatorSet1, animatorSet2);

        // Wraps around the list: with 3 wallpapers, indexes go 0, 1, 2, 0.
        final int nextIndex = wallIndex >= (wallpaperUrls.size() - 1) ? 0 : wallIndex + 1;

        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The next image is loaded into the hidden view when the pan starts, giving it 4.5
                // seconds before it fades in.
                ImageLoader.loadWithDefaultBackground(getNextWallView(),
                        wallpaperUrls.get(nextIndex) + QiniuUrls.getMaxSquareUrl1280());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If the list was emptied while the animation ran, the default wallpaper is shown
                // and the cycle stops.
                if (CollectionUtils.isEmpty(wallpaperUrls)) {
                    showDefaultWallpaper();
                } else {
                    // Swapping the two references makes the view that just faded in the current
                    // one; calling showCacheSuccess again then starts the next pan from it.
                    wallIndex = nextIndex;
                    ImageView temp = backImageView;
                    backImageView = frontImageView;
                    frontImageView = temp;
                    showCacheSuccess();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimatorSet.start();
    }

    /**
     * The current view is shown fully and the other one is hidden.
     */
    private void showDefaultWallpaper() {
        getCurrentWallView().setImageResource(R.drawable.wall_default);
        getCurrentWallView().setAlpha(1);
        getNextWallView().setAlpha(0);
    }

    /**
     * On first use this picks flowImage2 and the current view picks flowImage; after that, only
     * the swap in showCacheSuccess changes them.
     */
    private ImageView getNextWallView() {
        if (frontImageView == null) {
            frontImageView = binding.flowImage2;
        }
        return frontImageView;
    }

    private ImageView getCurrentWallView() {
        if (backImageView == null) {
            backImageView = binding.flowImage;
        }
        return backImageView;
    }

    /**
     * guideHelper is assigned only in showProfile when the profile is the current user's, so this
     * handler depends on that having run.
     */
    public void next(View view) {
        if (guideHelper.isShowing() && guideHelper.apj()) {
            guideHelper.next();
        } else {
            guideHelper.apl();
        }
    }

    @Override
    protected void initListeners() {
        presenter.loadProfile(memberId);
    }

    @Override
    public void showProfile(FollowUser user) {

        // The bio page may not exist yet; it then takes the bio when it is made (createFragment).
        Fragment fragment = pagerAdapter.getFragment(2);
        if (fragment instanceof PersonalBioFragment) {
            ((PersonalBioFragment) fragment).setBio(user.bio);
        }

        // Own profile is decided by comparing the loaded user's id with the logged-in user's id.
        boolean isCurrentUser = TextUtils.equals(user.id, UserManager.getCurrentUser().id);
        ImageLoader.loadAvatar(binding.avatar, user.avatarUrl);
        binding.nickname.setText(user.nickName);
        binding.communityTitle.setText(user.getCommunityTitle());
        binding.levelView.setReputation(user.reputation);
        binding.levelImage.setImageResource(LevelIcons.getLevelIcon(user.level));
        binding.reputation.setText(String.valueOf(user.reputation));

        binding.followingCount.setText(String.valueOf(user.followingCount));
        binding.followerCount.setText(String.valueOf(user.followerCount));


        binding.tvVersion.setText(MagicTribeApplication.getVersionName());

        // On your own profile, logout, edit and the avatar wallpaper editor are shown and the
        // follow button is hidden; for other members it is the other way round.
        if (isCurrentUser) {
            binding.logout.setVisibility(View.VISIBLE);
            binding.editProfileIcon.setVisibility(View.VISIBLE);
            binding.rlFollow.setVisibility(View.GONE);
            binding.avatar.setClickable(true);

            // The guide is only shown the first time the own profile is opened
            guideHelper = new HighLight(PersonalActivity.this)
                    .api()
                    .lM(AppHelper.getColor(R.color.color_B2000000))
                    .da(false)
                    .a((zhy.com.highlight.a.a_2.b_2) () -> {

                        // The flag is stored below after this check, so once it is set the guide
                        // steps are skipped on later visits.
                        if (!MagicTribeApplication.getPreferenceStore().getBoolean("guide_personal")) {

                            // Three targets are highlighted in order: level, reputation and
                            // avatar. Each gets a layout placed by offsets worked out from the
                            // target's rectangle, using dp values converted to pixels.
                            guideHelper.a(R.id.level_mask_group, R.layout.layout_guide_level_personal,
                                    new zhy.com.highlight.b.a_2() {
                                        @Override
                                        public void a(float parentWidth, float parentHeight, RectF targetRect, HighLight.c offset) {
                                            offset.deR = targetRect.left - AppHelper.dpToPx(18);
                                            offset.deQ = targetRect.top + targetRect.height() - AppHelper.dpToPx(15);
                                        }

                                    }, new c(0, 0,
                                            AppHelper.dpToPx(4), AppHelper.dpToPx(22), AppHelper.dpToPx(22)))
                                    .a(R.id.reputation_layout, R.layout.layout_guide_reputation_personal,
                                            new zhy.com.highlight.b.a_2() {
                                                @Override
                                                public void a(float parentWidth, float parentHeight, RectF targetRect, HighLight.c offset) {
                                                    offset.deR = targetRect.right - AppHelper.dpToPx(50);
                                                    offset.deQ = targetRect.top + AppHelper.dpToPx(40);
                                                }

                                            }, new zhy.com.highlight.c.b_2(AppHelper.dpToPx(23), AppHelper.dpToPx(23), AppHelper.dpToPx(4)))
                                    .a(R.id.avatar, R.layout.layout_guide_avatar_personal,
                                            new zhy.com.highlight.b.a_2() {
                                                @Override
                                                public void a(float parentWidth, float parentHeight, RectF targetRect, HighLight.c offset) {
                                                    offset.deR = targetRect.left - AppHelper.dpToPx(30);
                                                    offset.deQ = targetRect.bottom - AppHelper.dpToPx(18);
                                                }
                                            }, new zhy.com.highlight.c.b_2(0, 0, 0));

                            guideHelper.apk();
                        }

                        MagicTribeApplication.getPreferenceStore().putBoolean("guide_personal", true);
                    });

        } else {
            binding.logout.setVisibility(View.GONE);
            binding.editProfileIcon.setVisibility(View.GONE);
            binding.rlFollow.setVisibility(View.VISIBLE);
            // Other members' avatars are not clickable, so the editor filter is never reached for
            // them.
            binding.avatar.setClickable(false);

            refreshFollowState();
        }

        // The wallpapers are reloaded on every profile load, which resets any running slideshow.
        wallpaperUrls = user.wallpapers;
        loadWallpapers();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void refreshFollowState() {

        // This needs a loaded profile, because presenter.getUser() is read without a null check.
        if (presenter.getUser().followed) {
            binding.rlFollow.setSelected(true);
            binding.tvFollow.setSelected(true);
            binding.tvFollow.setText(R.string.followed);
        } else {
            binding.rlFollow.setSelected(false);
            binding.tvFollow.setSelected(false);
            binding.tvFollow.setText(R.string.follow_me);
        }
        // The mutual-follow icon is shown only when the follow goes both ways.
        if (presenter.getUser().mutual) {
            binding.followIcon.setVisibility(View.VISIBLE);
            binding.followIcon.setSelected(true);
        } else {
            binding.followIcon.setVisibility(View.GONE);
        }

        // The counts are set again here because following or unfollowing can change them after
        // showProfile has run.
        binding.followingCount.setText(String.valueOf(presenter.getUser().followingCount));
        binding.followerCount.setText(String.valueOf(presenter.getUser().followerCount));
    }

    @Subscribe
    @Override
    public void onMemberProfileUpdateEvent(UserEvent event) {
        // Any UserEvent reloads the whole profile, and showProfile then refreshes the header and
        // the wallpapers.
        presenter.loadProfile(memberId);
    }

    public void openWallEditor() {

        ArrayList<String> wallpagerList = new ArrayList<>();
        // The wallpapers are copied into a new ArrayList before being passed to the edit screen
        // builder.
        wallpagerList.addAll(presenter.getUser().wallpapers);
        NavigationBridge.newEditProfileBuilder(memberId, false)
                .withMember(presenter.getUser())
                .withBackgrounds(wallpagerList)
                .start(this);
    }

    public void showFollowingList() {
        // true opens the following list; showFollowerList passes false for followers.
        NavigationBridge.newFollowBuilder(memberId, true)
                .start(this);
    }

    public void showFollowerList() {
        NavigationBridge.newFollowBuilder(memberId, false)
                .start(this);
    }

    public void onFollowClicked() {
        // The button toggles the follow state, and only following is tracked in analytics.
        if (!presenter.getUser().followed) {
            presenter.follow(presenter.getUser().id);

            Map<String, Object> params = new HashMap<>();
            params.put("memberId", presenter.getUser().id);
            Analytics.trackEventWithParams("FOLLOW_CLICKED", params);

        } else {
            presenter.unfollow(presenter.getUser().id);
        }
    }

    public void showLogoutDialog() {
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);
        final BaseDialog2 dialog = new BaseDialog2(this, R.style.Dialog);
        dialog.setContentView(root);
        // Tapping outside does not close the dialog; only the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        root.findViewById(R.id.no).setOnClickListener((View v) -> dialog.dismiss());

        // The dialog is dismissed before logout runs.
        root.findViewById(R.id.yes).setOnClickListener((View v) -> {
            dialog.dismiss();
            presenter.logout();
        });
    }

    @Override
    public void onBackPressed() {

        if (pagerAdapter != null) {

            // The first FeedFragment page that consumes back stops the activity from closing.
            // Pages not yet created return null and fail the instanceof test.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (pagerAdapter.getFragment(i) instanceof FeedFragment
                        && ((FeedFragment) pagerAdapter.getFragment(i)).handleBackPressed()) {
                    return;
                }
            }
        }

        super.onBackPressed();
    }
}
