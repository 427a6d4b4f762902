/*
 * Static helpers that read colors, drawables, strings and dimensions through the application
 * context, so callers need no Context of their own. They also map an experience value to a
 * threshold bound, build post links for the current community, bump stored counters and post app
 * events while a session exists.
 */
package com.prirara.tribe.android.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;

import com.bilibili.magicasakura.b.i;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.model.event.AppEvent;
import com.prirara.tribe.android.util.transformer.RxTransformers;

public class AppHelper {
    /**
     * 功能开闭
     */
    public static boolean isFeatureEnabled() {
        // Always returns false; no setting is read.
        return false;
    }

    public static int getColor(int id) {
        return i.n(MagicTribeApplication.getContext(), id);
    }

    public static ColorStateList getColorStateList(int id) {
        return i.q(MagicTribeApplication.getContext(), id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(MagicTribeApplication.getContext(), id);
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static Resources getResources() {
        return MagicTribeApplication.getContext().getResources();
    }

    public static float dpToPx(float dp) {
        // Scales by screen density: with a density of 2.0, 16 dp gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public static float getDimension(int id) {
        // The resource dimension comes back already converted to pixels, as a float.
        return MagicTribeApplication.getContext().getResources().getDimension(id);
    }


    // 返回 exp 所在区间 [expThresholds[i], expThresholds[i + 1]) 的上界，不在任何区间时返回最后一个值
    public static int lookupRangeValue(int exp) {
        // The array needs at least one entry, because the fallback reads its last index. Worked
        // example with thresholds {0, 100, 300}: exp 150 falls in [100, 300) and returns 300,
        // while exp 300 or -5 fits no range and also returns 300.
        for (int i = 0; i < ExpThresholds.expThresholds.length - 1; i++) {
            if (exp >= ExpThresholds.expThresholds[i] && exp < ExpThresholds.expThresholds[i + 1]) {
                return ExpThresholds.expThresholds[i + 1];
            }
        }
        return ExpThresholds.expThresholds[ExpThresholds.expThresholds.length - 1];
    }

    public static String buildPostUrl(String postId) {
        // The community segment is read from UserManager at call time, so the link follows
        // whichever community is current.
        return String.format("http://community.example:3000/communities/%s/posts/%s", UserManager.getCommunityName(), postId);
    }

    /**
     * 帖子阅读计数
     */
    public static int incrementPostReadCount() {
        // A missing key counts as 0, so the first call stores and returns 1.
        int count = MagicTribeApplication.getPreferences().getInt("post_read_counter", 0) + 1;
        MagicTribeApplication.getPreferences().putInt("post_read_counter", count);
        return count;
    }

    /**
     * 通知打开计数
     */
    public static int incrementNotificationOpenedCount() {
        int count = MagicTribeApplication.getPreferences().getInt("notification_opened_counter", 0) + 1;
        MagicTribeApplication.getPreferences().putInt("notification_opened_counter", count);
        return count;
    }


    /**
     * 上传应用级别事件
     *
     * @param event 事件
     */
    public static void sendEvent(AppEvent event) {
        // Events go out only while the current user has a non-empty session token; otherwise
        // nothing happens.
        if (!TextUtils.isEmpty(UserManager.getCurrentUser().sessionToken)) {
            // The request passes through the mainThread and suppressErrors transformers and is
            // subscribed with no callbacks, so the caller sees no result or error.
            ApiProvider.getApi().events(event)
                    .compose(RxTransformers.mainThread())
                    .compose(RxTransformers.suppressErrors()).subscribe();
        }
    }



}
