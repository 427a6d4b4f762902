/*
 * Chains the main-thread, default error-reporting and error-suppression transformers. Subscribers
 * receive results on the main thread and never get onError.
 */
package com.prirara.tribe.android.util.transformer.impl.pipeline;

import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.util.transformer.RxTransformers;
import com.prirara.tribe.android.util.transformer.impl.base.ResultTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.reactivestreams.Publisher;

public class FullPipelineTransformer<T> implements ResultTransformer<T> {

  private final BaseEventView loadingView;

  public FullPipelineTransformer(BaseEventView loadingView) {
    this.loadingView = loadingView;
  }

  @Override
  public Publisher<T> apply(Flowable<T> upstream) {
    // The order matters. errorDefault must come before suppressErrors, because after suppression
    // no error is left to report, and it follows mainThread so that handleThrowable runs on the
    // main thread.
    return upstream
        .compose(RxTransformers.<T>mainThread())
        .compose(RxTransformers.<T>errorDefault(loadingView))
        .compose(RxTransformers.<T>suppressErrors());
  }

  @Override
  public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream
        .compose(RxTransformers.<T>mainThread())
        .compose(RxTransformers.<T>errorDefault(loadingView))
        .compose(RxTransformers.<T>suppressErrors());
  }
}
