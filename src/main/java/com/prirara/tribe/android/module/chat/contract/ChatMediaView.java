/*
 * View callbacks around a CreateConversationRequest: offering a retry for it, showing its progress
 * together with a path, and showing toast messages.
 */
package com.prirara.tribe.android.module.chat.contract;

import com.prirara.tribe.android.request.CreateConversationRequest;
import com.prirara.tribe.android.module.base.contract.BasePresenter;

public interface ChatMediaView extends BasePresenter {
    void showRetry(CreateConversationRequest request);

    void showProgress(CreateConversationRequest request, String path);

    void showToast(String message);
}
