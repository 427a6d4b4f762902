/*
 * Applies the full pipeline (io subscription, main-thread delivery, error reporting, error
 * suppression) and wraps it with the loading indicator of the same view.
 */
package com.prirara.tribe.android.util.transformer.impl.pipeline;

import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.util.transformer.RxTransformers;
import com.prirara.tribe.android.util.transformer.impl.base.ResultTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.reactivestreams.Publisher;

public class ComposedPipelineTransformer<T> implements ResultTransformer<T> {

  private final BaseEventView loadingView;

  public ComposedPipelineTransformer(BaseEventView loadingView) {
    this.loadingView = loadingView;
  }

  @Override
  public Publisher<T> apply(Flowable<T> upstream) {
    // Progress is the outermost stage, so showLoading runs on the subscribing thread before the
    // io subscription starts.
    return upstream
        .compose(RxTransformers.<T>fullPipeline(loadingView))
        .compose(RxTransformers.<T>progress(loadingView));
  }

  @Override
  public ObservableSource<T> apply(Observable<T> upstream) {
    // observeOn sits upstream of the other stages. After a failure, handleThrowable, the
    // suppressed completion and hideLoading therefore all run on the main thread, in that order.
    return upstream
        .compose(RxTransformers.<T>fullPipeline(loadingView))
        .compose(RxTransformers.<T>progress(loadingView));
  }
}
