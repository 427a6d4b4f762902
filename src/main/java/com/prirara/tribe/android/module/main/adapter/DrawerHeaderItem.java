/*
 * Renders the header of the main drawer: the current user's nickname and avatar, the community
 * name, a row of buttons and a press-and-hold daily check-in control. The adapter supplies the
 * layout and builds holders that share one DrawerListener. Each holder wires all its clicks once
 * in its constructor, so rebinding only refreshes text and images. The check-in control fills a
 * progress indicator while pressed and reports through onCheckIn from the indicator's finish
 * listener.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.databinding.ViewDataBinding;
import android.view.MotionEvent;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;
import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemMainDrawerHeaderBinding;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class DrawerHeaderItem extends BaseItemAdapter {

    /**
     * Passed to each holder this adapter creates; the same interface serves the topic rows.
     */
    private final DrawerTopicItem.DrawerListener listener;

    @Override
    protected BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        // The cast assumes the binding was inflated from item_main_drawer_header.
        return createHolder((ItemMainDrawerHeaderBinding) binding);
    }

    public DrawerHeaderItem(DrawerTopicItem.DrawerListener listener) {
        this.listener = listener;
    }

    protected DrawerHeaderHolder createHolder(ItemMainDrawerHeaderBinding binding) {
        return new DrawerHeaderHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_drawer_header;
    }

    static class DrawerHeaderHolder extends BaseItemHolder {

        /**
         * Stopped on each press if one has been set.
         */
        private YoYo.YoYoString headerAnimation;

        @Override
        public void onBindItem(Object item) {
            // The bound object is cast to FollowUser, so any other item type throws
            // ClassCastException.
            bindProfile((FollowUser) item);
        }

        DrawerHeaderHolder(ItemMainDrawerHeaderBinding binding, DrawerTopicItem.DrawerListener listener) {
            super(binding);
            // Points the check-in animation at the "images" assets folder for its image files.
            binding.checkInLottieAnimation.setImageAssetsFolder("images");
            //点击个人信息
            ViewClicks.clicks(binding.ranking).subscribe(click -> listener.onProfileClick());
            //点击头像
            ViewClicks.clicks(binding.avatar).subscribe(click -> listener.onAvatarClick());
            //点击消息
            ViewClicks.clicks(binding.collect).subscribe(click -> listener.onMessagesClick());
            //点击钱包
            ViewClicks.clicks(binding.log).subscribe(click -> listener.onWalletClick());
            //点击金币
            ViewClicks.clicks(binding.link).subscribe(click -> listener.onCoinsClick());
            //点击设置
            ViewClicks.clicks(binding.mainPage).subscribe(click -> listener.onSettingsClick());
            //点击回退
            ViewClicks.clicks(((ItemMainDrawerHeaderBinding) binding).btnBack).subscribe(click -> listener.onBackPressed());
            //点击更多
            ViewClicks.clicks(((ItemMainDrawerHeaderBinding) binding).writeFeedback).subscribe(click -> listener.onMoreClick());
            //每日签到
            RxView.touches(binding.checkInBg).subscribe(event -> {
                // Touches are handled instead of clicks because check-in needs hold and release:
                // DOWN starts filling, and UP or CANCEL decides the result.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (headerAnimation != null) {
                            headerAnimation.stop();
                        }
                        // The fill starts only while checkInAnim is invisible; when it is visible,
                        // a press only toggles the indicator's enabled flag.
                        if (binding.checkInAnim.getVisibility() == View.INVISIBLE) {
                            binding.checkInProgress.setVisibility(View.VISIBLE);
                            binding.checkInProgress.setTargetPercent(100);
                            binding.checkInText.setText(R.string.check_in_progress);
                            binding.checkInBg.setBackgroundResource(R.drawable.round_color_40a71e);
                        }
                        // The indicator is disabled while the finger is down and enabled again on
                        // release or cancel.
                        binding.checkInProgress.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (binding.checkInAnim.getVisibility() == View.INVISIBLE) {
                            // A finished fill shows the daily check-in label, while an early
                            // release resets the progress and shows the hold hint; either way the
                            // idle background returns.
                            if (binding.checkInProgress.isProgressFinished()) {
                                binding.checkInText.setText(R.string.daily_check_in);
                            } else {
                                binding.checkInProgress.resetProgress();
                                binding.checkInText.setText(R.string.long_check_in);
                            }
                            binding.checkInBg.setBackgroundResource(R.drawable.round_color_51d126);
                        }
                        binding.checkInProgress.setEnabled(true);
                        break;
                }
            });
            //签到完成
            binding.checkInProgress.setOnFinishListener(finish -> {
                // Only a false flag from the finish listener hides the indicator and passes the
                // binding to onCheckIn, so the receiver can reach the header views.
                if (!finish) {
                    binding.checkInProgress.setVisibility(View.INVISIBLE);
                    listener.onCheckIn(binding);
                }
            });
        }

        /**
         * Nickname, avatar URL and community name are read from UserManager at bind time, so a
         * rebind picks up changes to the current user or community.
         */
        public void bindProfile(FollowUser followUser) {
            ((ItemMainDrawerHeaderBinding) binding).nickname.setText(UserManager.getUser().nickName);
            ((ItemMainDrawerHeaderBinding) binding).tvAppTitle.setText(UserManager.getCommunity().name);
            ImageLoader.loadAvatar(((ItemMainDrawerHeaderBinding) binding).avatar, UserManager.getUser().avatarUrl);
        }
    }
}
