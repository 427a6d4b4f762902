/*
 * Binds layout_main, a screen with a header, a tabbed pager, a task list and a floating action
 * menu. It maps 24 views by id into slots 3 to 26, the root frame into slot 0, an inner container
 * into slot 1, and an included layout_click_tip binding into slot 2. The constructor fills all
 * public fields from that one array, registers the click-tip binding as contained, tags this
 * binding onto the root and marks everything dirty. After that, invalidateAll, hasPendingBindings
 * and executeBindings each handle this binding's flag and then forward to the click-tip binding,
 * the only part that has work to run on a rebind.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;

public class LayoutMainBinding extends ViewDataBinding {
    /**
     * 27 slots: 0 is the root, 1 the container, 2 the included binding, and 3 to 26 the id-mapped
     * views. The same count is passed to mapBindings below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(27);
    private static final SparseIntArray viewIds;
    public final FloatingActionMenu addBlogMenu;
    public final ClickTipLayoutBinding clickTipBinding;
    public final ImageButton comment;
    public final FloatingActionButton createChat;
    public final FloatingActionButton editBlog;
    public final FloatingActionButton editLink;
    public final ImageView chatIcon;
    public final ImageView notificationHeaderIcon;
    public final ImageView searchIcon;
    public final ImageView titleBackground;
    public final RelativeLayout header;
    public final View mask;
    public final TextView messageCountImage;
    public final TextView notificationCountImage;
    public final SlidingTabLayout tabLayout;
    public final ImageView taskArrow;
    public final RelativeLayout container;
    public final LinearLayout taskLayout;
    public final RecyclerView taskList;
    public final TextView taskName;
    public final TextView taskNumber;
    public final ForegroundImageView titleAvatar;
    public final RelativeLayout titleLayout;
    public final RelativeLayout toolBar;
    public final TextView titleText;
    public final ViewPager viewPager;
    private long dirtyFlags = -1;
    private final FrameLayout rootFrame;

    static {
        // The include is a child of the view in slot 1, the container, not of the root. Its
        // binding is stored at slot 2.
        LayoutMainBinding.includes.setIncludes(1, new String[]{"layout_click_tip"}, new int[]{2}, new int[]{R.layout.layout_click_tip});
        viewIds = new SparseIntArray();
        LayoutMainBinding.viewIds.put(R.id.ll_header, 3);
        LayoutMainBinding.viewIds.put(R.id.iv_title_background, 4);
        LayoutMainBinding.viewIds.put(R.id.tool_bar, 5);
        LayoutMainBinding.viewIds.put(R.id.title_layout, 6);
        LayoutMainBinding.viewIds.put(R.id.title_avatar, 7);
        LayoutMainBinding.viewIds.put(R.id.tv_title, 8);
        LayoutMainBinding.viewIds.put(R.id.comment, 9);
        LayoutMainBinding.viewIds.put(R.id.iv_search, 10);
        LayoutMainBinding.viewIds.put(R.id.iv_notification_header, 11);
        LayoutMainBinding.viewIds.put(R.id.iv_chat, 12);
        LayoutMainBinding.viewIds.put(R.id.notification_count_image, 13);
        LayoutMainBinding.viewIds.put(R.id.message_count_image, 14);
        LayoutMainBinding.viewIds.put(R.id.tab_layout, 15);
        LayoutMainBinding.viewIds.put(R.id.view_pager, 16);
        LayoutMainBinding.viewIds.put(R.id.mask, 17);
        LayoutMainBinding.viewIds.put(R.id.task_layout, 18);
        LayoutMainBinding.viewIds.put(R.id.task_name, 19);
        LayoutMainBinding.viewIds.put(R.id.task_number, 20);
        LayoutMainBinding.viewIds.put(R.id.task_arrow, 21);
        LayoutMainBinding.viewIds.put(R.id.task_list, 22);
        LayoutMainBinding.viewIds.put(R.id.add_blog_menu, 23);
        LayoutMainBinding.viewIds.put(R.id.edit_blog, 24);
        LayoutMainBinding.viewIds.put(R.id.edit_link, 25);
        // The highest mapped slot is 26, one below the size of 27 given to mapBindings. A new id
        // needs both a fresh index and a larger count.
        LayoutMainBinding.viewIds.put(R.id.create_chat, 26);
    }

    public LayoutMainBinding(final DataBindingComponent bindingComponent, final View view) {
        // The base class sets aside one local field, but onFieldChange never reports a change for
        // it.
        super(bindingComponent, view, 1);
        final Object[] mapBindings = mapBindings(bindingComponent, view, 27, LayoutMainBinding.includes, LayoutMainBinding.viewIds);
        this.addBlogMenu = (FloatingActionMenu) mapBindings[23];
        // The cast needs slot 2 to hold a binding object, which mapBindings supplies for the
        // include, rather than a View.
        this.clickTipBinding = (ClickTipLayoutBinding) mapBindings[2];
        // Registering the click tip as contained routes its rebind requests through this binding.
        this.setContainedBinding(this.clickTipBinding);
        // Each view cast assumes the layout puts that widget type at the mapped id. A mismatch
        // throws ClassCastException during construction.
        this.comment = (ImageButton) mapBindings[9];
        this.createChat = (FloatingActionButton) mapBindings[26];
        this.editBlog = (FloatingActionButton) mapBindings[24];
        this.editLink = (FloatingActionButton) mapBindings[25];
        this.chatIcon = (ImageView) mapBindings[12];
        this.notificationHeaderIcon = (ImageView) mapBindings[11];
        this.searchIcon = (ImageView) mapBindings[10];
        this.titleBackground = (ImageView) mapBindings[4];
        this.header = (RelativeLayout) mapBindings[3];
        this.mask = (View) mapBindings[17];
        this.rootFrame = (FrameLayout) mapBindings[0];
        // Clears the root's layout tag once mapped. Because bind compares that tag, binding this
        // root again fails its check.
        this.rootFrame.setTag((Object) null);
        this.messageCountImage = (TextView) mapBindings[14];
        this.notificationCountImage = (TextView) mapBindings[13];
        this.tabLayout = (SlidingTabLayout) mapBindings[15];
        this.taskArrow = (ImageView) mapBindings[21];
        this.container = (RelativeLayout) mapBindings[1];
        // The container is not in viewIds, so mapBindings found it by its own tag. That tag is
        // cleared here once it is mapped, like the root's.
        this.container.setTag((Object) null);
        this.taskLayout = (LinearLayout) mapBindings[18];
        this.taskList = (RecyclerView) mapBindings[22];
        this.taskName = (TextView) mapBindings[19];
        this.taskNumber = (TextView) mapBindings[20];
        this.titleAvatar = (ForegroundImageView) mapBindings[7];
        this.titleLayout = (RelativeLayout) mapBindings[6];
        this.toolBar = (RelativeLayout) mapBindings[5];
        this.titleText = (TextView) mapBindings[8];
        this.viewPager = (ViewPager) mapBindings[16];
        // Stores this binding on the root view so it can be found from that view later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    public static LayoutMainBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Null or any other tag falls through to the exception below.
        if ("layout/layout_main_0".equals(view.getTag())) {
            return new LayoutMainBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero marks pending work. No specific bit is tested anywhere in this class.
            this.dirtyFlags = 2L;
        }
        // The click tip is invalidated before the rebind is requested, so the coming pass
        // refreshes it too.
        this.clickTipBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A dirty flag here answers true without asking the click tip. Otherwise the click
            // tip's answer is returned.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.clickTipBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field update makes this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The click-tip bindings run as part of this pass, right after the flag is reset.
        executeBindingsOn(this.clickTipBinding);
    }
}
