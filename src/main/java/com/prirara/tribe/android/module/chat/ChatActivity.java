/*
 * Shows one group chat and forwards taps, sends and picked images to a GroupChatPresenter. The
 * presenter is built from a push payload in the intent or from an injected conversation, and it
 * owns the message list and the conversation. The activity reads both back through ChatView casts
 * and redraws when the presenter calls the ChatMessagesView callbacks. initData needs the adapter
 * that initViews builds, then hands it the presenter's items and calls refreshData. refreshData
 * shows a loading state until a conversation exists, then draws the header, info and join views.
 */
package com.prirara.tribe.android.module.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.bilibili.boxing.Boxing;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityChatBinding;
import com.prirara.tribe.android.message.PushMessage;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.item.ChatMessageAdapter;
import com.prirara.tribe.android.module.chat.item.LeftImageAdapter;
import com.prirara.tribe.android.module.chat.item.LeftTextAdapter;
import com.prirara.tribe.android.module.chat.item.RightImageAdapter;
import com.prirara.tribe.android.module.chat.item.RightTextAdapter;
import com.prirara.tribe.android.module.chat.item.TextMessageAdapter;
import com.prirara.tribe.android.module.chat.dialog.ChatJoinDialog;
import com.prirara.tribe.android.module.chat.contract.ChatView;
import com.prirara.tribe.android.module.chat.presenter.GroupChatPresenter;
import com.prirara.tribe.android.module.chat.view.ChatMessagesView;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.SystemUtils;
import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.event.ConversationUtils;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.dialog.BottomListDialog;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import app.navigation.bridge.NavigationBridge;

/**
 * Implements the tap callbacks for users, resends, text and images; each row adapter is built with
 * this activity so it can reach them.
 */
