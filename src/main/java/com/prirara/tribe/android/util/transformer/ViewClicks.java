/*
 * Turns raw view click events into throttled or counted click streams. clicks drops clicks that
 * follow an emitted one within 300 ms, while countClicks timestamps each click and keeps a running
 * count of clicks spaced no more than maxIntervalMillis apart. countClicks emits once that count
 * reaches clicksCount and throttles the result the same way. throttledClicks and clicksAtLeast fix
 * the interval at 300 ms.
 */
package com.prirara.tribe.android.util.transformer;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Timed;

import java.util.concurrent.TimeUnit;

public class ViewClicks {

  /**
   * throttleFirst passes the first click and drops any others inside the following 300 ms window,
   * timed on the main-thread scheduler.
   */
  public static Observable<Object> clicks(View view) {
    return RxView.clicks(view)
        .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
  }

  public static Observable<Object> throttledClicks(View view) {
    // A double tap: clicks at 0 and 250 ms reach a count of 2 and emit, but clicks at 0 and 400 ms
    // restart the count at 1.
    return countClicks(view, 300, 2);
  }

  public static Observable<Object> clicksAtLeast(View view, int clicksCount) {
    return countClicks(view, 300, clicksCount);
  }

  /**
   * Emits once the view was clicked at least clicksCount times in a row, with no more than
   * maxIntervalMillis between two clicks.
   */
  public static Observable<Object> countClicks(View view, final long maxIntervalMillis,
      final int clicksCount) {
    // scan without a seed passes the first timestamped click through as count 1, so a clicksCount
    // of 1 or less lets every click through the filter.
    return RxView.clicks(view)
        .map(new Function<Object, Integer>() {
          @Override public Integer apply(Object o) throws Exception {
            return 1;
          }
        })
        .timestamp()
        .scan(new BiFunction<Timed<Integer>, Timed<Integer>, Timed<Integer>>() {
          @Override
          public Timed<Integer> apply(Timed<Integer> aggValue, Timed<Integer> newValue)
              throws Exception {
            // timestamp() measures in milliseconds, so the gap compares directly with
            // maxIntervalMillis; a gap exactly equal to it still continues the run.
            if (newValue.time() - aggValue.time() > maxIntervalMillis) {
              return new Timed<Integer>(1, newValue.time(), TimeUnit.MILLISECONDS);
            } else {
              // A third quick click yields 3, so the filter keeps passing every further quick
              // click until a long gap resets the count.
              return new Timed<Integer>(aggValue.value() + 1, newValue.time(),
                  TimeUnit.MILLISECONDS);
            }
          }
        })
        .map(new Function<Timed<Integer>, Integer>() {
          @Override public Integer apply(Timed<Integer> integerTimed) throws Exception {
            return integerTimed.value();
          }
        })
        .filter(new Predicate<Integer>() {
          @Override public boolean test(Integer integer) throws Exception {
            return integer >= clicksCount;
          }
        })
        .map(new Function<Integer, Object>() {
          @Override public Object apply(Integer integer) throws Exception {
            return new Object();
          }
        })
        .throttleFirst(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
  }
}
