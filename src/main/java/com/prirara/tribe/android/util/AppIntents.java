/*
 * Builds and starts platform intents for URLs, SMS, notification settings, local files and the app
 * store listing. Each method that calls startActivity first checks isIntentResolvable and shows a
 * toast when no activity can handle the intent. handleUrl can route post links to the in-app post
 * screen and other links to the in-app web view, while openUrl always hands the link to an
 * external viewer. For files, createFileIntent picks a type-specific helper by extension; each
 * helper sets only data, type and the read grant, and createFileIntent then adds the shared
 * action, category and flag.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.navigation.bridge.NavigationBridge;

public class AppIntents {

    /**
     * 是否可以响应intent
     */
    public static boolean isIntentResolvable(Context ctx, Intent intent) {
        // A null intent counts as unresolvable, which covers createFileIntent returning null for a
        // missing file. MATCH_DEFAULT_ONLY limits the query to activities that accept
        // CATEGORY_DEFAULT, the ones an implicit startActivity can reach.
        return intent != null && ctx.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * 打开url
     */
    public static void openUrl(Context ctx, String url) {
        // Passes false for internalOnly, so the URL always goes to an external ACTION_VIEW handler
        // and the empty title is never used.
        handleUrl(ctx, "", url, false);
    }

    /**
     * 处理url，帖子单独处理
     *
     * @param internalOnly 是否内部处理
     */
    public static void handleUrl(Context ctx, String title, String url, boolean internalOnly) {
        // Internal routing tries two post URL shapes in turn and opens the post screen on the
        // first non-empty id; anything else opens the in-app web view with the given title.
        if (internalOnly) {
            String postId = null;

            // Case 1: Post
            Pattern pattern = Pattern.compile("https?://community.example:3000/communities/(([A-Za-z]|^/)*)/posts/(([A-Za-z0-9-]|^/)*)");
            Matcher matcher = pattern.matcher(url);

            if (matcher.matches() && matcher.groupCount() > 1) {
                String shortName = matcher.group(1);

                // A post from another community is not taken: for the path
                // /communities/abc/posts/p-12 the id p-12 is used only when the current community
                // name is abc; otherwise the second pattern and then the web view are tried.
                if (!TextUtils.isEmpty(shortName)
                        && TextUtils.equals(UserManager.getCommunityName(), shortName)) {
                    postId = matcher.group(3);
                }
            }
            // Also reached when the first pattern matched but gave an empty id, since the star
            // lets the groups be empty.
            if (TextUtils.isEmpty(postId)) {
                pattern = Pattern.compile("https?://community.example/posts/(([A-Za-z0-9-]|^/)*)");
                matcher = pattern.matcher(url);
                if (matcher.matches() && matcher.groupCount() > 1) {
                    postId = matcher.group(1);
                }
            }

            if (!TextUtils.isEmpty(postId)) {
                NavigationBridge.newBlogDetailBuilder(postId).start(ctx);
            } else {
                NavigationBridge.newWebViewBuilder(url, title).start(ctx);
            }
        } else {
            // External path: the system picks a viewer for the parsed URI, and the title is not
            // passed on.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (isIntentResolvable(ctx, intent)) {
                ctx.startActivity(intent);
            } else {
                ToastUtils.show(R.string.can_not_open_url);
            }
        }
    }

    /**
     * 打开短信
     */
    public static boolean openSms(Context ctx) {
        boolean result;
        // ACTION_MAIN with the SMS/MMS directory type asks for an activity registered for that
        // type; NEW_TASK lets a non-activity context start it. Returns whether it was started.
        Intent smsIntent = new Intent(Intent.ACTION_MAIN);
        smsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (isIntentResolvable(ctx, smsIntent)) {
            ctx.startActivity(smsIntent);
            result = true;
        } else {
            ToastUtils.show(R.string.can_not_open_sms);
            result = false;
        }
        return result;
    }

    /**
     * 打开通知权限页面
     */
    public static boolean openNotificationSettings(Context ctx) {
        Intent intent = new Intent();
        // Above API 25 the settings screen reads the package from Settings.EXTRA_APP_PACKAGE; on
        // API 21 to 25 it reads the app_package and app_uid extras; older versions fall back to
        // the app details screen addressed by a package: URI.
        if (Build.VERSION.SDK_INT > 25) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, ctx.getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", ctx.getPackageName());
            intent.putExtra("app_uid", ctx.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + ctx.getPackageName()));
        }
        boolean result;
        if (isIntentResolvable(ctx, intent)) {
            ctx.startActivity(intent);
            result = true;
        } else {
            ToastUtils.show(R.string.notification_auth_goto_failed);
            result = false;
        }
        return result;
    }

    /**
     * 打开文件
     *
     * @param exitAppAfter 打开文件之后是否退出app
     */
    public static void openFile(Context ctx, String filePath, boolean exitAppAfter) {
        File file = new File(filePath);
        // Logged before the existence check, so a missing file logs 0, as File.length returns 0
        // when the file does not exist.
        TribeLog.d("download_file: " + file.length());
        // filePath must be non-null, since the File above is built first; an empty path fails
        // exists() and ends in the not-found toast.
        if (!TextUtils.isEmpty(filePath) && file.exists()) {
            Intent intent = createFileIntent(ctx, filePath);
            if (isIntentResolvable(ctx, intent)) {
                ctx.startActivity(intent);
                if (exitAppAfter) {
                    // Kills this app's own process right after the viewer has been started.
                    Process.killProcess(Process.myPid());
                }
            } else {
                ToastUtils.show(R.string.can_not_open_file);
            }
        } else {
            ToastUtils.show(R.string.file_not_exist);
        }
    }

    public static Intent createFileIntent(Context ctx, String filePath) {
        File file = new File(filePath);
        // A missing file yields null, which isIntentResolvable treats as unresolvable.
        if (!file.exists()) return null;

        Intent intent;
        // The extension is the text after the last dot, lowercased: Report.PDF gives pdf, a.tar.gz
        // gives gz and goes to the default helper, and a name with no dot yields the whole name,
        // because lastIndexOf returns -1 and the substring starts at 0.
        String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
        switch (ext) {
            case "m4a":
            case "mp3":
            case "mid":
            case "xmf":
            case "ogg":
            case "wav":
            case "3gp":
            case "mp4":
                intent = createAudioIntent(ctx, filePath);
                break;
            case "mkv":
            case "avi":
                intent = createVideoIntent(ctx, filePath);
                break;
            case "jpg":
            case "gif":
            case "png":
            case "jpeg":
            case "bmp":
                intent = createImageIntent(ctx, filePath);
                break;
            case "apk":
                intent = createApkIntent(ctx, filePath);
                break;
            case "ppt":
            case "pptx":
                intent = createPptIntent(ctx, filePath);
                break;
            case "xls":
            case "xlsx":
                intent = createExcelIntent(ctx, filePath);
                break;
            case "doc":
            case "docx":
                intent = createWordIntent(ctx, filePath);
                break;
            case "pdf":
                intent = createPdfIntent(ctx, filePath);
                break;
            case "chm":
                intent = createChmIntent(ctx, filePath);
                break;
            case "txt":
                intent = createTextIntent(ctx, filePath);
                break;
            case "zip":
                intent = createZipIntent(ctx, filePath);
                break;
            case "htm":
            case "html":
                intent = createHtmlIntent(ctx, filePath);
                break;
            default:
                intent = createDefaultFileIntent(ctx, filePath);
                break;
        }
        // Set here for every branch, so the helpers only supply data, type and the read grant;
        // NEW_TASK allows a start from a non-activity context.
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static Intent createDefaultFileIntent(Context ctx, String path) {
        Intent intent = new Intent();
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, "com.huohuashe.huangyexingdong.fileProvider", file);
            // The wildcard type leaves the choice of app entirely to the resolver.
            intent.setDataAndType(uri, "*/*");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "*/*");
        }
        return intent;
    }


    /**
     * Chosen for .apk; the package archive type is the one the platform installer handles. Same
     * URI rules as createDefaultFileIntent.
     */
    private static Intent createApkIntent(Context ctx, String path) {
        Intent intent = new Intent();
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, "com.huohuashe.huangyexingdong.fileProvider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        return intent;
    }

    private static Intent createVideoIntent(Context ctx, String path) {
        Intent intent = new Intent();
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, "com.huohuashe.huangyexingdong.fileProvider", file);
            intent.setDataAndType(uri, "video/*");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "video/*");
        }
        return intent;
    }

    private static Intent createAudioIntent(Context ctx, String path) {
        Intent intent = new Intent();
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, "com.huohuashe.huangyexingdong.fileProvider", file);
            intent.setDataAndType(uri, "audio/*");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "audio/*");
        }
        return intent;
    }

    /**
     * From API 24 on this matches the other helpers; before that it builds a URI with scheme
     * content, the htmlfileprovider authority and the raw path as its encoded path, so
     * /sdcard/a.html keeps /sdcard/a.html as the path.
     */
    private static Intent createHtmlIntent(Context ctx, String path) {
        Intent intent = new Intent();
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, "com.huohuashe.huangyexingdong.fileProvider", file);
            intent.setDataAndType(uri, "text/html");
        } else {
            Uri uri = Uri.parse(path).buildUpon().encodedAuthority("com.android.htmlfileprovider")
                    .scheme("content").encodedPath(path).build();
            intent.setDataAndType(uri, "text/html");
        }
        return intent;
    }

    private static Intent createImageIntent(Context ctx, String path) {
        Intent intent = new Intent();
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, "com.huohuashe.huangyexingdong.fileProvider", file);
            intent.setDataAndType(uri, "image/*");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "image/*");
        }
        return intent;
    }


    /**
     * Same URI rules; ppt and pptx share this one type.
     */
    private static Intent createPptIntent(Context ctx, String path) {
        Intent intent = new Intent();
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, "com.huohuashe.huangyexingdong.fileProvider", file);
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        }
        return intent;
    }

    /**
     * Same URI rules; xls and xlsx share this one type.
     */
    private static Intent createExcelIntent(Context ctx, String path) {
        Intent intent = new Intent();
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, "com.huohuashe.huangyexingdong.fileProvider", file);
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        }
        return intent;
    }

    /**
     * Same URI rules; doc and docx share this one type.
     */
    private static Intent createWordIntent(Context ctx, String path) {
        Intent intent = new Intent();
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, "com.huohuashe.huangyexingdong.fileProvider", file);
            intent.setDataAndType(uri, "application/msword");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/msword");
        }
        return intent;
    }


    /**
     * Same URI rules; used only for chm.
     */
    private static Intent createChmIntent(Context ctx, String path) {
        Intent intent = new Intent();
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, "com.huohuashe.huangyexingdong.fileProvider", file);
            intent.setDataAndType(uri, "application/x-chm");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/x-chm");
        }
        return intent;
    }

    /**
     * Same URI rules; used only for txt.
     */
    private static Intent createTextIntent(Context ctx, String path) {
        Intent intent = new Intent();
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, "com.huohuashe.huangyexingdong.fileProvider", file);
            intent.setDataAndType(uri, "text/plain");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "text/plain");
        }
        return intent;
    }

    /**
     * Same URI rules; used only for pdf.
     */
    private static Intent createPdfIntent(Context ctx, String path) {
        Intent intent = new Intent();
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, "com.huohuashe.huangyexingdong.fileProvider", file);
            intent.setDataAndType(uri, "application/pdf");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/pdf");
        }
        return intent;
    }


    /**
     * Same URI rules; used only for zip.
     */
    private static Intent createZipIntent(Context ctx, String path) {
        Intent intent = new Intent();
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(ctx, "com.huohuashe.huangyexingdong.fileProvider", file);
            intent.setDataAndType(uri, "application/zip");
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/zip");
        }
        return intent;
    }

    /**
     * 打开app store
     */
    public static void openAppStore(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Tries the market: scheme first, with the package name read from the application context.
        intent.setData(Uri.parse("market://details?id=" + MagicTribeApplication.getContext().getPackageName()));
        if (isIntentResolvable(ctx, intent)) {
            ctx.startActivity(intent);
        } else {
            // The fallback is a web listing keyed by the same package name, opened if some browser
            // resolves it; the toast appears only when neither intent resolves.
            String url = "http://sj.qq.com/myapp/detail.htm?apkName=" + MagicTribeApplication
                    .getContext().getPackageName();

            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (AppIntents.isIntentResolvable(ctx, intent)) {
                ctx.startActivity(intent);
            } else {
                ToastUtils.show(R.string.can_not_open_app_store);
            }
        }
    }

}
