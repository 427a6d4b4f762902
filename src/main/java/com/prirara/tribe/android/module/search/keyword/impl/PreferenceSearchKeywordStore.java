/*
 * Persists search keywords as one comma-joined string under the "search_keywords" preference and
 * splits that string back into a list on read, so each read returns the list most recently set.
 */
package com.prirara.tribe.android.module.search.keyword.impl;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenterImpl;
import com.prirara.tribe.android.module.search.keyword.SearchKeywordStore;
import com.prirara.tribe.android.util.CollectionUtils;

import java.util.List;

/**
 * 搜索关键字记录存储实现
 */

public class PreferenceSearchKeywordStore extends BasePresenterImpl implements SearchKeywordStore {

    @Override
    public List<String> getKeywords() {
        return CollectionUtils.splitByComma(
                MagicTribeApplication.getPreferences().getString("search_keywords"));
    }

    @Override
    public void setKeywords(List<String> keywords) {
        // Writes the complete list as one value, so callers pass every keyword they want kept
        // rather than just a new one.
        MagicTribeApplication.getPreferences()
                .putString("search_keywords", CollectionUtils.joinWithComma(keywords));
    }
}
