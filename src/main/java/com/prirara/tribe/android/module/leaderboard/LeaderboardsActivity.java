/*
 * Hosts the three leaderboard pages in a swipeable pager with a matching tab bar, over a
 * background loaded from the current user's header image. Tab taps and page swipes both end in
 * selectTab, which marks the tab, bolds its button and logs one analytics event. The page-change
 * stream skips its first value, so initData makes the single selectTab call for page 0 at start.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.graphics.Typeface;

import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityLeaderboardsBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenterImpl;
import com.prirara.tribe.android.module.leaderboard.adapter.LeaderboardsPagerAdapter;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class LeaderboardsActivity extends MagicTribeActivity<ActivityLeaderboardsBinding, BasePresenterImpl> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_leaderboards;
    }

    @Override
    protected void initViews() {
        ImageLoader.loadBackground(binding.getRoot(), UserManager.getInstance().headerImage);

        ViewClicks.clicks(binding.backImage)
                .subscribe(v -> onBackPressed());

        // A tab tap moves the pager; the pager's page-change stream below calls selectTab for a new
        // page, so selectTab is called directly only when the tapped tab is already the current page.
        binding.leaderBoardsTab.setOnClickedButtonListener(index -> {
            if (index == binding.viewPager.getCurrentItem()) {
                selectTab(index);
            } else {
                binding.viewPager.setCurrentItem(index);
            }
        });

        // skipInitialValue drops the value emitted on subscribe, so only real page changes reach
        // selectTab; the starting page is handled by initData.
        RxViewPager.pageSelections(binding.viewPager).skipInitialValue()
                .compose(bindUntilDestroy())
                .subscribe(this::selectTab);

        binding.viewPager.setAdapter(new LeaderboardsPagerAdapter(getSupportFragmentManager()));
        // With only three pages, a limit of 3 keeps every page's fragment attached while switching
        // tabs.
        binding.viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initData() {
        selectTab(0);
    }

    private void selectTab(int index) {
        binding.leaderBoardsTab.setSelectedIndex(index, true);
        updateTabStyles(index);

        // Each index logs the event for the pager page at that position; an index outside 0 to 2
        // logs nothing.
        switch (index) {
            case 0:
                Analytics.trackEvent("VIEW_24HRS_RANK");
                break;

            case 1:
                Analytics.trackEvent("VIEW_7DAYS_RANK");
                break;

            case 2:
                Analytics.trackEvent("VIEW_LEVEL_RANK");
                break;
        }
    }

    private void updateTabStyles(int index) {
        // Exactly one of the three buttons ends up bold, the one at index, and an index outside 0
        // to 2 leaves all styles unchanged. Example: index 1 bolds daysButton and sets the other
        // two to normal.
        if (index == 0) {
            binding.hoursButton.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            binding.daysButton.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.helloofframeButton.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));

        } else if (index == 1) {
            binding.hoursButton.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.daysButton.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            binding.helloofframeButton.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        } else if (index == 2) {
            binding.hoursButton.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.daysButton.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.helloofframeButton.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }
    }

    public boolean showBackButton() {
        return true;
    }
}
