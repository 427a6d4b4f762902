// Stand-in for the Tencent QQ SDK entry point (com.tencent.tauth.Tencent), which no registry
// serves. Sharing needs the QQ app, which this build does not talk to, so a share ends at once
// with an error on the given listener, and there is never a QQ result to hand back.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        // Drops appId and context; the instance holds no QQ session.
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ is not available", null));
        }
    }

    /**
     * True when the result was a QQ share result and went to the listener; never the case here.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
