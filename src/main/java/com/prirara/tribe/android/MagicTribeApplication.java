package com.prirara.tribe.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.prirara.tribe.android.util.PreferenceStore;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class MagicTribeApplication extends Application {

    private static MagicTribeApplication instance;

    private static PreferenceStore preferenceStore;

    /**
     * Live activities, oldest first; the one last created or resumed is at the end.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferenceStore = new PreferenceStore(this, "magic_tribe");
        activities.clear();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        FlowManager.init(this);
    }

    public static Context getContext() {
        return instance;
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
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
            throw new IllegalStateException(e);
        }
    }

    private static final class ActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
