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
import com.prirara.tribe.android.module.blogdetail.KeywordsHolder;
import com.prirara.tribe.android.module.blogdetail.model.KeywordsItem;
import com.prirara.tribe.android.module.blogdetail.nested.KeywordsAdapter;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.DensityUtil;

/**
 * Row showing the blog's keywords as wrapping chips in a nested list.
 */
public class BlogKeywordsDelegate extends BaseDetailDelegate {

    public BlogKeywordsDelegate(BlogDetailListener listener) {
        super(listener);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createKeywordsHolder(inflater, parent);
    }

    protected KeywordsHolder createKeywordsHolder(LayoutInflater inflater, ViewGroup parent) {
        BlogKeywordsBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_keywords, parent, false);
        // Row-direction flexbox wraps keyword chips onto new lines, with a 10dp value passed to
        // the layout manager.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(binding.getRoot().getContext(), FlexDirection.ROW, DensityUtil.dpToPx(10.0F));
        binding.rvKeywords.setLayoutManager(layoutManager);
        // The nested adapter is created once per holder and reused; each bind only feeds it a new
        // item.
        KeywordsAdapter adapter = new KeywordsAdapter(listener);
        binding.rvKeywords.setAdapter(adapter);
        return new KeywordsHolder<>(binding, adapter);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindKeywordsItem((KeywordsHolder) holder, (KeywordsItem) item);
    }

    protected void bindKeywordsItem(KeywordsHolder holder, KeywordsItem item) {
        BlogKeywordsBinding binding = (BlogKeywordsBinding) holder.binding;
        final boolean noBackground = TextUtils.isEmpty(item.background);
        binding.vDivider.setBackgroundColor(AppHelper.getColor(noBackground ? R.color.detail_divider_line : R.color.detail_divider_line_with_bg));
        binding.tvKeyword.setTextColor(AppHelper.getColor(noBackground ? R.color.detail_text_block_label : R.color.detail_text_block_label_with_bg));
        // Theming is applied before the nested adapter rebinds, and it does not depend on the
        // keyword data.
        holder.adapter.bind(item);
    }
}
