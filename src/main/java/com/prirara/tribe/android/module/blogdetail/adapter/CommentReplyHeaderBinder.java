/*
 * Comment binder for replies, whose header is item_blog_comment_reply_header. createBaseHolder
 * inflates that layout into the comment body's header frame and passes its avatar, name, level and
 * divider views to CommentBinder, which binds every row the same way.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogCommentReplyHeaderBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;

public class CommentReplyHeaderBinder extends CommentBinder {

    @Override
    protected CommentBaseHolder createBaseHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    public CommentReplyHeaderBinder(BlogDetailListener callback) {
        super(callback);
    }

    protected CommentReplyHeaderViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attach set to true into the body's flHeader frame. The holder's itemView
        // is the header root, while RecyclerView manages the comment body view.
        BlogCommentReplyHeaderBinding headerBinding = DataBindingUtil.inflate(inflater, R.layout
                .item_blog_comment_reply_header, parent, true);
        return new CommentReplyHeaderViewHolder(headerBinding.getRoot(), headerBinding.ivAvatar,
                headerBinding.tvName, headerBinding.ivLevel, headerBinding.vDivider);
    }

    /**
     * Adds nothing beyond CommentBaseHolder; only the inflated layout differs from the comment
     * header holder.
     */
    static class CommentReplyHeaderViewHolder extends CommentBaseHolder {

        CommentReplyHeaderViewHolder(View itemView, ImageView avatarView, TextView nickNameView,
                ImageView levelIconView, View dividerView) {
            super(itemView, avatarView, nickNameView, levelIconView, dividerView);
        }
    }
}
