package com.prirara.tribe.android.module.base.presenter;

/**
 * A presenter driven through its view's lifecycle: the base activity, fragment and dialog
 * fragment call these from their own lifecycle callbacks.
 */
public interface BasePresenter {

    /**
     * Each call mirrors the lifecycle callback of the same name on the owning view.
     */
    void create();

    void start();

    void resume();

    void pause();

    void stop();

    void destroy();
}
