package com.prirara.tribe.android.module.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivitySearchBinding;
import com.prirara.tribe.android.model.api.SearchModel;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.search.adapter.AutoCompleteItemAdapter;
import com.prirara.tribe.android.module.search.keyword.SearchKeywordStore;
import com.prirara.tribe.android.module.search.keyword.impl.PreferenceSearchKeywordStore;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.util.ArrayList;
import java.util.List;

import app.navigation.bridge.NavigationBridge;

/**
 * Searches posts. Below the search box it shows either the search history (AutoCompleteFragment,
 * filtered by what is typed) or the results (a FeedFragment of type SEARCH). Opened with a keyword
 * it searches at once; opened without one it starts on the history.
 */
public class SearchActivity extends MagicTribeActivity<ActivitySearchBinding, SearchKeywordStore>
        implements AutoCompleteItemAdapter.KeywordClickListener {

    /**
     * The tags let initViews find both fragments again after recreation.
     */
    private static final String TAG_AUTO_COMPLETE = "auto_complete";
    private static final String TAG_RESULT = "search_result";
    /**
     * The history keeps the newest keywords up to this count.
     */
    private static final int MAX_KEYWORDS = 10;

    /**
     * The keyword of the results shown, or of the search to start when the screen opens.
     */
    String keyword;

    private final SearchModel searchModel = new SearchModel();
    private AutoCompleteFragment autoCompleteFragment;
    private FeedFragment resultFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void injectDependencies() {
        // initViews and initData read keyword, so it is filled before they run.
        NavigationBridge.injectSearchExtras(this);
    }

    @Override
    protected SearchKeywordStore createPresenter() {
        return new PreferenceSearchKeywordStore();
    }

    @Override
    protected void initViews() {
        binding.setSearchModel(searchModel);
        // Bound now, so the empty model does not overwrite text restored later.
        binding.executePendingBindings();
        // After recreation the fragment manager has already restored both fragments.
        FragmentManager fragmentManager = getSupportFragmentManager();
        autoCompleteFragment = (AutoCompleteFragment) fragmentManager.findFragmentByTag(TAG_AUTO_COMPLETE);
        resultFragment = (FeedFragment) fragmentManager.findFragmentByTag(TAG_RESULT);
        if (autoCompleteFragment == null) {
            // A null query shows the whole history.
            autoCompleteFragment = NavigationBridge.newAutoCompleteQueryBuilder(null).build();
            fragmentManager.beginTransaction()
                    .add(R.id.container, autoCompleteFragment, TAG_AUTO_COMPLETE)
                    .commit();
        }
    }

    @Override
    protected void initData() {
        // After recreation the restored results are already showing, so no new search is started.
        if (resultFragment == null && !TextUtils.isEmpty(keyword)) {
            search(keyword);
        }
    }

    @Override
    protected void initListeners() {
        ViewClicks.clicks(binding.backImage).subscribe(o -> onBackPressed());
        ViewClicks.clicks(binding.ivClear).subscribe(o -> setSearchText(""));
        ViewClicks.clicks(binding.tvSearch).subscribe(o -> search(searchModel.keyword));
        binding.searchEdit.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchModel.keyword);
                return true;
            }
            return false;
        });
        // textChanges emits the current text on subscribe; skipping it keeps opening the screen
        // from bringing the history over the results.
        RxTextView.textChanges(binding.searchEdit)
                .skipInitialValue()
                .compose(bindUntilDestroy())
                .subscribe(text -> onSearchTextChanged(text.toString()));
        // Set once here, since the first text value is skipped above.
        binding.ivClear.setVisibility(TextUtils.isEmpty(searchModel.keyword) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        NavigationBridge.saveSearchState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The keyword comes back before the box's text does, so the restored text matches it and
        // the results stay shown.
        NavigationBridge.restoreSearchState(this, savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onKeywordClick(String keyword) {
        search(keyword);
    }

    @Override
    public void onBackPressed() {
        // The results get back presses first, so they can leave full-screen video.
        if (resultFragment == null || !resultFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Text that differs from the keyword of the results shown brings back the history, filtered by
     * that text. Setting the searched keyword into the box therefore keeps the results.
     */
    private void onSearchTextChanged(String text) {
        binding.ivClear.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // Keyword "cat" with text "cats" shows the history filtered by "cats"; text "cat" keeps
        // the results.
        if (!TextUtils.equals(text, keyword)) {
            autoCompleteFragment.setQuery(text);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .show(autoCompleteFragment);
            if (resultFragment != null) {
                transaction.hide(resultFragment);
            }
            transaction.commit();
        }
    }

    private void search(String text) {
        // "  cat " is searched as "cat"; blank text does nothing.
        String query = text == null ? "" : text.trim();
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // Set before the box's text, so the text change that follows equals keyword and does not
        // bring the history back.
        keyword = query;
        setSearchText(query);
        SoftInputUtils.hideSoftInput(binding.searchEdit);
        saveKeyword(query);
        // The hidden history is reset to the full list for the next time it shows.
        autoCompleteFragment.setQuery(null);

        if (resultFragment == null) {
            // The first search creates the results with the keyword as their argument.
            resultFragment = NavigationBridge.newFeedBuilder(FeedType.SEARCH).searchKeyword(query).build();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, resultFragment, TAG_RESULT)
                    .hide(autoCompleteFragment)
                    .commit();
        } else {
            // Later searches reuse the same results fragment with the new keyword.
            resultFragment.setSearchKeyword(query);
            getSupportFragmentManager().beginTransaction()
                    .hide(autoCompleteFragment)
                    .show(resultFragment)
                    .commit();
        }
    }

    /**
     * Sets the box's text through the bound SearchModel and applies it at once.
     */
    private void setSearchText(String text) {
        searchModel.keyword = text;
        binding.setSearchModel(searchModel);
        binding.executePendingBindings();
    }

    /**
     * Puts the keyword first in the stored history, without duplicates and within MAX_KEYWORDS.
     */
    private void saveKeyword(String query) {
        // Works on a copy, so the store changes only through setKeywords.
        List<String> keywords = new ArrayList<>(presenter.getKeywords());
        // Drops an earlier copy first: [b, a, c] plus "a" becomes [a, b, c].
        keywords.remove(query);
        keywords.add(0, query);
        while (keywords.size() > MAX_KEYWORDS) {
            keywords.remove(keywords.size() - 1);
        }
        presenter.setKeywords(keywords);
    }
}
