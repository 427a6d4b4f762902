/*
 * Replaces any error with normal completion. Subscribers see the items emitted before the failure
 * and then onComplete, never onError.
 */
package com.prirara.tribe.android.util.transformer.impl;

import com.prirara.tribe.android.util.transformer.impl.base.ResultTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.reactivestreams.Publisher;

public class ErrorSuppressTransformer<T> implements ResultTransformer<T> {

  @Override
  public Publisher<T> apply(Flowable<T> upstream) {
    return upstream.onErrorResumeNext(Flowable.<T>empty());
  }

  @Override
  public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream.onErrorResumeNext(Observable.empty());
  }
}
