/*
 * Presenter contract with one call that fetches an image for a path.
 */
package com.prirara.tribe.android.module.editprofile.contract;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface ImagePresenter extends BasePresenter {

    void fetchImage(String path);

}
