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
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityChatBinding;
import com.prirara.tribe.android.data.model.ChatPushData;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.binder.MessageActions;
import com.prirara.tribe.android.module.chat.binder.ReceivedImageMessageBinder;
import com.prirara.tribe.android.module.chat.binder.ReceivedTextMessageBinder;
import com.prirara.tribe.android.module.chat.binder.SentImageMessageBinder;
import com.prirara.tribe.android.module.chat.binder.SentTextMessageBinder;
import com.prirara.tribe.android.module.chat.binder.SystemMessageBinder;
import com.prirara.tribe.android.module.chat.dialog.ChatJoinDialog;
import com.prirara.tribe.android.module.chat.contract.ChatView;
import com.prirara.tribe.android.module.chat.presenter.impl.ConversationChatPresenter;
import com.prirara.tribe.android.module.chat.view.ConversationView;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.ImageHelper;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.SystemUtils;
import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.chat.ConversationUtils;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.dialog.ListDialog;
import com.prirara.tribe.android.util.image.ImageLoader;
import com.prirara.tribe.android.util.preview.ImageViewer;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import me.drakeet.multitype.MultiTypeAdapter;
import app.navigation.bridge.NavigationBridge;

/**
 * Chat screen for one conversation; the presenter owns the item list and the adapter renders it.
 */
