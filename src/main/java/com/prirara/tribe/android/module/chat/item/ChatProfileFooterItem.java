/*
 * Builds the settings footer of a conversation profile from a ConversationSettings, choosing what
 * to show by memberType. Strangers get only a blank spacer, while everyone else sees the settings
 * block with mute and pin switches. Owners additionally get the background entry wired to
 * onManageClick, and plain members get the delete entry wired to onQuitClick. Switch changes reach
 * the ProfileFooterListener through onNotifyChanged and onPinChanged.
 */
package com.prirara.tribe.android.module.chat.item;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ChatProfileFooterBinding;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.module.chat.model.ConversationSettings;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class ChatProfileFooterItem extends BaseItemAdapter {

    private final ProfileFooterListener listener;

    public ChatProfileFooterItem(ProfileFooterListener listener) {
        this.listener = listener;
    }

    @Override
    protected BaseItemAdapter.BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return createHolder((ChatProfileFooterBinding) binding);
    }

    protected ChatProfileFooterViewHolder createHolder(ChatProfileFooterBinding binding) {
        return new ChatProfileFooterViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_profile_footer;
    }

    static class ChatProfileFooterViewHolder extends BaseItemAdapter.BaseItemHolder<ChatProfileFooterBinding, ConversationSettings> {

        /**
         * Shared by every click and switch callback below; the lambdas call it without a null
         * check, so the adapter must be given a non-null listener.
         */
        private final ProfileFooterListener listener;

        protected ChatProfileFooterViewHolder(ChatProfileFooterBinding binding, ProfileFooterListener listener) {
            super(binding);
            this.listener = listener;
        }

        @Override
        public void onBindItem(ConversationSettings item) {
            bindState((ConversationSettings) item);
        }

        public void bindState(ConversationSettings settings) {

            // memberType is compared case-sensitively with "stranger", "Owner" and "member"
            // exactly as written; a value matching none of them shows the settings block but
            // leaves rlDelete and rlSetBg visibility untouched.
            if ("stranger".equals(settings.memberType)) {
                ((ChatProfileFooterBinding)binding).llSettings.setVisibility(View.GONE);
                ((ChatProfileFooterBinding)binding).blankView.setVisibility(View.VISIBLE);
            } else {

                ((ChatProfileFooterBinding)binding).llSettings.setVisibility(View.VISIBLE);
                ((ChatProfileFooterBinding)binding).blankView.setVisibility(View.GONE);

                if ("Owner".equals(settings.memberType)) {
                    ((ChatProfileFooterBinding)binding).rlDelete.setVisibility(View.GONE);
                    ((ChatProfileFooterBinding)binding).rlSetBg.setVisibility(View.VISIBLE);

                    ViewClicks.clicks(((ChatProfileFooterBinding)binding).rlSetBg).subscribe(aVoid -> listener.onManageClick());

                } else if ("member".equals(settings.memberType)) {
                    ((ChatProfileFooterBinding)binding).rlDelete.setVisibility(View.VISIBLE);
                    ((ChatProfileFooterBinding)binding).rlSetBg.setVisibility(View.GONE);

                    ViewClicks.clicks(((ChatProfileFooterBinding)binding).rlDelete).subscribe(aVoid -> listener.onQuitClick());
                }

                ((ChatProfileFooterBinding)binding).muteSwitch.setOnCheckedChangeListener(null);
                ((ChatProfileFooterBinding)binding).topSwitch.setOnCheckedChangeListener(null);
                ((ChatProfileFooterBinding)binding).muteSwitch.setChecked(settings.muted);
                ((ChatProfileFooterBinding)binding).topSwitch.setChecked(settings.top);

                ((ChatProfileFooterBinding)binding).muteSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onNotifyChanged(isChecked));

                ((ChatProfileFooterBinding)binding).topSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onPinChanged(isChecked));
            }
        }
    }

    /**
     * Callbacks for the footer's controls; onNotifyChanged and onPinChanged receive the switch's
     * new checked state.
     */
    public interface ProfileFooterListener {

        void onManageClick();

        void onDeleteClick();

        void onQuitClick();

        void onNotifyChanged(boolean isChecked);

        void onPinChanged(boolean isChecked);
    }

}
