/*
 * Carries a single Conversation to ChatActivity. The builder stores it as a Parcelable under
 * "m_conversation" in the intent extras, and the reader pulls it back out and assigns it to the
 * activity in applyTo. Builder and reader must agree on that key.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.message.Conversation;

public class ChatIntents {

    public static ChatIntentBuilder builder() {
        return new ChatIntentBuilder();
    }

    public static class ChatIntentBuilder {

        private Conversation conversation;

        private ChatIntentBuilder() {
        }

        public ChatIntentBuilder withConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Bundle toBundle() {
            Bundle args = new Bundle();
            // A null conversation is left out, which produces an empty bundle rather than a null
            // entry.
            if (conversation != null) {
                args.putParcelable("m_conversation", conversation);
            }
            return args;
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(createIntent(context));
        }
    }

    public static ChatIntentReader fromBundle(Bundle bundle) {
        return new ChatIntentReader(bundle);
    }

    public static ChatIntentReader fromIntent(Intent intent) {
        // A null intent and null extras both yield a reader whose isEmpty is true.
        return intent == null ? new ChatIntentReader(null) : fromBundle(intent.getExtras());
    }

    public static class ChatIntentReader {

        private Bundle bundle;

        private ChatIntentReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasConversation() {
            return !isEmpty() && bundle.containsKey("m_conversation");
        }

        public Conversation getConversation() {
            // Returns null when there is no bundle or no entry under the key.
            return isEmpty() ? null : (Conversation) bundle.getParcelable("m_conversation");
        }

        public void applyTo(ChatActivity activity) {
            // The activity's conversation is replaced only when the key is present, so an intent
            // without it leaves any existing value alone.
            if (hasConversation()) {
                activity.conversation = getConversation();
            }
        }
    }
}
