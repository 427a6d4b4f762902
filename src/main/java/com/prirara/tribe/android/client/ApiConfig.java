package com.prirara.tribe.android.client;

import com.prirara.tribe.android.util.AppHelper;

/**
 * Relative MagicTribeApi paths resolve against baseUrl; both defaults end in /v1/.
 */
class ApiConfig {

    // The "tribe.api.baseUrl" system property points the app at another server (e.g. the
    // stand-in com.prirara.tribe.server.TribeServer); read once, at ApiProvider's first use.
    static final String baseUrl = System.getProperty("tribe.api.baseUrl", AppHelper.isFeatureEnabled() ?
            "http://debug.service.example:3000/v1/" : "http://api.service.example:3000/v1/");

}
