/*
 * Logs a user in, then creates a member for that user and reports success to the view. The login
 * response is kept in the user field and saved through UserManager before createMember is chained
 * with flatMap, so the user is already stored even if the member call fails.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.request.LoginRequest;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.account.presenter.LoginContract;
import com.prirara.tribe.android.module.account.view.LoginView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.transformer.RxTransformers;

public class LoginPresenter extends BasePresenter<LoginView> implements LoginContract {

    private FollowUser user;

    @Override
    public void login(LoginRequest request) {
        api
                .login(request)
                .flatMap(user -> {
                    this.user = user;
                    UserManager.saveUser(this.user);
                    // The member is built from the avatar of the user who just logged in, with a
                    // fixed second argument passed unchanged.
                    return api.createMember(user.avatarUrl, "huangyexingdong");
                })
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(response -> {
                    // The view is told first, then UserManager, then the application receives the
                    // new member's id.
                    view.onLoginSuccess();
                    UserManager.notifyLoginSuccess();
                    MagicTribeApplication.getInstance().login(response.id, null);
                });
    }
}
