/*
 * Lists the current user's conversations through the presenter, which holds the items and returns
 * them from createAdapter. This activity binds those items to a RecyclerView and refreshes the
 * view and the empty-state image. It registers on the event bus in injectDependencies, then reacts
 * to member changes, created or edited conversations, syncs and incoming messages by updating,
 * removing or reloading entries. A long press opens a dialog to toggle push, mark a conversation
 * read or pin it, each routed through the presenter or ConversationUtils.
 */
package com.prirara.tribe.android.module.chat;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import app.navigation.bridge.NavigationBridge;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityMyChatBinding;
import com.prirara.tribe.android.binding.MyChatDialogBinding;
import com.prirara.tribe.android.event.ConversationEvent;
import com.prirara.tribe.android.event.ConversationMatchEvent;
import com.prirara.tribe.android.event.ConversationSearchEvent;
import com.prirara.tribe.android.event.SyncEvent;
import com.prirara.tribe.android.message.ChatMemberItem;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.message.Message;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.item.MyChatAdapter;
import com.prirara.tribe.android.module.chat.contract.ChatMemberListView;
import com.prirara.tribe.android.module.chat.presenter.MyChatPresenterImpl;
import com.prirara.tribe.android.module.chat.view.MyChatView;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.dialog.BaseDialog2;
import com.prirara.tribe.android.util.event.ConversationUtils;
import com.prirara.tribe.android.util.event.message.GroupMsgReceivedEvent;
import com.prirara.tribe.android.util.event.message.MsgReceivedEvent;
import com.prirara.tribe.android.util.transformer.ViewClicks;
import com.yanyusong.y_divideritemdecoration.c;
import com.yanyusong.y_divideritemdecoration.d;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MyChatActivity extends MagicTribeActivity implements MyChatView,
    MyChatAdapter.MyChatActions {

  private MultiTypeAdapter adapter;

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_chat;
  }

  protected ChatMemberListView newPresenter() {
    return new MyChatPresenterImpl();
  }

  @Override
  protected void initViews() {
    ((ActivityMyChatBinding) binding).title.setText(R.string.my_chat);
    ViewClicks.clicks(((ActivityMyChatBinding) binding).ivBack).subscribe(click -> onBackPressed());
    ViewClicks.clicks(((ActivityMyChatBinding) binding).ivCreateChat).subscribe(click -> {
      // Passing null starts the create screen in create mode rather than editing.
      NavigationBridge.newCreateChatBuilder(null).start(this);
    });
    ((ActivityMyChatBinding) binding).refreshLayout.a(refresh -> reloadConversations());
    LinearLayoutManager manager = new LinearLayoutManager(this);
    ((ActivityMyChatBinding) binding).rvMyChatList.setLayoutManager(manager);
    ((ActivityMyChatBinding) binding).rvMyChatList.addItemDecoration(
        new d(this) {
          @Override public com.yanyusong.y_divideritemdecoration.b_2 ic(int position) {
            return new c().d(true, AppHelper.getColor(R.color.divider_default), 0.5f, 0.0f, 0.0f)
                .afZ();
          }
        }
    );
    adapter = new MultiTypeAdapter();
    // Only Conversation items are registered, which is why the handlers below cast list entries to
    // Conversation.
    adapter.register(Conversation.class, new MyChatAdapter(this));
    ((ActivityMyChatBinding) binding).rvMyChatList.setAdapter(adapter);
  }

  /**
   * The presenter exists from here on; the list shows its conversations, then the first load
   * starts.
   */
  @Override
  protected void initData() {
    adapter.setItems(((ChatMemberListView) presenter).createAdapter(true, null));
    reloadConversations();
  }

  protected void reloadConversations() {
    ((ChatMemberListView) presenter).refreshList();
  }

  @Override protected void injectDependencies() {
    BusProvider.getBus().register(this);
  }

  @Subscribe
  public void onUpdateParticipantsEvent(ConversationSearchEvent event) {
    int position = 0;
    // position tracks the index in the presenter's unfiltered list, so it can be handed directly
    // to removeItem or updateItem.
    for (Conversation conversation : (Iterable<Conversation>) (Iterable) ((ChatMemberListView) presenter).createAdapter(false, null)) {
      if(conversation.id.equals(event.conversationId)) {
        // The entry is dropped when the current user is no longer among the event's members. For
        // list [A, B, C] and an event for B without the user, removeItem(1) is called; otherwise
        // B's participants are replaced and updateItem(1, B) runs.
        boolean isRemove = true;
        for (ChatMemberItem item: event.items) {
          if (item.member.id.equals(UserManager.getCurrentUser().id)) {
            isRemove = false;
            break;
          }
        }
        if (isRemove) {
          ((ChatMemberListView) presenter).removeItem(position);
        } else {
          conversation.participants = event.items;
          ((ChatMemberListView) presenter).updateItem(position, conversation);
        }
        // Refreshes the empty-state image and the list, then stops at the first matching id.
        showJoinResult(false, null);
        return;
      }
      position++;
    }
  }

  @Subscribe
  public void onCreateConversationEvent(ConversationEvent event) {
    // A new conversation is not inserted locally; the whole list is fetched again.
    reloadConversations();
  }

  @Subscribe
  public void onUpdateConversationEvent(ConversationMatchEvent event) {
    onItemSelected(event.conversation);
  }

  @Subscribe
  public void onUpdateMyChatListEvent(SyncEvent event) {
    showJoinResult(false, null);
  }

  @Subscribe
  public void onEventGroupMsgReceived(GroupMsgReceivedEvent valueHolder) {
    updateLastMessage(valueHolder.payload);
  }

  @Subscribe
  public void onEventMsgReceived(MsgReceivedEvent valueHolder) {
    updateLastMessage(valueHolder.payload);
  }

  private void updateLastMessage(Message payload) {
    // The list is requested with the receiver's id as keyword. Only the first conversation whose
    // id matches gets the new last-message time and text.
    for (Conversation c : (Iterable<Conversation>) (Iterable) ((ChatMemberListView) presenter).createAdapter(true, payload.conversationReceiver.id)) {
      if (payload.conversationReceiver.id.equals(c.id)) {
        c.lastMessagedAt = payload.updatedAt;
        // Image messages show a placeholder string instead of their data.
        if ("Image".equals(payload.content.type)) {
          c.lastMessage = MagicTribeApplication.getContext().getString(R.string.pic_holder);
        } else {
          c.lastMessage = payload.content.data;
        }
        notifyDataSetChanged();
        break;
      }
    }
  }

  @Override public void onChatClick(Conversation item) {
    NavigationBridge.newChatBuilder(item).start(this);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    NavigationBridge.restoreMyChatState(this, savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override public void onChatLongClick(final Conversation item) {
    final BaseDialog2 dialog = new BaseDialog2(this, R.style.Dialog_Base);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    final MyChatDialogBinding binding2 = (MyChatDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(this),
        R.layout.dialog_my_chat, null, false);
    // Both flags are read once when the dialog opens, so the labels and the click actions use the
    // state from that moment.
    boolean enablePush = ConversationUtils.isCurrentUserAdmin(item);
    boolean needMark = ConversationUtils.isTopConversation(item.id);
    binding2.pushText.setText(getString(enablePush ? R.string.enable_push : R.string.disable_push));
    binding2.topText.setText(getString(needMark ? R.string.cancel_top : R.string.mark_top));
    ViewClicks.clicks(binding2.pushText).subscribe(click -> {
      // When enablePush is false the click calls showMemberJoined, otherwise showMemberLeft; both
      // take only the conversation id.
      if (!enablePush) {
        ((ChatMemberListView) presenter).showMemberJoined(item.id);
      } else {
        ((ChatMemberListView) presenter).showMemberLeft(item.id);
      }
      dialog.dismiss();
    });
    // The mark-read row is shown only when the conversation has unread messages.
    if (item.unreadCount > 0) {
      binding2.markReadLayout.setVisibility(View.VISIBLE);
    } else {
      binding2.markReadLayout.setVisibility(View.GONE);
    }
    ViewClicks.clicks(binding2.readText).subscribe(click -> {
      ConversationUtils.markConversationRead(item.id);
      dialog.dismiss();
    });
    ViewClicks.clicks(binding2.topText).subscribe(click -> {
      // Inverts the pinned state captured when the dialog opened, then refreshes the list so the
      // change shows.
      ConversationUtils.setTopConversation(!needMark, item.id);
      showJoinResult(false, null);
      dialog.dismiss();
    });
    dialog.setContentView(binding2.getRoot());
    dialog.show();
  }

  @Override public void onItemSelected(Conversation item) {
    // Scans the unfiltered list by id and replaces the first match at its index. Nothing happens
    // when the id is absent.
    Items data = ((ChatMemberListView) presenter).createAdapter(false, null);
    for (int i = 0; i < data.size(); i++) {
      Conversation conversation = (Conversation)data.get(i);
      if (conversation.id.equals(item.id)) {
        ((ChatMemberListView) presenter).updateItem(i, item);
        showJoinResult(false, null);
        break;
      }
    }
  }

  @Override
  public void notifyDataSetChanged() {
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showJoinResult(boolean needSearch, String keyword) {
    // needSearch and keyword select which list the presenter returns. The empty-state image shows
    // when that list is empty, and the adapter is refreshed either way.
    if (CollectionUtils.isEmpty(((ChatMemberListView) presenter).createAdapter(needSearch, keyword))) {
      ((ActivityMyChatBinding) binding).ivChatEmpty.setVisibility(View.VISIBLE);
    } else {
      ((ActivityMyChatBinding) binding).ivChatEmpty.setVisibility(View.GONE);
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onShow() {
    ((ActivityMyChatBinding) binding).refreshLayout.post(() -> {
      ((ActivityMyChatBinding) binding).refreshLayout.adm();
    });
  }

  @Override
  public void onHide() {
    ((ActivityMyChatBinding) binding).refreshLayout.post(() -> {
      ((ActivityMyChatBinding) binding).refreshLayout.adk();
    });
  }
}
