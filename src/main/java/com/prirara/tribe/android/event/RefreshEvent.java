/*
 * Carries no fields; receiving it is the whole signal.
 */
package com.prirara.tribe.android.event;

public class RefreshEvent {
    public RefreshEvent() {
    }
}
