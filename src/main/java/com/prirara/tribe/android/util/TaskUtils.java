/*
 * Tracks a three-step onboarding checklist (check in, set avatar, like a post) through boolean
 * flags in the app preferences and shows a dialog for each step. Each show method returns early if
 * its flag is set, otherwise sets the flag before building its dialog, so showing the dialog marks
 * the task done and it does not appear again while the flag stays set. The confirm buttons
 * re-count unfinished tasks and, when none remain, open the completion dialog and log FINISH_TASK.
 * getTasks, getNextTaskKey and getUnfinishedTaskCount only read the same three keys.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.main.model.ChecklistItem;
import com.prirara.tribe.android.util.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class TaskUtils {

    public static List<ChecklistItem> getTasks() {
        List<ChecklistItem> list = new ArrayList<>();

        boolean isSetAvatar = MagicTribeApplication.getPreferences().getBoolean("task_set_avatar");
        boolean isLiked = MagicTribeApplication.getPreferences().getBoolean("task_like_post");
        boolean isCheckedIn = MagicTribeApplication.getPreferences().getBoolean("task_check_in");

        // The first two rows are fixed (true, false, no key); the last three pass the stored flag,
        // its negation and the key getNextTaskKey returns for that task.
        list.add(new ChecklistItem(MagicTribeApplication.getContext().getString(R.string.task_nickname), true, false, null));
        list.add(new ChecklistItem(MagicTribeApplication.getContext().getString(R.string.task_register), true, false, null));
        list.add(new ChecklistItem(MagicTribeApplication.getContext().getString(R.string.task_check_in), isCheckedIn, !isCheckedIn, "check_in"));
        list.add(new ChecklistItem(MagicTribeApplication.getContext().getString(R.string.task_set_avatar), isSetAvatar, !isSetAvatar, "set_avatar"));
        list.add(new ChecklistItem(MagicTribeApplication.getContext().getString(R.string.task_like), isLiked, !isLiked, "like"));
        return list;
    }

    public static String getNextTaskKey() {
        boolean isSetAvatar = MagicTribeApplication.getPreferences().getBoolean("task_set_avatar");
        boolean isLiked = MagicTribeApplication.getPreferences().getBoolean("task_like_post");
        boolean isCheckedIn = MagicTribeApplication.getPreferences().getBoolean("task_check_in");

        // Fixed priority order check-in, avatar, like: checked in without an avatar gives
        // "set_avatar", and all three set gives the empty string.
        if (!isCheckedIn) {
            return "check_in";
        } else if (!isSetAvatar) {
            return "set_avatar";
        } else if (!isLiked) {
            return "like";
        }
        return "";
    }

    public static int getUnfinishedTaskCount() {
        int count = 0;
        boolean isLiked = MagicTribeApplication.getPreferences().getBoolean("task_like_post");
        boolean isCheckedIn = MagicTribeApplication.getPreferences().getBoolean("task_check_in");
        // The result ranges from 0 to 3; with only the avatar flag set it is 2.
        boolean taskValues[] = new boolean[]{
                MagicTribeApplication.getPreferences().getBoolean("task_set_avatar"),
                isLiked,
                isCheckedIn,
        };
        for (Boolean value : taskValues) {
            if (!value) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * 显示设置头像
     */
    public static boolean showSetAvatarTask(Context context, View.OnClickListener l) {
        // Already flagged: no dialog is shown and false is returned.
        if (MagicTribeApplication.getPreferences().getBoolean("task_set_avatar")) {
            return false;
        }

        // Set before the dialog, so the count read in the confirm handler already includes this
        // task.
        MagicTribeApplication.getPreferences().putBoolean("task_set_avatar", true);
        new BaseDialog
                .DialogBuilder(context)
                .setTitle(context.getString(R.string.task_set_avatar_title) + EmojiUtils.getPartyEmoji())
                .setContent(context.getString(R.string.task_set_avatar_des))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setShowNegative(false)
                .setPositiveText(context.getString(R.string.ok_know_it_a))
                .setPositiveColorRes(R.color.colorAccent)
                .setPositiveBackground(R.drawable.sel_dialog_single)
                .setPositiveListener(view -> {
                    // If this was the last open task, the completion dialog shows and forwards its
                    // confirm click to l; otherwise l is called directly. Either way l runs at
                    // most once per click and may be null.
                    if (getUnfinishedTaskCount() == 0) {
                        showAllTasksDoneDialog(context, l);
                    } else {
                        if (l != null) {
                            l.onClick(view);
                        }
                    }
                })
                .buildAndShow();


        // true means the avatar dialog was shown on this call.
        return true;
    }

    /**
     * 显示签到
     */
    public static void showCheckInTask(Context context) {
        if (MagicTribeApplication.getPreferences().getBoolean("task_check_in")) {
            return;
        }

        MagicTribeApplication.getPreferences().putBoolean("task_check_in", true);

        // The title joins a plain line, a newline, the party emoji and the title string, with bold
        // applied to the title string only.
        CharSequence sub = new SpannableString(context.getString(R.string.task_check_in_con));
        SpannableString emojiAndContent = new SpannableString(context.getString(R.string.task_check_in_title));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either end.
        emojiAndContent.setSpan(styleSpan, 0, emojiAndContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        CharSequence title = TextUtils.concat(sub, "\n", EmojiUtils.getPartyEmoji(), emojiAndContent);
        // Confirm goes to showTaskTip, which shows the completion dialog only if no task is left.
        new BaseDialog
                .DialogBuilder(context)
                .setTitle(title)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setShowNegative(false)
                .setContent(context.getString(R.string.task_check_in_des))
                .setPositiveText(context.getString(R.string.ok_know_it_a))
                .setPositiveColorRes(R.color.colorAccent)
                .setPositiveBackground(R.drawable.sel_dialog_single)
                .setPositiveListener(view -> showTaskTip(context))
                .buildAndShow();

    }

    /**
     * 显示点赞
     */
    public static void showLikeTask(Context context) {
        // Same once-only guard as the other steps, keyed on task_like_post.
        if (MagicTribeApplication.getPreferences().getBoolean("task_like_post")) {
            return;
        }

        MagicTribeApplication.getPreferences().putBoolean("task_like_post", true);
        new BaseDialog
                .DialogBuilder(context)
                .setTitle(context.getString(R.string.task_like_title) + EmojiUtils.getPartyEmoji())
                .setContent(context.getString(R.string.task_like_des))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setShowNegative(false)
                .setPositiveText(context.getString(R.string.ok_know_it_a))
                .setPositiveColorRes(R.color.colorAccent)
                .setPositiveBackground(R.drawable.sel_dialog_single)
                .setPositiveListener(view -> showTaskTip(context))
                .buildAndShow();

    }

    private static void showTaskTip(Context context) {
        // Passes no listener, so the completion dialog's confirm button calls nothing further.
        showAllTasksDoneDialog(context, null);
    }

    private static void showAllTasksDoneDialog(Context context, View.OnClickListener l) {
        // Does nothing while any task is open; FINISH_TASK is logged each time this dialog is
        // shown.
        if (getUnfinishedTaskCount() == 0) {
            Analytics.trackEvent("FINISH_TASK");

            new BaseDialog
                    .DialogBuilder(context)
                    .setTitle(context.getString(R.string.task_done_title))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setShowNegative(false)
                    .setContent(context.getString(R.string.task_done_des))
                    .setPositiveText(context.getString(R.string.ok_know_it_a))
                    .setPositiveColorRes(R.color.colorAccent)
                    .setPositiveBackground(R.drawable.sel_dialog_single)
                    .setPositiveListener(view -> {
                        if (l != null) {
                            l.onClick(view);
                        }
                    })
                    .buildAndShow();
        }
    }
}
