/*
 * Requests topics from the api inherited from BasePresenterImpl and hands each response's topics
 * field to the view's showTopics. The request is first composed with
 * RxTransformers.fullPipeline(view) and then with bindUntilDestroy().
 */
package com.prirara.tribe.android.module.topicselect.presenter.impl;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenterImpl;
import com.prirara.tribe.android.module.topicselect.presenter.TopicPresenter;
import com.prirara.tribe.android.module.topicselect.view.TopicView;
import com.prirara.tribe.android.util.transformer.RxTransformers;

public class TopicPresenterImpl extends BasePresenterImpl<TopicView> implements TopicPresenter {

    @Override
    public void loadTopics() {
        api.getTopics()
                .compose(RxTransformers.fullPipeline(view))
                .compose(bindUntilDestroy())
                .subscribe(topicListResp -> view.showTopics(topicListResp.topics));
    }
}
