/*
 * Wraps Android system services reached through the application context: notification status, the
 * clipboard, the media scanner and the list of CPU ABIs the device supports. Each method looks up
 * the context again, so the class holds no state.
 */
package com.prirara.tribe.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.prirara.tribe.android.MagicTribeApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SystemUtils {
    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(MagicTribeApplication.getContext()).areNotificationsEnabled();
    }

    public static void copyToClipboard(String content) {
        final Context context = MagicTribeApplication.getContext();
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The content doubles as the clip's label as well as its text.
        final ClipData clip = ClipData.newPlainText(content, content);
        clipboard.setPrimaryClip(clip);
    }

    public static void scanMediaFile(File file) throws FileNotFoundException {
        final Context context = MagicTribeApplication.getContext();
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static String getCpuAbis() {
        // The HashSet drops duplicates, since the same ABI usually appears in SUPPORTED_ABIS and
        // again in the 32- or 64-bit list; the result is its toString, e.g. "[arm64-v8a,
        // armeabi-v7a]" in no fixed order.
        Set abis = new HashSet();
        // The SUPPORTED_* arrays exist only from API 21, while the older CPU_ABI fields are read
        // on every version and added only when non-empty.
        if (Build.VERSION.SDK_INT >= 21) {
            if (Build.SUPPORTED_ABIS.length > 0) {
                abis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
            }

            if (Build.SUPPORTED_32_BIT_ABIS.length > 0) {
                abis.addAll(Arrays.asList(Build.SUPPORTED_32_BIT_ABIS));
            }

            if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                abis.addAll(Arrays.asList(Build.SUPPORTED_64_BIT_ABIS));
            }
        }

        if (!TextUtils.isEmpty(Build.CPU_ABI)) {
            abis.add(Build.CPU_ABI);
        }

        if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
            abis.add(Build.CPU_ABI2);
        }

        return abis.toString();
    }
}
