/*
 * Supplies the pages of the main pager by position: four feeds and one chat settings page. The
 * topic feed at position 2 can later be switched to another topic through refreshFeed.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.navigation.bridge.NavigationBridge;

import com.prirara.tribe.android.message.Topic;
import com.prirara.tribe.android.module.base.adapter.TitledPagerAdapter;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.util.CollectionUtils;

import java.util.List;

public class MainPagerAdapter extends TitledPagerAdapter {

    /**
     * Read only to pick the initial topic for the topic feed.
     */
    private List<Topic> topics;

    public MainPagerAdapter(FragmentManager fm, String[] titles, List<Topic> topics) {
        super(fm, titles);
        this.topics = topics;
    }


    @Override
    protected Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return NavigationBridge.newFeedBuilder(FeedType.FEATURED).build();
            case 1:
                return NavigationBridge.newFeedBuilder(FeedType.NEW).build();
            case 2:
                return NavigationBridge.newFeedBuilder(FeedType.TOPIC_BLOG).topicId(findBlogTopicId()).build();
            case 3:
                return NavigationBridge.newChatSettingsBuilder().build();
            case 4:
                return NavigationBridge.newFeedBuilder(FeedType.ATTENTION).build();
            // Positions outside 0 to 4 yield null.
            default:
                return null;
        }
    }

    /**
     * Prefers the topic whose name equals the fixed name, then falls back to the first topic, and
     * returns an empty id when the list is empty; e.g. topics A and B with no match give A's id.
     */
    private String findBlogTopicId() {
        if (!CollectionUtils.isEmpty(topics)) {
            for (Topic topic : topics) {
                if ("讨论".equals(topic.topicName)) {
                    return topic.id;
                }
            }
            return topics.get(0).id;
        } else {
            return "";
        }
    }

    public void refreshFeed(String topicId) {
        // Position 2 is the TOPIC_BLOG feed built in createFragment; the instanceof check skips a
        // null or different fragment.
        Fragment fragment = getFragment(2);
        if ((fragment instanceof FeedFragment)) {
            ((FeedFragment) fragment).setTopicId(topicId);
        }
    }
}
