/*
 * Reports a stream's error to a view together with a fixed message and lets the error continue
 * downstream. RxTransformers.errorDefault builds it with a null message.
 */
package com.prirara.tribe.android.util.transformer.impl;

import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.util.transformer.impl.base.ResultTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Publisher;

public class ErrorMessageTransformer<T> implements ResultTransformer<T> {

   private final BaseEventView loadingView;
   /**
    * May be null, as errorDefault passes it; the view receives it unchanged.
    */
   private final String message;

  public ErrorMessageTransformer(BaseEventView loadingView, String message) {
    this.loadingView = loadingView;
    this.message = message;
  }

  @Override
  public Publisher<T> apply(Flowable<T> upstream) {
    // doOnError only observes: handleThrowable runs on the thread delivering the error, and the
    // same error then reaches later stages. FullPipelineTransformer places suppressErrors after it
    // to stop the error there.
    return upstream.doOnError(new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        loadingView.handleThrowable(throwable, message);
      }
    });
  }

  @Override
  public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream.doOnError(new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        loadingView.handleThrowable(throwable, message);
      }
    });
  }
}
