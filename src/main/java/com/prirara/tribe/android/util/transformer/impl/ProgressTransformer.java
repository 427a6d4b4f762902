/*
 * Shows a view's loading indicator while a Flowable or Observable subscription is alive and hides
 * it when that subscription ends.
 */
package com.prirara.tribe.android.util.transformer.impl;

import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.util.transformer.impl.base.ResultTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class ProgressTransformer<T> implements ResultTransformer<T> {

  private final BaseEventView loadingView;

  public ProgressTransformer(BaseEventView loadingView) {
    this.loadingView = loadingView;
  }

  @Override
  public Publisher<T> apply(Flowable<T> upstream) {
    // showLoading fires on subscription, before upstream begins, and hideLoading runs once on
    // completion, error or disposal. Each subscription toggles the view on its own, so two
    // overlapping subscriptions sharing one view hide it when the first one ends.
    return upstream.doOnSubscribe(new Consumer<Subscription>() {
      @Override
      public void accept(Subscription subscription) throws Exception {
        loadingView.showLoading();
      }
    }).doFinally(loadingView::hideLoading);
  }

  @Override
  public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream.doOnSubscribe(new Consumer<Disposable>() {
      @Override
      public void accept(Disposable disposable) throws Exception {
        loadingView.showLoading();
      }
    }).doFinally(loadingView::hideLoading);
  }
}
