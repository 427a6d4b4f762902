/*
 * Shows a conversation's members in a five-column grid. An add tile leads unless mType is
 * "stranger", and an "Owner" also gets a delete tile. The members list comes from injected
 * navigation extras or saved state. It is later replaced by bus events for the same conversation
 * or refilled from the member editor's result. Every change goes through refreshMembers, which
 * rebuilds the items list the adapter holds and redraws. A back press returns the current list to
 * the caller.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityChatAllMemberBinding;
import com.prirara.tribe.android.message.ChatMemberItem;
import com.prirara.tribe.android.event.ConversationSearchEvent;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.contract.ChatStatusView;
import com.prirara.tribe.android.module.chat.item.MemberGridAdapter;
import com.prirara.tribe.android.module.chat.model.ParticipantViewItem;
import com.prirara.tribe.android.module.chat.presenter.FansPresenterImpl;
import com.prirara.tribe.android.module.chat.view.ChatBaseView;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.transformer.ViewClicks;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import app.navigation.bridge.NavigationBridge;

public class ChatAllMemberActivity extends MagicTribeActivity
    implements ChatBaseView, MemberGridAdapter.MemberActions {

  private MultiTypeAdapter adapter;
  /**
   * The adapter is given this list object once in initViews, so refreshMembers clears and refills
   * it rather than replacing it.
   */
  Items items = new Items();

  /**
   * Read without null checks by initViews, refreshMembers and the result handlers, so it must be
   * filled before the grid is built.
   */
  ArrayList<ChatMemberItem> members;

  /**
   * The viewer's member type: "stranger" gets no add tile, and "Owner" gets a delete tile as well
   * as the add tile.
   */
  String mType;

  String conversationId;

  boolean isAdmin;

  @Override
  protected BasePresenter createPresenter() {
    return createMemberPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_chat_all_member;
  }

  @Override
  protected void registerRxBus() {
    NavigationBridge.injectChatAllMemberExtras(this);
    // Registering this activity on the bus is what lets onUpdateParticipantsEvent receive
    // ConversationSearchEvent posts.
    BusProvider.getBus().register(this);
  }

  protected ChatStatusView createMemberPresenter() {
    return new FansPresenterImpl();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    NavigationBridge.restoreChatAllMemberState(this, savedInstanceState);
    // Restores the fields from the saved bundle, then rebuilds the grid from them.
    refreshMembers();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The member list is saved as parcelables under the key mParticipants.
    outState.putParcelableArrayList("mParticipants", members);
  }

  @Override
  protected void initViews() {
    ((ActivityChatAllMemberBinding) binding).itemTitleNew.next.setVisibility(View.GONE);
    ((ActivityChatAllMemberBinding) binding).itemTitleNew.title
        .setText(getString(R.string.all_member, members.size()));
    ViewClicks.clicks(((ActivityChatAllMemberBinding) binding).itemTitleNew.backImage)
        .subscribe(view -> onBackPressed());

    ((ActivityChatAllMemberBinding) binding).rvMemberList
        .setLayoutManager(new FixedGridLayoutManager(this, 5));

    adapter = new MultiTypeAdapter();
    adapter.register(ParticipantViewItem.class, new MemberGridAdapter(this));
    ((ActivityChatAllMemberBinding) binding).rvMemberList
        .addItemDecoration(new Y_DividerItemDecoration(this) {
          @Override
          public Y_Divider getDivider(int itemPosition) {

            return new Y_DividerBuilder()
                .d(true, 0, 10, 0, 0)
                .b(true, 0, 10, 0, 0)
                .create();
          }
        });

    ((ActivityChatAllMemberBinding) binding).rvMemberList.setAdapter(adapter);
    adapter.setItems(items);
    refreshMembers();
  }

  @Subscribe
  public void onUpdateParticipantsEvent(ConversationSearchEvent event) {
    // Events for other conversations are ignored; a matching one replaces the list object with the
    // event's list.
    if (conversationId.equals(event.conversationId)) {
      members = event.items;
      refreshMembers();
    }
  }

  private void refreshMembers() {
    // Tiles always come in this order: add, then delete, then members. Example: an Owner with 3
    // members gets 5 items (add, delete and three member tiles), while a stranger with 3 gets only
    // the 3 members.
    items.clear();
    if (!"stranger".equals(mType)) {
      ParticipantViewItem item = new ParticipantViewItem();
      item.viewType = "add";
      items.add(item);
    }
    if ("Owner".equals(mType)) {
      ParticipantViewItem item = new ParticipantViewItem();
      item.viewType = "delete";
      items.add(item);
    }

    for (ChatMemberItem member : members) {
      ParticipantViewItem item = new ParticipantViewItem();
      item.viewType = "member";
      item.participant = member;
      items.add(item);
    }

    ((ActivityChatAllMemberBinding) binding).itemTitleNew.title
        .setText(getString(R.string.all_member, members.size()));
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onMemberClick(String memberId) {
    NavigationBridge.newPersonalBuilder(memberId).start(this);
  }

  @Override public void onBackPressed() {
    Intent intent = new Intent();
    // Every back press, edited or not, returns the current list under CHAT_MEMBERS with RESULT_OK.
    intent.putParcelableArrayListExtra("CHAT_MEMBERS",members);
    setResult(RESULT_OK, intent);
    super.onBackPressed();
  }

  @Override
  public void onAddClick() {
    // The add and delete tiles open the same member editor with request code 101; only the mode
    // string, Add or Delete, differs.
    startActivityForResult(
        NavigationBridge.newChatMemberBuilder(members, "Add", conversationId,isAdmin).createIntent(this),101);
  }

  @Override
  public void onDeleteClick() {
    startActivityForResult(
        NavigationBridge.newChatMemberBuilder(members, "Delete", conversationId,isAdmin).createIntent(this),101);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(resultCode == RESULT_OK){
      switch (requestCode){
        case 101:
          Bundle extras = data.getExtras();
          ArrayList<ChatMemberItem> newMembers = extras.getParcelableArrayList("CHAT_MEMBERS");
          // The list is cleared in place and refilled; a missing or empty result leaves zero
          // members, and the title then shows 0.
          members.clear();
          if(!CollectionUtils.isEmpty(newMembers)){
            members.addAll(newMembers);
          }
          refreshMembers();
          break;
        default:
          break;
      }
    }
  }
}
