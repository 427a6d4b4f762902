/*
 * Callbacks for the sign-up screen: SMS sent or failed, registration failed, or registration
 * succeeded with the created member. ResetPasswordEvent arrives from the bus through @Subscribe.
 */
package com.prirara.tribe.android.module.account.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.account.event.ResetPasswordEvent;
import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface RegisterView extends BaseEventView {

    void onSmsSent();

    void onRegisterError();

    void onSmsError();

    void onRegisterSuccess(FollowUser user);

    @Subscribe
    void onResetPasswordEvent(ResetPasswordEvent event);
}
