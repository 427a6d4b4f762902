/*
 * Passes one Conversation parcelable to ChatProfileActivity. The builder puts it under
 * "m_conversation" when it is set, and the injector copies it into the activity's conversation
 * field only when that key exists. restoreState reads the object back from a saved bundle under
 * the different key "mConversation".
 */
package com.prirara.tribe.android.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.message.Conversation;

public class ChatProfileRouter {
  public static void restoreState(final ChatProfileActivity activity, final Bundle state) {
    // The field is left alone when the state is null or has no "mConversation" entry, so a
    // conversation already injected from the intent survives.
    if (state != null) {
      if (state.containsKey("mConversation")) {
        activity.conversation = (Conversation) state.getParcelable("mConversation");
      }
    }
  }

  public static ChatProfileBuilder newBuilder() {
    return new ChatProfileBuilder();
  }

  public static ChatProfileInjector readerFromIntent(final Intent intent) {
    return intent == null ? new ChatProfileInjector(null) : readerFromBundle(intent.getExtras());
  }

  public static ChatProfileInjector readerFromBundle(final Bundle bundle) {
    return new ChatProfileInjector(bundle);
  }

  public static class ChatProfileInjector {
    private Bundle bundle;

    private ChatProfileInjector(final Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isBundleEmpty() {
      return this.bundle == null;
    }

    public boolean hasConversation() {
      return !this.isBundleEmpty() && this.bundle.containsKey("m_conversation");
    }

    public Conversation getConversation() {
      // Returns null both for a missing bundle and for a missing key. hasConversation is what
      // separates those cases from a stored value.
      return this.isBundleEmpty() ? null : (Conversation) this.bundle.getParcelable("m_conversation");
    }

    public void applyTo(final ChatProfileActivity activity) {
      // Without the key the activity's conversation keeps whatever value it already had.
      if (this.hasConversation()) {
        activity.conversation = this.getConversation();
      }
    }
  }

  public static class ChatProfileBuilder {
    private Conversation conversation;

    private ChatProfileBuilder() {
    }

    public ChatProfileBuilder setConversation(final Conversation conversation) {
      this.conversation = conversation;
      return this;
    }

    public Bundle toBundle() {
      final Bundle bundle = new Bundle();
      // A null conversation leaves the key out entirely. The receiver's hasConversation is then
      // false and its field stays unchanged.
      if (this.conversation != null) {
        bundle.putParcelable("m_conversation", this.conversation);
      }
      return bundle;
    }

    public Intent createIntent(final Context context) {
      final Intent intent = new Intent(context, ChatProfileActivity.class);
      intent.putExtras(this.toBundle());
      return intent;
    }

    public void start(final Context context) {
      context.startActivity(this.createIntent(context));
    }
  }
}
