/*
 * Hosts one feed screen under a title bar. The navigation bridge injects the feed type, title,
 * topic id and search keyword, and these configure a FeedFragment placed in the container. The
 * back button leaves, and a tap on the bar scrolls the feed to the top and reloads it. Back
 * presses go to the fragment first so a full-screen video can close before the activity does. The
 * injected fields are saved and restored through the bridge when the activity is recreated.
 */
package com.prirara.tribe.android.module.feed;

import android.os.Bundle;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityFeedBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.transformer.ViewClicks;
import app.navigation.bridge.NavigationBridge;

public class FeedActivity extends MagicTribeActivity<ActivityFeedBinding, BasePresenter> {

    FeedType feedType;

    String mTitle;

    String topicId;

    String searchKeyword;

    private FeedFragment feedFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed;
    }

    @Override
    protected BasePresenter createPresenter() {
        return super.createPresenter();
    }

    public boolean hasToolbar() {
        return true;
    }

    @Override
    protected void injectDependencies() {
        // initData and initViews read feedType, mTitle, topicId and searchKeyword, so these must be
        // filled before those methods run.
        NavigationBridge.injectFeedActivityExtras(this);
    }

    @Override
    protected void initData() {
        ((ActivityFeedBinding) binding).itemTitleNew.title.setText(mTitle);
    }

    @Override
    protected void initViews() {
        ((ActivityFeedBinding) binding).itemTitleNew.next.setVisibility(View.GONE);
        // After recreation the fragment manager has already put the old FeedFragment back in the
        // container; reusing it avoids stacking a second one on top.
        Object existing = getSupportFragmentManager().findFragmentById(R.id.container);
        if (existing instanceof FeedFragment) {
            feedFragment = (FeedFragment) existing;
        } else {
            // The new fragment takes its type, topic and keyword from the injected fields, so they
            // must be set before this runs.
            feedFragment = NavigationBridge.newFeedBuilder(feedType).topicId(topicId)
                    .searchKeyword(searchKeyword)
                    .build();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, feedFragment)
                    .commit();
        }

        ViewClicks.clicks(((ActivityFeedBinding) binding).itemTitleNew.back).subscribe(v -> onBackPressed());
        ViewClicks.throttledClicks(((ActivityFeedBinding) binding).itemTitleNew.getRoot()).subscribe(v -> {
            if (feedFragment != null) {
                feedFragment.scrollToTopAndReload();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the bridge writes the injected fields into the same bundle;
        // onRestoreInstanceState reads them back the same way.
        NavigationBridge.saveFeedActivityState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restoreFeedActivityState(this, savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // handleBackPressed returns true when the fragment used the press to leave full-screen
        // video; only when it returns false, or no fragment exists, does the activity get the
        // usual back behaviour.
        if (feedFragment == null || !feedFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
