package com.prirara.tribe.android.module.chat.presenter;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.contract.ChatStatusView;
import com.prirara.tribe.android.module.chat.view.FansView;
import com.prirara.tribe.android.request.AddMembersRequest;
import com.prirara.tribe.android.request.DeleteMembersRequest;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import java.util.ArrayList;

/**
 * The member picker's data: the people the member follows, and adding or removing chat members.
 */
public class FansPresenterImpl extends BasePresenter<FansView> implements ChatStatusView {

    /**
     * Number of followings asked for; the picker shows them in one list.
     */
    private static final int FOLLOWINGS_COUNT = 1000;

    /**
     * Loads the people the member follows.
     */
    @Override
    public void refreshView() {
        // Offset 0 with FOLLOWINGS_COUNT asks for a single page, so anyone past the first 1000
        // followings never shows. A null followings list becomes an empty one, so showMembers
        // always gets a list.
        api.getFollow(UserManager.getCurrentUser().id, 0, FOLLOWINGS_COUNT)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(list -> view.showMembers(list.followings != null ? list.followings : new ArrayList<>()));
    }

    /**
     * Adds the request's members to the conversation with the given id.
     */
    @Override
    public void showStatus(AddMembersRequest request, String conversationId) {
        // The view gets the conversation's whole participant list as the server returns it after
        // the change, not only the added members, copied into a new ArrayList.
        api.addMembers(request, conversationId)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation -> view.showAddedMembers(new ArrayList<>(conversation.participants)));
    }

    /**
     * Removes the request's members from the conversation with the given id.
     */
    @Override
    public void showNotice(DeleteMembersRequest request, String conversationId) {
        // As with adding, the view gets the full remaining participant list, not only the removed
        // members.
        api.deleteMembers(request, conversationId)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation -> view.showRemovedMembers(new ArrayList<>(conversation.participants)));
    }
}
