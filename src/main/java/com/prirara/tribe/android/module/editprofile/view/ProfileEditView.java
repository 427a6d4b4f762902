/*
 * Callbacks the profile edit presenter uses to deliver an uploaded avatar link, the saved user and
 * a loaded user.
 */
package com.prirara.tribe.android.module.editprofile.view;

import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.base.view.BaseEventView;

public interface ProfileEditView extends BaseEventView {

    void showUploadResult(String newUrl, String oldUrl, String imageKey);

    void showProfileUpdated(FollowUser user);

    void showPerson(FollowUser user);

}
