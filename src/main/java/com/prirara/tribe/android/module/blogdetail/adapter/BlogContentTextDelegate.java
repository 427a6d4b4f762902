/*
 * Shows a plain text block of the blog body. The holder keeps the typed item_blog_content_text
 * binding, and each bind sets the text from item.data.data in a color chosen by whether the post
 * has a background image.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogContentTextBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailText;
import com.prirara.tribe.android.util.AppHelper;

public class BlogContentTextDelegate extends BlogItemBinder {

    public BlogContentTextDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createTextHolder(inflater, parent);
    }

    protected TextViewHolder createTextHolder(LayoutInflater inflater, ViewGroup parent) {
        BlogContentTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_content_text, parent, false);
        return new TextViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object blogItem) {
        // The cast requires a BlogDetailText item; another type throws ClassCastException.
        bindTextItem((TextViewHolder) holder, (BlogDetailText) blogItem);
    }

    protected void bindTextItem(TextViewHolder holder, BlogDetailText item) {
        // An empty backgroundUrl gives grey color_666666, and any other value gives white. The
        // color is set on every bind, so a holder reused for a post with a different background
        // mode is recolored.
        holder.binding.tvText.setTextColor(AppHelper.getColor(TextUtils.isEmpty(item.backgroundUrl)
                ? R.color.color_666666 : android.R.color.white));
        holder.binding.tvText.setText(item.data.data);
    }

    /**
     * Keeps the typed binding so bindTextItem reaches tvText directly.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {

        private BlogContentTextBinding binding;

        public TextViewHolder(BlogContentTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
