package com.prirara.tribe.android.util.share;

import android.util.Log;

import io.branch.referral.f;

public abstract class ShareUrlCallback implements io.branch.referral.d.b_2 {

    @Override
    public final void a(String url, f error) {
        if(error == null) {
            Log.d("share","share url: " + url);
            onUrlReady(url);
        }else{
            Log.e("share","get share url error: " + error.getMessage());
        }
    }

    public abstract void onUrlReady(String url);
}
