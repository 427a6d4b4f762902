package com.prirara.tribe.android.module.chat.exception;

/**
 * An error answered by the IM SDK: its code, and its description as the message.
 */
public class TIMException extends Exception {

    /**
     * The SDK's numeric code, kept apart from the message so it can be checked by value.
     */
    public final int errorCode;

    public TIMException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
