/*
 * Turns one footer-type content block into a tappable line of text. The holder keeps the typed
 * item_blog_content_link binding. Each bind installs PressableLinkMovement on the TextView and
 * builds a fresh spannable whose span covers the whole title and reports taps to the shared
 * BlogDetailListener.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogContentLinkBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailFooter;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.link.PressableLinkMovement;
import com.prirara.tribe.android.util.link.PressableSpan;

/**
 * Renders a content block of type BlogDetailFooter as a single underlined, clickable link line.
 */
public class BlogContentLinkDelegate extends BlogItemBinder {

    public BlogContentLinkDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createLinkHolder(inflater, parent);
    }

    protected LinkViewHolder createLinkHolder(LayoutInflater inflater, ViewGroup parent) {
        BlogContentLinkBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_content_link, parent, false);
        return new LinkViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object blogItem) {
        // The cast requires a BlogDetailFooter item; any other type routed here throws
        // ClassCastException.
        bindLinkItem((LinkViewHolder) holder, (BlogDetailFooter) blogItem);
    }

    protected void bindLinkItem(LinkViewHolder holder, BlogDetailFooter item) {
        // A TextView passes touches to ClickableSpan-style spans only through a link movement
        // method, so without this line the span would never receive onClick.
        holder.binding.tvLink.setMovementMethod(PressableLinkMovement.getInstance());

        // The span runs from offset 0 to the title's length, so every character of the title is
        // tappable. An empty title gives a zero-length span and nothing to tap.
        SpannableStringBuilder spannable = new SpannableStringBuilder(item.data.title);
        spannable.setSpan(
                new PressableSpan(AppHelper.getColor(R.color.write_blog_link)
                        , AppHelper.getColor(R.color.write_blog_link_p)) {
                    @Override
                    public void onClick(View widget) {
                        // Hands both the visible title and the target data to the listener, so the
                        // caller opens item.data.data.
                        callback.openWebLink(item.data.data, item.data.title);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Forces an underline after the parent span sets its colors, whatever
                        // PressableSpan itself chooses.
                        ds.setUnderlineText(true);
                    }
                }, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
        // Setting a new spannable replaces the previous bind's text together with its span and
        // captured item, so a recycled holder opens the link of its current item.
        holder.binding.tvLink.setText(spannable);
    }

    /**
     * Keeps the typed binding so bindLinkItem can reach tvLink without the cast the generic
     * BindingViewHolder needs.
     */
    static class LinkViewHolder extends RecyclerView.ViewHolder {

        private BlogContentLinkBinding binding;

        public LinkViewHolder(BlogContentLinkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
