/*
 * Declares the community screen's presenter: fetching the community, preloading its images and
 * reporting whether preloading finished.
 */
package com.prirara.tribe.android.module.main.presenter;

import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface CommunityPresenter extends BasePresenter {

    void loadCommunity();

    boolean isAllLoaded();

    void preloadImages(Community community);
}