public class ChatActivity extends MagicTribeActivity
    implements ChatMessagesView, ChatMessageAdapter.MessageListener {

  /**
   * One adapter serves every message row; which binder draws a row is decided per item by the
   * class linker in initViews.
   */
  private MultiTypeAdapter adapter;
  /**
   * Taken from the RecyclerView in initViews, so the layout file must already give it a
   * LinearLayoutManager, or the cast fails.
   */
  private LinearLayoutManager layoutManager;
  /**
   * Holds the last dialog built by showJoinDialog; it is null until then and is kept after
   * dismissal.
   */
  private BaseDialog joinDialog;

  /**
   * Read by createChatPresenter and onNewIntent when the intent has no push payload;
   * createChatPresenter dereferences it directly, so it must be set in that case.
   */
  Conversation conversation;

  @Override
  protected BasePresenter createPresenter() {
    return createChatPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_chat;
  }

  @Override
  protected void registerRxBus() {
    // Here this only injects the chat extras, such as conversation, into this activity's fields.
    NavigationBridge.injectChatExtras(this);
  }

  protected ChatView createChatPresenter() {
    GroupChatPresenter presenter;
    // A push-opened chat carries only a JSON payload under this extra, so the presenter starts
    // with no Conversation object and only the id parsed from it; otherwise the injected
    // conversation supplies both.
    if (getIntent().hasExtra("com.avos.avoscloud.Data")) {
      String d = getIntent().getStringExtra("com.avos.avoscloud.Data");
      TribeLog.d("ChatPushData", d);
      PushMessage data = new Gson().fromJson(d, PushMessage.class);
      presenter = new GroupChatPresenter(null, data.conversationId);
    } else {
      presenter = new GroupChatPresenter(conversation, conversation.id);
    }

    return presenter;
  }

  @Override
  protected void initStatusBar() {
    ImmersionBar.with(this).bt(true).bu(false).init();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent, so the injection and extra checks below read this new intent
    // rather than the one that first started the activity.
    setIntent(intent);

    // This is the id the presenter shows now; a new intent for the same conversation leaves the
    // screen untouched.
    String conversationId = ((ChatView) presenter).getConversationId();
    NavigationBridge.injectChatExtras(this);

    if (getIntent().hasExtra("com.avos.avoscloud.Data")) {
      String d = getIntent().getStringExtra("com.avos.avoscloud.Data");
      TribeLog.d("ChatPushData", d);
      PushMessage data = new Gson().fromJson(d, PushMessage.class);
      // Example: while showing id A, a push for A does nothing, but a push for B switches the
      // presenter to B with no Conversation object and reloads.
      if (!conversationId.equals(data.conversationId)) {
        ((ChatView) presenter).showConversation(null, data.conversationId);
        refreshData();
      }
    } else {
      // Without a push payload, the freshly injected conversation is used; a null one is ignored.
      if (conversation != null && !conversationId.equals(conversation.id)) {
        ((ChatView) presenter).showConversation(conversation, conversation.id);
        refreshData();
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Detaching the adapter drops the RecyclerView's link to it and to its rows once the activity
    // is gone.
    super.onDestroy();
    ((ActivityChatBinding) binding).message.setAdapter(null);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  protected void initViews() {

    layoutManager =
        (LinearLayoutManager) ((ActivityChatBinding) binding).message.getLayoutManager();
    layoutManager.setAutoMeasureEnabled(true);

    ((ActivityChatBinding) binding).message.setHasFixedSize(true);
    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    // With change animations off, notifyItemChanged redraws a row in place instead of cross-fading
    // it.
    itemAnimator.setSupportsChangeAnimations(false);
    ((ActivityChatBinding) binding).message.setItemAnimator(itemAnimator);

    adapter = new MultiTypeAdapter();
    // Every row is a Message; the linker below picks one of five binders for each item.
    adapter.register(Message.class)
        .to(new LeftTextAdapter(this), new LeftImageAdapter(this),
            new RightTextAdapter(this), new RightImageAdapter(this),
            new TextMessageAdapter(this))
        .withClassLinker((position, message) -> {
          // A message without a sender always gets a plain text row, whatever its content type.
          if (!message.hasSender()) {
            return TextMessageAdapter.class;
          }

          boolean isSentByMe = message.isSentByMe();

          // Example: an Image sent by the current user uses RightImageAdapter, and the same from
          // another member uses LeftImageAdapter; SystemMessage and any unrecognised type fall
          // through to TextMessageAdapter.
          switch (message.content.type) {
            case "Text":
              return isSentByMe ? RightTextAdapter.class : LeftTextAdapter.class;
            case "Image":
              return isSentByMe ? RightImageAdapter.class : LeftImageAdapter.class;
            case "SystemMessage":
            default:
              return TextMessageAdapter.class;
          }
        });
    ((ActivityChatBinding) binding).message.setAdapter(adapter);

    // 返回
    ViewClicks.clicks(((ActivityChatBinding) binding).backImage).subscribe(view -> onBackPressed());
    ViewClicks.clicks(((ActivityChatBinding) binding).chatProfile)
        .subscribe(view -> openConversationDetail());
    // Tapping the join text asks the presenter to clear its items, the same action as the join
    // dialog's positive button.
    ViewClicks.clicks(((ActivityChatBinding) binding).joinText)
        .subscribe(view -> ((ChatView) presenter).clearItems());

    // 选择图片
    ViewClicks.clicks(((ActivityChatBinding) binding).pic)
        .subscribe(view -> openImagePicker());

    // 发送文本消息
    ViewClicks.clicks(((ActivityChatBinding) binding).send).subscribe(view -> sendTextMessage());
    // The placeholder that showConversationInfo shows to non-editable users only repeats the
    // need-to-join message.
    ViewClicks.clicks(((ActivityChatBinding) binding).contentPlaceholder)
        .subscribe(view -> showNeedJoinToast());

    RxSwipeRefreshLayout.refreshes(((ActivityChatBinding) binding).swipeRefresh)
        .subscribe(view -> ((ChatView) presenter).setEditable(false));

    // Fires whenever the last row is fully visible. With an empty list the target is 0 - 1 = -1,
    // which equals RecyclerView's NO_POSITION, so it fires then too.
    RxRecyclerView.scrollEvents(((ActivityChatBinding) binding).message)
        .subscribe(scrollEvent -> {
          int last = layoutManager.findLastCompletelyVisibleItemPosition();
          if (last == adapter.getItemCount() - 1) {
            ((ChatView) presenter).setEditable(false);
          }
        });

    RxTextView.textChanges(((ActivityChatBinding) binding).editContent).subscribe(event -> {
      // The send button is selected only when the trimmed input has text; for example, three
      // spaces leave it unselected.
      boolean isEmpty =
          TextUtils.isEmpty(((ActivityChatBinding) binding).editContent.getText().toString().trim());
      ((ActivityChatBinding) binding).send.setSelected(!isEmpty);
    });

    RxView.layoutChangeEvents(((ActivityChatBinding) binding).root)
        .subscribe(event -> {
          int nbottom = event.bottom();
          int obottom = event.oldBottom();
          // When the root's bottom edge moves up while the input has focus, the list is scrolled
          // to position 0.
          if (nbottom < obottom && ((ActivityChatBinding) binding).editContent.isFocused()) {
            scrollToTop();
          }
        });

    ((ActivityChatBinding) binding).swipeRefresh.setOnInterceptTouchEvent((pane, motionEvent) -> {
      // Any touch the refresh layout intercepts first hides the soft keyboard for the input.
      SoftInputUtils.hideSoftInput(((ActivityChatBinding) binding).editContent);
      return false;
    });
  }

  /**
   * The presenter exists from here on: the list shows its items and the first load starts.
   */
  @Override
  protected void initData() {
    adapter.setItems(((ChatView) presenter).getItems());
    refreshData();
  }

  @Override
  public void refreshData() {
    // Runs on the first load and whenever onNewIntent switches conversation, so any join prompt
    // from the previous state is closed first.
    hideJoinDialog();
    ((ChatView) presenter).scrollToEnd();
    // With no Conversation yet, as in a push-opened chat, only the loading state shows, because
    // the header and info both read the conversation.
    if (((ChatView) presenter).getConversation() == null) {
      ((ChatView) presenter).showLoading();
    } else {
      // showConversationInfo runs before setEditable(true) below. A presenter that starts
      // non-editable therefore gets the join panel and placeholder shown, after which the branch
      // below hides the join panel again and leaves the placeholder.
      showConversationHeader();
      showConversationInfo();
      if (!((ChatView) presenter).isEditable()) {
        ((ChatView) presenter).hideLoading();
        ((ActivityChatBinding) binding).join.setVisibility(View.GONE);
      }
      ((ChatView) presenter).setEditable(true);
    }
  }

  /**
   * Hides the inline join panel and dismisses the last join dialog, if one was ever built.
   */
  private void hideJoinDialog() {
    ((ActivityChatBinding) binding).join.setVisibility(View.GONE);
    if (joinDialog != null) {
      joinDialog.dismiss();
    }
  }

  @Override
  public void showConversationHeader() {
    // 显示聊天室背景图，否则显示默认背景图
    if (((ChatView) presenter).getConversation().hasCoverImage()) {
      ImageLoader.clearView(this, ((ActivityChatBinding) binding).background);
      ((ActivityChatBinding) binding).background
          .setImageDrawable(new ColorDrawable(AppHelper.getColor(R.color.color_33000000)));
      ((ActivityChatBinding) binding).customBackground.setVisibility(View.VISIBLE);
      ImageLoader.loadWithDefaultBackground(((ActivityChatBinding) binding).customBackground,
          ((ChatView) presenter).getConversation().coverImage + QiniuUrls.getImageSuffix());
    } else {
      // This branch uses the ImageLoader in the util package, not the image2 ImageLoader imported
      // above.
      com.prirara.tribe.android.util.ImageLoader.loadImage(((ActivityChatBinding) binding).background,
          UserManager.getInstance().loginBackgroundImage);
      ((ActivityChatBinding) binding).customBackground.setVisibility(View.GONE);
    }
  }

  @Override
  public void showConversationInfo() {
    ((ActivityChatBinding) binding).title
        .setText(((ChatView) presenter).getConversation().getDisplayTitle());

    // Editable counts as joined here. Members see neither the join panel nor the placeholder;
    // others see the owner's avatar, the name and the notice, with the join panel and a
    // placeholder over the input.
    if (((ChatView) presenter).isEditable()) {
      ((ActivityChatBinding) binding).join.setVisibility(View.GONE);
      ((ActivityChatBinding) binding).contentPlaceholder.setVisibility(View.GONE);
    } else {
      // 显示聊天室详情
      ImageLoader.loadAvatar(((ActivityChatBinding) binding).avatar,
          ((ChatView) presenter).getConversation().getOwner().avatarUrl);
      ((ActivityChatBinding) binding).titleText
          .setText(((ChatView) presenter).getConversation().name);
      ((ActivityChatBinding) binding).description
          .setText(((ChatView) presenter).getConversation().conversationNotice);
      ((ActivityChatBinding) binding).join.setVisibility(View.VISIBLE);
      ((ActivityChatBinding) binding).contentPlaceholder.setVisibility(View.VISIBLE);
    }
  }

  private void openImagePicker() {
    if (checkJoined()) {
      // Request code 1001 links the picker's result to the matching case in onActivityResult.
      ImagePicker.pick(this, 1001);
    }
  }

  /**
   * 发送文本消息
   */
  private void sendTextMessage() {
    // Input that is empty or only whitespace is dropped before the join check, so no toast appears
    // for it.
    if (StringUtils.isBlank(((ActivityChatBinding) binding).editContent.getText().toString())) {
      return;
    }

    if (checkJoined()) {
      sendMessage();
    }
  }

  private boolean checkJoined() {
    // 检查是否已经加入聊天室
    if (((ChatView) presenter).isEditable()) {
      return true;
    } else {
      showNeedJoinToast();
      return false;
    }
  }

  /**
   * Passes the current input text to the presenter's showError, then empties the field, which also
   * unselects the send button through the text watcher.
   */
  private void sendMessage() {
    ((ChatView) presenter).showError(((ActivityChatBinding) binding).editContent.getText().toString());
    ((ActivityChatBinding) binding).editContent.setText("");
  }

  private void showNeedJoinToast() {
    showMsgRes(R.string.need_join_to_send_message);
  }

  @Override
  public void showJoinDialog(FollowUser user) {
    // The dialog is stored so hideJoinDialog can dismiss it. Its positive button clears the
    // presenter's items and its negative one shows the inline join panel again.
    joinDialog =
        new ChatJoinDialog.ChatJoinDialogBuilder(this, ((ChatView) presenter).getConversation(),
            user).setPositiveRes(R.string.join)
            .setPositiveListener(view -> {
              ((ChatView) presenter).clearItems();
            })
            .setNegativeListener(view -> {
              ((ActivityChatBinding) binding).join.setVisibility(View.VISIBLE);
            }).buildAndShow();
  }

  @Override
  public void notifyDataSetChanged() {
    adapter.notifyDataSetChanged();
  }

  @Override
  public void notifyItemChanged(int position) {
    adapter.notifyItemChanged(position);
  }

  @Override
  public void onItemInserted(int position, boolean shouldScrollToEnd) {
    adapter.notifyItemInserted(position);
    // Only an insert at position 0 can scroll, and only when row 0 is already visible. Example:
    // inserting at 0 while row 0 is showing keeps the view at the top, while inserting when the
    // first visible row is 5 leaves it where it is.
    if (position == 0) {
      if (isScrolledToTop()) {
        scrollToTop();
      }
    }
  }

  @Override
  public void notifyItemRangeInserted(int positionStart, int itemCount) {
    adapter.notifyItemRangeInserted(positionStart, itemCount);
  }

  private boolean isScrolledToTop() {
    // Counts a partly visible row, so a half-shown row 0 still counts as being at the top.
    int completelyFirst = layoutManager.findFirstVisibleItemPosition();
    return completelyFirst == 0;
  }

  public void scrollToTop() {
    scrollToPosition(false);
  }

  @Override
  public void scrollToPosition(boolean isExec) {
    // Always targets position 0 with no offset; with isExec the same scroll is posted again to run
    // after the root's queued work.
    layoutManager.scrollToPositionWithOffset(0, 0);
    if (isExec) {
      ((ActivityChatBinding) binding).getRoot()
          .post(() -> layoutManager.scrollToPositionWithOffset(0, 0));
    }
  }

  @Override
  public void showScrollToBottomButton() {
    ((ActivityChatBinding) binding).join.setVisibility(View.VISIBLE);
  }

  public void openUrl(String url) {
    NavigationBridge.newWebViewBuilder(url, null).start(this);
  }

  @Override
  public void onUserClick(String memberId) {
    NavigationBridge.newPersonalBuilder(memberId).start(this);
  }

  /**
   * A message whose send failed is sent again.
   */
  @Override
  public void onResendClick(Message message) {
    ConversationUtils.send(message);
  }

  @Override
  public void onTextClick(Message message) {
    // Text with empty data gets no menu; otherwise a one-item menu appears, and picking position 0
    // copies the text and confirms with a message.
    if (!TextUtils.isEmpty(message.content.data)) {
      new BottomListDialog.BottomListDialogBuilder(this).setItemsArray(new String[] { getString(R.string.copy) })
          .setItemClickListener((position, item) -> {
            switch (position) {
              case 0:
                SystemUtils.copyToClipboard(message.content.data);
                showMsgRes(R.string.copied_to_clipboard);
                break;
              default:
                break;
            }
          })
          .buildAndShow();
    }
  }

  @Override
  public void onImageClick(Message message) {
    ((ChatView) presenter).loadItems().subscribe(list -> {
      int index = list.indexOf(message);
      if (index >= 0) {
        openImageViewer(list, index);
      }
    });
  }

  /**
   * The chat's images full screen from index, titled with that image's sender; one not uploaded
   * yet is shown from its file.
   */
  private void openImageViewer(List<Message> messages, int index) {
    ArrayList<String> images = new ArrayList<>();
    for (Message message : messages) {
      images.add(!TextUtils.isEmpty(message.getUrl()) ? message.getUrl() : "file://" + message.getFilePath());
    }
    NavigationBridge.newImagePreviewBuilder(images, index, messages.get(index).getSenderNickName())
        .start(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Only a successful result for code 1001 is handled; the path that LevelIcons.getFirstPath
    // takes from the picker result is passed to the presenter's showWarning.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 1001:
          String path = LevelIcons.getFirstPath(Boxing.getResult(intent));
          ((ChatView) presenter).showWarning(path);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Posting queues the spinner change on the refresh view, so it runs after work already pending
   * there; onHide does the same for stopping it.
   */
  @Override
  public void onShow() {
    ((ActivityChatBinding) binding).swipeRefresh
        .post(() -> ((ActivityChatBinding) binding).swipeRefresh.setRefreshing(true));
  }

  @Override
  public void onHide() {
    ((ActivityChatBinding) binding).swipeRefresh
        .post(() -> ((ActivityChatBinding) binding).swipeRefresh.setRefreshing(false));
  }

  private void openConversationDetail() {
    NavigationBridge.newChatProfileBuilder(((ChatView) presenter).getConversation())
        .start(this);
  }
}
