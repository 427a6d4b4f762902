package com.prirara.tribe.android.module.notification;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityNotificationBinding;
import com.prirara.tribe.android.message.Notification;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.adapter.TitledPagerAdapter;
import com.prirara.tribe.android.module.notification.contract.NotificationListPresenter;
import com.prirara.tribe.android.module.notification.presenter.NotificationListPresenterImpl;
import com.prirara.tribe.android.module.notification.view.NotificationListView;
import com.prirara.tribe.android.util.AppIntents;
import com.prirara.tribe.android.util.SystemUtils;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import app.navigation.bridge.NavigationBridge;

import java.util.List;

/**
 * The member's notifications. The list is loaded and kept by this screen's presenter; the page
 * fragment shows it and marks single items read, "mark all read" in the title marks every one.
 */
public class NotificationActivity extends MagicTribeActivity<ActivityNotificationBinding, NotificationListPresenter>
        implements NotificationListView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected NotificationListPresenter createPresenter() {
        return new NotificationListPresenterImpl();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        binding.itemTitle.title.setText(R.string.notifications);
        binding.itemTitle.next.setText(R.string.mark_all_read);
        // Enabled once the loaded list holds an unread notification.
        binding.itemTitle.next.setEnabled(false);
        ViewClicks.clicks(binding.itemTitle.back).subscribe(o -> onBackPressed());
        // Marks every notification read; showAllMarkedRead follows once the server agrees.
        ViewClicks.clicks(binding.itemTitle.next).subscribe(o -> presenter.markAllAsRead());

        binding.tvNotificationAlert.setText(R.string.alert_notification_auth);
        ViewClicks.clicks(binding.llNotificationAlert).subscribe(o -> AppIntents.openNotificationSettings(this));

        // A single page. The adapter must be set before setViewPager ties the tabs to the pager.
        binding.viewPager.setAdapter(new TitledPagerAdapter(getSupportFragmentManager(),
                new String[]{getString(R.string.notifications)}) {
            @Override
            protected Fragment createFragment(int position) {
                return NavigationBridge.newNotificationFragmentBuilder().build();
            }
        });
        binding.tabLayout.setDistributeEvenly(true);
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    @Override
    protected void initData() {
        presenter.loadNotifications();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every return, so the bar goes away once notifications were turned on in the
        // system settings.
        binding.llNotificationAlert.setVisibility(SystemUtils.areNotificationsEnabled() ? View.GONE : View.VISIBLE);
    }

    /**
     * The loaded list, or null before the first load succeeds.
     */
    public List<Notification> getNotifications() {
        return presenter.getNotifications();
    }

    /**
     * Called by a page once the server has marked the notification read.
     */
    public void markItemRead(Notification n) {
        presenter.markItemRead(n);
        // Recomputed from the presenter's list after every single read, so the button turns off
        // when the last unread notification is read.
        binding.itemTitle.next.setEnabled(presenter.hasUnread());
    }

    @Override
    public void showNotifications() {
        binding.itemTitle.next.setEnabled(presenter.hasUnread());
        // Pushes the new list to every page that already exists; a page created later fetches it
        // itself in initData.
        refreshPages();
    }

    @Override
    public void showAllMarkedRead() {
        // Set straight to false instead of asking hasUnread, since every notification was just
        // marked read.
        binding.itemTitle.next.setEnabled(false);
        refreshPages();
    }

    private void refreshPages() {
        // Only pages the fragment manager holds are reached; a page whose view is gone ignores the
        // call.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NotificationFragment) {
                ((NotificationFragment) fragment).showNotifications(presenter.getNotifications());
            }
        }
    }
}
