/*
 * Presenter contract for leaderboards, with one call that loads the entries for a given type.
 */
package com.prirara.tribe.android.module.leaderboard.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

/**
 * Describe: 排行榜Presenter统一处理与排行榜相关的操作
 */
public interface LeaderboardPresenter extends BasePresenter {

    void loadLeaderboards(String type);

}
