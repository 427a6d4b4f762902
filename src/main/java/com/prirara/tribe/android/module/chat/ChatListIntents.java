/*
 * Creates a ChatListFragment with an arguments bundle; the builder takes no inputs, so that bundle
 * is always empty.
 */
package com.prirara.tribe.android.module.chat;

import android.os.Bundle;

public class ChatListIntents {

    public static ChatListIntentBuilder builder() {
        return new ChatListIntentBuilder();
    }

    public static class ChatListIntentBuilder {

        private ChatListIntentBuilder() {
        }

        public Bundle toBundle() {
            Bundle args = new Bundle();
            return args;
        }

        /**
         * Arguments are set before the fragment is returned, so they are in place before it is
         * attached.
         */
        public ChatListFragment build() {
            ChatListFragment fragment = new ChatListFragment();
            fragment.setArguments(toBundle());
            return fragment;
        }
    }

}
