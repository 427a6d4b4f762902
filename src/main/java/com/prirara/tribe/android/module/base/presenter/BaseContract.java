package com.prirara.tribe.android.module.base.presenter;

/**
 * BasePresenter under the name some contracts extend.
 */
public interface BaseContract extends BasePresenter {
}
