package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogContentLinkBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.model.ContentLinkItem;
import com.prirara.tribe.android.module.blogdetail.model.BlogItem;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.span.ColorSpan;
import com.prirara.tribe.android.util.span.TextLinks;

/**
 * Renders a content block of type ContentLinkItem as a single underlined, clickable link line.
 */
public class BlogContentLinkDelegate extends BlogBaseDelegate {

    public BlogContentLinkDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected BlogBaseHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return createLinkHolder(inflater, parent);
    }

    protected LinkViewHolder createLinkHolder(LayoutInflater inflater, ViewGroup parent) {
        BlogContentLinkBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_content_link, parent, false);
        return new LinkViewHolder(binding);
    }

    @Override
    protected void bindViewHolder(BlogBaseHolder holder, BlogItem blogItem) {
        bindLinkItem((LinkViewHolder) holder, (ContentLinkItem) blogItem);
    }

    protected void bindLinkItem(LinkViewHolder holder, ContentLinkItem item) {
        // Without a movement method the TextView never routes touches to the span, so onClick
        // would not fire.
        holder.binding.tvLink.setMovementMethod(TextLinks.movement());

        // The whole title becomes the link; if it is empty the span covers nothing and the row
        // shows no clickable text.
        SpannableStringBuilder spannable = new SpannableStringBuilder(item.media.title);
        spannable.setSpan(
                new ColorSpan(AppHelper.getColor(R.color.write_blog_link)
                        , AppHelper.getColor(R.color.write_blog_link_p)) {
                    @Override
                    public void onClick(View widget) {
                        // Hands both the visible title and the target data to the listener, so the
                        // caller opens item.media.data.
                        listener.openLink(item.media.title, item.media.data);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Forces an underline after the parent span sets its colors, whatever
                        // ColorSpan itself chooses.
                        ds.setUnderlineText(true);
                    }
                }, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
        holder.binding.tvLink.setText(spannable);
    }

    static class LinkViewHolder extends BlogBaseHolder {

        private BlogContentLinkBinding binding;

        public LinkViewHolder(BlogContentLinkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
