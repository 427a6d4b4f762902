/*
 * Binds the activity_chat_member layout. The constructor walks the inflated tree once through
 * mapBindings, keeps five views found by id and the binding of an included item_title_new header,
 * and then marks itself dirty. The header binding is registered as contained. As a result,
 * invalidateAll, hasPendingBindings and executeBindings each deal with this binding's own flag and
 * then pass through to the header. No variables are accepted and no expressions are evaluated, so
 * a rebind only clears the flag and runs the header's pending bindings.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

public class ActivityChatMemberBinding extends ViewDataBinding {
    /**
     * Seven slots in all: the root at 0, the included header binding at 1, and the id-mapped views
     * at 2 to 6.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray viewIds;
    public final EditText searchEditText;
    public final ItemTitleNewBinding titleBinding;
    public final ImageView clearIcon;
    public final ImageView searchIcon;
    public final RecyclerView searchList;
    public final RecyclerView selectList;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        // The include sits directly under slot 0, the root, and its binding is stored in slot 1.
        ActivityChatMemberBinding.includes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{R.layout.item_title_new});
        viewIds = new SparseIntArray();
        ActivityChatMemberBinding.viewIds.put(R.id.iv_search, 2);
        ActivityChatMemberBinding.viewIds.put(R.id.et_search, 3);
        ActivityChatMemberBinding.viewIds.put(R.id.iv_clear, 4);
        ActivityChatMemberBinding.viewIds.put(R.id.rv_select_list, 5);
        ActivityChatMemberBinding.viewIds.put(R.id.rv_search_list, 6);
    }

    public ActivityChatMemberBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 1);
        final Object[] mapBindings = mapBindings(bindingComponent, view, 7, ActivityChatMemberBinding.includes, ActivityChatMemberBinding.viewIds);
        this.searchEditText = (EditText) mapBindings[3];
        // Slot 1 holds a binding object rather than a View, because mapBindings fills include
        // slots with the child binding.
        this.titleBinding = (ItemTitleNewBinding) mapBindings[1];
        // Registering the header as contained lets the header's own rebind requests go through
        // this binding.
        this.setContainedBinding(this.titleBinding);
        this.clearIcon = (ImageView) mapBindings[4];
        this.searchIcon = (ImageView) mapBindings[2];
        this.rootLayout = (LinearLayout) mapBindings[0];
        // Clears the root's layout tag once mapped. Because bind compares that tag, calling bind
        // on this same root afterward fails its check.
        this.rootLayout.setTag((Object) null);
        this.searchList = (RecyclerView) mapBindings[6];
        this.selectList = (RecyclerView) mapBindings[5];
        this.setRootTag(view);
        this.invalidateAll();
    }

    public static ActivityChatMemberBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // A view whose tag is null or any other string fails this equals test and gets the
        // RuntimeException below.
        if ("layout/activity_chat_member_0".equals(view.getTag())) {
            return new ActivityChatMemberBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, since hasPendingBindings tests only for
            // nonzero.
            this.dirtyFlags = 2L;
        }
        // The header is invalidated before the rebind is requested, so the coming pass refreshes
        // it too.
        this.titleBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flag is checked first, then the header's, so either one being
            // dirty reports true.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.titleBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The header's bindings run inside this binding's pass, after the flag has been reset.
        executeBindingsOn(this.titleBinding);
    }
}
