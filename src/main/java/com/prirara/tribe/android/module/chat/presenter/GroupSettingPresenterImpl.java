package com.prirara.tribe.android.module.chat.presenter;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.contract.ChatGroupView;
import com.prirara.tribe.android.module.chat.view.GroupSettingView;
import com.prirara.tribe.android.request.AddMembersRequest;
import com.prirara.tribe.android.request.ConversationCover;
import com.prirara.tribe.android.request.DeleteMembersRequest;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The chat profile's actions: background, joining, quitting and muting. Each one's result comes
 * back as the conversation or its new participants.
 */
public class GroupSettingPresenterImpl extends BasePresenter<GroupSettingView> implements ChatGroupView {

    /**
     * Uploads the picked image at path and sets it as the cover of the conversation with the given
     * id.
     */
    @Override
    public void showPair(String path, String conversationId) {
        // The cover request goes out only after the upload yields a URL; if the upload fails,
        // flatMap is skipped and the conversation is not touched.
        QiniuUploader.uploadFileUrl(path)
                .flatMap(url -> {
                    ConversationCover cover = new ConversationCover();
                    cover.coverImage = url;
                    return api.updateConversationCover(cover, conversationId);
                })
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(view::onItemClick);
    }

    /**
     * The member joins the conversation.
     */
    @Override
    public void showNameChange(String conversationId) {
        AddMembersRequest request = new AddMembersRequest();
        // Only the current member is added, so this request can only join, never invite others.
        request.participantsToAdd = Collections.singletonList(UserManager.getCurrentUser().id);
        api.addMembers(request, conversationId)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation -> view.showPendingRequests(new ArrayList<>(conversation.participants)));
    }

    /**
     * The member quits the conversation.
     */
    @Override
    public void showAvatarChange(String conversationId) {
        DeleteMembersRequest request = new DeleteMembersRequest();
        // Only the current member is removed; the view gets the participants left after the quit.
        request.participantsToDelete = Collections.singletonList(UserManager.getCurrentUser().id);
        api.deleteMembers(request, conversationId)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation -> view.showBlockedRequests(new ArrayList<>(conversation.participants)));
    }

    /**
     * Mutes the conversation for the member (the mute endpoint flips the state).
     */
    @Override
    public void showJoin(String conversationId) {
        // Mute and unmute send the same request and the server flips the state, so calling this
        // while already muted unmutes. The caller must pick the method that matches the current
        // state.
        toggleMute(conversationId);
    }

    /**
     * Unmutes the conversation for the member.
     */
    @Override
    public void showLeave(String conversationId) {
        toggleMute(conversationId);
    }

    /**
     * One request serves both directions; the conversation the server returns carries the
     * resulting mute state to onItemLongClick.
     */
    private void toggleMute(String conversationId) {
        api.muteConversation(conversationId)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(view::onItemLongClick);
    }
}
