/*
 * Static helpers that carry TopicActivity's selectedTopicId through launch intents and saved
 * state. The builder writes the id under "m_topic_id" into a Bundle or Intent, and the reader
 * reads it back and injects it into the activity. saveInstanceState and restoreInstanceState keep
 * the id under a separate "mTopicId" key across recreation.
 */
package com.prirara.tribe.android.module.topicselect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TopicActivityHelper {

    public static Bundle saveInstanceState(TopicActivity host, final Bundle state) {
        // A null state gets a fresh Bundle, which is returned so the caller can use it either way.
        Bundle out = state == null ? new Bundle() : state;
        // A null selection writes nothing, so a later restore leaves the field as it was.
        if (host.selectedTopicId != null) {
            out.putString("mTopicId", host.selectedTopicId);
        }
        return out;
    }

    public static void restoreInstanceState(TopicActivity host, Bundle state) {
        // The field is overwritten only when the key is present, so an id injected at launch
        // survives a restore from a bundle without it.
        if (state != null && state.containsKey("mTopicId")) {
            host.selectedTopicId = state.getString("mTopicId");
        }
    }

    public static TopicActivityHelper.TopicArgsBuilder newBuilder() {
        return new TopicActivityHelper.TopicArgsBuilder();
    }

    public static TopicActivityHelper.TopicArgsReader fromBundle(Bundle args) {
        return new TopicActivityHelper.TopicArgsReader(args);
    }

    public static TopicActivityHelper.TopicArgsReader fromIntent(Intent intent) {
        // A null intent yields a reader with no bundle: isEmpty is true, hasTopicId is false and
        // getTopicId returns null.
        return intent == null ? new TopicActivityHelper.TopicArgsReader((Bundle) null) : fromBundle(
                intent.getExtras());
    }

    public static class TopicArgsReader {
        private Bundle bundle;

        private TopicArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasTopicId() {
            return !isEmpty() && bundle.containsKey("m_topic_id");
        }

        public String getTopicId() {
            return isEmpty() ? null : bundle.getString("m_topic_id");
        }

        public void injectTopicId(TopicActivity target) {
            // When the key is absent, the target's current value is left in place rather than set
            // to null.
            if (hasTopicId()) {
                target.selectedTopicId = getTopicId();
            }
        }
    }

    public static class TopicArgsBuilder {
        private String topicId;

        private TopicArgsBuilder() {
        }

        public TopicArgsBuilder setTopicId(String topicId) {
            this.topicId = topicId;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            // A null id is left out, so the reader's hasTopicId reports false instead of true with
            // a null value.
            if (topicId != null) {
                bundle.putString("m_topic_id", topicId);
            }
            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, TopicActivity.class);
            intent.putExtras(this.toBundle());
            return intent;
        }
    }
}
