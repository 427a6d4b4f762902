/*
 * Loads a leaderboard by asking the shared api for the given type and hands the resulting user
 * profile list to the attached view.
 */
package com.prirara.tribe.android.module.leaderboard.presenter.impl;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenterImpl;
import com.prirara.tribe.android.module.leaderboard.presenter.LeaderboardPresenter;
import com.prirara.tribe.android.module.leaderboard.view.LeaderboardView;
import com.prirara.tribe.android.util.transformer.RxTransformers;

/**
 * Describe: 排行榜Presenter实现内部的操作
 */
public class LeaderboardPresenterImpl extends BasePresenterImpl<LeaderboardView> implements LeaderboardPresenter {

    @Override
    public void loadLeaderboards(String type) {
        // bindUntilDestroy ties the subscription to the presenter's lifetime, and fullPipeline
        // applies the shared transformers for this view before the list reaches showLeaderboards.
        api.getLeadboards(type)
                .compose(bindUntilDestroy())
                .compose(RxTransformers.fullPipeline(view))
                .subscribe(userProfileList -> view.showLeaderboards(userProfileList));
    }
}
