/*
 * Loads the current community into UserManager, then preloads its images one at a time while
 * reporting percentage progress to the view. allLoaded is written only by the subscriber in
 * preloadImages and read through isAllLoaded.
 */
package com.prirara.tribe.android.module.main.presenter.impl;

import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenterImpl;
import com.prirara.tribe.android.module.main.presenter.CommunityPresenter;
import com.prirara.tribe.android.module.main.view.CommunityView;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CommunityPresenterImpl extends BasePresenterImpl<CommunityView> implements CommunityPresenter {

    /**
     * False until the last image index has been delivered; it is overwritten on each emission and
     * not reset elsewhere.
     */
    private boolean allLoaded;

    @Override
    public void loadCommunity() {
        api.getCommunity(UserManager.getCommunityId())
                .compose(RxTransformers.safePipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(community -> {
                    // The community is stored before the view is told, so the view can read it
                    // back from UserManager in onCommunityLoaded.
                    UserManager.setCommunity(community);
                    view.onCommunityLoaded();
                }, e -> view.showError());
    }

    @Override
    public boolean isAllLoaded() {
        return allLoaded;
    }
    
    @Override
    public void preloadImages(Community community) {
        List<String> imageUrls = new ArrayList<>();
        imageUrls.add(community.headerImage);
        imageUrls.add(community.iconUrl);
        imageUrls.add(community.drawerBackgroundImage);
        imageUrls.add(community.loginBackgroundImage);
        // Null entries for absent URLs are kept and still count toward the total; introImages itself
        // must not be null.
        imageUrls.addAll(community.introImages);
        // This is at least four, because the four fixed entries are always added, so the progress
        // division below never divides by zero.
        int listSize = imageUrls.size();

        // pair each url with its 1-based position to report progress
        Observable.range(1, listSize)
                .map(index -> {
                    String imageUrl = imageUrls.get(index - 1);
                    if (imageUrl != null) {
                        ImageLoader.cacheImage(imageUrl);
                    }
                    return index;
                })
                .compose(bindUntilDestroy())
                .compose(RxTransformers.mainThread())
                .subscribe(index -> {
                    allLoaded = index == listSize;
                    // Integer percentage: with eight URLs, index 2 gives 2 * 100 / 8 = 25 and
                    // index 8 gives 100.
                    view.showProgress(index * 100 / listSize);
                }, e -> view.showError());
    }
}
