/*
 * Event type with no data; subscribers act on its type alone.
 */
package com.prirara.tribe.android.event;

public class LogoutEvent {
    public LogoutEvent() {
    }
}
