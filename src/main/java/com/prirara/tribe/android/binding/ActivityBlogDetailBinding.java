/*
 * Binds the views of activity_blog_detail to typed fields. A static table gives each of 24 view
 * ids a fixed slot from 1 to 24. The constructor asks mapBindings for a 25-slot array, with the
 * root RelativeLayout at slot 0, and casts every slot into its field. The layout has no variables
 * and no observed fields, so the only state is a dirty flag: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it. bind checks the root's tag before it
 * builds anything.
 */
package com.prirara.tribe.android.binding;

public class ActivityBlogDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot index into the bindings array; if a number changes here, the
        // matching bindings[...] cast in the constructor must change with it, or a field gets the
        // wrong view or the cast fails.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_background, 1);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.ll_bottom, 2);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.tv_comment, 3);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.ll_comment_action, 4);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_comment_action, 5);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.tv_comment_action, 6);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.ll_collect_action, 7);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_collect_action, 8);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.tv_collect_action, 9);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.divider_bottom, 10);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.recyclerView, 11);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.rl_title, 12);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_title_background, 13);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_back, 14);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_more, 15);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_share, 16);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.tv_title, 17);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.ll_avatar, 18);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.iv_avatar, 19);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.tv_name, 20);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.divider_header, 21);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.like_mask_group, 22);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.fab_like, 23);
        sViewsWithIds.put(com.prirara.tribe.android.R.id.rl_guide, 24);
    }
    /**
     * Starts at -1, with every bit set, so the binding counts as pending from the start;
     * afterwards invalidateAll only ever sets bit 0x1.
     */
    private long dirtyFlags = -1L;
    // views
    public final android.view.View dividerBottom;
    public final android.view.View dividerHeader;
    public final android.support.design.widget.FloatingActionButton fabLike;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivBackground;
    public final android.widget.ImageView ivCollectAction;
    public final android.widget.ImageView ivCommentAction;
    public final android.widget.ImageView ivMore;
    public final android.widget.ImageView ivShare;
    public final android.widget.ImageView ivTitleBackground;
    public final android.widget.FrameLayout likeMaskGroup;
    public final android.widget.LinearLayout llAvatar;
    public final android.widget.LinearLayout llBottom;
    public final android.widget.LinearLayout llCollectAction;
    public final android.widget.LinearLayout llCommentAction;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.RelativeLayout rlGuide;
    public final android.widget.RelativeLayout rlTitle;
    public final android.widget.TextView tvCollectAction;
    public final android.widget.TextView tvComment;
    public final android.widget.TextView tvCommentAction;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvTitle;
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBlogDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 0 matches onFieldChange, which always returns false: there are no observable fields
        // to track.
        super(bindingComponent, root, 0);
        // 25 is the root at slot 0 plus the 24 id slots from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag removes the layout marker string that bind checks; setRootTag
        // below then ties the root to this binding.
        this.mboundView0.setTag(null);
        this.dividerBottom = (android.view.View) bindings[10];
        this.dividerHeader = (android.view.View) bindings[21];
        this.fabLike = (android.support.design.widget.FloatingActionButton) bindings[23];
        this.ivAvatar = (android.widget.ImageView) bindings[19];
        this.ivBack = (android.widget.ImageView) bindings[14];
        this.ivBackground = (android.widget.ImageView) bindings[1];
        this.ivCollectAction = (android.widget.ImageView) bindings[8];
        this.ivCommentAction = (android.widget.ImageView) bindings[5];
        this.ivMore = (android.widget.ImageView) bindings[15];
        this.ivShare = (android.widget.ImageView) bindings[16];
        this.ivTitleBackground = (android.widget.ImageView) bindings[13];
        this.likeMaskGroup = (android.widget.FrameLayout) bindings[22];
        this.llAvatar = (android.widget.LinearLayout) bindings[18];
        this.llBottom = (android.widget.LinearLayout) bindings[2];
        this.llCollectAction = (android.widget.LinearLayout) bindings[7];
        this.llCommentAction = (android.widget.LinearLayout) bindings[4];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[11];
        this.rlGuide = (android.widget.RelativeLayout) bindings[24];
        this.rlTitle = (android.widget.RelativeLayout) bindings[12];
        this.tvCollectAction = (android.widget.TextView) bindings[9];
        this.tvComment = (android.widget.TextView) bindings[3];
        this.tvCommentAction = (android.widget.TextView) bindings[6];
        this.tvName = (android.widget.TextView) bindings[20];
        this.tvTitle = (android.widget.TextView) bindings[17];
        setRootTag(root);
        // Marks the binding dirty and schedules a pass; because nothing is bound, the pass only
        // resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for "everything"; with no variables there are no other bits
                // to set.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means an invalidation that has not yet run. There is no included binding to
            // ask as well.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so callers learn that this layout did not take the variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock that invalidateAll writes under, so
            // an invalidation that arrives during the pass leaves a fresh flag behind. The local
            // copy is not used because there is nothing to bind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityBlogDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag string. Any other view, including one with a null
        // tag, throws here before any cast, and the message shows the tag it had.
        if (!"layout/activity_blog_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBlogDetailBinding(bindingComponent, view);
    }
}
