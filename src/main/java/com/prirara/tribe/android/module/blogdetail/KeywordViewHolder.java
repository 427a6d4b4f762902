/*
 * Keeps a KeywordAdapter beside a row's binding, so the binder can reach the nested keyword list's
 * adapter through the holder.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.module.blogdetail.adapter2.KeywordAdapter;

public class KeywordViewHolder<T extends ViewDataBinding> extends BindingViewHolder<T> {
  public final KeywordAdapter keywordAdapter;

  public KeywordViewHolder(T binding, KeywordAdapter keywordAdapter) {
    super(binding);
    this.keywordAdapter = keywordAdapter;
  }
}
