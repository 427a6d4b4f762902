/*
 * Wraps the 33-view tree inflated from the layout tagged activity_personal. mapBindings puts the
 * root in slot 0 and the 32 ids from sViewsWithIds in slots 1 to 32, and the constructor casts
 * each slot into a final field. No layout is included, so there is no nested binding to forward
 * to. invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under the instance
 * lock, and since no variables or observable fields exist, a pass only resets that flag. bind() is
 * the checked entry point: it accepts a view only while its root still carries the marker tag that
 * the constructor clears.
 */
package com.prirara.tribe.android.binding;

public class ActivityPersonalBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes, so mapBindings is given null.
        sIncludes = null;
        // Ids map to slots 1 to 32 in order, and slot 0 is reserved for the tagged root, so the
        // highest slot plus one gives the 33 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prirara.tribe.android.R.id.app_bar, 1);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.toolbar_layout, 2);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.gallery_layout, 3);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.flow_image, 4);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.flow_image2, 5);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.ll_header, 6);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.tv_version, 7);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.ll_header_bottom, 8);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.reputation_layout, 9);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.reputation, 10);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.follow_layout, 11);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.following_count, 12);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.fans_layout, 13);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.follower_count, 14);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.avatar, 15);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.edit_profile_icon, 16);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.nickname, 17);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.followIcon, 18);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.level_mask_group, 19);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.level_layout, 20);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.level_view, 21);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.level_image, 22);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.community_title, 23);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.rl_follow, 24);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.tv_follow, 25);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.toolbar, 26);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.title_view, 27);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.back, 28);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.title_text, 29);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.logout, 30);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.tab_layout, 31);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.view_pager, 32);
    }
    /**
     * Every bit is set until the constructor's invalidateAll writes 0x1L.
     */
    private long dirtyFlags = -1L;
    // views
    public final android.support.design.widget.AppBarLayout appBar;
    /**
     * Each field's type must match the view the layout declares for that id; if the layout changes
     * a view's type, both the field and its cast below have to change with it.
     */
    public final com.commit451.foregroundviews.ForegroundImageView avatar;
    public final android.widget.ImageView back;
    public final android.widget.TextView communityTitle;
    /**
     * Public, so callers can use the root CoordinatorLayout directly.
     */
    public final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.widget.ImageView editProfileIcon;
    public final android.widget.LinearLayout fansLayout;
    public final android.widget.ImageView flowImage;
    public final android.widget.ImageView flowImage2;
    /**
     * The Tint widget fields (followIcon, rlFollow) only cast correctly if the layout declares
     * those exact classes; a plain TextView or FrameLayout there makes the constructor throw
     * ClassCastException.
     */
    public final com.bilibili.magicasakura.widgets.TintTextView followIcon;
    public final android.widget.LinearLayout followLayout;
    public final android.widget.TextView followerCount;
    public final android.widget.TextView followingCount;
    public final android.widget.FrameLayout galleryLayout;
    public final android.widget.ImageView levelImage;
    public final android.widget.RelativeLayout levelLayout;
    public final android.widget.LinearLayout levelMaskGroup;
    /**
     * Holds the project's LevelProgressView, and its cast fails if level_view has a different type
     * in the layout.
     */
    public final com.prirara.tribe.android.ui.widget.LevelProgressView levelView;
    public final android.widget.RelativeLayout llHeader;
    public final android.widget.LinearLayout llHeaderBottom;
    public final android.widget.TextView logout;
    public final android.widget.TextView nickname;
    public final android.widget.TextView reputation;
    public final android.widget.LinearLayout reputationLayout;
    public final com.bilibili.magicasakura.widgets.TintFrameLayout rlFollow;
    public final com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout tabLayout;
    public final android.widget.TextView titleText;
    public final android.widget.RelativeLayout titleView;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.design.widget.CollapsingToolbarLayout toolbarLayout;
    public final android.widget.TextView tvFollow;
    public final android.widget.TextView tvVersion;
    public final android.support.v4.view.ViewPager viewPager;

    public ActivityPersonalBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero local fields are passed to the base class, which matches the 0x1L flag used in
        // invalidateAll.
        super(bindingComponent, root, 0);
        // Returns an array of 33 entries; a slot whose id is absent from the inflated tree stays
        // null, and so does the field read from it.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        // The index in each cast must equal the slot given to that view's id in sViewsWithIds; for
        // example, avatar is slot 15 both here and in the table, and a mismatch yields the wrong
        // view or a ClassCastException.
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.avatar = (com.commit451.foregroundviews.ForegroundImageView) bindings[15];
        this.back = (android.widget.ImageView) bindings[28];
        this.communityTitle = (android.widget.TextView) bindings[23];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's marker tag after mapping, so bind() on this view afterwards fails its
        // check.
        this.rootLayout.setTag(null);
        this.editProfileIcon = (android.widget.ImageView) bindings[16];
        this.fansLayout = (android.widget.LinearLayout) bindings[13];
        this.flowImage = (android.widget.ImageView) bindings[4];
        this.flowImage2 = (android.widget.ImageView) bindings[5];
        this.followIcon = (com.bilibili.magicasakura.widgets.TintTextView) bindings[18];
        this.followLayout = (android.widget.LinearLayout) bindings[11];
        this.followerCount = (android.widget.TextView) bindings[14];
        this.followingCount = (android.widget.TextView) bindings[12];
        this.galleryLayout = (android.widget.FrameLayout) bindings[3];
        this.levelImage = (android.widget.ImageView) bindings[22];
        this.levelLayout = (android.widget.RelativeLayout) bindings[20];
        this.levelMaskGroup = (android.widget.LinearLayout) bindings[19];
        this.levelView = (com.prirara.tribe.android.ui.widget.LevelProgressView) bindings[21];
        this.llHeader = (android.widget.RelativeLayout) bindings[6];
        this.llHeaderBottom = (android.widget.LinearLayout) bindings[8];
        this.logout = (android.widget.TextView) bindings[30];
        this.nickname = (android.widget.TextView) bindings[17];
        this.reputation = (android.widget.TextView) bindings[10];
        this.reputationLayout = (android.widget.LinearLayout) bindings[9];
        this.rlFollow = (com.bilibili.magicasakura.widgets.TintFrameLayout) bindings[24];
        this.tabLayout = (com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout) bindings[31];
        this.titleText = (android.widget.TextView) bindings[29];
        this.titleView = (android.widget.RelativeLayout) bindings[27];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[26];
        this.toolbarLayout = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.tvFollow = (android.widget.TextView) bindings[25];
        this.tvVersion = (android.widget.TextView) bindings[7];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[32];
        // Stores this binding on root so it can be found from the view later.
        setRootTag(root);
        // Replaces the all-ones starting flag and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules a pass instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's flag matters, since there is no child binding to consult.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never asks for a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen together under the lock, so a concurrent invalidateAll
            // is never wiped by a pass that is already running.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityPersonalBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal treats a null tag as a mismatch, and the exception message
        // then includes "null".
        if (!"layout/activity_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Passes the checked view as root to the constructor, which does the mapping.
        return new ActivityPersonalBinding(bindingComponent, view);
    }
}
