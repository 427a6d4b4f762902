/*
 * Lists conversations in a RecyclerView whose items come from the presenter's list, and opens the
 * chat screen for a tapped conversation. Loading goes through the presenter's
 * setRefreshing(false). notifyDataSetChanged then swaps between the list and an empty view,
 * depending on whether that presenter list is empty.
 */
package com.prirara.tribe.android.module.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.FragmentChatListBinding;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.item.ChatItem;
import com.prirara.tribe.android.module.chat.contract.ChatConversationView;
import com.prirara.tribe.android.module.chat.presenter.CommunityChatPresenterImpl;
import com.prirara.tribe.android.module.chat.view.CommunityChatView;
import com.prirara.tribe.android.util.CollectionUtils;

import me.drakeet.multitype.MultiTypeAdapter;
import app.navigation.bridge.NavigationBridge;

public class ChatListFragment extends MagicTribeFragment
    implements CommunityChatView, ChatItem.ChatItemListener {

  private MultiTypeAdapter adapter;
  private LinearLayoutManager layoutManager;

  @Override
  protected BasePresenter createPresenter() {
    return createChatListPresenter();
  }

  protected ChatConversationView createChatListPresenter() {
    return new CommunityChatPresenterImpl();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_chat_list;
  }

  @Override
  protected void initView() {
    layoutManager = new LinearLayoutManager(getActivity());
    ((FragmentChatListBinding) binding).chatList.setLayoutManager(layoutManager);
    // The adapter is built over the list that the presenter's getAdapter returns, so its rows show
    // what the presenter holds.
    adapter = new MultiTypeAdapter(((ChatConversationView) presenter).getAdapter());
    adapter.register(Conversation.class,
        new ChatItem(this));
    ((FragmentChatListBinding) binding).chatList.setAdapter(adapter);
    ((FragmentChatListBinding) binding).refreshLayout.a(view -> refreshData());
    ((FragmentChatListBinding) binding).refreshLayout.cF(false);
  }

  @Override
  protected void initData() {
    refreshData();
  }

  /**
   * The first load from initData and the refresh layout's callback both come through here.
   */
  protected void refreshData() {
    ((ChatConversationView) presenter).setRefreshing(false);
  }

  /**
   * The refresh layout change is posted so it runs on the view's queue rather than immediately.
   */
  @Override
  public void onShow() {
    ((FragmentChatListBinding) binding).refreshLayout
        .post(() -> ((FragmentChatListBinding) binding).refreshLayout.adm());
  }

  @Override
  public void onHide() {
    ((FragmentChatListBinding) binding).refreshLayout
        .post(() -> ((FragmentChatListBinding) binding).refreshLayout.adk());
  }

  @Override
  public void notifyDataSetChanged() {
    adapter.notifyDataSetChanged();
    // Checks the same presenter list the adapter shows; for example, zero conversations hides the
    // list and shows emptyView.
    if (CollectionUtils.isEmpty(((ChatConversationView) presenter).getAdapter())) {
      ((FragmentChatListBinding) binding).chatList.setVisibility(View.GONE);
      ((FragmentChatListBinding) binding).emptyView.setVisibility(View.VISIBLE);
    } else {
      ((FragmentChatListBinding) binding).chatList.setVisibility(View.VISIBLE);
      ((FragmentChatListBinding) binding).emptyView.setVisibility(View.GONE);
    }
  }

  @Override
  public void notifyItemChanged(int position) {
    adapter.notifyItemChanged(position);
  }

  @Override
  public void onItemClick(Conversation conversation) {
    // The chat screen is started from the host activity, with the tapped conversation passed to
    // the builder.
    NavigationBridge.newChatBuilder(conversation).start(getMagicActivity());
  }
}
