/*
 * Footer row shown after the blog content. It inflates item_blog_content_footer into a plain
 * BindingViewHolder, and binding does nothing, so the row shows only what that layout declares.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailPlaceholder;

public class ContentFooterBinder extends BlogItemBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // The item must be a BlogDetailPlaceholder, or this cast throws; no field of it is read.
        bindFooter((BindingViewHolder) holder, (BlogDetailPlaceholder) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull
            ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    public ContentFooterBinder(BlogDetailListener callback) {
        super(callback);
    }

    protected BindingViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row.
        return new BindingViewHolder(DataBindingUtil.inflate(inflater, R.layout
                .item_blog_content_footer, parent, false));
    }

    /**
     * Empty hook with nothing to bind; a subclass overrides it to bind data.
     */
    protected void bindFooter(BindingViewHolder holder, BlogDetailPlaceholder item) {
    }
}
