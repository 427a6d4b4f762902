package com.prirara.tribe.android.module.chat.presenter;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.contract.ChatMediaView;
import com.prirara.tribe.android.module.chat.view.ConversationEditView;
import com.prirara.tribe.android.request.CreateConversationRequest;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.transformer.RxTransformers;

/**
 * Creates a group chat or edits one, and uploads its cover.
 */
public class ConversationEditPresenterImpl extends BasePresenter<ConversationEditView> implements ChatMediaView {

    /**
     * Creates the conversation; the view opens it on success.
     */
    @Override
    public void showRetry(CreateConversationRequest request) {
        // The server's answer goes to onAccept only after it passes the shared pipeline for the
        // view; bindUntilDestroy ties the request to this presenter's lifetime.
        api.createConversation(request)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(view::onAccept);
    }

    /**
     * Saves the edited conversation with the given id.
     */
    @Override
    public void showProgress(CreateConversationRequest request, String conversationId) {
        // The updated conversation goes to onReject, the same way showRetry passes the new one to
        // onAccept.
        api.updateConversation(request, conversationId)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(view::onReject);
    }

    /**
     * Uploads the picked cover at path; the view gets its URL.
     */
    @Override
    public void showToast(String path) {
        // Only the URL is passed on; the second argument to showInviteResult is always null here.
        QiniuUploader.uploadFileUrl(path)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(url -> view.showInviteResult(url, null));
    }
}
