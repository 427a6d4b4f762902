/*
 * Wraps each blog content row in a shared frame. onCreateViewHolder inflates
 * item_blog_content_frame, asks the subclass for a content holder and adds that holder's view to
 * the frame's flContent. Binds go to bindContent, or to bindPayload when RecyclerView passes a
 * non-empty payload list. Screen width and default image height are read once at class
 * initialisation and shared by subclasses to size their placeholders.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogContentFrameBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailBase;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.DensityUtil;

import java.util.List;

public abstract class ContentFrameBinder<T extends BlogDetailBase, SubViewHolder extends
        ContentFrameBinder.ContentBaseHolder> extends BlogItemBinder {

    /**
     * Fixed at class initialisation and shared by every subclass and every row.
     */
    protected static final int screenWidth = DensityUtil.getScreenWidth();
    protected static final int defaultImageHeight = (int) AppHelper.getDimension(R.dimen
            .blog_content_image_default_height);

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // Unchecked cast; the adapter must register a subclass only for items of its T type.
        bindFrame((ContentFrameViewHolder) holder, (T) o);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o, @NonNull List list) {
        // RecyclerView's payload variant. bindFrame chooses between a full bind and a payload bind
        // from the list.
        bindFrame((ContentFrameViewHolder) holder, (T) o, list);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull
            ViewGroup parent) {
        return createFrameHolder(inflater, parent);
    }

    public ContentFrameBinder(BlogDetailListener callback) {
        super(callback);
    }

    static class ContentBaseHolder extends RecyclerView.ViewHolder {

        public ContentBaseHolder(View itemView) {
            super(itemView);
        }
    }

    static class ContentFrameViewHolder extends BindingViewHolder<BlogContentFrameBinding> {

        /**
         * The subclass holder built in createFrameHolder. bindFrame casts it back to SubViewHolder
         * on every bind.
         */
        ContentBaseHolder contentHolder;

        public ContentFrameViewHolder(BlogContentFrameBinding binding,
                ContentBaseHolder contentHolder) {
            super(binding);
            this.contentHolder = contentHolder;
            // The content view becomes a child of flContent here, so createContentHolder must
            // inflate without attaching it to parent; a view that already has a parent cannot be
            // added again.
            binding.flContent.addView(contentHolder.itemView);
        }
    }

    protected ContentFrameViewHolder createFrameHolder(LayoutInflater inflater, ViewGroup parent) {
        // parent is the RecyclerView, used only while inflating; the content view is moved into
        // the frame by the holder's constructor.
        SubViewHolder contentHolder = createContentHolder(inflater, parent);
        return new ContentFrameViewHolder(DataBindingUtil.inflate(inflater, R.layout
                .item_blog_content_frame, parent, false), contentHolder);
    }

    protected abstract SubViewHolder createContentHolder(LayoutInflater inflater,
            ViewGroup parent);

    protected void bindFrame(ContentFrameViewHolder holder, T item) {
        bindContent((SubViewHolder) holder.contentHolder, item);
    }

    protected void bindFrame(ContentFrameViewHolder holder, T item, List<Object> payloads) {
        // An empty list means a full rebind. With payloads, the default bindPayload does nothing,
        // so a subclass that posts payloads must override it or the row stays unchanged.
        if (payloads.isEmpty()) {
            bindContent((SubViewHolder) holder.contentHolder, item);
        } else {
            bindPayload((SubViewHolder) holder.contentHolder, item, payloads);
        }
    }

    protected abstract void bindContent(SubViewHolder holder, T item);

    /**
     * No-op by default; see bindFrame for when it is called.
     */
    protected void bindPayload(SubViewHolder holder, T item, List<Object> payloads) {
    }
}
