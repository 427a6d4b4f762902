/*
 * Shows liker avatars in a grid capped at maxItems. setItems copies the likes, works out how many
 * grid lines the capped count needs, and refreshes. Each bind loads the avatar of the user who
 * liked and reports taps with that user's id.
 */
package com.prirara.tribe.android.module.blogdetail.adapter2;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemLikeGridBinding;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.PostLike;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.util.ArrayList;
import java.util.List;

public class LikeGridAdapter extends RecyclerView.Adapter<LikeGridAdapter.LikeItemViewHolder> {
  private BlogDetailListener listener;
  private final int mSpanCount;
  private int lines;
  private int maxItems;

  /**
   * The adapter's own copy, cleared and refilled by setItems, so later changes to the caller's
   * list do not show up here.
   */
  private final List<PostLike> items = new ArrayList<>();

  public LikeGridAdapter(int spanCount, int maxItems, BlogDetailListener listener) {
    this.mSpanCount = spanCount;
    this.maxItems = maxItems;
    this.listener = listener;
  }

  public void setItems(List<PostLike> items) {
    this.items.clear();
    this.items.addAll(items);

    // Uses the capped count. With 10 likes, maxItems 8 and a span count of 5, the result is ceil(8
    // / 5) = 2 lines.
    lines = (int) Math.ceil(getItemCount() * 1.0 / mSpanCount);

    notifyDataSetChanged();
  }

  /**
   * Returns 0 until setItems has been called.
   */
  public int getLineCount() {
    return lines;
  }

  @Override public LikeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemLikeGridBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_like_grid,
            parent, false);
    return new LikeItemViewHolder(binding);
  }

  @Override public void onBindViewHolder(LikeItemViewHolder holder, int position) {
    ItemLikeGridBinding binding = holder.binding;
    // performedBy must be non-null for every like that is bound.
    FollowUser user = items.get(position).performedBy;

    ImageLoader.loadAvatar(binding.avatar, user.avatarUrl);

    ViewClicks.clicks(binding.avatar)
        .subscribe(aVoid -> listener.onLikerClicked(user.id));
  }

  @Override public int getItemCount() {
    // Returns the smaller of the list size and maxItems, so likes past the cap are never bound.
    return items.size() > maxItems ? maxItems : items.size();
  }

  static class LikeItemViewHolder extends RecyclerView.ViewHolder {
    final ItemLikeGridBinding binding;

    LikeItemViewHolder(ItemLikeGridBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
