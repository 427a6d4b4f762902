/*
 * Supplies a fixed footer row. It inflates item_blog_footer into a generic BindingViewHolder, and
 * the bind reads nothing from the BlogDetailSpacer item, so the layout alone decides what appears.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailSpacer;

public class BlogFooterDelegate extends BlogItemBinder {

    public BlogFooterDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createFooterHolder(inflater, parent);
    }

    protected BindingViewHolder createFooterHolder(LayoutInflater inflater, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_footer, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The cast still requires a BlogDetailSpacer even though bindFooterItem does not use it;
        // another item type throws ClassCastException.
        bindFooterItem((BindingViewHolder) holder, (BlogDetailSpacer) item);
    }

    protected void bindFooterItem(BindingViewHolder holder, BlogDetailSpacer item) {

    }
}
