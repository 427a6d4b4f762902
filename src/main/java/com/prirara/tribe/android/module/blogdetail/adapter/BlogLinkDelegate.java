package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogLinkBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.DetailHolder;
import com.prirara.tribe.android.module.blogdetail.model.LinkItem;
import com.prirara.tribe.android.util.transformer.ViewClicks;

/**
 * Row showing an external link title; tapping anywhere on it notifies the listener.
 */
public class BlogLinkDelegate extends BaseDetailDelegate {

    public BlogLinkDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createLinkItemHolder(inflater, parent);
    }

    protected DetailHolder createLinkItemHolder(LayoutInflater inflater, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_link, parent, false);
        return new DetailHolder<>(binding);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindLinkItem((DetailHolder) holder, (LinkItem) item);
    }

    protected void bindLinkItem(DetailHolder holder, LinkItem item) {
        BlogLinkBinding binding = (BlogLinkBinding) holder.binding;
        // The label is a fixed string and is not localized through resources.
        binding.link.setText("站外链接");
        binding.title.setText(item.title);
        // Subscribed on each bind, so a rebound holder adds further click handlers.
        ViewClicks.clicks(binding.getRoot()).subscribe(v -> listener.onLinkClick());
    }
}
