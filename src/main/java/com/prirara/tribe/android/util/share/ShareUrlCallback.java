/*
 * Adapts Branch's link-creation callback: a created link goes to onUrlReady, while a failure is
 * only logged and onUrlReady is not called.
 */
package com.prirara.tribe.android.util.share;

import android.util.Log;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

public abstract class ShareUrlCallback implements Branch.BranchLinkCreateListener {

    /**
     * Marked final so that subclasses cannot skip the error check.
     */
    @Override
    public final void onLinkCreate(String url, BranchError error) {
        if(error == null) {
            Log.d("share","share url: " + url);
            onUrlReady(url);
        }else{
            Log.e("share","get share url error: " + error.getMessage());
        }
    }

    public abstract void onUrlReady(String url);
}
