package com.prirara.tribe.android.module.blogdetail;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView holder that keeps a row's data binding and uses its root view as the item view,
 * so binders can reach the row's views.
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
  public final T binding;

  public BindingViewHolder(T binding) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
