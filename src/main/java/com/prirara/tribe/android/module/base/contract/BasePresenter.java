package com.prirara.tribe.android.module.base.contract;

/**
 * The lifecycle presenter (module.base.presenter.BasePresenter) under the name some contracts
 * extend.
 */
public interface BasePresenter extends com.prirara.tribe.android.module.base.presenter.BasePresenter {
}
