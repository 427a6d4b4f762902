/*
 * Uploads a local file to Qiniu storage as a reactive stream. It first asks the app API for a key
 * and upload token for the file's extension, then gives the file to a shared UploadManager. The
 * SDK's progress and completion callbacks become UploadResult items: progress items, then one
 * finished item with the public URL, or an error. uploadFileUrl keeps only that final URL.
 * Cancellation flows the other way, through a per-call UploadState flag that the SDK polls.
 */
package com.prirara.tribe.android.util.qiniu;

import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.request.AuthToken;
import com.prirara.tribe.android.request.FileInfo;
import com.prirara.tribe.android.util.FileUtils;
import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.qiniu.model.UploadResult;
import com.prirara.tribe.android.util.qiniu.exception.QiniuException;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.json.JSONObject;

public class QiniuUploader {

    private static final String TAG = QiniuUploader.class.getSimpleName();

    private QiniuUploader() {
        // The class offers only static methods, and a reflective call to this constructor fails as
        // well.
        throw new AssertionError("no instance.");
    }

    /**
     * One UploadManager is shared by all uploads and created on first use. The
     * "tribe.qiniu.upHost" system property sends the uploads to another host (e.g. the stand-in
     * server's upload route); by default the SDK finds the region's host from the token. The
     * "tribe.qiniu.downloadUrl" system property is the address the uploaded files are served
     * under; by default the CDN's.
     */
    private static final class UploadManagerHolder {
        private static final String UP_HOST = System.getProperty("tribe.qiniu.upHost");
        private static final String DOWNLOAD_URL = System.getProperty("tribe.qiniu.downloadUrl", "http://cdn.example/");
        private static final UploadManager UPLOAD_MANAGER = UP_HOST == null ? new UploadManager()
                : new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{UP_HOST})).build());
    }

    /**
     * Holds one call's cancel flag. The dispose and finally hooks write it, and the SDK's
     * cancellation signal reads it.
     */
    private static final class UploadState {
        private boolean cancelled;
    }

    public static Flowable<UploadResult> uploadFile(String filePath) {
        // Created once per uploadFile call and shared by every subscription to the returned
        // Flowable.
        final UploadState uploadState = new UploadState();
        // The token request runs first, and its AuthToken supplies both the storage key and the
        // token for put. LATEST backpressure keeps only the newest pending item for a slow
        // subscriber, so progress items may be dropped, while the finished item, being last, is
        // kept. doFinally sets the cancel flag on completion, error or cancel.
        return ApiProvider.getApi()
                .qiniuToken(new FileInfo(FileUtils.getFileExtension(filePath)))
                .flatMap(new Function<AuthToken, ObservableSource<UploadResult>>() {
                    @Override
                    public ObservableSource<UploadResult> apply(final AuthToken authToken) throws Exception {
                        return Observable.create(emitter -> {
                            // Disposing downstream sets the flag, so the SDK stops the upload the
                            // next time it checks isCancelled.
                            emitter.setCancellable(() -> uploadState.cancelled = true);
                            UploadManagerHolder.UPLOAD_MANAGER.put(filePath,
                                    authToken.key,
                                    authToken.token,
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            if (info.isOK()) {
                                                // The isDisposed checks skip building and logging
                                                // results that no subscriber would receive.
                                                if (!emitter.isDisposed()) {
                                                    TribeLog.d(TAG, "success: " + key);
                                                    UploadResult result = new UploadResult();
                                                    result.finished = true;
                                                    // The public URL is the download address plus the
                                                    // upload key.
                                                    result.url = UploadManagerHolder.DOWNLOAD_URL + key;
                                                    // The finished item reports 1.0, the top of the
                                                    // range that progress items use.
                                                    result.progress = 1.0f;
                                                    emitter.onNext(result);
                                                    emitter.onComplete();
                                                }

                                            } else {
                                                if (!emitter.isDisposed()) {
                                                    // The error carries the SDK's error text from
                                                    // ResponseInfo.
                                                    QiniuException exception = new QiniuException(info.error);
                                                    emitter.onError(exception);
                                                    TribeLog.error(TAG, exception);
                                                }
                                            }
                                        }
                                    },
                                    new UploadOptions(null, null, false,
                                            new UpProgressHandler() {
                                                @Override
                                                public void progress(String key, double percent) {
                                                    TribeLog.d(TAG, "percent: " + percent);
                                                    // Each progress callback emits an unfinished result
                                                    // whose url is already built from the key.
                                                    if (!emitter.isDisposed()) {
                                                        UploadResult result = new UploadResult();
                                                        result.finished = false;
                                                        result.url = UploadManagerHolder.DOWNLOAD_URL + key;
                                                        result.progress = (float) percent;
                                                        emitter.onNext(result);
                                                    }
                                                }
                                            },
                                            new UpCancellationSignal() {
                                                @Override
                                                public boolean isCancelled() {
                                                    // Polled by the SDK while uploading; it turns true
                                                    // once downstream disposes or the stream ends.
                                                    return uploadState.cancelled;
                                                }
                                            }));
                        });
                    }
                }).toFlowable(BackpressureStrategy.LATEST).doFinally(() -> uploadState.cancelled = true);
    }

    /**
     * Progress items are filtered out and take(1) completes after the finished one, so one URL is
     * emitted. An upload or token error passes straight through.
     */
    public static Observable<String> uploadFileUrl(String filePath) {
        return uploadFile(filePath)
                .filter(new Predicate<UploadResult>() {
                    @Override
                    public boolean test(UploadResult uploadResult) throws Exception {
                        return uploadResult.finished;
                    }
                })
                .take(1L)
                .map(new Function<UploadResult, String>() {
                    @Override
                    public String apply(UploadResult uploadResult) {
                        return uploadResult.url;
                    }
                })
                .toObservable();
    }
}
