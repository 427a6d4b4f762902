/*
 * Builds the welcome dialog for a new member: a title naming the current community, one
 * non-cancelable button that starts the newbie task, and a custom body. The body shows the current
 * user's avatar, nickname and level, a line naming the inviter, and the community tagline. The
 * builder configures the base dialog first. The constructor then inflates the body, attaches it
 * with setCustomView, adjusts the base layout's padding and inserts a divider.
 */
package com.prirara.tribe.android.module.main.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.DialogWelcomeBinding;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.image2.ImageLoader;

public class WelcomeDialog extends BaseDialog {

    public WelcomeDialog(Context context, FollowUser inviterProfile, FollowUser currentUserProfile, View.OnClickListener clickListener) {
        super(new BaseDialog.DialogBuilder(context)
                .setTitle(AppHelper.getString(R.string.welcome_dialog_title_template,
                        UserManager.getCommunity().getNameWithSuffix()))
                .setShowNegative(false)
                .setPositiveRes(R.string.start_newbie_task)
                .setPositiveColorRes(android.R.color.white)
                .setPositiveBackground(R.drawable.sel_bg_welcome_enter)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveListener(v -> {
                    // A null listener is allowed; the button click then does nothing here.
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }));

        // This local binding is for the dialog_welcome body and shadows the inherited field, so
        // every this.binding below targets the base dialog's own layout instead.
        DialogWelcomeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_welcome, null, false);
        setCustomView(binding.getRoot());

        this.binding.svContent.setPadding(0, this.binding.svContent.getPaddingTop(), 0,
                DensityUtil.dpToPx(20));
        this.binding.llBottom.setPadding(0, DensityUtil.dpToPx(10), 0, DensityUtil.dpToPx(10));

        // divider placed right below the content area
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#d4d4d4"));
        // The divider is 0.5 dp tall, and svContent must already be a child of llContainer;
        // otherwise indexOfChild returns -1 and the divider is added at position 0.
        int index = this.binding.llContainer.indexOfChild(this.binding.svContent);
        this.binding.llContainer.addView(view, index + 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(0.5f)));

        ImageLoader.loadAvatar(binding.avatarView, currentUserProfile.avatarUrl);
        binding.nicknameView.setText(currentUserProfile.nickName);
        binding.levelView.setImageResource(LevelIcons.getLevelIcon(currentUserProfile.level));
        // The inviter's nickname and a clapping-hands emoji fill the two format arguments of the
        // welcome template.
        binding.welcomeView.setText(context.getResources().getString(R.string.welcome_dialog_content1, inviterProfile.nickName, "👏"));
        binding.subtitleView.setText(UserManager.getCommunity().tagline);

    }
}
