// Stand-in for Mixpanel's analytics client (com.mixpanel.android.mpmetrics.MixpanelAPI), a service
// this build does not talk to: events are only written to the debug log.
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

public class MixpanelAPI {

    private MixpanelAPI() {
    }

    /**
     * Gives a new object on every call, unlike Mixpanel, which shares one instance per project
     * token.
     */
    public static MixpanelAPI getInstance(Context context) {
        return new MixpanelAPI();
    }

    public void track(String eventName) {
        Log.d("Mixpanel", eventName);
    }
}
