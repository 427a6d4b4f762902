/*
 * Requests an SMS verification code for a phone number and tells the view once the code has been
 * sent.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.request.PhoneNumberRequest;
import com.prirara.tribe.android.module.account.presenter.SmsCodeContract;
import com.prirara.tribe.android.module.account.view.SmsView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.transformer.RxTransformers;

public class SmsCodePresenter extends BasePresenter<SmsView> implements SmsCodeContract {

    @Override
    public void requestVerificationCode(String mobilePhoneNumber) {
        PhoneNumberRequest request = new PhoneNumberRequest();
        request.mobilePhoneNumber = mobilePhoneNumber;
        // Unlike the register screen, which uses safePipeline with its own error callback, this
        // path uses composedPipeline and passes only a success callback.
        api
                .sendVerifications(request)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(response -> view.onSmsSent());
    }
}
