package com.prirara.tribe.android.util;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.media.ExifInterface;
import android.text.TextUtils;

import com.bilibili.boxing.b.c.b_2;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.util.file.FileHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Level badges, and the image chores around picking, uploading and saving pictures: the path of
 * a pick, a smaller JPEG copy of a picked image for upload, and saving a remote image to the
 * device.
 */
public class LevelIcons {

    /**
     * One badge per level, level 0 first; the same order as ExpThresholds.
     */
    private static final int[] LEVEL_ICONS = {
            R.drawable.lv0, R.drawable.lv1, R.drawable.lv2, R.drawable.lv3, R.drawable.lv4,
            R.drawable.lv5, R.drawable.lv6, R.drawable.lv7, R.drawable.lv8, R.drawable.lv9,
            R.drawable.lv10, R.drawable.lv11, R.drawable.lv12, R.drawable.lv13, R.drawable.lv14,
            R.drawable.lv15, R.drawable.lv16, R.drawable.lv17, R.drawable.lv18, R.drawable.lv19
    };

    /**
     * Longest side of an image prepared for upload, in pixels.
     */
    private static final int MAX_IMAGE_SIDE = 1920;

    /**
     * JPEG quality on Bitmap.compress's 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 85;

    /**
     * The badge of a level; levels outside the known range get the nearest badge.
     */
    public static int getLevelIcon(int level) {
        // Clamped: level -3 gets lv0, level 25 gets lv19.
        return LEVEL_ICONS[Math.max(0, Math.min(level, LEVEL_ICONS.length - 1))];
    }

    public static int levelIcon(int level) {
        return getLevelIcon(level);
    }

    public static int getLevelIconRes(int level) {
        return getLevelIcon(level);
    }

    public static int getIconRes(int level) {
        return getLevelIcon(level);
    }

    /**
     * The path of the first picked image, or "" when nothing was picked.
     */
    public static String getFirstPath(List<? extends b_2> medias) {
        // Only the first pick is used; any further picks are ignored.
        return medias == null || medias.isEmpty() ? "" : medias.get(0).getPath();
    }

    public static String getImagePath(List<? extends b_2> medias) {
        return getFirstPath(medias);
    }

    /**
     * Hands a copy of the image ready for upload to the handler on the main thread: upright, no
     * side longer than 1920 px, as JPEG. GIFs are handed on as they are so they keep their
     * animation; a file that cannot be decoded is handed on unchanged.
     */
    public static void processImage(File image, FileHandler handler) {
        // Decoding and writing run on the io scheduler; only the handler call is on the main
        // thread.
        Observable.fromCallable(() -> shrink(image))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handler::handleFile, throwable -> {
                    // Any failure in shrink, writing included, falls back to the original file, so
                    // the handler still receives a file.
                    TribeLog.error("processImage", throwable);
                    handler.handleFile(image);
                });
    }

    /**
     * For a picked GIF: handed on untouched, on the main thread.
     */
    public static void processGifImage(File image, FileHandler handler) {
        // No scheduler switch before this: the file is only re-emitted on the main thread.
        Observable.just(image)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handler::handleFile);
    }

    public static void compressImage(File image, FileHandler handler) {
        processImage(image, handler);
    }

    public static void prepareImage(File image, FileHandler handler) {
        processImage(image, handler);
    }

    /**
     * Asks for storage access, then downloads the image into the app's public folder and has the
     * gallery index it. The label (a title or a name) starts the file name when given.
     */
    public static void saveImage(MagicTribeActivity<?, ?> activity, String url, String label) {
        // An empty url does nothing and shows no message.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        activity.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        download(activity, url, label);
                    } else {
                        activity.showMsgRes(R.string.save_image_failed);
                    }
                });
    }

    private static void download(MagicTribeActivity<?, ?> activity, String url, String label)
            throws Exception {
        // The name comes from the url's last path segment, e.g. "pic.png" for ".../a/pic.png".
        String name = FileUtils.toFileName(url.substring(url.lastIndexOf('/') + 1));
        if (!TextUtils.isEmpty(label)) {
            // With a label the name becomes label_segment, e.g. "Title_pic.png".
            name = FileUtils.toFileName(label) + "_" + name;
        }
        // A name without an extension gets ".jpg", whatever the image's real format.
        if (TextUtils.isEmpty(FileUtils.getFileExtension(name))) {
            name += ".jpg";
        }
        final File file = new File(CacheDirs.getDownloadDir(), name);
        File local = url.startsWith("file://") ? new File(url.substring("file://".length())) : new File(url);
        if (local.isFile()) {
            if (FileUtils.copy(local, file, () -> true)) {
                onSaved(activity, file);
            } else {
                activity.showMsgRes(R.string.save_image_failed);
            }
            return;
        }
        // Tied to the activity's lifetime; progress events are ignored.
        FileDownloader.downloadToFile(url, file.getAbsolutePath())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilDestroy())
                .subscribe(progress -> {
                }, throwable -> {
                    // The partial file is deleted so no broken image remains in the folder.
                    file.delete();
                    activity.showMsgRes(R.string.save_image_failed);
                }, () -> onSaved(activity, file));
    }

    private static void onSaved(MagicTribeActivity<?, ?> activity, File file) throws Exception {
        // Scanning makes the gallery list the new file.
        SystemUtils.scanMediaFile(file);
        activity.showMsgRes(R.string.save_image_success);
    }

    private static File shrink(File image) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size and type, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        // a GIF is handed on untouched, so it keeps its animation
        if ("image/gif".equals(options.outMimeType) || options.outWidth <= 0 || options.outHeight <= 0) {
            return image;
        }
        int sample = 1;
        // Halves while half the long side is still at least 1920, so the decoded side stays at
        // least 1920. E.g. 8000 px: sample 4 decodes to 2000 px.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off and pixels are decoded.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        if (bitmap == null) {
            return image;
        }
        Matrix matrix = new Matrix();
        // E.g. a 2000 px side gives 0.96; scales of 1 or more are skipped, so small images are
        // never enlarged.
        float scale = (float) MAX_IMAGE_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            matrix.postScale(scale, scale);
        }
        // Rotation is applied after scaling; the resulting bitmap is filtered.
        matrix.postRotate(rotationOf(image));
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        File dir = new File(CacheDirs.getCacheDir(), "upload");
        dir.mkdirs();
        // Named by the current millisecond; files in this folder are not removed here.
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        // The stream is closed even if compress throws.
        try (OutputStream stream = new FileOutputStream(out)) {
            upright.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
        }
        return out;
    }

    private static int rotationOf(File image) {
        try {
            // A missing tag reads as normal; flipped or transposed orientations get no rotation.
            switch (new ExifInterface(image.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
