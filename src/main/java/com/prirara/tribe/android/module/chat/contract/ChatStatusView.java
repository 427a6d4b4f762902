/*
 * Contract for views handling member add and delete requests: refreshView redraws, while
 * showStatus and showNotice each receive the request together with a check status string.
 */
package com.prirara.tribe.android.module.chat.contract;

import com.prirara.tribe.android.request.AddMembersRequest;
import com.prirara.tribe.android.request.DeleteMembersRequest;
import com.prirara.tribe.android.module.base.contract.BasePresenter;

public interface ChatStatusView extends BasePresenter {
    void refreshView();

    void showStatus(AddMembersRequest event, String checkStatus);

    void showNotice(DeleteMembersRequest event, String checkStatus);
}
