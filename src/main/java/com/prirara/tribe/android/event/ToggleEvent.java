/*
 * Event object holding a single final boolean, enabled.
 */
package com.prirara.tribe.android.event;

public class ToggleEvent {
    public final boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
