/*
 * Row that opens the rest of a comment thread. It shows total_comment_count_template filled with
 * media.order and tints the divider by the featured flag. Taps send the bound item's media to
 * onParentCommentClicked through the listener given at construction.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogCommentMoreBinding;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailMedia;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class MoreCommentBinder extends BaseItemAdapter {

    private final BlogDetailListener callback;

    @Override
    protected BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return createHolder((BlogCommentMoreBinding) binding);
    }

    public MoreCommentBinder(BlogDetailListener callback) {
        this.callback = callback;
    }

    protected MoreCommentViewHolder createHolder(BlogCommentMoreBinding binding) {
        // Every holder gets the same listener.
        return new MoreCommentViewHolder(binding, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_blog_comment_more;
    }

    static class MoreCommentViewHolder extends BaseItemHolder<BlogCommentMoreBinding,
            BlogDetailMedia> {

        @Override
        public void onBindItem(BlogDetailMedia o) {
            bindMore(o);
        }

        protected MoreCommentViewHolder(BlogCommentMoreBinding binding, BlogDetailListener
                callback) {
            super(binding);
            // Subscribed once per holder. mItem is read at click time, so the subscription follows
            // whichever item was bound last.
            ViewClicks.clicks(binding.tvMore).subscribe((v) -> callback.onParentCommentClicked
                    (mItem.media));
        }

        public void bindMore(BlogDetailMedia media) {
            // The count shown is media.order; it goes into the template as is.
            binding.tvMore.setText(AppHelper.getString(R.string.total_comment_count_template,
                    media.order));
            // Featured items get comment_divider_line and the rest the with_bg colour, the same
            // pair CommentBinder uses for pinned and unpinned rows.
            binding.vDivider.setBackgroundColor(AppHelper.getColor(media.featured ? R.color
                    .comment_divider_line : R.color.comment_divider_line_with_bg));
        }
    }
}
