/*
 * Drives the sign-up screen: it sends an SMS verification code, then registers a user and creates
 * a member from that user. Both calls pass through safePipeline with the view, plus the lifecycle
 * binding. They give explicit error callbacks, so a failure reaches the view as onSmsError or
 * onRegisterError.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.request.PhoneNumberRequest;
import com.prirara.tribe.android.request.RegisterRequest;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.account.presenter.RegisterContract;
import com.prirara.tribe.android.module.account.view.RegisterView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import io.reactivex.Observable;

public class RegisterPresenter extends BasePresenter<RegisterView> implements RegisterContract {

    @Override
    public void requestVerificationCode(String mobilePhoneNumber) {
        // The phone number is wrapped in a request body; it is not validated here.
        PhoneNumberRequest request = new PhoneNumberRequest();
        request.mobilePhoneNumber = mobilePhoneNumber;
        api
                .sendVerifications(request)
                .compose(RxTransformers.safePipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(ignored -> view.onSmsSent(),
                        error -> view.onSmsError());
    }

    /**
     * If createUser succeeds but createMember then fails, the new user is already saved by
     * doOnNext. A second attempt therefore takes the hasUser branch and skips creating the user
     * again.
     */
    @Override
    public void register(RegisterRequest request) {
        //已经注册的情况下，直接用UserManager中存储的用户创建群组成员
        Observable<FollowUser> obs = UserManager.hasUser() ? Observable.just(UserManager.getUser())
                : api.createUser(request).doOnNext(UserManager::saveUser);

        // The member returned by createMember, not the stored user, is what onRegisterSuccess
        // receives. UserManager is notified before the view.
        obs.flatMap(user -> api.createMember(user.avatarUrl, "huangyexingdong"))
                .compose(RxTransformers.safePipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(member -> {
                            UserManager.notifyLoginSuccess();
                            view.onRegisterSuccess(member);
                        },

                        error -> view.onRegisterError()
                );
    }
}
