/*
 * Declares the presenter contract for requesting the topic list to display.
 */
package com.prirara.tribe.android.module.topicselect.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface TopicPresenter extends BasePresenter {

    void loadTopics();
}
