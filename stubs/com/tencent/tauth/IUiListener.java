// Stand-in for the Tencent QQ SDK's result listener (com.tencent.tauth.IUiListener), which no
// registry serves: tells the app how a QQ share ended.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
