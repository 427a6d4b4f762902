/*
 * Sends a password reset request and tells the view when it succeeds; the response body is
 * ignored.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.request.PasswordResetRequest;
import com.prirara.tribe.android.module.account.presenter.PasswordResetContract;
import com.prirara.tribe.android.module.account.view.PasswordResetView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.transformer.RxTransformers;

public class PasswordResetPresenter extends BasePresenter<PasswordResetView> implements PasswordResetContract {

    @Override
    public void resetPassword(PasswordResetRequest request) {
        // Only a success callback is given. How failures reach the view is up to composedPipeline,
        // which receives the view.
        api
                .resetPassword(request)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(ignored -> view.onResetPasswordSuccess());
    }
}
