/*
 * Runs the subscription work on the io scheduler and delivers items, errors and completion on the
 * Android main thread.
 */
package com.prirara.tribe.android.util.transformer.impl;

import com.prirara.tribe.android.util.transformer.impl.base.ResultTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class MainThreadTransformer<T> implements ResultTransformer<T> {

  @Override
  public Publisher<T> apply(Flowable<T> upstream) {
    // subscribeOn sets where upstream subscribes and observeOn where downstream receives. Stages
    // composed after this one, such as the pipelines' doOnError, therefore call the view on the
    // main thread.
    return upstream.observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io());
  }

  @Override
  public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream.observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io());
  }
}
