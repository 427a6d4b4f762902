/*
 * Contract of two no-argument callbacks, onShow and onHide, for implementers to supply.
 */
package com.prirara.tribe.android.module.base.view;

public interface BaseView {

    void onShow();

    void onHide();

}
