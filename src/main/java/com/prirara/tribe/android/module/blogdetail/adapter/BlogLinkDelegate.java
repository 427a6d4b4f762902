/*
 * Shows the post's external link as a row with a fixed label and the item's linkTitle. A tap
 * anywhere on the row asks the listener to open the post link. The listener call carries no data
 * from the item, so the listener must already know which link to open.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogLinkBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailLinkItem;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class BlogLinkDelegate extends BlogItemBinder {

    public BlogLinkDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createLinkItemHolder(inflater, parent);
    }

    protected BindingViewHolder createLinkItemHolder(LayoutInflater inflater, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_link, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The cast requires a BlogDetailLinkItem; another type throws ClassCastException.
        bindLinkItem((BindingViewHolder) holder, (BlogDetailLinkItem) item);
    }

    protected void bindLinkItem(BindingViewHolder holder, BlogDetailLinkItem item) {
        BlogLinkBinding binding = (BlogLinkBinding) holder.binding;
        // The label is the same literal for every item; only the title comes from
        // BlogDetailLinkItem.
        binding.link.setText("站外链接");
        binding.title.setText(item.linkTitle);
        // The whole root view is the tap target, not just the title text.
        ViewClicks.clicks(binding.getRoot()).subscribe(v -> callback.openPostLink());
    }
}
