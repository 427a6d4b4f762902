/*
 * Binds the activity_chat_profile layout, a collapsing-toolbar screen. One mapBindings walk maps
 * fifteen views with ids into slots 1 to 15 and the root frame into slot 0. There are no included
 * layouts, no variables and no observed fields, so the only state is the dirty flag. The
 * constructor and invalidateAll set that flag and request a rebind, hasPendingBindings reports it,
 * and executeBindings clears it without touching any view. Callers reach the views through the
 * public final fields once bind or the constructor has returned.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ActivityChatProfileBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings resolves only the root and
     * the ids in viewIds.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    public final AppBarLayout appBar;
    public final ImageView backButton;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView coverImage;
    public final ForegroundImageView avatarImage;
    public final ImageView editProfileIcon;
    public final ImageView levelIcon;
    public final LinearLayout creatorLayout;
    public final RelativeLayout joinLayout;
    public final RecyclerView profileList;
    public final RelativeLayout titleView;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    public final TintTextView joinText;
    public final TextView nicknameText;
    /**
     * Starts at -1 so it is nonzero before the constructor's invalidateAll sets it to 1. Every
     * later read and write happens under this object's monitor.
     */
    private long dirtyFlags = -1;
    private final FrameLayout rootFrame;

    static {
        viewIds = new SparseIntArray();
        // Keys are resource ids and values are slot indexes in the array mapBindings returns. Each
        // index must stay below 16, the slot count the constructor asks for.
        ActivityChatProfileBinding.viewIds.put(R.id.coordinator_layout, 1);
        ActivityChatProfileBinding.viewIds.put(R.id.app_bar, 2);
        ActivityChatProfileBinding.viewIds.put(R.id.toolbar_layout, 3);
        ActivityChatProfileBinding.viewIds.put(R.id.cover_image, 4);
        ActivityChatProfileBinding.viewIds.put(R.id.toolbar, 5);
        ActivityChatProfileBinding.viewIds.put(R.id.title_view, 6);
        ActivityChatProfileBinding.viewIds.put(R.id.back, 7);
        ActivityChatProfileBinding.viewIds.put(R.id.iv_edit_profile, 8);
        ActivityChatProfileBinding.viewIds.put(R.id.rv_profile, 9);
        ActivityChatProfileBinding.viewIds.put(R.id.rv_join, 10);
        ActivityChatProfileBinding.viewIds.put(R.id.tv_join, 11);
        ActivityChatProfileBinding.viewIds.put(R.id.ll_creator, 12);
        ActivityChatProfileBinding.viewIds.put(R.id.iv_avatar, 13);
        ActivityChatProfileBinding.viewIds.put(R.id.tv_nickname, 14);
        ActivityChatProfileBinding.viewIds.put(R.id.iv_level, 15);
    }

    public ActivityChatProfileBinding(final DataBindingComponent bindingComponent, final View view) {
        // The 0 tells the base class that this binding observes no local fields.
        super(bindingComponent, view, 0);
        final Object[] mapBindings = mapBindings(bindingComponent, view, 16, ActivityChatProfileBinding.includes, ActivityChatProfileBinding.viewIds);
        // Each cast assumes the layout puts that widget type at the mapped id. A different type
        // throws ClassCastException here.
        this.appBar = (AppBarLayout) mapBindings[2];
        this.backButton = (ImageView) mapBindings[7];
        this.coordinatorLayout = (CoordinatorLayout) mapBindings[1];
        this.coverImage = (ImageView) mapBindings[4];
        this.avatarImage = (ForegroundImageView) mapBindings[13];
        this.editProfileIcon = (ImageView) mapBindings[8];
        this.levelIcon = (ImageView) mapBindings[15];
        this.creatorLayout = (LinearLayout) mapBindings[12];
        this.rootFrame = (FrameLayout) mapBindings[0];
        // Clears the root's layout tag once mapped. Because bind compares that tag, calling bind
        // again on the same root fails its check.
        this.rootFrame.setTag((Object) null);
        this.joinLayout = (RelativeLayout) mapBindings[10];
        this.profileList = (RecyclerView) mapBindings[9];
        this.titleView = (RelativeLayout) mapBindings[6];
        this.toolbar = (Toolbar) mapBindings[5];
        this.toolbarLayout = (CollapsingToolbarLayout) mapBindings[3];
        this.joinText = (TintTextView) mapBindings[11];
        this.nicknameText = (TextView) mapBindings[14];
        // Attaches this binding to the root view so later lookups on that view return it.
        this.setRootTag(view);
        this.invalidateAll();
    }

    public static ActivityChatProfileBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Null or any other tag falls through to the exception below.
        if ("layout/activity_chat_profile_0".equals(view.getTag())) {
            return new ActivityChatProfileBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that executeBindings uses to read and reset the flag.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, so no field update marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, because no view in this layout is bound to an expression.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
