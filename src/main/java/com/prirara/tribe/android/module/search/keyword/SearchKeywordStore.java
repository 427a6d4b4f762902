/*
 * Contract for reading and replacing the saved list of search keywords, typed as a presenter.
 */
package com.prirara.tribe.android.module.search.keyword;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.List;

/**
 * 搜索关键字记录存储
 */

public interface SearchKeywordStore extends BasePresenter {

    List<String> getKeywords();

    void setKeywords(List<String> keywords);
}
