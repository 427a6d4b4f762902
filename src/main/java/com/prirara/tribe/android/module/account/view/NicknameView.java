/*
 * Callbacks for a nickname check's result or error message. onRegisterEvent is marked @Subscribe,
 * so an implementing screen can receive RegisterEvent from the bus once it is registered.
 */
package com.prirara.tribe.android.module.account.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.module.account.event.RegisterEvent;
import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface NicknameView extends BaseEventView {

    void onNicknameError(String errorMessage);

    void onNicknameChecked(String nickname, boolean b);

    @Subscribe
    void onRegisterEvent(RegisterEvent event);
}
