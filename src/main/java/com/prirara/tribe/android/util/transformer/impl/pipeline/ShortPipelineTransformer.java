/*
 * Chains the main-thread and default error-reporting transformers without suppression. Errors are
 * shown through the view and then passed on to the subscriber on the main thread.
 */
package com.prirara.tribe.android.util.transformer.impl.pipeline;

import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.util.transformer.RxTransformers;
import com.prirara.tribe.android.util.transformer.impl.base.ResultTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.reactivestreams.Publisher;

public class ShortPipelineTransformer<T> implements ResultTransformer<T> {

  private final BaseEventView loadingView;

  public ShortPipelineTransformer(BaseEventView loadingView) {
    this.loadingView = loadingView;
  }

  @Override
  public Publisher<T> apply(Flowable<T> upstream) {
    // errorDefault comes after mainThread, so handleThrowable runs on the main thread. Placed
    // first, it would run on whichever thread upstream failed on.
    return upstream
        .compose(RxTransformers.<T>mainThread())
        .compose(RxTransformers.<T>errorDefault(loadingView));
  }

  @Override
  public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream
        .compose(RxTransformers.<T>mainThread())
        .compose(RxTransformers.<T>errorDefault(loadingView));
  }
}
