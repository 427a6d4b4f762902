/*
 * Shows a dialog view when a Flowable or Observable is subscribed and hides it when that
 * subscription ends, using the same logic for both types.
 */
package com.prirara.tribe.android.util.transformer.impl;

import com.prirara.tribe.android.module.base.view.BaseView;
import com.prirara.tribe.android.util.transformer.impl.base.ResultTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class DialogTransformer<T> implements ResultTransformer<T> {

  private final BaseView dialogView;

  public DialogTransformer(BaseView dialogView) {
    this.dialogView = dialogView;
  }

  @Override
  public Publisher<T> apply(Flowable<T> upstream) {
    // onShow runs on the subscribing thread before upstream starts. doFinally calls onHide once on
    // completion, error or disposal, so the dialog also closes when the caller cancels.
    return upstream.doOnSubscribe(new Consumer<Subscription>() {
      @Override
      public void accept(Subscription subscription) throws Exception {
        dialogView.onShow();
      }
    }).doFinally(dialogView::onHide);
  }

  @Override
  public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream.doOnSubscribe(new Consumer<Disposable>() {
      @Override
      public void accept(Disposable disposable) throws Exception {
        dialogView.onShow();
      }
    }).doFinally(dialogView::onHide);
  }
}
