/*
 * Callback the password reset presenter calls once the reset request succeeds.
 */
package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface PasswordResetView extends BaseEventView {

    void onResetPasswordSuccess();
}
