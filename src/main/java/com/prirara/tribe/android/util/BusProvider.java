package com.prirara.tribe.android.util;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.thread.ThreadEnforcer;

/**
 * Holder idiom: the Bus is built lazily on the first getBus call, and class initialisation makes
 * that thread-safe.
 */
public class BusProvider {
    private static class BusHolder {
        static Bus bus = new Bus(ThreadEnforcer.ANY);
    }

    /**
     * Every caller gets the same Bus instance.
     */
    public static Bus getBus() {
        return BusHolder.bus;
    }
}
