/*
 * Lets the user pick chat participants to invite ("Add") or remove ("Delete"), chosen by mType. It
 * shows candidate rows in searchList and a horizontal strip of picked people in selectList, and
 * keeps both in step through selectedMembers. Candidate rows are rebuilt from scratch on each
 * refresh or search, and their check state is recomputed by member id. Add mode waits for the
 * presenter to deliver contacts through showMembers, while Delete mode builds rows at once from
 * members. Done either sends a request through the presenter, which answers via showAddedMembers
 * or showRemovedMembers, or returns the new member list as the activity result.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import app.navigation.bridge.NavigationBridge;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityChatMemberBinding;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.ChatMemberItem;
import com.prirara.tribe.android.request.AddMembersRequest;
import com.prirara.tribe.android.request.DeleteMembersRequest;
import com.prirara.tribe.android.event.ConversationSearchEvent;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.item.ChatSelectMemberItem;
import com.prirara.tribe.android.module.chat.model.CheckStatusItem;
import com.prirara.tribe.android.module.chat.presenter.FansPresenterImpl;
import com.prirara.tribe.android.module.chat.contract.ChatStatusView;
import com.prirara.tribe.android.module.chat.view.FansView;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.SoftInputUtils;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.transformer.ViewClicks;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ChatMemberActivity extends MagicTribeActivity implements
        FansView,
        com.prirara.tribe.android.module.chat.item.ChatMemberItem.ChatMemberListener,
        ChatSelectMemberItem.ChatSelectMemberListener {

    /**
     * Mode string compared against "Add" and "Delete". Any other value gets the delete title,
     * loads nothing, takes candidates from contacts and sends no request on submit.
     */
    String mType;
    /**
     * When true, submit sends an add or delete request through the presenter; when false, it
     * returns the edited member list to the caller with setResult.
     */
    boolean submitToServer;
    /**
     * Current participants. Delete mode reads them as candidates and buildResult reads them in
     * every mode, so both need this to be non-null; isExistingMember alone tolerates null.
     */
    ArrayList<ChatMemberItem> members;
    String chatId;

    /**
     * The one list object given to searchAdapter. refreshList and filterMembers clear and refill
     * it in place, so the adapter keeps pointing at the live data.
     */
    private Items searchResults = new Items();
    private MultiTypeAdapter searchAdapter;
    /**
     * Picked members, shown by selectedAdapter; membership is always tested by member.id, never by
     * object identity.
     */
    private ArrayList<ChatMemberItem> selectedMembers = new ArrayList<>();
    private MultiTypeAdapter selectedAdapter;
    /**
     * Add-mode candidates, replaced whenever the presenter calls showMembers.
     */
    private ArrayList<ChatMemberItem> contacts = new ArrayList<>();
    /**
     * True while the search box holds text; onMemberClick uses it to clear the search after a
     * pick.
     */
    private boolean searching = false;

    /**
     * Delegates to newMemberPresenter so a subclass can supply a different ChatStatusView.
     */
    @Override protected BasePresenter createPresenter() {
        return newMemberPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_chat_member;
    }

    @Override
    protected void initViews() {
        NavigationBridge.injectChatMemberExtras(this);
    }

    protected ChatStatusView newMemberPresenter() {
        return new FansPresenterImpl();
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        NavigationBridge.restoreChatMemberState(this, savedInstanceState);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override protected void initData() {
        ((ActivityChatMemberBinding) binding).titleBinding.next.setVisibility(View.VISIBLE);
        ((ActivityChatMemberBinding) binding).titleBinding.next.setText(R.string.done);
        if ("Add".equals(mType)) {
            ((ActivityChatMemberBinding) binding).titleBinding.title.setText(R.string.invite_member);
        } else {
            ((ActivityChatMemberBinding) binding).titleBinding.title.setText(R.string.delete_member);
        }

        ViewClicks.clicks(((ActivityChatMemberBinding) binding).titleBinding.backImage)
                .subscribe(aVoid -> this.onBackPressed());
        // Empties the query, hides the keyboard and rebuilds the full, unfiltered candidate list.
        ViewClicks.clicks(((ActivityChatMemberBinding) binding).clearIcon).subscribe(aVoid -> {
            ((ActivityChatMemberBinding) binding).searchEditText.setText("");
            SoftInputUtils.hideSoftInput(((ActivityChatMemberBinding) binding).searchEditText);
            resetSearch();
        });
        ViewClicks.clicks(((ActivityChatMemberBinding) binding).titleBinding.next).subscribe(aVoid -> submit());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((ActivityChatMemberBinding) binding).searchList.setLayoutManager(layoutManager);
        searchAdapter = new MultiTypeAdapter();
        // Rows are CheckStatusItem objects bound by the item-package ChatMemberItem binder, a
        // different class from the message ChatMemberItem; this activity receives its
        // onMemberClick calls.
        searchAdapter.register(CheckStatusItem.class, new com.prirara.tribe.android.module.chat.item.ChatMemberItem(this));
        ((ActivityChatMemberBinding) binding).searchList.setAdapter(searchAdapter);
        ((ActivityChatMemberBinding) binding).searchList.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override public Y_Divider getDivider(int i) {
                return new Y_DividerBuilder()
                        .d(true, AppHelper.getColor(R.color.divider_default),
                                0.5f, 0, 0).create();
            }
        });

        // Horizontal strip of picked members; its binder reports back to this activity through
        // onMemberSelected.
        LinearLayoutManager horLayoutManager = new LinearLayoutManager(this);
        horLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((ActivityChatMemberBinding) binding).selectList.setLayoutManager(horLayoutManager);
        selectedAdapter = new MultiTypeAdapter();
        selectedAdapter.register(ChatMemberItem.class, new ChatSelectMemberItem(this));
        ((ActivityChatMemberBinding) binding).selectList.setAdapter(selectedAdapter);
        selectedAdapter.setItems(selectedMembers);

        // In Delete mode this fills searchResults synchronously before the adapter gets the list;
        // in Add mode rows appear only once showMembers runs.
        loadMembers();
        searchAdapter.setItems(searchResults);

        ((ActivityChatMemberBinding) binding).searchEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Typing "an" sets searching and filters to nicknames containing "an"; deleting back
            // to empty resets to the full list.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean hasText = !TextUtils.isEmpty(s);
                ((ActivityChatMemberBinding) binding).clearIcon.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
                if (hasText) {
                    searching = true;
                    filterMembers(s.toString());
                } else {
                    resetSearch();
                }
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
    }

    private void resetSearch() {
        searching = false;
        refreshList();
    }

    /**
     * Case-sensitive substring match on nickName: "Anna" matches "nn" but not "an". Each match
     * gets a freshly built row, so its check state reflects the current selectedMembers.
     */
    private void filterMembers(String query) {
        searchResults.clear();
        for (CheckStatusItem item : buildItems()) {
            if (item.participant.member.nickName.contains(query)) {
                searchResults.add(createItem(item.participant));
            }
        }
        searchAdapter.notifyDataSetChanged();
    }

    // Existing members cannot be picked again when inviting
    private CheckStatusItem createItem(ChatMemberItem member) {
        CheckStatusItem info = new CheckStatusItem();
        // CheckedDisable takes precedence over Checked, and it only applies in Add mode, so in
        // Delete mode no row is ever disabled.
        if ("Add".equals(mType) && isExistingMember(member.member.id)) {
            info.checkStatus = "CheckedDisable";
        } else if (isSelected(member.member.id)) {
            info.checkStatus = "Checked";
        } else {
            info.checkStatus = "Unchecked";
        }
        info.participant = member;
        return info;
    }

    /**
     * Compared by id because rows are recreated each time and the same person appears as different
     * ChatMemberItem objects.
     */
    private boolean isSelected(String memberId) {
        for (ChatMemberItem memberItem : selectedMembers) {
            if (memberItem.member.id.equals(memberId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With members null nobody counts as existing, so no row is disabled.
     */
    private boolean isExistingMember(String id) {
        if (members != null) {
            for (ChatMemberItem member : members) {
                if (member.member.id.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Add asks the presenter for contacts, which arrive later in showMembers; Delete builds rows
     * directly; any other mode leaves the list empty.
     */
    private void loadMembers() {
        if ("Add".equals(mType)) {
            ((ChatStatusView) presenter).refreshView();
        } else if ("Delete".equals(mType)) {
            refreshList();
        }
    }

    /**
     * Rebuilds every row from its source, which also drops any active name filter.
     */
    private void refreshList() {
        searchResults.clear();
        searchResults.addAll(buildItems());
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles between Checked and Unchecked and keeps the strip, its layout and both adapters in
     * step; a CheckedDisable row falls through both branches unchanged.
     */
    @Override public void onMemberClick(CheckStatusItem item) {
        if ("Checked".equals(item.checkStatus)) {
            item.checkStatus = "Unchecked";
            removeSelected(item.participant);
            updateSelectedView();
            selectedAdapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetChanged();
        } else if ("Unchecked".equals(item.checkStatus)) {
            item.checkStatus = "Checked";
            selectedMembers.add(item.participant);
            updateSelectedView();
            selectedAdapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetChanged();
        }
        // After a real toggle during a search, the query is cleared and the full list rebuilt. A
        // tap on a disabled row keeps the search as it is.
        if (searching && !"CheckedDisable".equals(item.checkStatus)) {
            ((ActivityChatMemberBinding) binding).searchEditText.setText("");
            resetSearch();
        }
    }

    /**
     * Removing a picked person from the strip unchecks only the first visible row with the same
     * id; rows built later pick up Unchecked from selectedMembers anyway.
     */
    @Override public void onMemberSelected(ChatMemberItem item) {
        removeSelected(item);
        updateSelectedView();
        selectedAdapter.notifyDataSetChanged();
        for (CheckStatusItem checkStatusItem : (ArrayList<CheckStatusItem>) searchAdapter.getItems()) {
            if (checkStatusItem.participant.member.id.equals(item.member.id)) {
                checkStatusItem.checkStatus = "Unchecked";
                break;
            }
        }
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the first entry with a matching id; does nothing when none matches.
     */
    private void removeSelected(ChatMemberItem item) {
        int index = -1;
        for (int i = 0; i < selectedMembers.size(); i++) {
            if (selectedMembers.get(i).member.id.equals(item.member.id)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            selectedMembers.remove(index);
        }
    }

    // The selected strip grows up to five items and pushes the search field to the right
    private void updateSelectedView() {
        // Example: with 3 picks and item width w, the strip is 3w wide and the edit field's left
        // margin is 3w plus search_chat_edit_margin_left. With 8 picks the strip stays 5w and
        // scrolls to the last pick. With none, the strip is hidden, the search icon returns and
        // Done is disabled.
        if (CollectionUtils.isEmpty(selectedMembers)) {
            ((ActivityChatMemberBinding) binding).searchIcon.setVisibility(View.VISIBLE);
            ((ActivityChatMemberBinding) binding).selectList.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) ((ActivityChatMemberBinding) binding).searchEditText.getLayoutParams();
            params.leftMargin = (int) AppHelper.getDimension(R.dimen.search_chat_edit_margin_empty_left);
            ((ActivityChatMemberBinding) binding).searchEditText.setLayoutParams(params);
            ((ActivityChatMemberBinding) binding).titleBinding.next.setEnabled(false);
        } else {
            ((ActivityChatMemberBinding) binding).searchIcon.setVisibility(View.GONE);
            ((ActivityChatMemberBinding) binding).selectList.setVisibility(View.VISIBLE);
            ((ActivityChatMemberBinding) binding).titleBinding.next.setEnabled(true);
            int scrollerWidth = Math.min(5, selectedMembers.size()) *
                    (int) AppHelper.getDimension(R.dimen.search_chat_select_item_width);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) ((ActivityChatMemberBinding) binding).selectList.getLayoutParams();
            params.width = scrollerWidth;
            ((ActivityChatMemberBinding) binding).selectList.setLayoutParams(params);
            ((ActivityChatMemberBinding) binding).selectList.scrollToPosition(selectedMembers.size() - 1);
            RelativeLayout.LayoutParams searchParams =
                    (RelativeLayout.LayoutParams) ((ActivityChatMemberBinding) binding).searchEditText.getLayoutParams();
            searchParams.leftMargin = (int) (scrollerWidth +
                    AppHelper.getDimension(R.dimen.search_chat_edit_margin_left));
            ((ActivityChatMemberBinding) binding).searchEditText.setLayoutParams(searchParams);
        }
    }

    @Override public void onBackPressed() {
        // Guards the keyboard call because binding may be unset when back is pressed.
        if (binding != null) {
            SoftInputUtils.hideSoftInput(((ActivityChatMemberBinding) binding).searchEditText);
        }
        super.onBackPressed();
    }

    /**
     * With submitToServer the screen stays open until the presenter answers through
     * showAddedMembers or showRemovedMembers, which post the event and close it. Otherwise the
     * edited list goes back under the "CHAT_MEMBERS" extra and the screen closes at once.
     */
    private void submit() {
        if (submitToServer) {
            if ("Add".equals(mType)) {
                AddMembersRequest request = new AddMembersRequest();
                request.participantsToAdd = new ArrayList<>();
                for (ChatMemberItem item : selectedMembers) {
                    request.participantsToAdd.add(item.member.id);
                }
                ((ChatStatusView) presenter).showStatus(request, chatId);
            } else if ("Delete".equals(mType)) {
                DeleteMembersRequest request = new DeleteMembersRequest();
                request.participantsToDelete = new ArrayList<>();
                for (ChatMemberItem item : selectedMembers) {
                    request.participantsToDelete.add(item.member.id);
                }
                ((ChatStatusView) presenter).showNotice(request, chatId);
            }
        } else {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("CHAT_MEMBERS", buildResult());
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    /**
     * Add appends picks to the existing members: {A,B} plus picked {C} gives [A,B,C]. Any other
     * mode keeps the members whose id no pick shares: {A,B,C} with {B} picked gives [A,C].
     */
    private ArrayList<ChatMemberItem> buildResult() {
        ArrayList<ChatMemberItem> result = new ArrayList<>();
        if ("Add".equals(mType)) {
            result.addAll(members);
            result.addAll(selectedMembers);
        } else {
            for (ChatMemberItem member : members) {
                boolean deleted = true;
                for (ChatMemberItem selected : selectedMembers) {
                    if (member.member.id.equals(selected.member.id)) {
                        deleted = false;
                        break;
                    }
                }
                if (deleted) {
                    result.add(member);
                }
            }
        }
        return result;
    }

    /**
     * Each call creates new CheckStatusItem objects. In Delete mode the current user is left out
     * of the candidates; every other mode lists contacts.
     */
    private List<CheckStatusItem> buildItems() {
        List<CheckStatusItem> items = new ArrayList<>();
        if ("Delete".equals(mType)) {
            for (ChatMemberItem member : members) {
                if (!member.member.id.equals(UserManager.getCurrentUser().id)) {
                    items.add(createItem(member));
                }
            }
        } else {
            for (ChatMemberItem member : contacts) {
                items.add(createItem(member));
            }
        }
        return items;
    }

    /**
     * Wraps each FollowUser in a new ChatMemberItem, replaces contacts and rebuilds the full
     * candidate list.
     */
    @Override public void showMembers(List<FollowUser> users) {
        contacts.clear();
        for (FollowUser user : users) {
            ChatMemberItem item = new ChatMemberItem();
            item.member = user;
            contacts.add(item);
        }
        refreshList();
    }

    /**
     * Broadcasts the server's member list with chatId, which ChatProfileActivity's
     * onUpdateParticipantsEvent applies when the ids match. The cast requires the presenter to
     * pass an ArrayList.
     */
    private void postResult(List<ChatMemberItem> members) {
        BusProvider.getBus().post(new ConversationSearchEvent((ArrayList<ChatMemberItem>) members, chatId));
        onBackPressed();
    }

    @Override public void showAddedMembers(List<ChatMemberItem> members) {
        postResult(members);
    }

    @Override public void showRemovedMembers(List<ChatMemberItem> members) {
        postResult(members);
    }
}
