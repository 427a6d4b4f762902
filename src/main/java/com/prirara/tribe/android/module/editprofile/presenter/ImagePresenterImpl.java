/*
 * Uploads the file at the given path through the Qiniu uploader and passes the returned URL to the
 * view's showImage. The stream first goes through the shared view pipeline and is then bound to
 * the presenter's destroy, so its subscription ends when the presenter is destroyed.
 */
package com.prirara.tribe.android.module.editprofile.presenter;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenterImpl;
import com.prirara.tribe.android.module.editprofile.contract.ImagePresenter;
import com.prirara.tribe.android.module.editprofile.view.ImageView2;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.transformer.RxTransformers;

public class ImagePresenterImpl extends BasePresenterImpl<ImageView2> implements ImagePresenter {

    @Override
    public void fetchImage(String path) {
        QiniuUploader.uploadFileUrl(path)
                .compose(RxTransformers.composedPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(url -> view.showImage(url));
    }

}
