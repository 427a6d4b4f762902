/*
 * Shows a group conversation's profile: a collapsing header with the owner's avatar, name and
 * level over the cover image, above a list of a conversation header row, a member roster row and,
 * unless the role is "stranger", a settings row. refreshProfile rebuilds all of this from the
 * conversation field. It runs again after every change, whether that comes from bus events
 * (ConversationMatchEvent, ConversationSearchEvent), presenter callbacks or row clicks. Member
 * actions open other screens through NavigationBridge, and a picked image (request code 101) is
 * compressed and passed to the presenter.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.navigation.bridge.NavigationBridge;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.gyf.barlibrary.ImmersionBar;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityChatProfileBinding;
import com.prirara.tribe.android.message.ChatGroupRoster;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.ChatMemberItem;
import com.prirara.tribe.android.event.ConversationMatchEvent;
import com.prirara.tribe.android.event.ConversationSearchEvent;
import com.prirara.tribe.android.event.SyncEvent;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.item.ChatProfileFooterItem;
import com.prirara.tribe.android.module.chat.item.ChatProfileHeaderItem;
import com.prirara.tribe.android.module.chat.item.CreateChatMemberItem;
import com.prirara.tribe.android.module.chat.model.ConversationSettings;
import com.prirara.tribe.android.module.chat.contract.ChatGroupView;
import com.prirara.tribe.android.module.chat.presenter.GroupSettingPresenterImpl;
import com.prirara.tribe.android.module.chat.view.GroupSettingView;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.event.ConversationUtils;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ChatProfileActivity extends MagicTribeActivity
        implements
        GroupSettingView,
        ChatProfileFooterItem.ProfileFooterListener,
        CreateChatMemberItem.CreateChatMemberListener {

    /**
     * Source for everything refreshProfile draws; replaced wholesale by events and row callbacks.
     */
    Conversation conversation;
    MultiTypeAdapter adapter;
    /**
     * The current user's role from getRoleOf; "Owner" shows the edit icon and "stranger" swaps the
     * settings row for the join bar.
     */
    private String role;
    /**
     * One settings object, reused and updated on every refresh, that backs the footer row.
     */
    ConversationSettings chatSettings = new ConversationSettings();
    /**
     * Copy of the participants, refilled each refresh and handed to the member screens.
     */
    private ArrayList<ChatMemberItem> members = new ArrayList<>();

    @Override protected BasePresenter createPresenter() {
        return newProfilePresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_chat_profile;
    }

    @Override
    protected void initViews() {
        NavigationBridge.injectChatProfileExtras(this);
        // Registers so the @Subscribe methods below receive bus events.
        BusProvider.getBus().register(this);
    }

    protected ChatGroupView newProfilePresenter() {
        return new GroupSettingPresenterImpl();
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restoreChatProfileState(this, savedInstanceState);
    }

    /**
     * Only events for this conversation's id apply; the whole object is replaced, not merged.
     */
    @Subscribe
    public void onUpdateConversationEvent(ConversationMatchEvent event) {
        if (conversation.id.equals(event.conversation.id)) {
            conversation = event.conversation;
            refreshProfile();
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    @Override protected void initStatusBar() {
        ImmersionBar.with(this)
                .bj(((ActivityChatProfileBinding) binding).toolbar)
                .bu(false)
                .init();
    }

    @Override protected void initData() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((ActivityChatProfileBinding) binding).profileList.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        // Each row class maps to its own binder; refreshProfile supplies items in the order
        // conversation, roster, settings.
        adapter.register(Conversation.class, new ChatProfileHeaderItem());
        adapter.register(ChatGroupRoster.class, new CreateChatMemberItem(this));
        adapter.register(ConversationSettings.class, new ChatProfileFooterItem(this));
        ((ActivityChatProfileBinding) binding).profileList.setAdapter(adapter);
        ViewClicks.clicks(((ActivityChatProfileBinding) binding).backButton).subscribe(aVoid -> this.onBackPressed());
        refreshProfile();

        // Fades and moves the creator header while the app bar collapses
        ((ActivityChatProfileBinding) binding).appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Heights are cached on the first non-zero read; zero means not yet measured, so the
            // read is retried on later calls.
            int toolbarHeight = 0;
            int appBarHeight = 0;

            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (toolbarHeight == 0) {
                    toolbarHeight = ((ActivityChatProfileBinding) binding).toolbar.getHeight();
                }
                if (appBarHeight == 0) {
                    appBarHeight = appBarLayout.getHeight();
                }

                // Example: app bar 600 and toolbar 150 give 450; an offset of 0 gives alpha 1,
                // -225 gives 0.5 and -450 gives 0. The creator layout shifts by the same offset.
                int height = appBarHeight - toolbarHeight;
                ((ActivityChatProfileBinding) binding).creatorLayout.setAlpha((height + verticalOffset) * 1.0f / height);
                ((ActivityChatProfileBinding) binding).creatorLayout.setTranslationY(verticalOffset);
            }
        });
    }

    private void refreshProfile() {
        role = conversation.getRoleOf(UserManager.getCurrentUser().id);

        FollowUser owner = conversation.getOwner();
        ImageLoader.loadAvatar(((ActivityChatProfileBinding) binding).avatarImage, owner.avatarUrl);
        ImageLoader.loadAvatar(((ActivityChatProfileBinding) binding).coverImage, conversation.coverImage);
        ((ActivityChatProfileBinding) binding).nicknameText.setText(owner.nickName);
        ((ActivityChatProfileBinding) binding).levelIcon.setImageResource(LevelIcons.getLevelIconRes(owner.level));

        members.clear();
        members.addAll(conversation.participants);

        Items items = new Items();
        items.add(conversation);
        ChatGroupRoster roster = new ChatGroupRoster();
        roster.memberType = role;
        // The roster gets its own list, so it does not share the conversation's participants list
        // object.
        roster.participants = new ArrayList<>();
        for (ChatMemberItem item : conversation.participants) {
            roster.participants.add(item);
        }
        items.add(roster);
        if ("Owner".equals(role)) {
            ((ActivityChatProfileBinding) binding).editProfileIcon.setVisibility(View.VISIBLE);
            ViewClicks.clicks(((ActivityChatProfileBinding) binding).editProfileIcon).subscribe(aVoid -> openConversationEdit());
        } else {
            ((ActivityChatProfileBinding) binding).editProfileIcon.setVisibility(View.GONE);
        }
        // Members of any role other than "stranger" get the settings row and no join bar; a
        // stranger gets the join bar and no settings row.
        if (!"stranger".equals(role)) {
            chatSettings.top = ConversationUtils.isTopConversation(conversation.id);
            chatSettings.muted = ConversationUtils.isCurrentUserAdmin(conversation);
            chatSettings.memberType = role;
            ((ActivityChatProfileBinding) binding).joinLayout.setVisibility(View.GONE);
            items.add(chatSettings);
        } else {
            ((ActivityChatProfileBinding) binding).joinLayout.setVisibility(View.VISIBLE);
            ViewClicks.clicks(((ActivityChatProfileBinding) binding).joinText).subscribe(aVoid -> addFriend());
        }

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private void openConversationEdit() {
        NavigationBridge.newCreateChatBuilder(conversation).start(this);
    }

    @Subscribe
    public void onUpdateParticipantsEvent(ConversationSearchEvent event) {
        if (conversation.id.equals(event.conversationId)) {
            conversation.participants = event.items;
            refreshProfile();
        }
    }

    @Override public void onInviteClick() {
        // Opens the member picker in Add mode with the current members, the conversation id and
        // true.
        NavigationBridge.newChatMemberBuilder(members,
                "Add",
                conversation.id, true).start(this);
    }

    @Override public void onDeleteClick() {
        NavigationBridge.newChatMemberBuilder(members,
                "Delete",
                conversation.id, true).start(this);
    }

    @Override public void onMemberClick(String id) {
        NavigationBridge.newPersonalBuilder(id).start(this);
    }

    @Override public void onMoreClick() {
        NavigationBridge.newChatAllMemberBuilder(members, role, conversation.id, true).start(this);
    }

    /**
     * Checking calls the presenter's showJoin, unchecking calls showLeave.
     */
    @Override public void onNotifyChanged(boolean isChecked) {
        if (isChecked) {
            ((ChatGroupView) presenter).showJoin(conversation.id);
        } else {
            ((ChatGroupView) presenter).showLeave(conversation.id);
        }
    }

    @Override public void onPinChanged(boolean isChecked) {
        // Stores the pin state through ConversationUtils, then posts SyncEvent so other
        // subscribers can resync.
        ConversationUtils.setTopConversation(isChecked, conversation.id);
        BusProvider.getBus().post(new SyncEvent());
    }

    @Override public void onManageClick() {
        // Request code 101 is the one onActivityResult handles.
        ImagePicker.pickImage(this, 101);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for 101 is used: the first picked file is compressed, and the
        // compressed path goes to showPair with the conversation id.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    List<BaseMedia> items = Boxing.getResult(data);
                    String path = getFirstPath(items);
                    LevelIcons.compressImage(new File(path), image ->
                            ((ChatGroupView) presenter).showPair(image.getPath(), conversation.id));
                    break;
            }
        }
    }

    /**
     * A null list gives an empty path; a non-null list must hold at least one item.
     */
    private String getFirstPath(List<BaseMedia> items) {
        if (items == null) {
            return "";
        } else {
            return items.get(0).getPath();
        }
    }

    @Override public void onItemClick(Conversation conversation) {
        updateConversation(conversation);
    }

    private void addFriend() {
        ((ChatGroupView) presenter).showNameChange(conversation.id);
    }

    @Override public void onQuitClick() {
        ((ChatGroupView) presenter).showAvatarChange(conversation.id);
    }

    /**
     * Broadcasts the new participant list, applies it here and redraws the profile.
     */
    @Override public void showPendingRequests(List<ChatMemberItem> items) {
        BusProvider.getBus().post(new ConversationSearchEvent((ArrayList<ChatMemberItem>) items, conversation.id));

        conversation.participants = items;
        refreshProfile();
    }

    /**
     * Broadcasts and stores the new participant list, then closes the screen instead of redrawing.
     */
    @Override public void showBlockedRequests(List<ChatMemberItem> items) {
        BusProvider.getBus().post(new ConversationSearchEvent((ArrayList<ChatMemberItem>) items, conversation.id));

        conversation.participants = items;
        onBackPressed();
    }

    @Override public void onItemLongClick(Conversation conversation) {
        updateConversation(conversation);
    }

    /**
     * Replaces the conversation, tells other subscribers through ConversationMatchEvent, then
     * redraws.
     */
    private void updateConversation(Conversation conversation) {
        this.conversation = conversation;
        BusProvider.getBus().post(new ConversationMatchEvent(conversation));

        refreshProfile();
    }
}
