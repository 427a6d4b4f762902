package com.prirara.tribe.android.event;

/**
 * Posted when the user leaves the app with the home key.
 */
public class HomeKeyPressedEvent {
}
