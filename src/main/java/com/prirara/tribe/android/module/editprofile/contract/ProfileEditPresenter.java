/*
 * Presenter contract for profile editing: upload an avatar file, save avatar, description, tags
 * and name together, and load one user by id.
 */
package com.prirara.tribe.android.module.editprofile.contract;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.List;

public interface ProfileEditPresenter extends BasePresenter {

    void uploadAvatar(String filePath, String fileKey);

    void updateProfile(String avatarUrl, String description, List<String> tags, String name);

    void loadPerson(String userId);

}
