package com.prirara.tribe.android.client;

import com.prirara.tribe.android.util.AppHelper;

class ApiConfig {

    static final String baseUrl = AppHelper.isFeatureEnabled() ?
            "http://debug.service.example:3000/v1/" : "http://api.service.example:3000/v1/";

}
