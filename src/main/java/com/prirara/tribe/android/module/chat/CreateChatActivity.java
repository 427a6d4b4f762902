/*
 * Screen for creating a group chat or editing an existing one, chosen by whether
 * originConversation was supplied. A two-row list shows the conversation's cover, name and notice,
 * followed by the roster of members. Row callbacks record the typed name and notice, open the
 * image picker or the member screens, and member results replace the roster. Submitting turns this
 * state into a CreateConversationRequest for the presenter. The presenter's onAccept or onReject
 * answer then opens the chat or closes this screen, posting bus events that MyChatActivity listens
 * for.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.navigation.bridge.NavigationBridge;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityCreateChatBinding;
import com.prirara.tribe.android.event.ConversationEvent;
import com.prirara.tribe.android.event.ConversationMatchEvent;
import com.prirara.tribe.android.message.ChatGroupRoster;
import com.prirara.tribe.android.message.ChatMemberItem;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.request.CreateConversationRequest;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.item.CreateChatItem;
import com.prirara.tribe.android.module.chat.item.CreateChatMemberItem;
import com.prirara.tribe.android.module.chat.contract.ChatMediaView;
import com.prirara.tribe.android.module.chat.presenter.ConversationEditPresenterImpl;
import com.prirara.tribe.android.module.chat.view.ConversationEditView;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CreateChatActivity extends MagicTribeActivity implements
    ConversationEditView, CreateChatMemberItem.CreateChatMemberListener, CreateChatItem.CreateChatListener {

  /**
   * Filled from the launch extras when editing; null means create mode. initViews branches on it,
   * so it must be set before the views are built.
   */
  Conversation originConversation;
  /**
   * The object the first list row renders. The typed name and notice are copied into it before
   * each refresh so rebinding shows the latest values.
   */
  private Conversation conversation = new Conversation();
  private ChatGroupRoster members = new ChatGroupRoster();
  private MultiTypeAdapter adapter;

  /**
   * Last name and notice reported by the row callbacks. submit sends these, not the conversation's
   * fields.
   */
  private String mName;
  private String description;
  private boolean editMode;

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  protected ChatMediaView newPresenter() {
    return new ConversationEditPresenterImpl();
  }

  @Override
  protected void injectDependencies() {
    NavigationBridge.injectCreateChatExtras(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_create_chat;
  }

  @Override
  protected void initStatusBar() {
    ImmersionBar.C(this)
        .bt(true)
        .bu(false)
        .init();
  }

  @Override
  protected void initViews() {
    ((ActivityCreateChatBinding) binding).itemTitleNew.next.setVisibility(View.VISIBLE);
    ((ActivityCreateChatBinding) binding).itemTitleNew.next.setEnabled(true);
    ViewClicks.clicks(((ActivityCreateChatBinding) binding).itemTitleNew.backImage)
        .subscribe(click -> onBackPressed());
    ViewClicks.clicks(((ActivityCreateChatBinding) binding).itemTitleNew.next)
        .subscribe(click -> submit());
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    ((ActivityCreateChatBinding) binding).createChatList.setLayoutManager(layoutManager);
    adapter = new MultiTypeAdapter();
    adapter.register(Conversation.class, new CreateChatItem(this));
    adapter.register(ChatGroupRoster.class, new CreateChatMemberItem(this));
    ((ActivityCreateChatBinding) binding).createChatList.setAdapter(adapter);
    final Items items = new Items();
    // The roster row gets the "Owner" member type. In create mode it starts with only the current
    // user, and in edit mode with all of the original participants.
    members.participants = new ArrayList<ChatMemberItem>();
    members.memberType = "Owner";
    if (originConversation == null) {
      editMode = false;
      ((ActivityCreateChatBinding) binding).itemTitleNew.next.setText(R.string.create);
      ((ActivityCreateChatBinding) binding).itemTitleNew.title.setText(R.string.create_new_group_chat);
      final ChatMemberItem item = new ChatMemberItem();
      item.member = UserManager.getCurrentUser();
      members.participants.add(item);
    } else {
      members.participants.addAll(originConversation.participants);
      conversation.coverImage = originConversation.coverImage;
      conversation.name = originConversation.name;
      conversation.conversationNotice = originConversation.conversationNotice;
      ((ActivityCreateChatBinding) binding).itemTitleNew.next.setText(R.string.submit);
      ((ActivityCreateChatBinding) binding).itemTitleNew.title.setText(R.string.edit_chat);
      editMode = true;
    }
    items.add(conversation);
    items.add(members);
    adapter.setItems(items);
    // When the list's bottom edge moves up, the list scrolls a further 140 dp so its lower rows
    // stay in view. scrollBy(0, 0) in the other branch moves nothing.
    RxView.layoutChangeEvents(((ActivityCreateChatBinding) binding).createChatList).subscribe(event -> {
      if (event.bottom() < event.oldBottom()) {
        ((ActivityCreateChatBinding) binding).createChatList.scrollBy(0, (int) AppHelper.dpToPx(140.0F));
      } else {
        ((ActivityCreateChatBinding) binding).createChatList.scrollBy(0, 0);
      }
    });
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    NavigationBridge.restoreCreateChatState(this, savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override public void onCoverClick() {
    ImagePicker.pickImage(this, 101);
  }

  @Override public void onMemberClick(String id) {

  }

  @Override public void onNameChanged(String name) {
    this.mName = name;
  }

  @Override public void onDescChanged(String desc) {
    this.description = desc;
  }

  @Override public void onInviteClick() {
    // A new list is passed, so the member screen works on its own copy. Its result under request
    // 102 replaces the roster in onActivityResult.
    startActivityForResult(NavigationBridge
        .newChatMemberBuilder(new ArrayList<>(members.participants), "Add", null, false)
        .createIntent(this), 102);
  }

  @Override public void onDeleteClick() {
    startActivityForResult(NavigationBridge
        .newChatMemberBuilder(new ArrayList<>(members.participants), "Delete", null,
            false)
        .createIntent(this), 102);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored, so the cover and roster change only on success.
    if (resultCode != RESULT_OK) return;
    switch (requestCode) {
      case 101:
        // Request 101 is the cover picker. The first picked path is compressed, and the compressed
        // file's path is handed to the presenter's showToast.
        String path = firstPath(com.bilibili.boxing.a_2.n(data));
        LevelIcons.compressImage(new File(path), file -> {
          ((ChatMediaView) presenter).showToast(file.getPath());
        });
        break;
      case 102:
      case 103:
        // Requests 102 and 103 both return the whole new roster under "CHAT_MEMBERS". The roster
        // is cleared first, so a null or empty result leaves no members.
        ArrayList<ChatMemberItem> parcelableArrayList =
            data.getExtras().getParcelableArrayList("CHAT_MEMBERS");
        members.participants.clear();
        if (!CollectionUtils.isEmpty(parcelableArrayList)) {
          members.participants.addAll(parcelableArrayList);
        }
        notifyDataSetChanged();
        break;
    }
  }

  private void notifyDataSetChanged() {
    // The adapter rebinds from conversation, so the typed text is copied in first. Without this
    // the name and notice rows would show their older values after the refresh.
    conversation.name = mName;
    conversation.conversationNotice = description;
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showInviteResult(String filePath, String publicId) {
    conversation.coverImage = filePath;
    notifyDataSetChanged();
  }

  private String firstPath(List<com.bilibili.boxing.b.c.b_2> medias) {
    // A null list gives an empty string; otherwise only the first item's path is used.
    return medias == null ? "" : medias.get(0).getPath();
  }

  @Override
  public void onMoreClick() {
    // Request 103 opens the full member list with the "Owner" type. Its result is handled the same
    // way as the invite and delete results.
    startActivityForResult(
        NavigationBridge.newChatAllMemberBuilder(new ArrayList<>(members.participants), "Owner",
            null, false).createIntent(this), 103);
  }

  private void submit() {
    final CreateConversationRequest request = new CreateConversationRequest();
    request.coverImage = conversation.coverImage;
    request.name = mName;
    request.conversationType = "Public";
    request.conversationNotice = description;
    request.ownerId = UserManager.getCurrentUser().id;
    // Only member ids are sent, one per roster entry, in roster order.
    request.participants = new ArrayList<>();
    for (ChatMemberItem participant : members.participants) {
      request.participants.add(participant.member.id);
    }
    // Create mode hands the request alone to the presenter's showRetry. Edit mode passes it to
    // showProgress together with the original conversation's id.
    if (!editMode) {
      ((ChatMediaView) presenter).showRetry(request);
    } else {
      String conversationId = originConversation.id;
      ((ChatMediaView) presenter).showProgress(request, conversationId);
    }
  }

  @Override public void onAccept(Conversation conversation) {
    // Opens the chat for the returned conversation, then posts ConversationEvent, which makes
    // MyChatActivity reload its list. The screen closes after that.
    NavigationBridge.newChatBuilder(conversation)
        .start(this);
    BusProvider.getBus()
        .post(new ConversationEvent(conversation));
    finishScreen();
  }

  @Override public void onReject(Conversation conversation) {
    // Reports RESULT_OK to the caller and posts ConversationMatchEvent, which MyChatActivity
    // handles by replacing its entry with the same id.
    setResult(RESULT_OK, new Intent());
    BusProvider.getBus().post(new ConversationMatchEvent(conversation));
    onBackPressed();
  }
}
