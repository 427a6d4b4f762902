/*
 * Streams a file from the API's download call to a local path and reports progress as whole
 * percentages through a Flowable. Each response body is copied in 4 KB chunks inside
 * Flowable.create, emitting a percentage after every chunk and completing after the final flush.
 * I/O failures end the stream with the IOException. Progress uses DROP backpressure, so values a
 * slow subscriber cannot take are discarded.
 */
package com.prirara.tribe.android.util;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.client.ApiProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileDownloader {

    public static Flowable<Integer> downloadToFile(@NonNull String url, @NonNull String path) {
        return ApiProvider.getApi()
                .downloadFile(url)
                .flatMap(new Function<ResponseBody, Flowable<Integer>>() {

                    @Override
                    public Flowable<Integer> apply(ResponseBody responseBody) throws Exception {
                        return download(responseBody);
                    }

                    private Flowable<Integer> download(ResponseBody responseBody) throws Exception {
                        return Flowable.create(emitter -> {
                            InputStream in = null;
                            OutputStream out = null;
                            File file = new File(path);
                            try {
                                byte[] buffer = new byte[4096];
                                long fileSize = responseBody.contentLength();
                                // OkHttp reports -1 for an unknown length, and 0 cannot serve as a
                                // divisor either, so both end in IllegalStateException before the
                                // file is opened.
                                if (fileSize <= 0) {
                                    // isCancelled checks keep events from reaching a subscriber
                                    // that has cancelled; the copy loop itself keeps writing until
                                    // the body ends.
                                    if (!emitter.isCancelled()) {
                                        emitter.onError(new IllegalStateException("file size cant be smaller than 0"));
                                    }
                                    return;
                                }

                                in = responseBody.byteStream();
                                out = new FileOutputStream(file);
                                int read;
                                long progress = 0;
                                while ((read = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, read);
                                    progress += read;
                                    if (!emitter.isCancelled()) {
                                        // Multiplying by 100L before dividing keeps integer
                                        // precision: 204800 of 409600 bytes gives 100 * 204800 /
                                        // 409600 = 50.
                                        emitter.onNext((int) (100L * progress / fileSize));
                                    }
                                }
                                out.flush();

                                if (!emitter.isCancelled()) {
                                    emitter.onComplete();
                                }
                            } catch (IOException e) {
                                if (!emitter.isCancelled()) {
                                    emitter.onError(e);
                                }
                            } finally {
                                // Both streams are closed whether the copy succeeds or fails; each
                                // stays null until it is opened.
                                if(in != null){
                                    in.close();
                                }

                                if(out != null) {
                                    out.close();
                                }
                            }
                        }, BackpressureStrategy.DROP);
                    }
                });
    }
}
