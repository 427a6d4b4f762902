package com.prirara.tribe.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.prirara.tribe.android.event.ToggleEvent;
import com.prirara.tribe.android.ui.widget.refresh.RefreshHeaderView;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.CacheDirs;
import com.prirara.tribe.android.util.PreferenceStore;
import com.prirara.tribe.android.util.SplashImageLoader;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.image.GlideImageLoader;
import com.prirara.tribe.android.util.image.UCropMaker;
import com.prirara.tribe.android.util.event.ConversationUtils;
import com.prirara.tribe.android.util.event.ImManager;
import com.bilibili.boxing.Boxing;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class MagicTribeApplication extends Application {

    private static MagicTribeApplication instance;

    private static PreferenceStore preferenceStore;

    /**
     * Live activities, oldest first; the one last created or resumed is at the end.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private static MixpanelAPI mixpanel;

    private static FirebaseAnalytics analytics;

    /**
     * Set once the video cache folder is there (it needs storage access).
     */
    private static boolean videoProxyReady;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferenceStore = new PreferenceStore(this, "magic_tribe");
        // The list is static, so it is emptied before the tracker starts filling it.
        activities.clear();
        // Registered before any activity exists, so the list and the start count see every screen
        // from the first one.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        FlowManager.init(this);
        mixpanel = MixpanelAPI.getInstance(this);
        analytics = FirebaseAnalytics.getInstance(this);
        // Glide builds itself from the app's module (CacheGlideModule) here rather than on the
        // first image.
        Glide.get(this);
        // Refreshes the splash images for the next start; the list comes with the stored
        // community, so there is nothing to fetch before one was loaded.
        if (UserManager.getCommunity().isValid()) {
            SplashImageLoader.init();
        }
        // Every pull-to-refresh list shows the app's own header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> new RefreshHeaderView(context));
        // Image picker: Glide draws its images and uCrop crops the picked one.
        Boxing.init(this, new GlideImageLoader(), new UCropMaker());
        // IM: the SDK listeners are registered once, then the signed-in member is logged in.
        ImManager.getInstance().init();
        ConversationUtils.login();
    }

    public static Context getContext() {
        // Null until onCreate has run.
        return instance;
    }

    public static MagicTribeApplication getInstance() {
        return instance;
    }

    /**
     * Logs the member into IM; without a signature one is fetched from the server first.
     */
    public void login(String memberId, String userSig) {
        if (userSig == null) {
            ConversationUtils.login(memberId);
        } else {
            ImManager.getInstance().login(memberId, userSig);
        }
    }

    public static MixpanelAPI getMixpanel() {
        return mixpanel;
    }

    public static FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * Prepares the folder videos are cached in while they play; called once storage access was
     * asked for.
     */
    public static void initVideoProxy() {
        // Caching is switched on only when the cache folder path is non-empty.
        videoProxyReady = !CacheDirs.getVideoCacheDir().isEmpty();
    }

    /**
     * Whether played videos may be cached.
     */
    public static boolean isVideoProxyReady() {
        return videoProxyReady;
    }

    /**
     * Follows the same flag as isVideoProxyReady.
     */
    public static boolean isCacheEnabled() {
        return isVideoProxyReady();
    }

    /**
     * getPreferenceStore, getPreferences and getPrefs are one store.
     */
    public static PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    public static PreferenceStore getPreferences() {
        return preferenceStore;
    }

    public static PreferenceStore getPrefs() {
        return preferenceStore;
    }

    /**
     * True when the activity at the top of the app's stack is of the given class.
     */
    public static boolean isTopActivity(Class<?> activityClass) {
        // An empty list gives false. The class must match exactly, so a subclass of activityClass
        // does not count.
        return !activities.isEmpty()
                && activities.get(activities.size() - 1).getClass() == activityClass;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    private static PackageInfo getPackageInfo() {
        try {
            // Flags 0 asks for no optional package details.
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's WeChat and QQ ids; the source holds none, so sharing to them fails quietly until
     * registered ids are set here.
     */
    private static final String WX_APP_ID = "";
    private static final String QQ_APP_ID = "";

    private static IWXAPI wxApi;

    private static Tencent tencent;

    /**
     * WeChat handle for sharing, registered with WeChat on first use.
     */
    public static IWXAPI getWxApi() {
        // Made on the first call. This needs onCreate to have set instance, which it passes as the
        // context.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(instance, WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }

    /**
     * QQ handle for sharing, made on first use.
     */
    public static Tencent getTencent() {
        // Made on the first call with the application as context.
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_APP_ID, instance);
        }
        return tencent;
    }

    /**
     * Also tells the bus when the app goes to the background (ToggleEvent true, its last visible
     * activity stopped) and comes back (false, one started again); a screen being recreated
     * for a configuration change does not count.
     */
    private static final class ActivityTracker implements ActivityLifecycleCallbacks {

        /**
         * Number of activities between onStart and onStop across the whole app.
         */
        private int startedCount;

        /**
         * Set when the last visible activity stopped for a configuration change, so that its
         * restart posts no event.
         */
        private boolean recreating;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Removing before adding keeps each activity in the list once and moves it to the end.
            // For example, [A, B] becomes [B, A] when A is created or resumed again.
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment makes this true only on the 0 to 1 step. recreating is cleared
            // there either way, so only one restart is skipped.
            if (startedCount++ == 0) {
                if (!recreating) {
                    BusProvider.getBus().post(new ToggleEvent(false));
                }
                recreating = false;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Same move-to-end as in onActivityCreated, so the resumed activity counts as the top
            // one.
            activities.remove(activity);
            activities.add(activity);
        }

        /**
         * Pausing leaves the order as it is; the activity stays in place until another one resumes
         * or it is destroyed.
         */
        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // True only when the last started activity stops.
            if (--startedCount == 0) {
                recreating = activity.isChangingConfigurations();
                if (!recreating) {
                    BusProvider.getBus().post(new ToggleEvent(true));
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Without this removal, destroyed activities would stay in the list and could be
            // reported as the top one.
            activities.remove(activity);
        }
    }
}
