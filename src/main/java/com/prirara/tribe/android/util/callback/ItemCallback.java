package com.prirara.tribe.android.util.callback;

/**
 * A tap on one item of a list, with its position.
 */
public interface ItemCallback<T> {

    void onItem(int position, T item);
}
