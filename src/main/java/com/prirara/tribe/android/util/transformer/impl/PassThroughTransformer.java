/*
 * Returns the upstream unchanged, for call sites that need a ResultTransformer but want no added
 * behaviour.
 */
package com.prirara.tribe.android.util.transformer.impl;

import com.prirara.tribe.android.util.transformer.impl.base.ResultTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.reactivestreams.Publisher;

public class PassThroughTransformer<T> implements ResultTransformer<T> {

  @Override
  public Publisher<T> apply(Flowable<T> upstream) {
    // The same instance comes back, so composing this adds no operator to the chain.
    return upstream;
  }

  @Override
  public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream;
  }
}
