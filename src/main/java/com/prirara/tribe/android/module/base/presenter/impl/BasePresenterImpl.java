package com.prirara.tribe.android.module.base.presenter.impl;

import com.prirara.tribe.android.module.base.view.BaseEventView;

/**
 * BasePresenter, the base presenter implementation, under the name most presenters extend.
 */
public abstract class BasePresenterImpl<V extends BaseEventView> extends BasePresenter<V> {
}
