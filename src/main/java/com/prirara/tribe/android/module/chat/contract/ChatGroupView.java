/*
 * Callbacks for showing group changes, each naming the operator: pairing with a count, name or
 * avatar changes, joins and leaves.
 */
package com.prirara.tribe.android.module.chat.contract;

import com.prirara.tribe.android.module.base.contract.BasePresenter;

public interface ChatGroupView extends BasePresenter{
    void showPair(String operatorName, String count);
    void showNameChange(String operatorName);
    void showAvatarChange(String operatorName);
    void showJoin(String operatorName);
    void showLeave(String operatorName);
}
