/*
 * Shows the blog's keywords in a nested RecyclerView laid out in flowing rows. Each holder gets
 * its own FlexboxLayoutManager and KeywordAdapter once, at creation. Each bind only recolors the
 * divider and label for the background mode and hands the whole BlogDetailKeywords item to that
 * nested adapter.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogKeywordsBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.KeywordViewHolder;
import com.prirara.tribe.android.module.blogdetail.adapter2.KeywordAdapter;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailKeywords;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.DensityUtil;

public class BlogKeywordsDelegate extends BlogItemBinder {

    public BlogKeywordsDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createKeywordsHolder(inflater, parent);
    }

    protected KeywordViewHolder createKeywordsHolder(LayoutInflater inflater, ViewGroup parent) {
        BlogKeywordsBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_keywords, parent, false);
        // A layout manager is made for every holder because a RecyclerView layout manager can be
        // attached to only one RecyclerView at a time.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(binding.getRoot().getContext(), FlexDirection.ROW, DensityUtil.dpToPx(10.0F));
        binding.rvKeywords.setLayoutManager(layoutManager);
        // The adapter receives the shared callback, so keyword taps reach the same listener as the
        // rest of the page. It is also stored in the holder, so binds can give it new data without
        // creating another adapter.
        KeywordAdapter adapter = new KeywordAdapter(callback);
        binding.rvKeywords.setAdapter(adapter);
        return new KeywordViewHolder<>(binding, adapter);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The cast requires BlogDetailKeywords and a KeywordViewHolder; a mismatched item throws
        // ClassCastException.
        bindKeywordsItem((KeywordViewHolder) holder, (BlogDetailKeywords) item);
    }

    protected void bindKeywordsItem(KeywordViewHolder holder, BlogDetailKeywords item) {
        BlogKeywordsBinding binding = (BlogKeywordsBinding) holder.binding;
        final boolean noBackground = TextUtils.isEmpty(item.backgroundUrl);
        binding.vDivider.setBackgroundColor(AppHelper.getColor(noBackground ? R.color.detail_divider_line : R.color.detail_divider_line_with_bg));
        binding.tvKeyword.setTextColor(AppHelper.getColor(noBackground ? R.color.detail_text_block_label : R.color.detail_text_block_label_with_bg));
        // The nested adapter made with this holder receives the whole item. The outer bind does
        // nothing else with the keywords.
        holder.keywordAdapter.setKeywordsItem(item);
    }
}
