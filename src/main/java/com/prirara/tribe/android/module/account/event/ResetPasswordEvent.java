package com.prirara.tribe.android.module.account.event;

/**
 * Posted on the bus when the password has been reset, so the phone and code screens close.
 */
public class ResetPasswordEvent {
}