public class ChatActivity extends MagicTribeActivity
    implements ConversationView, MessageActions.Listener {

  private MultiTypeAdapter adapter;
  private LinearLayoutManager layoutManager;
  private BaseDialog joinDialog;

  /**
   * Filled in by NavigationBridge.injectChatExtras, which runs from registerRxBus and onNewIntent.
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
    NavigationBridge.injectChatExtras(this);
  }

  /**
   * A push payload in the intent takes priority; then only the id is known and the conversation
   * object is passed as null for the presenter to load.
   */
  protected ChatView createChatPresenter() {
    ConversationChatPresenter presenter;
    if (getIntent().hasExtra("com.avos.avoscloud.Data")) {
      String d = getIntent().getStringExtra("com.avos.avoscloud.Data");
      TribeLog.d("ChatPushData", d);
      ChatPushData data = new Gson().fromJson(d, ChatPushData.class);
      presenter = new ConversationChatPresenter(null, data.conversationId);
    } else {
      // Reached only when the intent has no push payload, so the injected conversation must be
      // non-null here or this throws.
      presenter = new ConversationChatPresenter(conversation, conversation.id);
    }

    return presenter;
  }

  @Override
  protected void setStatusBar() {
    ImmersionBar.with(this).bt(true).bu(false).init();
  }

  /**
   * The activity can be reused for a different conversation, so the intent is replaced and extras
   * re-injected before comparing ids.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);

    // The current id is read before injection so it can be compared with the incoming one.
    String conversationId = ((ChatView) presenter).getConversationId();
    NavigationBridge.injectChatExtras(this);

    if (getIntent().hasExtra("com.avos.avoscloud.Data")) {
      String d = getIntent().getStringExtra("com.avos.avoscloud.Data");
      TribeLog.d("ChatPushData", d);
      ChatPushData data = new Gson().fromJson(d, ChatPushData.class);
      // The presenter is switched and data reloaded only when the id differs; the same
      // conversation keeps its state.
      if (!conversationId.equals(data.conversationId)) {
        ((ChatView) presenter).showConversation(null, data.conversationId);
        refreshData();
      }
    } else {
      // Without a push payload, a null injected conversation leaves the screen unchanged.
      if (conversation != null && !conversationId.equals(conversation.id)) {
        ((ChatView) presenter).showConversation(conversation, conversation.id);
        refreshData();
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Detaching the adapter from the list on destroy stops the list from keeping it bound to
    // views.
    super.onDestroy();
    ((ActivityChatBinding) binding).messageList.setAdapter(null);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  protected void initViews() {

    layoutManager =
        (LinearLayoutManager) ((ActivityChatBinding) binding).messageList.getLayoutManager();
    // Auto-measure lets the list size itself to its content.
    layoutManager.setAutoMeasureEnabled(true);

    ((ActivityChatBinding) binding).messageList.setHasFixedSize(true);
    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    // Change animations are off so an item refresh redraws in place without a crossfade.
    itemAnimator.setSupportsChangeAnimations(false);
    ((ActivityChatBinding) binding).messageList.setItemAnimator(itemAnimator);

    adapter = new MultiTypeAdapter(((ChatView) presenter).getItems());
    adapter.register(Message.class)
        .to(new ReceivedTextMessageBinder(this), new ReceivedImageMessageBinder(this),
            new SentTextMessageBinder(this), new SentImageMessageBinder(this),
            new SystemMessageBinder(this))
        .withClassLinker(message -> {
          // A message with no sender always uses the system binder, whatever its content type.
          if (!message.hasSender()) {
            return SystemMessageBinder.class;
          }

          boolean isSentByMe = message.isSentByMe();

          // Unknown content types fall through to the system binder, so every message has a view.
          switch (message.content.type) {
            case "Text":
              return isSentByMe ? SentTextMessageBinder.class : ReceivedTextMessageBinder.class;
            case "Image":
              return isSentByMe ? SentImageMessageBinder.class : ReceivedImageMessageBinder.class;
            case "SystemMessage":
            default:
              return SystemMessageBinder.class;
          }
        });
    ((ActivityChatBinding) binding).messageList.setAdapter(adapter);

    // 返回
    ViewClicks.clicks(((ActivityChatBinding) binding).back).subscribe(view -> onBackPressed());
    ViewClicks.clicks(((ActivityChatBinding) binding).more)
        .subscribe(view -> openConversationDetail());
    ViewClicks.clicks(((ActivityChatBinding) binding).joinButton)
        .subscribe(view -> ((ChatView) presenter).clearItems());

    // 选择图片
    ViewClicks.clicks(((ActivityChatBinding) binding).pickImage)
        .subscribe(view -> openImagePicker());

    // 发送文本消息
    ViewClicks.clicks(((ActivityChatBinding) binding).send).subscribe(view -> sendTextMessage());
    ViewClicks.clicks(((ActivityChatBinding) binding).inputMask)
        .subscribe(view -> showNeedJoinToast());

    RxSwipeRefreshLayout.refreshes(((ActivityChatBinding) binding).refreshLayout)
        .subscribe(view -> ((ChatView) presenter).setEditable(false));

    // On each list scroll, if the last item is fully visible, the presenter is set to not
    // editable.
    com.jakewharton.rxbinding2.support.v7.a.d.c(((ActivityChatBinding) binding).messageList)
        .subscribe(scrollEvent -> {
          int last = layoutManager.findLastCompletelyVisibleItemPosition();
          // The item count minus one is the last adapter index; with an empty list this is -1.
          if (last == adapter.getItemCount() - 1) {
            ((ChatView) presenter).setEditable(false);
          }
        });

    // The send button looks selected only while the input has non-whitespace text.
    RxTextView.textChanges(((ActivityChatBinding) binding).input).subscribe(event -> {
      boolean isEmpty =
          TextUtils.isEmpty(((ActivityChatBinding) binding).input.getText().toString().trim());
      ((ActivityChatBinding) binding).send.setSelected(!isEmpty);
    });

    // Layout changes of the root view: a smaller new bottom than the old one while the input has
    // focus means the keyboard opened, so the list is scrolled.
    com.jakewharton.rxbinding2.b.b_2.bl(((ActivityChatBinding) binding).rootLayout)
        .subscribe(event -> {
          int nbottom = event.Nb();
          int obottom = event.Nf();
          if (nbottom < obottom && ((ActivityChatBinding) binding).input.isFocused()) {
            scrollToTop();
          }
        });

    ((ActivityChatBinding) binding).refreshLayout.setOnInterceptTouchEvent((pane, motionEvent) -> {
      SoftInputUtils.hideSoftInput(((ActivityChatBinding) binding).input);
      return false;
    });
  }

  /**
   * With no conversation yet only loading is shown; otherwise header and info are drawn before
   * editable is set to true.
   */
  @Override
  public void refreshData() {
    hideJoinDialog();
    ((ChatView) presenter).scrollToEnd();
    if (((ChatView) presenter).getConversation() == null) {
      ((ChatView) presenter).showLoading();
    } else {
      showConversationHeader();
      showConversationInfo();
      // Checked before setEditable(true), so it reads the previous state.
      if (!((ChatView) presenter).isEditable()) {
        ((ChatView) presenter).hideLoading();
        ((ActivityChatBinding) binding).infoPanel.setVisibility(View.GONE);
      }
      ((ChatView) presenter).setEditable(true);
    }
  }

  private void hideJoinDialog() {
    ((ActivityChatBinding) binding).infoPanel.setVisibility(View.GONE);
    if (joinDialog != null) {
      joinDialog.dismiss();
    }
  }

  @Override
  public void showConversationHeader() {
    // 显示聊天室背景图，否则显示默认背景图
    if (((ChatView) presenter).getConversation().hasCustomBackground()) {
      ImageLoader.clearView(this, ((ActivityChatBinding) binding).background);
      ((ActivityChatBinding) binding).background
          .setImageDrawable(new ColorDrawable(AppHelper.getColor(R.color.color_33000000)));
      ((ActivityChatBinding) binding).customBackground.setVisibility(View.VISIBLE);
      ImageLoader.loadWithDefaultBackground(((ActivityChatBinding) binding).customBackground,
          ((ChatView) presenter).getConversation().backgroundKey + QiniuUrls.getImageSuffix());
    } else {
      ImageHelper.loadImage(((ActivityChatBinding) binding).background,
          UserManager.getInstance().chatBackground);
      ((ActivityChatBinding) binding).customBackground.setVisibility(View.GONE);
    }
  }

  @Override
  public void showConversationInfo() {
    ((ActivityChatBinding) binding).title
        .setText(((ChatView) presenter).getConversation().getTitle());

    // When editable, the info panel and input mask are hidden; otherwise the mask covers the input
    // and clicks on it show the join toast.
    if (((ChatView) presenter).isEditable()) {
      ((ActivityChatBinding) binding).infoPanel.setVisibility(View.GONE);
      ((ActivityChatBinding) binding).inputMask.setVisibility(View.GONE);
    } else {
      // 显示聊天室详情
      ImageLoader.loadAvatar(((ActivityChatBinding) binding).ownerAvatar,
          ((ChatView) presenter).getConversation().getOwner().avatarUrl);
      ((ActivityChatBinding) binding).conversationName
          .setText(((ChatView) presenter).getConversation().name);
      ((ActivityChatBinding) binding).conversationDescription
          .setText(((ChatView) presenter).getConversation().description);
      ((ActivityChatBinding) binding).infoPanel.setVisibility(View.VISIBLE);
      ((ActivityChatBinding) binding).inputMask.setVisibility(View.VISIBLE);
    }
  }

  private void openImagePicker() {
    if (checkJoined()) {
      // 1001 is the request code matched in onActivityResult.
      ImagePicker.pick(this, 1001);
    }
  }

  /**
   * 发送文本消息
   */
  private void sendTextMessage() {
    // Blank input is ignored before the join check, so no toast shows for an empty send.
    if (StringUtils.isBlank(((ActivityChatBinding) binding).input.getText().toString())) {
      return;
    }

    if (checkJoined()) {
      sendMessage();
    }
  }

  /**
   * Returns whether the presenter is editable and shows the join toast when it is not.
   */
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
   * The input is cleared only after its text has been passed to the presenter.
   */
  private void sendMessage() {
    ((ChatView) presenter).showError(((ActivityChatBinding) binding).input.getText().toString());
    ((ActivityChatBinding) binding).input.setText("");
  }

  private void showNeedJoinToast() {
    showToast(R.string.need_join_to_send_message);
  }

  @Override
  public void showJoinDialog(FollowUser user) {
    // The dialog is kept so hideJoinDialog can dismiss it; cancelling brings back the info panel.
    joinDialog =
        new ChatJoinDialog.ChatJoinDialogBuilder(this, ((ChatView) presenter).getConversation(),
            user).setConfirmText(R.string.join)
            .setConfirmListener(view -> {
              ((ChatView) presenter).clearItems();
            })
            .setCancelListener(view -> {
              ((ActivityChatBinding) binding).infoPanel.setVisibility(View.VISIBLE);
            }).show();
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
    // Only an insert at index 0 scrolls, and only if the first visible item was already index 0.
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
    int completelyFirst = layoutManager.findFirstVisibleItemPosition();
    return completelyFirst == 0;
  }

  public void scrollToTop() {
    scrollToPosition(false);
  }

  /**
   * The list is scrolled to index 0 at once and, when asked, again after the next layout pass so
   * it lands even if items were still being added.
   */
  @Override
  public void scrollToPosition(boolean isExec) {
    layoutManager.scrollToPositionWithOffset(0, 0);
    if (isExec) {
      ((ActivityChatBinding) binding).getRoot()
          .post(() -> layoutManager.scrollToPositionWithOffset(0, 0));
    }
  }

  @Override
  public void showScrollToBottomButton() {
    ((ActivityChatBinding) binding).infoPanel.setVisibility(View.VISIBLE);
  }

  @Override
  public void openUrl(String url) {
    NavigationBridge.newWebBuilder(url).start(this);
  }

  @Override
  public void onMessageAvatarClick(Message message) {
    ConversationUtils.openSenderProfile(message);
  }

  /**
   * The menu only appears for messages with non-empty data; its single entry copies that data.
   */
  @Override
  public void showMessageMenu(Message message) {
    if (!TextUtils.isEmpty(message.content.data)) {
      new ListDialog.Builder(this).setItems(new String[] { getString(R.string.copy) })
          .setOnItemClickListener((position, item) -> {
            switch (position) {
              case 0:
                SystemUtils.copyToClipboard(message.content.data);
                showToast(R.string.copied_to_clipboard);
                break;
              default:
                break;
            }
          })
          .show();
    }
  }

  @Override
  public void openImageViewer(Message message) {
    ((ChatView) presenter).loadItems().subscribe(list -> {
      // If the message is not in the loaded list, no viewer opens.
      int index = list.indexOf(message);
      if (index >= 0) {
        ImageViewer.open(this, list, index);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 1001:
          // The first picked path is passed to the presenter; results other than RESULT_OK are
          // ignored.
          String path = LevelIcons.getFirstPath(Boxing.getResult(intent));
          ((ChatView) presenter).showWarning(path);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Posted so the refresh indicator change runs after the layout is ready.
   */
  @Override
  public void showRefreshing() {
    ((ActivityChatBinding) binding).refreshLayout
        .post(() -> ((ActivityChatBinding) binding).refreshLayout.setRefreshing(true));
  }

  @Override
  public void hideRefreshing() {
    ((ActivityChatBinding) binding).refreshLayout
        .post(() -> ((ActivityChatBinding) binding).refreshLayout.setRefreshing(false));
  }

  private void openConversationDetail() {
    NavigationBridge.newConversationDetailBuilder(((ChatView) presenter).getConversation())
        .start(this);
  }
}
