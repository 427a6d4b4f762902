package com.prirara.tribe.android.module.search.adapter;

import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.AutocompleteItemBinding;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.transformer.ViewClicks;

/**
 * One row of the search history: the keyword as text. A tap hands the keyword to the listener.
 */
public class AutoCompleteItemAdapter extends BaseItemAdapter<AutocompleteItemBinding, String,
        AutoCompleteItemAdapter.KeywordViewHolder> {

    /**
     * One listener is shared by every row holder.
     */
    private final KeywordClickListener listener;

    public AutoCompleteItemAdapter(KeywordClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_autocomplete;
    }

    @Override
    protected KeywordViewHolder wrapViewHolder(AutocompleteItemBinding binding) {
        return new KeywordViewHolder(binding, listener);
    }

    static class KeywordViewHolder extends BaseItemAdapter.BaseItemHolder<AutocompleteItemBinding, String> {

        KeywordViewHolder(AutocompleteItemBinding binding, KeywordClickListener listener) {
            super(binding);
            // Reads mItem at tap time, so a recycled holder reports the keyword it shows now.
            ViewClicks.clicks(binding.getRoot()).subscribe(o -> listener.onKeywordClick(mItem));
        }

        /**
         * The item_autocomplete root must be a TextView; any other root throws ClassCastException
         * on bind.
         */
        @Override
        public void onBindItem(String keyword) {
            // The row's root is its only view.
            ((TextView) binding.getRoot()).setText(keyword);
        }
    }

    /**
     * SearchActivity implements this; AutoCompleteFragment forwards taps to its host only when the
     * host implements it.
     */
    public interface KeywordClickListener {

        void onKeywordClick(String keyword);
    }
}
