/*
 * Carries an optional Conversation into CreateChatActivity under "m_origin_conversation". The
 * builder writes it only when it is non-null, and the injector copies it into the activity's
 * originConversation field only when the key is present. Leaving it out makes the activity start
 * in create mode, while supplying one makes it edit that conversation.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.message.Conversation;

public class CreateChatRouter {
  /**
   * Reads nothing from the saved state and changes no field.
   */
  public static void restoreState(final CreateChatActivity activity, final Bundle state) {
  }

  public static CreateChatBuilder newBuilder() {
    return new CreateChatBuilder();
  }

  public static CreateChatInjector readerFromIntent(final Intent intent) {
    return intent == null ? new CreateChatInjector(null) : readerFromBundle(intent.getExtras());
  }

  public static CreateChatInjector readerFromBundle(final Bundle bundle) {
    return new CreateChatInjector(bundle);
  }

  public static class CreateChatInjector {
    private Bundle bundle;

    private CreateChatInjector(final Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isBundleEmpty() {
      return this.bundle == null;
    }

    public boolean hasOriginConversation() {
      return !this.isBundleEmpty() && this.bundle.containsKey("m_origin_conversation");
    }

    public Conversation getOriginConversation() {
      return this.isBundleEmpty() ? null : (Conversation) this.bundle.getParcelable("m_origin_conversation");
    }

    public void applyTo(final CreateChatActivity activity) {
      // Assigns only when the key exists. A bundle without it leaves originConversation null,
      // which the activity treats as creating a new group.
      if (this.hasOriginConversation()) {
        activity.originConversation = this.getOriginConversation();
      }
    }
  }

  public static class CreateChatBuilder {
    private Conversation originConversation;

    private CreateChatBuilder() {
    }

    public CreateChatBuilder setOriginConversation(final Conversation originConversation) {
      this.originConversation = originConversation;
      return this;
    }

    public Bundle toBundle() {
      final Bundle bundle = new Bundle();
      // Skipping a null keeps the key absent, so hasOriginConversation is false on the receiving
      // side.
      if (this.originConversation != null) {
        bundle.putParcelable("m_origin_conversation", this.originConversation);
      }
      return bundle;
    }

    public Intent createIntent(final Context context) {
      final Intent intent = new Intent(context, CreateChatActivity.class);
      intent.putExtras(this.toBundle());
      return intent;
    }

    public void start(final Context context) {
      context.startActivity(this.createIntent(context));
    }
  }
}
