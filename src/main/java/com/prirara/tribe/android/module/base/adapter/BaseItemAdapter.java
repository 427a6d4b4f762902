/*
 * Base binder for the MultiType RecyclerView adapter that inflates each item's layout through data
 * binding and hands the binding to a holder made by the subclass. The raw-typed onCreateViewHolder
 * and onBindViewHolder overrides route into the typed createViewHolder and bindViewHolder;
 * bindViewHolder stores the item on the holder before calling onBindItem, so onBindItem can
 * already read mItem.
 */
package com.prirara.tribe.android.module.base.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.drakeet.multitype.ItemViewBinder;

/**
 * base item adapter
 *
 */
public abstract class BaseItemAdapter<Binding extends ViewDataBinding, T, VH extends BaseItemAdapter
        .BaseItemHolder<Binding, T>> extends ItemViewBinder<T, BaseItemAdapter.BaseItemHolder> {

    @Override
    protected void onBindViewHolder(BaseItemHolder holder, T item) {
        // Unchecked cast to VH; holders reaching here are built by wrapViewHolder, so they are of
        // that type.
        bindViewHolder((VH) holder, item);
    }

    @Override
    protected BaseItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected final VH createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false because the RecyclerView adds the item view to the parent
        // itself.
        Binding binding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
        return wrapViewHolder(binding);
    }

    protected final void bindViewHolder(VH holder, T item) {
        holder.setItem(item);
        holder.onBindItem(item);
    }

    protected abstract int getLayoutId();

    protected abstract VH wrapViewHolder(Binding binding);

    public static abstract class BaseItemHolder<Binding extends ViewDataBinding, T> extends RecyclerView.ViewHolder {

        protected T mItem;

        protected Binding binding;

        protected BaseItemHolder(Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void setItem(T mItem) {
            this.mItem = mItem;
        }

        public abstract void onBindItem(T item);

    }

}
