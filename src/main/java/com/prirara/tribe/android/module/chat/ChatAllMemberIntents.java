/*
 * Packs the member list, type, conversation id and submit flag for ChatAllMemberActivity into a
 * Bundle or Intent, and reads them back onto that activity. The builder's toBundle writes each
 * value under an "m_" key only when it was set, and createIntent and start wrap that bundle in an
 * explicit intent. The reader's has/get pairs check the same keys before applyTo copies them onto
 * the activity's fields. injectExtras is a separate path that reads its own set of keys straight
 * into the activity.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.message.ChatMemberItem;

import java.util.ArrayList;

public class ChatAllMemberIntents {
    public static ChatAllMemberIntentBuilder builder() {
        return new ChatAllMemberIntentBuilder();
    }

    public static class ChatAllMemberIntentBuilder {
        private ArrayList<ChatMemberItem> participants;
        private String type;
        private String conversationId;
        /**
         * Boxed so that null can mean never set, in which case toBundle leaves the key out; a
         * primitive would always write false.
         */
        private Boolean needSubmit;

        private ChatAllMemberIntentBuilder() {
        }

        public ChatAllMemberIntentBuilder withParticipants(ArrayList<ChatMemberItem> participants) {
            this.participants = participants;
            return this;
        }

        public ChatAllMemberIntentBuilder withType(String type) {
            this.type = type;
            return this;
        }

        public ChatAllMemberIntentBuilder withConversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        /**
         * The primitive is autoboxed into the field, so once this is called the flag is always
         * written, even when it is false.
         */
        public ChatAllMemberIntentBuilder withNeedSubmit(boolean needSubmit) {
            this.needSubmit = needSubmit;
            return this;
        }

        /**
         * Each key is added only when its field is non-null, so a reader's has-check can tell a
         * value that was never set from one set to a default.
         */
        public Bundle toBundle() {
            Bundle args = new Bundle();
            if (participants != null) {
                args.putParcelableArrayList("m_participants", participants);
            }
            if (type != null) {
                args.putString("m_type", type);
            }
            if (conversationId != null) {
                args.putString("m_conversation_id", conversationId);
            }
            if (needSubmit != null) {
                args.putBoolean("m_need_submit", needSubmit);
            }
            return args;
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, ChatAllMemberActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(createIntent(context));
        }
    }

    public static ChatAllMemberReader fromBundle(Bundle bundle) {
        return new ChatAllMemberReader(bundle);
    }

    public static ChatAllMemberReader fromIntent(Intent intent) {
        // A null intent, or an intent whose getExtras returns null, both give a reader whose
        // isEmpty is true and whose getters return null or the default.
        return intent == null ? new ChatAllMemberReader(null) : fromBundle(intent.getExtras());
    }

    public static class ChatAllMemberReader {
        private Bundle bundle;

        private ChatAllMemberReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasParticipants() {
            return !isEmpty() && bundle.containsKey("m_participants");
        }

        public ArrayList<ChatMemberItem> getParticipants() {
            // Returns null both when there is no bundle and when the key is absent, so
            // hasParticipants is the way to tell an unset list.
            return isEmpty() ? null : bundle.getParcelableArrayList("m_participants");
        }

        public boolean hasType() {
            return !isEmpty() && bundle.containsKey("m_type");
        }

        public String getType() {
            return isEmpty() ? null : bundle.getString("m_type");
        }

        public boolean hasConversationId() {
            return !isEmpty() && bundle.containsKey("m_conversation_id");
        }

        public String getConversationId() {
            return isEmpty() ? null : bundle.getString("m_conversation_id");
        }

        public boolean hasNeedSubmit() {
            return !isEmpty() && bundle.containsKey("m_need_submit");
        }

        public boolean getNeedSubmit(boolean defaultValue) {
            // Falls back to defaultValue when there is no bundle or the key is missing; for
            // example, a reader over an empty Bundle called with true returns true.
            return !isEmpty() ? bundle.getBoolean("m_need_submit", defaultValue) : defaultValue;
        }

        /**
         * Only fields whose key is present are overwritten, so the activity keeps its own values
         * for the rest. The submit flag lands in isAdmin and is read with the current isAdmin as
         * its default.
         */
        public void applyTo(ChatAllMemberActivity activity) {
            if (hasParticipants()) {
                activity.members = getParticipants();
            }
            if (hasType()) {
                activity.mType = getType();
            }
            if (hasConversationId()) {
                activity.conversationId = getConversationId();
            }
            if (hasNeedSubmit()) {
                activity.isAdmin = getNeedSubmit(activity.isAdmin);
            }
        }
    }

    // Copies the supported extras from the bundle onto the activity.
    public static void injectExtras(ChatAllMemberActivity target, Bundle args) {
        // A null bundle leaves the target untouched. The keys read here are the camel-case forms,
        // not the underscore keys that toBundle writes.
        if (args != null) {
            if (args.containsKey("mParticipants")) {
                target.members = args.getParcelableArrayList("mParticipants");
            }
            if (args.containsKey("mType")) {
                target.mType = args.getString("mType");
            }
            if (args.containsKey("mConversationId")) {
                target.conversationId = args.getString("mConversationId");
            }
            // Unlike the fields above, isAdmin is assigned on every non-null bundle. When there is
            // no mNeedSubmit key, getBoolean returns the current isAdmin, so the value stays as it
            // was.
            target.isAdmin = args.getBoolean("mNeedSubmit", target.isAdmin);

        }
    }
}
