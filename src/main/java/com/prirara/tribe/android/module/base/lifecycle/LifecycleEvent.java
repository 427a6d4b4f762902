package com.prirara.tribe.android.module.base.lifecycle;

/**
 * The lifecycle steps a presenter goes through, in order.
 */
public enum LifecycleEvent {
    /**
     * Declared in lifecycle order; reordering the constants changes their ordinal() values.
     */
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
