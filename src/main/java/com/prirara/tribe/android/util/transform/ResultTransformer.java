package com.prirara.tribe.android.util.transform;

import io.reactivex.j;
import io.reactivex.t;

/**
 * Both parents are bound as <T, T>, so implementers keep the element type.
 */
public interface ResultTransformer<T> extends j<T, T>, t<T, T> {

}
