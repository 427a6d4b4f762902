/*
 * Adapts a FileHandler to an RxJava Consumer: each emitted item is cast to File and passed to
 * handleFile, so a non-File item throws ClassCastException.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.util.file.FileHandler;

import io.reactivex.functions.Consumer;

import java.io.File;

final class FileConsumer implements Consumer {
    private final FileHandler handler;

    private FileConsumer(FileHandler handler) {
        this.handler = handler;
    }

    static Consumer create(FileHandler handler) {
        return new FileConsumer(handler);
    }

    @Override
    public void accept(Object t) {
        handler.handleFile((File) t);
    }
}
