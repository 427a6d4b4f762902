/*
 * Binds the search screen's views and keeps the search field and a SearchModel's keyword in step
 * in both directions. Setting the model marks dirty bit 0x1 and requests a rebind. executeBindings
 * then writes keyword into the field, and on a full invalidation (bit 0x2) it also installs a text
 * watcher whose callback copies typed text back into keyword. Both directions go through
 * searchModel, which may be null.
 */
package com.prirara.tribe.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.api.SearchModel;
import com.prirara.tribe.android.util.EditTextUtils;

public class ActivitySearchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to slots in the bindings array; the search field (slot 1) and the root
        // (slot 0) are not listed, and the constructor clears their tags after lookup, so 8 slots
        // are used.
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.iv_title_background, 3);
        sViewsWithIds.put(R.id.back_image, 4);
        sViewsWithIds.put(R.id.iv_clear, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.container, 7);
    }
    // views
    public final ImageView backImage;
    public final FrameLayout container;
    public final EditText searchEdit;
    public final ImageView ivClear;
    public final ImageView ivTitleBackground;
    private final LinearLayout rootLayout;
    public final FrameLayout titleLayout;
    public final TextView tvSearch;
    // variables
    private SearchModel searchModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String searchEditString = TextViewBindingAdapter.getTextString(searchEdit);
            SearchModel searchModel = ActivitySearchBinding.this.searchModel;
            boolean searchModelJavaLangObjectNull = (searchModel) != (null);
            if (searchModelJavaLangObjectNull) {
                searchModel.keyword = (searchEditString);
            }
        }
    };
    private long mDirtyFlags = -1L;

    public ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backImage = (ImageView) bindings[4];
        this.container = (FrameLayout) bindings[7];
        this.searchEdit = (EditText) bindings[1];
        this.searchEdit.setTag(null);
        this.ivClear = (ImageView) bindings[5];
        this.ivTitleBackground = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLayout = (FrameLayout) bindings[2];
        this.tvSearch = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means everything is stale, so the next executeBindings both sets the text
            // and installs the watcher.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Stores the model (null allowed), marks bit 0x1 and notifies property id 6, the same id that
     * setVariable accepts.
     */
    public void setSearchModel(SearchModel SearchModel) {
        this.searchModel = SearchModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 6 is known; any other id is refused with false.
        switch (variableId) {
            case 6:
                setSearchModel((SearchModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchModel searchModel = this.searchModel;
        String searchModelKeyword = null;
        // The mask 0x3 matches either a new model or a full invalidation; a null model leaves the
        // keyword null, so the field is given null text.
        if ((dirtyFlags & 0x3L) != 0 && searchModel != null) {
            searchModelKeyword = searchModel.keyword;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.searchEdit, searchModelKeyword);
            EditTextUtils.setTextAndCursorToEnd(this.searchEdit, searchModelKeyword);
        }
        // Runs only on full invalidation, e.g. after the constructor (flags 0x2) but not after
        // setSearchModel alone (flags 0x1), so the watcher is attached once rather than on every
        // model change.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) this.searchCallback);
        }
    }

    public static ActivitySearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view not tagged as this layout, a null tag included.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }

}
