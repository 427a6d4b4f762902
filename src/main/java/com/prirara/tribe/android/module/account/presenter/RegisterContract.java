package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.request.RegisterRequest;

/**
 * Finishes registration with the SMS code, and sends the code again on request.
 */
public interface RegisterContract {

    /**
     * Same as SmsCodeContract's method, used here to send the code again.
     */
    void requestVerificationCode(String mobilePhoneNumber);

    void register(RegisterRequest request);
}
