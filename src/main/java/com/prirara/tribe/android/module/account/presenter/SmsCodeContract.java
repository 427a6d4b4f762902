package com.prirara.tribe.android.module.account.presenter;

/**
 * Sends an SMS verification code to a phone number.
 */
public interface SmsCodeContract {

    /**
     * Returns nothing; success or failure is not returned to the caller.
     */
    void requestVerificationCode(String mobilePhoneNumber);
}
