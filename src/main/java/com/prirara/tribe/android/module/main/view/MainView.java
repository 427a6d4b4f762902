/*
 * Declares what the main screen must display for MainPresenterImpl: topics, the current member and
 * the notification badge. The methods marked @Subscribe are RxBus handlers, so they receive posted
 * events only while the implementing object is registered with the bus.
 */
package com.prirara.tribe.android.module.main.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.message.CheckItem;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.Topic;
import com.prirara.tribe.android.event.BlogEvent;
import com.prirara.tribe.android.event.BlogLikeEvent;
import com.prirara.tribe.android.event.ToggleEvent;
import com.prirara.tribe.android.event.UserEvent;
import com.prirara.tribe.android.module.base.view.BaseEventView;
import com.prirara.tribe.android.util.event.message.UnreadCountEvent;

import java.util.List;

public interface MainView extends BaseEventView {

    void showTopics(List<Topic> topics);

    void showCurrentUser(FollowUser currentProfile);
    
    /**
     * The CheckItem carries whether the badge is shown and its text, already capped at "99+" by
     * the presenter.
     */
    void showNotificationCount(CheckItem checkItem);

    /**
     * 退到了一半，关闭app
     *
     * @param event 事件
     */
    @Subscribe
    void onAppVisibilityChangedEvent(ToggleEvent event);

    /**
     * 有新的消息
     */
    @Subscribe
    void onEventUnReadCountUpdated(UnreadCountEvent event);

    /**
     * 点赞
     *
     * @param likeEvent like Event
     */
    @Subscribe
    void onLikeEvent(BlogEvent likeEvent);

    /**
     * 发帖
     *
     * @param publishEvent publishEvent
     */
    @Subscribe
    void onPublishBlogEvent(BlogLikeEvent publishEvent);

    /**
     * 用户资料修改完成
     *
     * @param userEvent userEvent
     */
    @Subscribe
    void onMemberProfileUpdateEvent(UserEvent userEvent);
}
