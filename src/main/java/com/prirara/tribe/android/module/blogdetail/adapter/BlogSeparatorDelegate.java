/*
 * Draws a block separator between sections of the blog detail list, recolored for posts with or
 * without a background image. The holder is a plain BindingViewHolder around item_blog_separate,
 * and all per-item work happens in bindSeparatorItem.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogSeparateBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailBackground;
import com.prirara.tribe.android.util.AppHelper;

public class BlogSeparatorDelegate extends BlogItemBinder {

    public BlogSeparatorDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createSeparatorHolder(inflater, parent);
    }

    protected BindingViewHolder createSeparatorHolder(LayoutInflater inflater, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_separate, parent, false);
        BindingViewHolder holder = new BindingViewHolder<>(binding);
        return holder;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The cast requires a BlogDetailBackground item; another type throws ClassCastException.
        bindSeparatorItem((BindingViewHolder) holder, (BlogDetailBackground) item);
    }

    protected void bindSeparatorItem(BindingViewHolder holder, BlogDetailBackground item) {
        BlogSeparateBinding binding = (BlogSeparateBinding) holder.binding;
        final boolean noBackground = TextUtils.isEmpty(item.backgroundUrl);
        // The block color comes from the plain or the with_bg divider resource, depending on
        // whether backgroundUrl is empty.
        binding.separate.setBackgroundColor(AppHelper.getColor(noBackground ? R.color.detail_divider_block : R.color.detail_divider_block_with_bg));
        // The top and bottom divider lines appear together only when a background image is set.
        // With an empty backgroundUrl both are GONE, and with any other value both are VISIBLE;
        // the two expressions are written differently but give the same result.
        binding.vDividerTop.setVisibility(noBackground ? View.GONE : View.VISIBLE);
        binding.vDividerBottom.setVisibility(!noBackground ? View.VISIBLE : View.GONE);
    }
}
