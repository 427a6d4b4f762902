package com.prirara.tribe.android.util;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * An Rx Consumer that casts each item to String and appends it to the list passed to newAdder; a
 * non-String item throws ClassCastException.
 */
final class ListAdder implements Consumer {
    private final List list;

    private ListAdder(List list) {
        this.list = list;
    }

    static Consumer newAdder(List list) {
        return new ListAdder(list);
    }

    @Override
    public void accept(Object item) {
        list.add((String) item);
    }
}
