/*
 * Starts MyChatActivity with an empty extras bundle, since the screen takes no arguments;
 * restoreState reads nothing from saved state.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MyChatRouter {
  public static void restoreState(final MyChatActivity activity, final Bundle state) {
  }

  public static MyChatBuilder newBuilder() {
    return new MyChatBuilder();
  }

  public static class MyChatBuilder {
    private MyChatBuilder() {
    }

    public Bundle toBundle() {
      final Bundle bundle = new Bundle();
      return bundle;
    }

    public Intent createIntent(final Context context) {
      final Intent intent = new Intent(context, MyChatActivity.class);
      intent.putExtras(this.toBundle());
      return intent;
    }

    public void start(final Context context) {
      context.startActivity(this.createIntent(context));
    }
  }
}
