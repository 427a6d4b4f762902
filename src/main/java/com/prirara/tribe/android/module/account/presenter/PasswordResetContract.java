package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.request.PasswordResetRequest;

/**
 * Sets a new password for a phone number verified by SMS code.
 */
public interface PasswordResetContract {

    /**
     * The phone number must already be verified by SMS code.
     */
    void resetPassword(PasswordResetRequest request);
}
