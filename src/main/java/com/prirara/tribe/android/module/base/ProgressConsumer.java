/*
 * Wraps a ProgressBar in an RxJava Consumer so each emitted value becomes the bar's progress;
 * instances come only from create.
 */
package com.prirara.tribe.android.module.base;

import android.widget.ProgressBar;

import io.reactivex.functions.Consumer;

final class ProgressConsumer implements Consumer {
    /**
     * progress bar
     */
    private final ProgressBar progressBar;

    private ProgressConsumer(final ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    static Consumer create(final ProgressBar progressBar) {
        return new ProgressConsumer(progressBar);
    }

    @Override
    public void accept(Object it) {
        // The value must be an Integer: other types throw ClassCastException, null throws
        // NullPointerException.
        progressBar.setProgress((int) it);
    }
}
