/*
 * Asks the server whether a nickname is free and reports either the answer or an error message to
 * the view.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.module.account.presenter.NicknameContract;
import com.prirara.tribe.android.module.account.view.NicknameView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.MessageFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NicknamePresenter extends BasePresenter<NicknameView> implements NicknameContract {

    @Override
    public void checkNickname(String nickname) {
        // The request runs on the io scheduler and results arrive on the main thread. The checked
        // nickname is echoed back so the view can match each reply to the input it was for.
        api
                .checkNickname(nickname)
                .compose(bindUntilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(status -> view.onNicknameChecked(nickname, status.nickNameAvailable),
                        throwable -> view.onNicknameError(MessageFactory.getErrorMessage(throwable)));
    }
}
