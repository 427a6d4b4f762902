package com.prirara.tribe.android.module.search.adapter;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.AutocompleteClearBinding;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.transformer.ViewClicks;

/**
 * The last row under the search history; a tap clears the history.
 */
public class AutoCompleteClearAdapter extends BaseItemAdapter<AutocompleteClearBinding,
        AutoCompleteClearAdapter.ClearItem, AutoCompleteClearAdapter.ClearViewHolder> {

    /**
     * Run on every tap of the clear row.
     */
    private final Runnable onClear;

    public AutoCompleteClearAdapter(Runnable onClear) {
        this.onClear = onClear;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_autocomplete_clear;
    }

    @Override
    protected ClearViewHolder wrapViewHolder(AutocompleteClearBinding binding) {
        return new ClearViewHolder(binding, onClear);
    }

    /**
     * Marks the place of the clear row in the list; it holds nothing.
     */
    public static class ClearItem {
    }

    static class ClearViewHolder extends BaseItemAdapter.BaseItemHolder<AutocompleteClearBinding, ClearItem> {

        ClearViewHolder(AutocompleteClearBinding binding, Runnable onClear) {
            super(binding);
            // Subscribed once per holder; the tap needs no item, so a recycled holder still
            // clears.
            ViewClicks.clicks(binding.getRoot()).subscribe(o -> onClear.run());
        }

        @Override
        public void onBindItem(ClearItem item) {
            // The row's text is fixed in its layout.
        }
    }
}
