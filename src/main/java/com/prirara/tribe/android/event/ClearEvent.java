/*
 * Carries no data; its type alone is the whole message.
 */
package com.prirara.tribe.android.event;

public class ClearEvent {
    public ClearEvent() {
    }
}
