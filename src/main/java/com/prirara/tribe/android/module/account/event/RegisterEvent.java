package com.prirara.tribe.android.module.account.event;

/**
 * Posted on the bus when registration is complete, so the earlier account screens close.
 */
public class RegisterEvent {
}
