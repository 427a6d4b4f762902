package com.prirara.tribe.android.module.base.contract.presenter;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.base.view.BaseEventView;

/**
 * The base presenter implementation (module.base.presenter.impl.BasePresenter) under the name
 * some presenters extend.
 */
public abstract class BasePresenterImpl<V extends BaseEventView> extends BasePresenter<V> {
}
