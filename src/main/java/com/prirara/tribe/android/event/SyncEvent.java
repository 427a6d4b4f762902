/*
 * Empty marker event with a no-argument constructor and no fields.
 */
package com.prirara.tribe.android.event;

public class SyncEvent {
    public SyncEvent() {

    }
}
