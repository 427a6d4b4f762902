/*
 * Shows a BlogDetailKeywords model as a list of keyword chips. setKeywordsItem swaps in the model
 * and refreshes every row. Each bind cleans up the keyword text for display, picks the text color
 * and background by whether the model has a background URL, and reports taps to the listener with
 * the keyword.
 */
package com.prirara.tribe.android.module.blogdetail.adapter2;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemItemBlogKeywordBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailKeywords;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.KeywordItemViewHolder> {
  private BlogDetailListener listener;
  private BlogDetailKeywords keywordsItem;

  public KeywordAdapter(BlogDetailListener listener) {
    this.listener = listener;
  }

  /**
   * A full refresh. A null model is allowed and gives zero rows.
   */
  public void setKeywordsItem(BlogDetailKeywords keywordsItem) {
    this.keywordsItem = keywordsItem;

    notifyDataSetChanged();
  }

  @Override public KeywordItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemItemBlogKeywordBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()), R.layout.item_item_blog_keyword, parent, false);
    return new KeywordItemViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(KeywordItemViewHolder holder, int position) {
    ItemItemBlogKeywordBinding binding = holder.binding;
    final String keyword = getKeyword(position);
    // An empty or null background URL picks the plain style, and any other value picks the
    // "with_bg" color and drawable.
    boolean hasBg = !TextUtils.isEmpty(keywordsItem.backgroundUrl);

    // Trims the keyword and then removes every newline, carriage return and tab. For example "
    // foo\nbar " is shown as "foobar". The cleaning affects display only; the listener still
    // receives the keyword as stored.
    binding.tvKeyword.setText(keyword.trim().replaceAll("\\n|\\r|\\t", ""));
    binding.tvKeyword.setTextColor(hasBg ? AppHelper.getColor(R.color.detail_text_keyword_with_bg)
        : AppHelper.getColor(R.color.detail_text_keyword));
    binding.tvKeyword.setBackgroundResource(
        hasBg ? R.drawable.sel_bg_detail_keyword_with_bg : R.drawable.sel_bg_detail_keyword);

    // A tap reports the raw keyword for this position.
    ViewClicks.clicks(binding.getRoot())
        .subscribe(aVoid -> listener.onKeywordClicked(keyword));
  }

  private String getKeyword(int position) {
    return keywordsItem.keywords.get(position);
  }

  @Override public int getItemCount() {
    // With no model the count is 0, so no row is bound before setKeywordsItem. Once a model is
    // set, its keywords list must be non-null.
    return keywordsItem == null ? 0 : keywordsItem.keywords.size();
  }

  static class KeywordItemViewHolder extends RecyclerView.ViewHolder {
    final ItemItemBlogKeywordBinding binding;

    KeywordItemViewHolder(ItemItemBlogKeywordBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
