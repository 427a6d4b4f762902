// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): group chats, as the chat screens call them. The server keeps the chats,
// their members and messages; a sent message is put into the chat's IM group through the IM
// stand-in (com.tencent.imsdk.TIMManager), which tells the app, and the IM stand-in learns each
// group's members from here. Read marks are the IM's: a chat's unreadCount comes from it.
package com.prirara.tribe.server;

import com.google.gson.Gson;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.message.ConversationList;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.request.AddMembersRequest;
import com.prirara.tribe.android.request.ContentItem;
import com.prirara.tribe.android.request.CreateConversationRequest;
import com.prirara.tribe.android.request.DeleteMembersRequest;
import com.prirara.tribe.android.request.SignatureInfo;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

final class ChatRoutes {

    private ChatRoutes() {
    }

    static void register(Router router) {
        router.add("GET", "conversations", ChatRoutes::getCommunityConversationsList);
        router.add("POST", "conversations", ChatRoutes::createConversation);
        router.add("GET", "conversations/joined", ChatRoutes::getMyChatList);
        router.add("GET", "conversations/{conversationId}", ChatRoutes::getConversation);
        router.add("PUT", "conversations/{conversationId}", ChatRoutes::updateConversation);
        router.add("POST", "conversations/{conversationId}/participants", ChatRoutes::addMembers);
        router.add("DELETE", "conversations/{conversationId}/participants", ChatRoutes::deleteMembers);
        router.add("POST", "conversations/{conversationId}/messages", ChatRoutes::sendMessages);
        router.add("PATCH", "conversations/{conversationId}/mute", ChatRoutes::muteConversation);
        router.add("GET", "im-services/signature", ChatRoutes::signature);
    }

    /** GET conversations: the community's public chats. */
    static Object getCommunityConversationsList(Call call) throws ApiError {
        TribeData.Member member = call.member();
        return list(call, call.data.publicChats(member.communityId), member);
    }

    /** GET conversations/joined: the chats the caller is in, with last message and unread count. */
    static Object getMyChatList(Call call) throws ApiError {
        TribeData.Member member = call.member();
        return list(call, call.data.chatsOf(member), member);
    }

    /** GET conversations/{conversationId} */
    static Object getConversation(Call call) throws ApiError {
        TribeData.Member member = call.member();
        return conversation(call, chat(call, member), member);
    }

    /** POST conversations: the caller creates a chat and owns it. */
    static Object createConversation(Call call) throws ApiError {
        TribeData.Member member = call.member();
        CreateConversationRequest request = call.body(CreateConversationRequest.class);
        TribeData.Chat chat = call.data.createChat(member, request.name, request.conversationNotice,
                request.conversationType, request.coverImage, request.participants);
        return membersChanged(call, chat, member);
    }

    /**
     * PUT conversations/{conversationId}: the owner edits the chat (name, notice, cover and
     * members) or, with a body holding only coverImage, sets its cover.
     */
    static Object updateConversation(Call call) throws ApiError {
        TribeData.Member member = call.member();
        TribeData.Chat chat = chat(call, member);
        CreateConversationRequest request = call.body(CreateConversationRequest.class);
        call.data.updateChat(member, chat, request.name, request.conversationNotice,
                request.coverImage, request.participants);
        return membersChanged(call, chat, member);
    }

    /** POST conversations/{conversationId}/participants: members invite others, or one joins. */
    static Object addMembers(Call call) throws ApiError {
        TribeData.Member member = call.member();
        TribeData.Chat chat = chat(call, member);
        call.data.addParticipants(member, chat, call.body(AddMembersRequest.class).participantsToAdd);
        return membersChanged(call, chat, member);
    }

    /** DELETE conversations/{conversationId}/participants: the owner removes members, or one quits. */
    static Object deleteMembers(Call call) throws ApiError {
        TribeData.Member member = call.member();
        TribeData.Chat chat = chat(call, member);
        call.data.removeParticipants(member, chat, call.body(DeleteMembersRequest.class).participantsToDelete);
        return membersChanged(call, chat, member);
    }

    /**
     * POST conversations/{conversationId}/messages: stores the caller's message and puts its JSON
     * into the chat's IM group; answers the stored message.
     */
    static Object sendMessages(Call call) throws ApiError {
        TribeData.Member member = call.member();
        TribeData.Chat chat = chat(call, member);
        ContentItem request = call.body(ContentItem.class);
        TribeData.ChatMessage message = call.data.sendMessage(member, chat, request.contentType,
                request.content, request.randomString);
        return deliver(call.views, call.gson, message, member);
    }

    /** PATCH conversations/{conversationId}/mute: mutes the chat for the caller, or unmutes it. */
    static Object muteConversation(Call call) throws ApiError {
        TribeData.Member member = call.member();
        TribeData.Chat chat = chat(call, member);
        call.data.toggleMute(member, chat);
        return conversation(call, chat, member);
    }

    /** GET im-services/signature: a signature for the caller's IM login. */
    static Object signature(Call call) throws ApiError {
        call.member();
        SignatureInfo info = new SignatureInfo();
        info.signature = TribeData.newToken();
        return info;
    }

    private static TribeData.Chat chat(Call call, TribeData.Member member) throws ApiError {
        return call.data.chat(member.communityId, call.path("conversationId"));
    }

    /** The chat's members go to its IM group too; answers the chat. */
    private static Conversation membersChanged(Call call, TribeData.Chat chat, TribeData.Member member) {
        syncMembers(chat);
        return conversation(call, chat, member);
    }

    /** Tells the chat's IM group who is in the chat. */
    static void syncMembers(TribeData.Chat chat) {
        TIMManager.getInstance().setGroupMembers(chat.id, chat.participants);
    }

    /** Puts the stored message's JSON into its chat's IM group; answers it as the sender sees it. */
    static Message deliver(Views views, Gson gson, TribeData.ChatMessage message, TribeData.Member sender) {
        TIMManager.getInstance().deliverGroupMessage(message.chatId, sender.id,
                gson.toJson(views.message(message, null)));
        return views.message(message, sender);
    }

    private static Conversation conversation(Call call, TribeData.Chat chat, TribeData.Member member) {
        Conversation view = call.views.conversation(chat, member);
        view.unreadCount = (int) TIMManager.getInstance().getConversation(TIMConversationType.Group, chat.id)
                .unreadCount(member.id);
        return view;
    }

    private static ConversationList list(Call call, List<TribeData.Chat> chats, TribeData.Member member) {
        ConversationList list = new ConversationList();
        list.conversations = new ArrayList<>();
        for (TribeData.Chat chat : chats) {
            list.conversations.add(conversation(call, chat, member));
        }
        return list;
    }
}
