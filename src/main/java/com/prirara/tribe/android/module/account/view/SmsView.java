/*
 * Callbacks for the SMS code screen. It reports a sent code and, through @Subscribe, hears both
 * RegisterEvent and ResetPasswordEvent from the bus.
 */
package com.prirara.tribe.android.module.account.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.module.account.event.RegisterEvent;
import com.prirara.tribe.android.module.account.event.ResetPasswordEvent;
import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface SmsView extends BaseEventView {

    void onSmsSent();

    @Subscribe
    void onRegisterEvent(RegisterEvent event);

    @Subscribe
    void onResetPasswordEvent(ResetPasswordEvent event);

}
