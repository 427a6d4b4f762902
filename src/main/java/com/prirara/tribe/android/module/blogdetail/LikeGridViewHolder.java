/*
 * Keeps a LikeGridAdapter beside a row's binding, so the binder can reach the nested liker grid's
 * adapter through the holder.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.module.blogdetail.adapter2.LikeGridAdapter;

public class LikeGridViewHolder<T extends ViewDataBinding> extends BindingViewHolder<T> {
  public final LikeGridAdapter likeGridAdapter;

  public LikeGridViewHolder(T binding, LikeGridAdapter likeGridAdapter) {
    super(binding);
    this.likeGridAdapter = likeGridAdapter;
  }
}
