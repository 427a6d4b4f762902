/*
 * Binds the web view screen layout and one String variable, the title, which it writes into a
 * TextView. Setting the title, directly or through setVariable with id 7, stores it, sets dirty
 * bit 1 and schedules a rebind. executeBindings then snapshots and clears the flags under the lock
 * and copies the stored title into the TextView. invalidateAll sets bit 2, so the text is also
 * written on the first pass.
 */
package com.prirara.tribe.android.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;

import im.delight.android.webview.AdvancedWebView;

public class ActivityWebviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.title_layout, 2);
        viewIds.put(R.id.iv_title_background, 3);
        viewIds.put(R.id.back_image, 4);
        viewIds.put(R.id.top_view, 5);
        viewIds.put(R.id.webview, 6);
    }

    // views
    public final ImageView backImage;
    public final ImageView ivTitleBackground;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    public final FrameLayout titleLayout;
    public final View topView;
    public final AdvancedWebView webView;

    // variables
    private String mTitle;

    private long dirtyFlags = -1L;

    public ActivityWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: root 0, the title TextView 1, and the five ID-mapped views 2 to 6. The
        // TextView has no ID entry, so it is found by its binding tag, which is then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIds);
        this.backImage = (ImageView) bindings[4];
        this.ivTitleBackground = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.titleLayout = (FrameLayout) bindings[2];
        this.topView = (View) bindings[5];
        this.webView = (AdvancedWebView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            // Bit 1 marks a title change; OR-ing keeps an invalidate-all bit that is already set.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 7:
                // A non-String value throws ClassCastException; any other id returns false so the
                // caller knows it was not handled.
                setTitle((String) variable);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String Title = mTitle;
        // Mask 3 covers both bits. After setTitle the flags are 1, and 1 & 3 = 1; after
        // invalidateAll they are 2, and 2 & 3 = 2. Either way setText runs, possibly with a null
        // title.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, Title);
        }
    }

    public static ActivityWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewBinding(bindingComponent, view);
    }
}
