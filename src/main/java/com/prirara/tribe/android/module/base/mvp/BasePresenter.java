package com.prirara.tribe.android.module.base.mvp;

/**
 * The lifecycle presenter (module.base.presenter.BasePresenter) under the name some screens use.
 */
public interface BasePresenter extends com.prirara.tribe.android.module.base.presenter.BasePresenter {
}
