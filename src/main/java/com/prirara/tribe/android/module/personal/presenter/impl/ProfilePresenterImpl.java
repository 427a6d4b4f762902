/*
 * Loads a member's profile and keeps it as user, which every later action reads and edits in
 * place. follow and unfollow change the follow flags and follower count only after the server
 * succeeds, then ask the view to redraw; cacheImages downloads the user's wallpapers and reports
 * once all are done; logout ends the session on the server and on the device and restarts at the
 * sign-in screen. loadProfile must have succeeded before cacheImages, follow or unfollow, since
 * they use user.
 */
package com.prirara.tribe.android.module.personal.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenterImpl;
import com.prirara.tribe.android.module.personal.presenter.ProfilePresenter;
import com.prirara.tribe.android.module.personal.view.ProfileView;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.event.ImManager;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import io.reactivex.Observable;

/**
 * Generic in the view type, so any ProfileView subtype can be its view.
 */
public class ProfilePresenterImpl<V extends ProfileView> extends BasePresenterImpl<V> implements ProfilePresenter {

    private FollowUser user;

    @Override
    public FollowUser getUser() {
        return user;
    }

    @Override
    public void loadProfile(String memberId) {
        api.getPerson(memberId)
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(profile -> {
                    // Kept before showProfile, so getUser already returns it while the view draws.
                    user = profile;
                    view.showProfile(profile);
                });
    }

    @Override
    public void cacheImages() {
        // Each wallpaper is fetched at the size the page shows (the 1280 square suffix), so the
        // slideshow's loads then come from the cache.
        Observable.fromIterable(user.wallpapers)
                .map(url -> Glide.with(MagicTribeApplication.getContext()).downloadOnly()
                        .load(url + QiniuUrls.getMaxSquareUrl1280()).submit().get())
                .toList()
                .toObservable()
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(files -> view.showCacheSuccess());
    }

    @Override
    public void follow(String memberId) {
        // The shown user changes only after the server call succeeds.
        api.follow(memberId)
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(o -> {
                    // Example: followerCount 10 becomes 11 and followed becomes true.
                    user.followed = true;
                    user.followerCount++;
                    view.refreshFollowState();
                });
    }

    @Override
    public void unfollow(String memberId) {
        api.unfollow(memberId)
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(o -> {
                    // Following each other needs this follow, so it ends with it.
                    user.followed = false;
                    user.mutual = false;
                    // Clamped so a count of 0 stays 0; 11 becomes 10.
                    user.followerCount = Math.max(user.followerCount - 1, 0);
                    view.refreshFollowState();
                });
    }

    @Override
    public void logout() {
        api.logout()
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(o -> {
                    // The session ends here as well: chat signs out and the stored token goes, so
                    // the next start asks to sign in again.
                    ImManager.getInstance().logout();
                    // Runs after the chat logout, and only when the server call succeeds.
                    UserManager.onSessionExpired();
                    Context context = MagicTribeApplication.getContext();
                    // The application context has no task, so NEW_TASK is needed to start from it;
                    // CLEAR_TASK drops the screens beneath, so back does not return to them.
                    context.startActivity(new Intent(context, LoginRegisterActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                });
    }
}
