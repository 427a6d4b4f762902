/*
 * Shows a dialog about a conversation to join, with its cover, title and notice, plus the avatar,
 * level icon and nickname of a member. The nested builder captures the conversation and the
 * member, and build passes the builder to the protected constructor. That constructor inflates the
 * custom layout into the base dialog's container and fills every view at once, so both values must
 * be non-null before build is called.
 */
package com.prirara.tribe.android.module.chat.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.DialogChatJoinBinding;
import com.prirara.tribe.android.message.Conversation;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;

public class ChatJoinDialog extends BaseDialog {

    /**
     * Both values are final and set only through the constructor, so a built dialog always shows
     * the pair given here.
     */
    public static class ChatJoinDialogBuilder extends DialogBuilder {
        private final Conversation conversation;
        private final FollowUser member;

        public ChatJoinDialogBuilder(Context context, Conversation conversation,
                                     FollowUser member) {
            super(context);
            this.conversation = conversation;
            this.member = member;
        }

        @Override
        public BaseDialog build() {
            return new ChatJoinDialog(this);
        }
    }

    protected ChatJoinDialog(ChatJoinDialogBuilder builder) {
        super(builder);

        // Inflated without attaching, then handed to setCustomView so the base dialog places it in
        // its content container.
        DialogChatJoinBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout
                .dialog_chat_join, this.binding.flContentContainer, false);
        setCustomView(binding.getRoot());

        Conversation conversation = builder.conversation;
        // The suffix is appended to the raw URL, so a null coverImage would become the text "null"
        // followed by the suffix.
        ImageLoader.loadWithDefaultBackground(binding.ivCoverImage, conversation.coverImage
                + QiniuUrls.imageSuffix());
        binding.tvTitle.setText(conversation.getDisplayTitle());
        binding.tvDescription.setText(conversation.conversationNotice);

        FollowUser member = builder.member;
        ImageLoader.loadAvatar(binding.ivAvatar, member.avatarUrl);
        // LevelIcons maps the member's level to a drawable resource id.
        binding.ivLevel.setImageResource(LevelIcons.getLevelIcon(member.level));
        binding.tvOwnerNickname.setText(member.nickName);
    }

    /**
     * Only defers to the base class; there is no cleanup of its own.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
