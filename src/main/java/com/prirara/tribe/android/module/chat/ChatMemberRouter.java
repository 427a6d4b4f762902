/*
 * Carries the arguments of ChatMemberActivity between screens. A builder collects a participant
 * list, a type string, a conversation id and a submit flag, writes each non-null one into a Bundle
 * under snake_case keys, and starts the activity with that bundle as extras. On the receiving side
 * an injector wraps the extras and copies only the keys that are present into the activity's
 * fields, leaving the activity's own values for the rest. restoreState does the same from a
 * saved-state bundle but reads camelCase keys such as "mParticipants", so it picks up only values
 * stored under those names, not the extras written by toBundle.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.message.ChatMemberItem;

import java.util.ArrayList;

public class ChatMemberRouter {
  public static void restoreState(final ChatMemberActivity activity, final Bundle state) {
    // A null state leaves every field untouched. Otherwise each field is overwritten only when its
    // key exists, and the submit flag falls back to the activity's current value.
    if (state != null) {
      if (state.containsKey("mParticipants")) {
        activity.members = state.getParcelableArrayList("mParticipants");
      }
      if (state.containsKey("mType")) {
        activity.mType = state.getString("mType");
      }
      if (state.containsKey("mConversationId")) {
        activity.chatId = state.getString("mConversationId");
      }
      activity.submitToServer = state.getBoolean("mNeedSubmit", activity.submitToServer);
    }
  }

  public static ChatMemberBuilder newBuilder() {
    return new ChatMemberBuilder();
  }

  public static ChatMemberInjector readerFromIntent(final Intent intent) {
    // A null intent and an intent without extras both give an injector over a null bundle. For
    // that injector every has-check is false and applyTo changes nothing.
    return intent == null ? new ChatMemberInjector(null) : readerFromBundle(intent.getExtras());
  }

  public static ChatMemberInjector readerFromBundle(final Bundle bundle) {
    return new ChatMemberInjector(bundle);
  }

  public static class ChatMemberInjector {
    private Bundle bundle;

    private ChatMemberInjector(final Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isBundleEmpty() {
      return this.bundle == null;
    }

    public boolean hasParticipants() {
      return !this.isBundleEmpty() && this.bundle.containsKey("m_participants");
    }

    public ArrayList<ChatMemberItem> getParticipants() {
      // Returns null both when there is no bundle and when the key is missing. hasParticipants is
      // what tells a missing key apart from a stored value.
      return this.isBundleEmpty() ? null : this.bundle.getParcelableArrayList("m_participants");
    }

    public boolean hasType() {
      return !this.isBundleEmpty() && this.bundle.containsKey("m_type");
    }

    public String getType() {
      return this.isBundleEmpty() ? null : this.bundle.getString("m_type");
    }

    public boolean hasConversationId() {
      return !this.isBundleEmpty() && this.bundle.containsKey("m_conversation_id");
    }

    public String getConversationId() {
      return this.isBundleEmpty() ? null : this.bundle.getString("m_conversation_id");
    }

    public boolean hasNeedSubmit() {
      return !this.isBundleEmpty() && this.bundle.containsKey("m_need_submit");
    }

    public boolean getNeedSubmit(final boolean defValue) {
      // The default is returned both when there is no bundle and when the key is missing. applyTo
      // passes the activity's current value, so a missing key keeps that value.
      return this.isBundleEmpty() ? defValue : this.bundle.getBoolean("m_need_submit", defValue);
    }

    /**
     * A field is assigned only when its key is present. An absent key therefore keeps the
     * activity's initial value instead of setting it to null or false.
     */
    public void applyTo(final ChatMemberActivity activity) {
      if (this.hasParticipants()) {
        activity.members = this.getParticipants();
      }
      if (this.hasType()) {
        activity.mType = this.getType();
      }
      if (this.hasConversationId()) {
        activity.chatId = this.getConversationId();
      }
      if (this.hasNeedSubmit()) {
        activity.submitToServer = this.getNeedSubmit(activity.submitToServer);
      }
    }
  }

  public static class ChatMemberBuilder {
    private ArrayList<ChatMemberItem> participants;
    private String mType;
    private String conversationId;
    /**
     * Boxed so that null can mean the flag was never set. toBundle then leaves the key out, and
     * the receiver keeps its own default instead of receiving false.
     */
    private Boolean needSubmit;

    private ChatMemberBuilder() {
    }

    public ChatMemberBuilder setParticipants(final ArrayList<ChatMemberItem> participants) {
      this.participants = participants;
      return this;
    }

    public ChatMemberBuilder setType(final String type) {
      this.mType = type;
      return this;
    }

    public ChatMemberBuilder setConversationId(final String conversationId) {
      this.conversationId = conversationId;
      return this;
    }

    public ChatMemberBuilder setNeedSubmit(final boolean needSubmit) {
      this.needSubmit = needSubmit;
      return this;
    }

    /**
     * Only non-null values are written. For example, a builder with just setType("Add") called
     * yields a bundle holding the single key "m_type".
     */
    public Bundle toBundle() {
      final Bundle bundle = new Bundle();
      if (this.participants != null) {
        bundle.putParcelableArrayList("m_participants", this.participants);
      }
      if (this.mType != null) {
        bundle.putString("m_type", this.mType);
      }
      if (this.conversationId != null) {
        bundle.putString("m_conversation_id", this.conversationId);
      }
      if (this.needSubmit != null) {
        bundle.putBoolean("m_need_submit", this.needSubmit);
      }
      return bundle;
    }

    public Intent createIntent(final Context context) {
      // The extras come from a fresh toBundle call each time. Setter calls made after this one
      // therefore show up only in intents created later.
      final Intent intent = new Intent(context, ChatMemberActivity.class);
      intent.putExtras(this.toBundle());
      return intent;
    }

    public void start(final Context context) {
      context.startActivity(this.createIntent(context));
    }
  }
}
