/*
 * Renders a grid of chat participants. Each cell is either a member avatar with a nickname or an
 * add or delete action button, chosen by the item's viewType string. The cells do not handle
 * clicks themselves but pass them to the MemberActions given to the adapter, which this adapter
 * hands to every holder it wraps.
 */
package com.prirara.tribe.android.module.chat.item;

import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemCreateChatMemberGridBinding;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.module.chat.model.ParticipantViewItem;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class MemberGridAdapter extends BaseItemAdapter<ItemCreateChatMemberGridBinding, ParticipantViewItem, MemberGridAdapter.CreateChatMemberHolder> {

    private final MemberActions actions;

    public MemberGridAdapter(MemberActions actions) {
        this.actions = actions;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_create_chat_member_grid;
    }

    @Override
    protected CreateChatMemberHolder wrapViewHolder(ItemCreateChatMemberGridBinding binding) {
        return new CreateChatMemberHolder(binding, actions);
    }

    public interface MemberActions {

        void onMemberClick(String memberId);

        void onAddClick();

        void onDeleteClick();
    }

    static class CreateChatMemberHolder extends BaseItemHolder<ItemCreateChatMemberGridBinding, ParticipantViewItem> {

        /**
         * Shared callback target for all three cell kinds.
         */
        MemberActions actions;

        protected CreateChatMemberHolder(ItemCreateChatMemberGridBinding binding, MemberActions actions) {
            super(binding);
            this.actions = actions;
        }

        @Override
        public void onBindItem(ParticipantViewItem item) {
            // Only "member", "add" and "delete" are handled. Any other viewType leaves the cell's
            // views exactly as its last bind set them.
            if ("member".equals(item.viewType)) {
                binding.avatarImage.setVisibility(View.VISIBLE);
                binding.operationImage.setVisibility(View.GONE);
                ImageLoader.loadAvatar(binding.avatarImage, item.participant.member.avatarUrl);
                binding.nicknameText.setText(item.participant.member.nickName);
                // The lambda captures this bind's item, so the reported id is that of the member
                // shown when the cell was bound.
                ViewClicks.clicks(binding.avatarImage)
                        .subscribe(aVoid -> {
                            actions.onMemberClick(item.participant.member.id);
                        });

            } else if ("add".equals(item.viewType)) {
                // Action cells hide the avatar and show the operation image, with an invite
                // drawable and the "add" label.
                binding.avatarImage.setVisibility(View.GONE);
                binding.operationImage.setVisibility(View.VISIBLE);
                binding.operationImage.setImageDrawable(AppHelper.getDrawable(R.drawable.sel_ic_invite_member));
                binding.nicknameText.setText(R.string.add);
                ViewClicks.clicks(binding.operationImage)
                        .subscribe(aVoid -> {
                            actions.onAddClick();
                        });
            } else if ("delete".equals(item.viewType)) {
                // Same layout as the add cell, but with the delete drawable, the "remove" label,
                // and onDeleteClick as the callback.
                binding.avatarImage.setVisibility(View.GONE);
                binding.operationImage.setVisibility(View.VISIBLE);
                binding.operationImage.setImageDrawable(AppHelper.getDrawable(R.drawable.sel_ic_delete_member));
                binding.nicknameText.setText(R.string.remove);
                ViewClicks.clicks(binding.operationImage)
                        .subscribe(aVoid -> {
                            actions.onDeleteClick();
                        });
            }
        }
    }

}
