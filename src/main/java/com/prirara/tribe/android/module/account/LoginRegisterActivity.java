/*
 * Landing screen that offers register and login over a swipeable pager of the tribe's intro images
 * with a page indicator. Extras are injected in onBeforeCreate, and when openLoginOnStart is set
 * the login flow opens straight away. The screen registers on the event bus and closes itself when
 * a LogoutEvent or RegisterEvent is posted.
 */
package com.prirara.tribe.android.module.account;

import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityLoginRegisterBinding;
import com.prirara.tribe.android.binding.WelcomeItemBinding;
import com.prirara.tribe.android.event.LogoutEvent;
import com.prirara.tribe.android.module.account.event.RegisterEvent;
import com.prirara.tribe.android.module.account.view.AccountView;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import app.navigation.bridge.NavigationBridge;

import java.util.ArrayList;
import java.util.List;

public class LoginRegisterActivity extends
        MagicTribeActivity<ActivityLoginRegisterBinding, BasePresenter> implements AccountView {

    /**
     * Set from the launch extras by NavigationBridge.injectLoginRegisterExtras.
     */
    boolean openLoginOnStart;

    @Override
    public void onBeforeCreate() {
        // Registering before creation means bus events posted while this screen exists reach the
        // @Subscribe methods below.
        BusProvider.getBus().register(this);
        NavigationBridge.injectLoginRegisterExtras(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    protected void initViews() {
        ImageLoader.loadBackground(binding.getRoot(), UserManager.getTribe().loginBackgroundImage);

        ViewClicks.clicks(binding.loginRegisterRegister).subscribe(ignored -> {
            openRegister();
        });
        ViewClicks.clicks(binding.loginRegisterLogin).subscribe(ignored -> {
            openLogin();
        });
        binding.pager.setAdapter(new WelcomePagerAdapter());
        binding.indicator.setViewPager(binding.pager);

        // Extras are injected in onBeforeCreate, so this flag is set by the time initViews reads
        // it.
        if (openLoginOnStart) {
            openLogin();
        }
    }

    public void openRegister() {
        Analytics.trackEvent("REGISTER_CLICKED");
        NavigationBridge.newRegisterBuilder().start(this);
    }

    public void openLogin() {
        Analytics.trackEvent("LOGIN_CLICKED");
        NavigationBridge.newLoginFlowBuilder().start(this);
    }

    /**
     * Handles LogoutEvent by closing this screen.
     */
    @Subscribe
    public void onLoginEvent(
            LogoutEvent event) {
        finishScreen();
    }

    @Subscribe
    public void onRegisterEvent(
            RegisterEvent event) {
        finishScreen();
    }

    /**
     * Builds every page up front, one inflated view per intro image with its image load started in
     * the constructor, so paging only adds and removes the same views.
     */
    private class WelcomePagerAdapter extends PagerAdapter {
        private final int count;

        private List<View> welcomeViews = new ArrayList<>();

        private WelcomePagerAdapter() {
            // The page count is fixed when the adapter is built; later changes to introImages are
            // not picked up by this count.
            count = UserManager.getTribe().introImages.size();
            LayoutInflater layoutInflater = getLayoutInflater();
            for (int i = 0; i < count; ++i) {
                WelcomeItemBinding welcomeItemBinding =
                        DataBindingUtil.inflate(layoutInflater, R.layout.item_welcome, binding.pager, false);
                welcomeViews.add(welcomeItemBinding.getRoot());
                ImageLoader.loadImage(welcomeItemBinding.welcomeImage,
                        UserManager.getTribe().introImages.get(i), false, R.drawable.transparent_background);
            }
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so the key object and the view are
            // identical.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                               Object object) {
            // Only detaches the view; it stays in welcomeViews and instantiateItem re-adds it when
            // the page comes back.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(welcomeViews.get(position));
            return welcomeViews.get(position);
        }
    }
}
