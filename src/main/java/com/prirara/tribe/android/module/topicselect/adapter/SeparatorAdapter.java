/*
 * Item binder for the row between selectable and restricted topics: it inflates
 * item_topic_separate and binds nothing, since the separator item carries no data.
 */
package com.prirara.tribe.android.module.topicselect.adapter;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.TopicSeparateItemBinding;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;

public class SeparatorAdapter extends BaseItemAdapter {

    @Override protected BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        // The cast relies on the binding coming from item_topic_separate, the layout returned by
        // getLayoutId.
        return createSeparatorViewHolder((TopicSeparateItemBinding) binding);
    }

    protected SeparatorViewHolder createSeparatorViewHolder(TopicSeparateItemBinding binding) {
        return new SeparatorViewHolder(binding);
    }

    @Override protected int getLayoutId() {
        return R.layout.item_topic_separate;
    }

    static class SeparatorViewHolder
            extends BaseItemAdapter.BaseItemHolder<TopicSeparateItemBinding, Object> {

        protected SeparatorViewHolder(TopicSeparateItemBinding binding) {
            super(binding);
        }

        /**
         * The layout is static, so there is nothing to bind from the item.
         */
        @Override public void onBindItem(Object bean) {

        }
    }
}
