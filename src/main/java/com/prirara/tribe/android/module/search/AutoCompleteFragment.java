/*
 * Shows the keywords kept by a SearchKeywordStore, narrowed to those that contain the current
 * query, as rows followed by a clear row. The store doubles as the presenter. initData lists the
 * keywords once the view is built, setQuery refilters them later, and the clear row empties the
 * store and lists again. The query comes in through the fragment's arguments and is saved and
 * restored with the instance state.
 */
package com.prirara.tribe.android.module.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.FragmentAutoCompleteBinding;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.search.adapter.AutoCompleteClearAdapter;
import com.prirara.tribe.android.module.search.adapter.AutoCompleteItemAdapter;
import com.prirara.tribe.android.module.search.keyword.SearchKeywordStore;
import com.prirara.tribe.android.module.search.keyword.impl.PreferenceSearchKeywordStore;
import com.prirara.tribe.android.util.SoftInputUtils;

import java.util.ArrayList;

import app.navigation.bridge.NavigationBridge;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Lists the stored search keywords that contain the query, newest first, with a row that clears
 * the history. A tapped keyword goes to the host activity, which must implement
 * AutoCompleteItemAdapter.KeywordClickListener.
 */
public class AutoCompleteFragment extends MagicTribeFragment<FragmentAutoCompleteBinding, SearchKeywordStore> {

    /**
     * Package-visible so that AutoCompleteRouter can read and set it. A null or empty value lists
     * every stored keyword.
     */
    String query;

    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * The adapter holds this same Items list, so showKeywords edits it in place and then only has
     * to notify the adapter.
     */
    private final Items items = new Items();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_complete;
    }

    @Override
    protected SearchKeywordStore createPresenter() {
        return new PreferenceSearchKeywordStore();
    }

    @Override
    protected void inject() {
        NavigationBridge.injectAutoCompleteArgs(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        NavigationBridge.saveAutoCompleteState(this, outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        NavigationBridge.restoreAutoCompleteState(this, savedInstanceState);
    }

    @Override
    protected void initView() {
        // Keywords are plain Strings, so String rows go to the keyword adapter and ClearItem rows
        // to the clear adapter. The activity is checked at tap time, so a tap is dropped when the
        // fragment has no activity or the activity lacks the listener.
        adapter.register(String.class, new AutoCompleteItemAdapter(keyword -> {
            if (getActivity() instanceof AutoCompleteItemAdapter.KeywordClickListener) {
                ((AutoCompleteItemAdapter.KeywordClickListener) getActivity()).onKeywordClick(keyword);
            }
        }));
        adapter.register(AutoCompleteClearAdapter.ClearItem.class, new AutoCompleteClearAdapter(this::clearKeywords));
        adapter.setItems(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getMagicActivity()));
        binding.recyclerView.setAdapter(adapter);
        SoftInputUtils.hideSoftInputOnScroll(binding.recyclerView);
    }

    @Override
    protected void initData() {
        showKeywords();
    }

    /**
     * Filters the list by the new query at once when the view exists; otherwise the query is
     * kept for when it does.
     */
    public void setQuery(String query) {
        this.query = query;
        // showKeywords reads the store, so it runs only once the presenter exists. Until then the
        // new query is only kept, and the next showKeywords, such as the one in initData, applies
        // it.
        if (presenter != null) {
            showKeywords();
        }
    }

    private void showKeywords() {
        items.clear();
        for (String keyword : presenter.getKeywords()) {
            // The match is a case-sensitive substring test. For example, the query "ja" keeps
            // "java" and "ninja" but drops "Java".
            if (TextUtils.isEmpty(query) || keyword.contains(query)) {
                items.add(keyword);
            }
        }
        // The clear row is shown only under a non-empty list.
        if (!items.isEmpty()) {
            items.add(new AutoCompleteClearAdapter.ClearItem());
        }
        // The whole list is redrawn, since the filter can add or remove any number of rows.
        adapter.notifyDataSetChanged();
    }

    private void clearKeywords() {
        // An empty list is stored rather than null, and relisting then leaves no keyword rows and
        // no clear row.
        presenter.setKeywords(new ArrayList<>());
        showKeywords();
    }
}
