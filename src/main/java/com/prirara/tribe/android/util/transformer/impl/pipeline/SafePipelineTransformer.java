/*
 * Works like ComposedPipelineTransformer but is built on the short pipeline. A failure is shown on
 * the view and the loading indicator is hidden, yet the error still reaches the subscriber.
 */
package com.prirara.tribe.android.util.transformer.impl.pipeline;

import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.util.transformer.RxTransformers;
import com.prirara.tribe.android.util.transformer.impl.base.ResultTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.reactivestreams.Publisher;

public class SafePipelineTransformer<T> implements ResultTransformer<T> {
  private final BaseEventView loadingView;

  public SafePipelineTransformer(BaseEventView loadingView) {
    this.loadingView = loadingView;
  }

  @Override
  public Publisher<T> apply(Flowable<T> upstream) {
    // Subscribers must handle onError here, since there is no suppression stage. showLoading runs
    // on the subscribing thread, outside the io subscription.
    return upstream
        .compose(RxTransformers.<T>shortPipeline(loadingView))
        .compose(RxTransformers.<T>progress(loadingView));
  }

  @Override
  public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream
        .compose(RxTransformers.<T>shortPipeline(loadingView))
        .compose(RxTransformers.<T>progress(loadingView));
  }
}
