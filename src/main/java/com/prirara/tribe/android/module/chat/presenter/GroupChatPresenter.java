/*
 * Presents a group chat: it holds a newest-first list of Message objects for a ChatMessagesView,
 * fills it with pages of 20 from the Tencent IM group conversation, and grows it from bus events.
 * History loads run through RxJava chains that fetch the messages, parse each one's first text
 * element as JSON, set timestamp and background flags, then either replace or append to the list.
 * Bus handlers for received and status-changed messages insert at index 0, while conversation and
 * participant events redraw parts of the view. The conversation, the list, the paging anchor and
 * the stop subject are shared by these paths. create must run for the bus handlers to receive
 * events, and every chain built with untilStopped ends when scrollToEnd fires.
 */
package com.prirara.tribe.android.module.chat.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.message.ChatMemberItem;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.message.MessageContent;
import com.prirara.tribe.android.request.AddMembersRequest;
import com.prirara.tribe.android.event.ConversationMatchEvent;
import com.prirara.tribe.android.event.ConversationSearchEvent;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.exception.TIMException;
import com.prirara.tribe.android.module.chat.contract.ChatView;
import com.prirara.tribe.android.module.chat.view.ChatMessagesView;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.CrashLogger;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.event.ConversationUtils;
import com.prirara.tribe.android.util.event.message.GroupMsgReceivedEvent;
import com.prirara.tribe.android.util.event.message.MsgReceivedEvent;
import com.prirara.tribe.android.util.event.message.MsgStatusChangedEvent;
import com.prirara.tribe.android.util.transformer.RxTransformers;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupChatPresenter extends BasePresenter<ChatMessagesView>
        implements ChatView {
    /**
     * Set while a history load is subscribed and cleared in doFinally, so setEditable ignores
     * calls that overlap a running load.
     */
    private boolean loadingMore;
    /**
     * True when the last fetched page held 20 or more raw IM messages, meaning older history may
     * remain; it starts false, so the first load has to pass useLastItemIfAny.
     */
    private boolean hasMore;
    /**
     * Oldest raw IM message of the last page, used as the anchor when fetching the next older
     * page; null when a page came back empty.
     */
    private TIMMessage lastMessage;
    /**
     * Each emission ends every chain composed with untilStopped; as a PublishSubject it has no
     * effect on chains subscribed afterwards.
     */
    private final PublishSubject<Object> stopSignal =
            PublishSubject.create();
    /**
     * May be null until showLoading or showConversation supplies it; several handlers return early
     * when it is null.
     */
    private Conversation conversation;
    /**
     * Id used when conversation is null, and the id that showLoading requests.
     */
    private String conversationId;
    /**
     * Displayed messages, newest at index 0 and oldest at the end; shared with the view through
     * getItems.
     */
    private final List<Message> items;
    /**
     * Tencent IM group conversation for the current id; replaced by showConversation.
     */
    private TIMConversation timConversation;

    /**
     * Logs in to IM first, then resolves the group conversation by getConversationId, so a passed
     * conversation's id takes precedence over the id argument.
     */
    public GroupChatPresenter(Conversation conversation, String conversationId) {
        ConversationUtils.login();
        this.conversation = conversation;
        this.conversationId = conversationId;
        this.items = new ArrayList<Message>();
        timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, getConversationId());
    }

    @Override
    public void create() {
        super.create();
        // Registering lets the @Subscribe handlers below receive message and conversation events.
        BusProvider.getBus().register(this);
        // Marks this conversation active in ConversationUtils; destroy resets it to an empty id.
        ConversationUtils.setActiveConversation(getConversationId());
    }

    @Override
    public String getConversationId() {
        return this.conversation != null ? this.conversation.id : this.conversationId;
    }

    @Override
    public void destroy() {
        super.destroy();
        ConversationUtils.setActiveConversation("");
    }

    @Override
    public void showConversation(Conversation conversation, String conversationId) {
        this.conversation = conversation;
        this.conversationId = conversationId;
        // The IM conversation is re-resolved because the id may have changed; without this,
        // history loads would still read the previous group.
        timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, getConversationId());
        ConversationUtils.setActiveConversation(getConversationId());
    }

    @Override
    public List<Message> getItems() {
        return items;
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public void showLoading() {
        // Fetches by the raw conversationId field, not getConversationId; on success the result
        // replaces conversation and the view refreshes, on failure the view's onHide is called.
        api.getConversation(conversationId).compose(this.bindUntilDestroy())
                .compose(this.untilStopped())
                .compose(RxTransformers.safePipeline(view))
                .subscribe(result -> {
                    conversation = result;
                    ((ChatMessagesView) view).refreshData();
                }, error -> {
                    ((ChatMessagesView) view).onHide();
                });
    }

    /**
     * Loads a page of history. With useLastItemIfAny true it fetches the newest 20 messages and
     * replaces the list; otherwise it fetches the 20 older than lastMessage and appends them, but
     * only while hasMore is set. Example: a first call with true that returns 20 messages sets
     * hasMore, so a later call with false loads the next page; a page of 7 clears hasMore and the
     * next false call only hides the indicator.
     */
    @Override
    public void setEditable(boolean useLastItemIfAny) {
        if (loadingMore) {
            return;
        }

        if (useLastItemIfAny || hasMore) {
            if (useLastItemIfAny || lastMessage != null) {
                // Snapshot taken before the fetch so the error handler can restore it, since
                // doOnNext may already have changed hasMore before a later step fails.
                boolean hasMore = this.hasMore;

                Observable.just(timConversation)
                        .map(conv -> new TIMConversationExt(timConversation))
                        .flatMap(new Function<TIMConversationExt, ObservableSource<List<TIMMessage>>>() {
                            @Override
                            public ObservableSource<List<TIMMessage>> apply(TIMConversationExt timConversationExt) throws Exception {
                                // Wraps the callback-based getMessage in an Observable; the
                                // isDisposed checks keep results and errors from reaching a
                                // subscriber that is already disposed, for example after
                                // scrollToEnd.
                                return Observable.<List<TIMMessage>>create(e -> {
                                    // A null anchor asks for the newest messages; otherwise the
                                    // page continues from lastMessage. 20 is the page size that
                                    // the hasMore test also uses.
                                    timConversationExt.getMessage(20, useLastItemIfAny ? null : lastMessage, new TIMValueCallBack<List<TIMMessage>>() {

                                        @Override
                                        public void onSuccess(List<TIMMessage> timMessages) {
                                            onMessagesFetched(timMessages);
                                        }

                                        @Override
                                        public void onError(int errorCode, String errorMessage) {
                                            if (!e.isDisposed()) {
                                                e.onError(new TIMException(errorCode, errorMessage));
                                            }
                                        }


                                        public void onMessagesFetched(List<TIMMessage> timMessages) {
                                            if (!e.isDisposed()) {
                                                e.onNext(timMessages);
                                                e.onComplete();
                                            }
                                        }
                                    });
                                }).observeOn(Schedulers.io());
                            }
                        })
                        .doOnNext(list -> {
                            // The count is taken before parsing, so messages dropped below still
                            // count toward a full page.
                            this.hasMore = list.size() >= 20;
                            // The last entry of a page is its oldest, so it becomes the anchor for
                            // the next older page.
                            lastMessage = list.size() > 0 ? list.get(list.size() - 1) : null;
                        })
                        .map(messages -> {
                            List<Message> cleanedMessages = new ArrayList<>();
                            for (TIMMessage timMessage : messages) {
                                // Only messages whose first element is text are kept. That text is
                                // parsed as Message JSON, and entries that do not parse or
                                // lack updatedAt are dropped.
                                if (timMessage.getElementCount() > 0 && timMessage.getElement(0).getType() == TIMElemType.Text) {
                                    TIMTextElem elem = (TIMTextElem) timMessage.getElement(0);
                                    Message lcMessage;
                                    try {
                                        lcMessage = new Gson().fromJson(elem.getText(), Message.class);
                                    } catch (JsonParseException ex) {
                                        lcMessage = null;
                                    }
                                    if (lcMessage != null && lcMessage.updatedAt != null) {
                                        cleanedMessages.add(lcMessage);
                                    }
                                }
                            }

                            // Reads conversation here, so a history load expects the conversation
                            // to be set.
                            boolean hasCoverImage = conversation.hasCoverImage();
                            int count = cleanedMessages.size();

                            // For a page of three messages A, B, C (newest first), C always shows
                            // its time, B shows it when more than five minutes from C, A when more
                            // than five minutes from B, and the list's current oldest item is
                            // rechecked against A. With a page of one message, that item takes the
                            // first branch, so the existing oldest item is not rechecked.
                            for (int i = 0; i < count; i++) {
                                Message item1 = cleanedMessages.get(i);
                                item1.hasBackground = hasCoverImage;

                                if (i == count - 1) {
                                    // 将最旧的消息显示 timestamp
                                    item1.showTime = true;
                                } else {
                                    if (i == 0 && items.size() > 0) {
                                        // 已加载的最旧消息与新加载的第一条消息比较
                                        int lastIndex = items.size() - 1;
                                        Message oldest = items.get(lastIndex);
                                        oldest.showTime = oldest.isOverFiveMinutesApart(item1);
                                    }
                                    // 根据与下一条消息的时间间隔决定是否显示 timestamp
                                    item1.showTime = item1.isOverFiveMinutesApart(cleanedMessages.get(i + 1));
                                }
                            }

                            return cleanedMessages;
                        })
                        .doOnSubscribe(disposable -> {
                            // Raising the flag on subscribe and lowering it in doFinally covers
                            // success, error and disposal alike.
                            if (!disposable.isDisposed()) {
                                loadingMore = true;
                            }
                        })
                        .doFinally(() -> loadingMore = false)
                        .compose(this.bindUntilDestroy())
                        .compose(this.untilStopped())
                        .compose(RxTransformers.mainThread())
                        .compose(RxTransformers.dialog(view))
                        .subscribe(messages -> {
                            this.onMessagesLoaded(messages, useLastItemIfAny);
                        }, error -> {
                            TribeLog.error(ConversationUtils.TAG, error);
                            // Restores the paging state seen before this load began.
                            this.hasMore = hasMore;
                            // IM failures show their error code and message through a template;
                            // any other error shows a generic failure text.
                            if (error instanceof TIMException) {
                                ((ChatMessagesView) view)
                                        .showMsg(AppHelper.getString(R.string.template_get_message_failed,
                                                String.valueOf(((TIMException) error).errorCode),
                                                ((TIMException) error).getMessage()));
                            } else {
                                ((ChatMessagesView) view)
                                        .showMsgRes(R.string.get_message_failed);
                            }
                        });
            } else {
                CrashLogger.logException(new Exception("mLastTIMMessage cant be null when load more messages"));
                // Load-more without an anchor is logged and ends the refresh indicator instead of
                // fetching.
                view.onHide();
            }
        } else {
            // No older history is known, so the indicator is ended without a request.
            view.onHide();
        }
    }

    /**
     * Refreshes replace the whole list, scroll and mark the conversation read; older pages go
     * after the current oldest item. Example: with 20 items shown and 20 older messages loaded,
     * the view is told of 20 insertions starting at position 20.
     */
    private void onMessagesLoaded(List<Message> messages, boolean scrollToBottom) {
        if (scrollToBottom) {
            items.clear();
            items.addAll(messages);

            view.notifyDataSetChanged();
            view.scrollToPosition(true);
            ConversationUtils.markConversationRead(getConversationId());
        } else {
            int lastIndex = items.size();
            items.addAll(messages);
            view.notifyItemRangeInserted(lastIndex, messages.size());
        }
    }

    /**
     * Requests the conversation owner's profile; on success the view shows its join dialog with
     * that person, and on failure the scroll-to-bottom button is shown instead.
     */
    @Override
    public void hideLoading() {
        api.getPerson(conversation.ownerId).compose(this.bindUntilDestroy())
                .compose(this.untilStopped())
                .compose(RxTransformers.mainThread())
                .subscribe(
                        (m) -> {
                            ((ChatMessagesView) view).showJoinDialog(m);
                        }, (e) -> {
                            ((ChatMessagesView) view).showScrollToBottomButton();
                        });
    }

    /**
     * Builds a Text message from the given string and sends it through ConversationUtils.
     */
    @Override
    public void showError(String text) {
        Message message = buildMessage("Text", text);
        sendMessage(message);
    }

    /**
     * The file is first passed to LevelIcons.prepareImage; the message is built and sent only
     * inside its callback, using the path of the file it supplies.
     */
    @Override
    public void showWarning(String path) {
        LevelIcons.prepareImage(new File(path), (file) -> {
            Message message = buildMessage("Image", file.getPath());
            sendMessage(message);
        });
    }

    /**
     * A message already shown, found by equals, is replaced in place and redrawn; an unknown one
     * that this conversation accepts is added as a new incoming message.
     */
    @Subscribe
    @Override
    public void onEventMsgStatusChanged(MsgStatusChangedEvent holder) {
        Message message = holder.payload;
        int index = this.items.indexOf(message);
        if (index != -1) {
            items.set(index, message);
            view.notifyItemChanged(index);
        } else if (conversation != null && conversation.isAccessibleBy(message)) {
            addIncomingMessage(message);
        }
    }

    /**
     * Ignores messages when no conversation is loaded or it is not accessible by the message, and
     * skips ones already in the list so repeated events do not duplicate rows.
     */
    @Subscribe
    @Override
    public void onEventMsgReceived(MsgReceivedEvent holder) {
        Message message = holder.payload;
        if (conversation == null || !conversation.isAccessibleBy(message)) {
            return;
        }

        int index = items.indexOf(message);
        if (index != -1) {
            return;
        }

        addIncomingMessage(message);
    }

    /**
     * Group-message events go through the same filter and duplicate check as onEventMsgReceived.
     */
    @Subscribe
    @Override
    public void onEventGroupMsgReceived(GroupMsgReceivedEvent holder) {
        Message message = holder.payload;
        if (conversation == null || !conversation.isAccessibleBy(message)) {
            return;
        }

        int index = items.indexOf(message);
        if (index != -1) {
            return;
        }

        addIncomingMessage(message);
    }

    /**
     * Replaces the participant list only when the event matches this conversation, then redraws
     * the conversation info; clearItems posts such an event after joining.
     */
    @Subscribe
    @Override
    public void onUpdateChatParticipantsEvent(ConversationSearchEvent event) {
        if (conversation != null && event.matches(conversation)) {
            conversation.participants = event.items;
            view.showConversationInfo();
        }
    }

    /**
     * Compares the stored and incoming conversation before replacing it. A new cover value redraws
     * the header; only when cover presence also flips are every item's hasBackground flag
     * rewritten and the whole list redrawn. Info is redrawn when the current user moves between
     * the stranger role and any other role.
     */
    @Subscribe
    @Override
    public void onUpdateConversationEvent(ConversationMatchEvent event) {
        if (conversation == null || !event.isSameConversation(conversation)) {
            return;
        }

        boolean coverImageChanged =
                !StringUtils.isEqualNonBlank(conversation.coverImage,
                        event.conversation.coverImage);

        boolean hasCoverChanged =
                conversation.hasCoverImage() !=
                        event.conversation.hasCoverImage();

        boolean includeStateChanged =
                "stranger".equals(conversation.getRoleOf(UserManager.getCurrentUser().id)) !=
                        "stranger".equals(event.conversation.getRoleOf(UserManager.getCurrentUser().id));

        conversation = event.conversation;
        if (coverImageChanged) {
            if (hasCoverChanged) {
                boolean hasBackground = conversation.hasCoverImage();
                for (Message item : items) {
                    item.hasBackground = hasBackground;
                }
                view.notifyDataSetChanged();
            }
            view.showConversationHeader();
        }

        if (includeStateChanged) {
            view.showConversationInfo();
        }
    }

    /**
     * Editing is allowed only with a loaded conversation in which the current user's role is not
     * "stranger".
     */
    @Override
    public boolean isEditable() {
        return conversation != null &&
                !"stranger".equals(conversation.getRoleOf(UserManager.getCurrentUser().id));
    }

    /**
     * Adds the current user to the conversation on the server. On success it posts a
     * ConversationSearchEvent listing the existing participants plus the current user, for bus
     * handlers such as onUpdateChatParticipantsEvent, and shows a join success message.
     */
    @Override
    public void clearItems() {
        AddMembersRequest body = new AddMembersRequest();
        List<String> memberIds = new ArrayList<>();
        memberIds.add(UserManager.getCurrentUser().id);
        body.participantsToAdd = memberIds;
        api.addMembers(body, getConversationId())
                .compose(RxTransformers.composedPipeline(view))
                .subscribe(result -> {
                    ArrayList<ChatMemberItem> memberItems = new ArrayList<>();
                    memberItems.addAll(conversation.participants);
                    memberItems.add(ChatMemberItem.create(getConversationId(), UserManager.getCurrentUser()));
                    BusProvider.getBus().post(new ConversationSearchEvent(
                            memberItems, getConversationId()));

                    ((ChatMessagesView) view).showMsgRes(
                            R.string.join_chat_success);
                });
    }

    /**
     * Emits once the shown messages for which isNonGifImage holds, in list order, newest first;
     * errors are suppressed and the stream also ends on scrollToEnd.
     */
    @Override
    public Observable<List<Message>> loadItems() {
        return Observable.fromIterable(items)
                .filter(Message::isNonGifImage)
                .map(message -> message)
                .toList()
                .toObservable()
                .compose(RxTransformers.mainThread())
                .compose(this.bindUntilDestroy())
                .compose(this.untilStopped())
                .compose(RxTransformers.suppressErrors());
    }

    /**
     * Cancels every running chain composed with untilStopped, including history loads, whose
     * doFinally then clears loadingMore.
     */
    @Override
    public void scrollToEnd() {
        stopSignal.onNext(new Object());
    }

    /**
     * New messages go to index 0; showTime is true in an empty list or when the message is over
     * five minutes from the current newest one. The view is told whether the current user sent it.
     */
    private void addIncomingMessage(Message message) {
        message.hasBackground = conversation.hasCoverImage();
        message.showTime = items.size() == 0 ||
                message.isOverFiveMinutesApart(items.get(0));
        items.add(0, message);
        view.onItemInserted(0, message.isSentByMe());
    }

    private void sendMessage(Message message) {
        ConversationUtils.send(message);
    }

    /**
     * Message type follows conversationType: "Private" and "Public" give "GroupMessage", "1v1"
     * gives "Private", and any other value leaves the type unset. The text argument becomes the
     * image path for "Image" content and the body for "Text" or any other type.
     */
    private Message buildMessage(String msgType, String text) {
        Message message = new Message();
        switch(conversation.conversationType) {
            case "Private":
            case "Public":
                message.type = "GroupMessage";
                break;
            case "1v1":
                message.type = "Private";
        }

        message.memberSender = UserManager.getCurrentUser();
        message.conversationReceiver = conversation;

        MessageContent content = new MessageContent();
        content.type = msgType;
        switch (msgType) {
            case "Image":
                content.imagePath = text;
                break;
            case "Text":
            default:
                content.data = text;
                break;
        }
        message.content = content;
        // Set at build time; the history parser drops messages whose updatedAt is missing.
        message.updatedAt = new Date();

        return message;
    }

    /**
     * Applies takeUntil on stopSignal so a chain completes on the next scrollToEnd.
     */
    private <T> ObservableTransformer<T, T> untilStopped() {
        return o1 -> o1.takeUntil(stopSignal);
    }
}
