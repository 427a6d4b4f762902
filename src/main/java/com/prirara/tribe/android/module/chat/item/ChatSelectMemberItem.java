/*
 * Presents a participant as a selectable row with avatar and nickname, and reports a tap through
 * ChatSelectMemberListener. ChatSelectMemberItem inflates item_chat_select_member and passes its
 * listener to every holder it builds, and the base adapter binds each ChatMemberItem via
 * onBindItem.
 */
package com.prirara.tribe.android.module.chat.item;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ChatSelectMemberBinding;
import com.prirara.tribe.android.message.ChatMemberItem;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.transformer.ViewClicks;

/**
 * Row for picking one participant. A pick reports the whole ChatMemberItem, not just its member.
 */
public class ChatSelectMemberItem extends BaseItemAdapter {

    private final ChatSelectMemberListener listener;

    public ChatSelectMemberItem(ChatSelectMemberListener listener) {
        this.listener = listener;
    }

    @Override
    protected BaseItemAdapter.BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return createHolder((ChatSelectMemberBinding) binding);
    }

    protected ChatSelectMemberViewHolder createHolder(ChatSelectMemberBinding binding) {
        return new ChatSelectMemberViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_select_member;
    }

    static class ChatSelectMemberViewHolder extends BaseItemAdapter.BaseItemHolder<ChatSelectMemberBinding, ChatMemberItem> {

        /**
         * May be null; the tap handler checks it before calling, so rows still render and taps are
         * ignored when no listener was given.
         */
        ChatSelectMemberListener listener;

        protected ChatSelectMemberViewHolder(ChatSelectMemberBinding binding, ChatSelectMemberListener listener) {
            super(binding);
            this.listener = listener;
        }

        @Override
        public void onBindItem(ChatMemberItem o) {
            bindMember((ChatMemberItem) o);
        }

        public void bindMember(ChatMemberItem member) {
            // Reads member.member, so each bound ChatMemberItem must carry a non-null member.
            ImageLoader.loadAvatar(((ChatSelectMemberBinding)binding).ivAvatar, member.member.avatarUrl);
            ((ChatSelectMemberBinding)binding).tvNickname.setText(member.member.nickName);

            // The subscription captures the ChatMemberItem of this bind, so a tap reports that
            // item.
            ViewClicks.clicks(((ChatSelectMemberBinding)binding).getRoot()).subscribe(aVoid -> {
                if (listener != null) {
                    listener.onMemberSelected(member);
                }
            });
        }
    }

    public interface ChatSelectMemberListener {

        void onMemberSelected(ChatMemberItem member);
    }
}
