package com.prirara.tribe.android.util;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.thread.ThreadEnforcer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holder idiom: the Bus is built lazily on the first getBus call, and class initialisation makes
 * that thread-safe.
 */
public class BusProvider {
    private static class BusHolder {
        static TribeBus bus = new TribeBus(ThreadEnforcer.ANY);
    }

    /**
     * Every caller gets the same Bus instance.
     */
    public static TribeBus getBus() {
        return BusHolder.bus;
    }

    /**
     * A Bus that also answers whether an object is registered, so it can be left only when it
     * was joined (unregistering an object that never registered throws).
     */
    public static class TribeBus extends Bus {
        private final Set<Object> registered = Collections.synchronizedSet(
                Collections.newSetFromMap(new WeakHashMap<>()));

        TribeBus(ThreadEnforcer enforcer) {
            super(enforcer);
        }

        @Override
        public void register(Object object) {
            super.register(object);
            registered.add(object);
        }

        @Override
        public void unregister(Object object) {
            super.unregister(object);
            registered.remove(object);
        }

        public boolean isRegistered(Object object) {
            return registered.contains(object);
        }
    }
}
