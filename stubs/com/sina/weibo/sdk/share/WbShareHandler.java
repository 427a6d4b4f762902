// Stand-in for the Weibo SDK's share handler (com.sina.weibo.sdk.share.WbShareHandler), which no
// registry serves. Sharing needs the Weibo app, which this build does not talk to: a message goes
// nowhere, and a returning intent never carries a Weibo result.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
    }
}
