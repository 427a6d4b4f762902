/*
 * View contract that receives the loaded topic list and extends the shared event view contract.
 */
package com.prirara.tribe.android.module.topicselect.view;

import com.prirara.tribe.android.message.Topic;
import com.prirara.tribe.android.module.base.view.BaseEventView;

import java.util.List;

public interface TopicView extends BaseEventView {

    void showTopics(List<Topic> topics);
}
