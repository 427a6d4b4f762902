package com.prirara.tribe.android.module.account.presenter;

/**
 * Checks whether a nickname is still free while the user types it.
 */
public interface NicknameContract {

    /**
     * Called as the user types, so several checks may overlap.
     */
    void checkNickname(String nickname);
}
