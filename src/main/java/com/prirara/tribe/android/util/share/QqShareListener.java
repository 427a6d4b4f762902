package com.prirara.tribe.android.util.share;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Receives the outcome of a QQ share; the screens forward QQ's activity result to it.
 */
public class QqShareListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        Log.d("share", "qq share complete: " + response);
    }

    @Override
    public void onError(UiError error) {
        Log.e("share", "qq share error: " + error.errorMessage);
    }

    @Override
    public void onCancel() {
        Log.d("share", "qq share cancelled");
    }
}
