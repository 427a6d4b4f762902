/*
 * Renders the member section of a conversation form as a five-column grid of avatars followed by
 * invite and delete buttons, plus a view-all link when not every participant fits. Each
 * CreateChatMemberViewHolder owns a MemberGridAdapter that createHolder attaches to its
 * membersList, and bindGroup fetches that adapter back from the RecyclerView and hands it the
 * ChatGroupRoster. The adapter's cell count and cell roles depend on memberType, and every tap
 * goes to the outer CreateChatMemberListener.
 */
package com.prirara.tribe.android.module.chat.item;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemCreateChatMemberBinding;
import com.prirara.tribe.android.binding.ItemCreateChatMemberGridBinding;
import com.prirara.tribe.android.message.ChatGroupRoster;
import com.prirara.tribe.android.message.ChatMemberItem;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.transformer.ViewClicks;
import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c;
import com.yanyusong.y_divideritemdecoration.d;

public class CreateChatMemberItem extends BaseItemAdapter {

    private final CreateChatMemberListener listener;

    public CreateChatMemberItem(CreateChatMemberListener listener) {
        this.listener = listener;
    }

    @Override
    protected BaseItemAdapter.BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return createHolder((ItemCreateChatMemberBinding) binding);
    }

    protected CreateChatMemberViewHolder createHolder(ItemCreateChatMemberBinding binding) {
        // Five columns per row; combined with the 15-cell cap in getVisibleMemberCount, the grid
        // spans at most three rows.
        FixedGridLayoutManager layoutManager = new FixedGridLayoutManager(binding.getRoot().getContext(), 5);
        binding.membersList.setLayoutManager(layoutManager);

        // Each holder's grid gets its own adapter; bindGroup reads it back from the grid.
        MemberGridAdapter memberAdapter = new MemberGridAdapter();

        // The override of ic ignores its position argument, so every grid cell gets the same
        // result.
        binding.membersList.addItemDecoration(new d(binding.getRoot().getContext()) {
            @Override
            public b_2 ic(int position) {
                return new c().d(true, 0, 10, 0, 0)
                        .b(true, 0, 10, 0, 0)
                        .afZ();
            }
        });

        // Scroll gestures go to the outer list instead of being handled as nested scrolling by the
        // grid.
        binding.membersList.setNestedScrollingEnabled(false);
        binding.membersList.setAdapter(memberAdapter);
        // The holder gets no adapter reference of its own; the adapter set on membersList above is
        // the only link, and bindGroup depends on it.
        return new CreateChatMemberViewHolder(binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_create_chat_member;
    }

    private static class MemberGridViewHolder extends RecyclerView.ViewHolder {
        final ItemCreateChatMemberGridBinding binding;
        MemberGridViewHolder(ItemCreateChatMemberGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Non-static so its click handlers can reach the outer listener. All count and bind methods
     * read groupData, so setGroupData must run before the grid lays out its cells.
     */
    private class MemberGridAdapter extends RecyclerView.Adapter {

        private ChatGroupRoster groupData;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPosition((MemberGridViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGridHolder(parent, viewType);
        }

        public void setGroupData(ChatGroupRoster data) {
            groupData = data;
            // Every cell is redrawn, since cell roles shift with both the participant count and
            // memberType.
            notifyDataSetChanged();
        }

        public MemberGridViewHolder createGridHolder(ViewGroup parent, int viewType) {
            ItemCreateChatMemberGridBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_create_chat_member_grid,
                    parent,
                    false);
            return new MemberGridViewHolder(binding);
        }

        /**
         * Roles are assigned from the end of the grid. For "member" the last cell is invite; for
         * "Owner" the last cell is delete and the one before it is invite; for "stranger" every
         * cell is a member. Example: an Owner with 20 participants gets 13 + 2 = 15 cells, with
         * positions 0–12 as members, 13 as invite and 14 as delete.
         */
        public void bindPosition(MemberGridViewHolder holder, int position) {

            if ("stranger".equals(groupData.memberType)) {
                bindMemberItem(holder, position);
            } else if ("member".equals(groupData.memberType)) {
                if (position == getItemCount() - 1) {
                    bindInviteButton(holder);
                } else {
                    bindMemberItem(holder, position);
                }
            } else if ("Owner".equals(groupData.memberType)) {
                if (getItemCount() == 1) {
                    bindInviteButton(holder);
                } else if (position == getItemCount() - 1) {
                    bindDeleteButton(holder);
                } else if (position == getItemCount() - 2) {
                    bindInviteButton(holder);
                } else {
                    bindMemberItem(holder, position);
                }
            }
        }

        private void bindInviteButton(MemberGridViewHolder holder) {

            // Hides the member views and shows operationImage, because a recycled cell may
            // previously have displayed a member.
            holder.binding.nicknameText.setVisibility(View.GONE);
            holder.binding.avatarImage.setVisibility(View.GONE);
            holder.binding.operationImage.setVisibility(View.VISIBLE);

            holder.binding.operationImage.setImageResource(R.drawable.sel_ic_invite_member);

            ViewClicks.clicks(holder.binding.operationImage).subscribe(aVoid -> {
                listener.onInviteClick();
            });
        }

        private void bindDeleteButton(MemberGridViewHolder holder) {
            holder.binding.nicknameText.setVisibility(View.GONE);
            holder.binding.avatarImage.setVisibility(View.GONE);
            holder.binding.operationImage.setVisibility(View.VISIBLE);

            holder.binding.operationImage.setImageResource(R.drawable.sel_ic_delete_member);

            ViewClicks.clicks(holder.binding.operationImage).subscribe(aVoid -> {
                listener.onDeleteClick();
            });
        }

        private void bindMemberItem(MemberGridViewHolder holder, int position) {
            // Callers reach this only for positions below the visible member count, so the index
            // stays inside participants.
            ChatMemberItem member = groupData.participants.get(position);

            holder.binding.nicknameText.setVisibility(View.VISIBLE);
            holder.binding.avatarImage.setVisibility(View.VISIBLE);
            holder.binding.operationImage.setVisibility(View.GONE);

            ImageLoader.loadAvatar(holder.binding.avatarImage, member.member.avatarUrl);
            holder.binding.nicknameText.setText(member.member.nickName);

            ViewClicks.clicks(holder.binding.avatarImage).subscribe(aVoid -> {
                // Only the member's id string leaves the grid, not the ChatMemberItem.
                listener.onMemberClick(member.member.id);
            });
        }

        @Override
        public int getItemCount() {
            // Example: a "member" viewer with 3 participants gets min(3, 14) + 1 = 4 cells, and
            // the fourth is the invite button.
            return getVisibleMemberCount() + getReservedSlots();
        }

        // Cells kept at the end of the grid for the invite/delete buttons.
        private int getReservedSlots() {

            int reservedSlots = 0;

            if ("Owner".equals(groupData.memberType)) {
                reservedSlots = 2;
            } else if ("member".equals(groupData.memberType)) {
                reservedSlots = 1;
            }
            return reservedSlots;
        }

        // The grid shows at most 15 cells, buttons included.
        private int getVisibleMemberCount() {
            // Subtracting the reserved slots keeps the total at or below 15: a stranger sees up to
            // 15 avatars, a member 14 and an owner 13.
            return Math.min(groupData.participants.size(), 15 - getReservedSlots());
        }
    }

    class CreateChatMemberViewHolder extends BaseItemAdapter.BaseItemHolder<ItemCreateChatMemberBinding, ChatGroupRoster> {

        protected CreateChatMemberViewHolder(ItemCreateChatMemberBinding binding) {
            super(binding);
        }

        @Override
        public void onBindItem(ChatGroupRoster o) {
            bindGroup((ChatGroupRoster) o);
        }

        public void bindGroup(ChatGroupRoster roster) {
            MemberGridAdapter gridAdapter = (MemberGridAdapter) ((ItemCreateChatMemberBinding) binding).membersList.getAdapter();
            gridAdapter.setGroupData(roster);

            ViewClicks.clicks(((ItemCreateChatMemberBinding) binding).viewAllMemberText).subscribe(aVoid -> {
                if (listener != null) {
                    listener.onMoreClick();
                }
            });

            ((ItemCreateChatMemberBinding)binding).viewAllMemberText.setVisibility(gridAdapter.getVisibleMemberCount() < roster.participants.size() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Invite and delete come from the button cells, onMoreClick from the view-all link, and
     * onMemberClick carries the tapped participant's member id.
     */
    public interface CreateChatMemberListener {

        void onInviteClick();

        void onDeleteClick();

        void onMoreClick();

        void onMemberClick(String memberId);
    }
}
