/*
 * Loads a user's followings or fans one page of 20 at a time and follows or unfollows single
 * users, handing each result to the view. The page counter and the more-available flag are shared
 * by both list loads, so calling both on one instance advances a single counter.
 */
package com.prirara.tribe.android.module.follow.presenter.impl;

import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenterImpl;
import com.prirara.tribe.android.module.follow.presenter.FollowPresenter;
import com.prirara.tribe.android.module.follow.view.FollowView;
import com.prirara.tribe.android.util.transformer.RxTransformers;

public class FollowPresenterImpl extends BasePresenterImpl<FollowView> implements FollowPresenter {
    /**
     * Index of the last page delivered; starting at -1 makes the first request ask for page + 1 =
     * 0.
     */
    private int page = -1;
    private boolean moreAvailable;

    @Override
    public boolean hasMore() {
        // Reflects only the most recent list load.
        return moreAvailable;
    }

    @Override
    public void loadFollowings(String userId) {
        // The flag is set in doOnNext to whether a full page came back: 20 items gives true, 13
        // gives false. The page counter advances only in the subscriber, so a request that emits
        // nothing leaves the next call asking for the same page again.
        api.getFollow(userId, page + 1, 20)
                .doOnNext(m -> moreAvailable = m.followings.size() >= 20)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(m -> {
                    page++;
                    view.showFollowings(m.followings);
                });
    }

    @Override
    public void loadFans(String userId) {
        api.getFans(userId, page + 1, 20)
                .doOnNext(m -> moreAvailable = m.followers.size() >= 20)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(m -> {
                    page++;
                    view.showFans(m.followers);
                });
    }

    @Override
    public void follow(FollowUser followUser) {
        // On success the passed FollowUser is changed in place before the view is told, so any
        // list holding that instance sees the new flag.
        api.follow(followUser.id)
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(o -> {
                    followUser.followed = true;
                    view.updateUser(followUser);
                });
    }

    @Override
    public void unfollow(FollowUser followUser) {
        api.unfollow(followUser.id)
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(o -> {
                    followUser.followed = false;
                    view.updateUser(followUser);
                });
    }
}
