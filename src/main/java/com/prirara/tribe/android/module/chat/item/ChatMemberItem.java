/*
 * Shows one participant in a check-style member picker: avatar, nickname, level icon and a check
 * mark whose enabled and selected states come from the item's checkStatus string. ChatMemberItem
 * inflates item_chat_member and hands its listener to each ChatMemberViewHolder. Binding a
 * CheckStatusItem fills the row and wires the row tap to onMemberClick.
 */
package com.prirara.tribe.android.module.chat.item;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ChatMemberBinding;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.module.chat.model.CheckStatusItem;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class ChatMemberItem extends BaseItemAdapter {

    private final ChatMemberListener listener;

    public ChatMemberItem(ChatMemberListener listener) {
        this.listener = listener;
    }

    @Override
    protected BaseItemAdapter.BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return createHolder((ChatMemberBinding) binding);
    }

    protected ChatMemberViewHolder createHolder(ChatMemberBinding binding) {
        return new ChatMemberViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_member;
    }

    static class ChatMemberViewHolder extends BaseItemAdapter.BaseItemHolder<ChatMemberBinding, CheckStatusItem> {

        /**
         * Kept on the holder so the click subscription made in bindMember can reach it; it may be
         * null, which the click handler checks before calling.
         */
        ChatMemberListener listener;

        protected ChatMemberViewHolder(ChatMemberBinding binding, ChatMemberListener listener) {
            super(binding);
            this.listener = listener;
        }

        @Override
        public void onBindItem(CheckStatusItem item) {
            bindMember((CheckStatusItem) item);
        }

        public void bindMember(CheckStatusItem item) {
            ImageLoader.loadAvatar(((ChatMemberBinding)binding).ivAvatar, item.participant.member.avatarUrl);
            // checkStatus is matched case-sensitively against "Unchecked", "CheckedDisable" and
            // "Checked"; a value matching none of them, including null, changes neither state of
            // the check view.
            if ("Unchecked".equals(item.checkStatus)) {
                ((ChatMemberBinding)binding).ivCheck.setSelected(false);
                ((ChatMemberBinding)binding).ivCheck.setEnabled(true);
            } else if ("CheckedDisable".equals(item.checkStatus)) {
                ((ChatMemberBinding)binding).ivCheck.setEnabled(false);
            } else if ("Checked".equals(item.checkStatus)) {
                ((ChatMemberBinding)binding).ivCheck.setEnabled(true);
                ((ChatMemberBinding)binding).ivCheck.setSelected(true);
            }

            ((ChatMemberBinding)binding).tvNickname.setText(item.participant.member.nickName);
            ((ChatMemberBinding)binding).ivLevel.setImageResource(LevelIcons.getLevelIconRes(item.participant.member.level));
            // The lambda captures the CheckStatusItem of this bind, so a tap reports that item
            // with its current checkStatus and participant.
            ViewClicks.clicks(((ChatMemberBinding)binding).getRoot()).subscribe(aVoid -> {
                if (listener != null) {
                    listener.onMemberClick(item);
                }
            });
        }
    }

    public interface ChatMemberListener {

        void onMemberClick(CheckStatusItem item);
    }
}
