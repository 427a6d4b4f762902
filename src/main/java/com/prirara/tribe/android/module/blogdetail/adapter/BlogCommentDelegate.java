/*
 * Binds the comment-section heading row of the blog detail list. Each holder is a generic
 * BindingViewHolder around item_blog_write_comment. On each bind the item is cast to
 * BlogDetailCommentList, a placeholder is shown when the comment list is empty, the count is
 * written into a formatted heading, and a light or dark color set is picked from whether the post
 * has a background image.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogWriteCommentBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailCommentList;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.CollectionUtils;

public class BlogCommentDelegate extends BlogItemBinder {

    public BlogCommentDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createCommentHolder(inflater, parent);
    }

    protected BindingViewHolder createCommentHolder(LayoutInflater inflater, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_write_comment, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The cast assumes the list routes only BlogDetailCommentList items to this binder; any
        // other item type throws ClassCastException here.
        bindCommentItem((BindingViewHolder) holder, (BlogDetailCommentList) item);
    }

    protected void bindCommentItem(BindingViewHolder holder, BlogDetailCommentList item) {
        BlogWriteCommentBinding binding = (BlogWriteCommentBinding) holder.binding;
        // An empty comments list shows the no-comment placeholder. The else branch hides it again,
        // so a recycled holder that last showed an empty post does not keep the placeholder.
        if (CollectionUtils.isEmpty(item.comments)) {
            binding.noCommentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.noCommentLayout.setVisibility(View.GONE);
        }
        // item.count is the single format argument of blog_comment. It comes from the item, not
        // from the size of the comments list, so the heading can show a count while the
        // placeholder is visible.
        binding.blogComment.setText(MagicTribeApplication.getContext()
                .getString(R.string.blog_comment, item.count));
        // A non-empty backgroundUrl switches the heading, placeholder text and placeholder icon to
        // white. Otherwise the grey colors and regular icon are set. Both branches set all three,
        // so a recycled holder never mixes the two sets.
        if (!TextUtils.isEmpty(item.backgroundUrl)) {
            binding.blogComment.setTextColor(AppHelper.getColor(android.R.color.white));
            binding.noCommentText.setTextColor(AppHelper.getColor(android.R.color.white));
            binding.noCommentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_attention_white, 0,
                    0, 0);
        } else {
            binding.blogComment.setTextColor(AppHelper.getColor(R.color.color_888888));
            binding.noCommentText.setTextColor(AppHelper.getColor(R.color.color_999999));
            binding.noCommentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_attention, 0,
                    0, 0);
        }
    }
}
