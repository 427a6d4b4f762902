/*
 * Contract that MagicTribeFragment implements and presenters hold as their view: loading
 * indicator, messages, API and throwable errors, closing the screen, and permission requests
 * answered by a Boolean Observable.
 */
package com.prirara.tribe.android.module.base.view;

import com.prirara.tribe.android.message.Checkin;

import io.reactivex.Observable;

/**
 * event view
 */
public interface BaseEventView {

    void showLoading();

    void hideLoading();

    void showMsgRes(final int msgId);

    void showMsg(final String msg);

    void handleApiError(final Checkin result);

    void handleThrowable(final Throwable throwable, final String tag);

    void finishScreen();

    /**
     * request permissions
     *
     * @param permissions permissions
     */
    Observable<Boolean> requestPermissions(final String... permissions);
}
