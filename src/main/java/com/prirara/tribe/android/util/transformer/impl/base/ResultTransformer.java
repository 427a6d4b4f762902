/*
 * A single transformer type that works on both Flowable and Observable streams and keeps the item
 * type unchanged.
 */
package com.prirara.tribe.android.util.transformer.impl.base;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;

public interface ResultTransformer<T> extends FlowableTransformer<T, T>, ObservableTransformer<T, T> {

}
