package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.request.LoginRequest;

/**
 * Logs in with phone number and password, then joins the community as a member.
 */
public interface LoginContract {

    /**
     * Returns nothing, so the caller gets no result or error from this call.
     */
    void login(LoginRequest request);
}
