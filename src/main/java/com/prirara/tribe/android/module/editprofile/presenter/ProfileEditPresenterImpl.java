/*
 * Backs the profile edit screen with three operations. An avatar upload sends a local file to
 * Qiniu and returns its link. A profile save combines an account update and a profile update into
 * one user. A person load fetches a user by id. Each stream is bound to the presenter's destroy
 * and passes through the view pipeline, and each result goes to the matching ProfileEditView
 * callback.
 */
package com.prirara.tribe.android.module.editprofile.presenter;

import com.prirara.tribe.android.request.ProfileUpdate;
import com.prirara.tribe.android.request.UserProfile;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenterImpl;
import com.prirara.tribe.android.module.editprofile.contract.ProfileEditPresenter;
import com.prirara.tribe.android.module.editprofile.view.ProfileEditView;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import java.util.List;

import io.reactivex.Observable;

public class ProfileEditPresenterImpl extends BasePresenterImpl<ProfileEditView>
        implements ProfileEditPresenter {


    @Override
    public void uploadAvatar(String filePath, String key) {
        // Here bindUntilDestroy is applied before the view pipeline, the reverse of the order used
        // by the other two methods.
        QiniuUploader.uploadFileUrl(filePath)
                .compose(bindUntilDestroy())
                .compose(RxTransformers.composedPipeline(view))
                .subscribe(avatarLink -> {
                    // The view gets the new remote link, the local file path in its oldUrl
                    // parameter and the caller's key, so it can match the link to the image it
                    // picked.
                    view.showUploadResult(avatarLink, filePath, key);
                });
    }

    @Override
    public void updateProfile(String avatarUrl, String description, List<String> tags, String name) {
        ProfileUpdate updateAccount = new ProfileUpdate(avatarUrl);
        UserProfile updateProfile = new UserProfile(description, null, tags, name);

        // zip emits only once both requests have produced a result, pairing them; if either
        // request errors, the combined stream errors and nothing is saved or shown.
        Observable.zip(api.updateUser(updateAccount),
                api.updateProfile(updateProfile),
                (user, updateProfileResult) -> {
                    // The user from the account update is the one kept, but its avatarUrl is
                    // replaced by the value in the profile update result.
                    user.avatarUrl = updateProfileResult.avatarUrl;
                    return user;
                }).compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .doOnNext(user -> UserManager.saveUser(user))
                .subscribe(user -> view.showProfileUpdated(user));
    }

    @Override
    public void loadPerson(String userId) {
        api.getPerson(userId)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(user -> view.showPerson(user));
    }

}
