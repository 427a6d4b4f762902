package com.prirara.tribe.android.module.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ScreenDriver;
import com.prirara.tribe.android.TestCommunity;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.module.personal.PersonalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.navigation.bridge.NavigationBridge;

/**
 * The notifications screen (NotificationActivity): the list, a tap that marks one read and
 * opens what it is about, and marking all read.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private final ScreenDriver driver = new ScreenDriver();
    private final Application app = RuntimeEnvironment.getApplication();
    private TestCommunity community;

    @Before
    public void setUp() throws Exception {
        community = new TestCommunity();
    }

    @After
    public void tearDown() {
        community.stop();
    }

    @Test
    public void listTapMarksOneReadAndOpensThePostThenAllRead() throws Exception {
        FollowUser alice = community.member("Alice");
        FollowUser bob = community.member("Bob");
        FollowUser carol = community.member("Carol");
        FeedItem post = community.post(alice, "Summit day", "We made it");
        community.server.follow(bob.id, alice.id);
        community.server.like(carol.id, post.id);
        // Alice gets three notifications: Bob's follow, Carol's like and Carol's collect.
        community.server.collect(carol.id, post.id);
        community.signIn(alice);

        Activity notifications = driver.open(NavigationBridge.newNotificationBuilder().createIntent(app));
        ScreenDriver.awaitText(notifications, "followed you");
        driver.print(notifications);
        // These texts use a full-width colon, so matches must use that exact character.
        assertTrue(ScreenDriver.texts(notifications).containsAll(Arrays.asList("liked your post：Summit day",
                "collected your post：Summit day")));
        View markAll = notifications.findViewById(R.id.next);
        // The mark-all button is enabled while unread notifications remain.
        assertTrue(markAll.isEnabled());

        ScreenDriver.click(notifications, "liked your post：Summit day");
        Activity detail = driver.next(notifications);
        assertEquals(BlogDetailActivity.class, detail.getClass());
        // Opening one notification marks only that one read, so 3 becomes 2.
        assertEquals(2, community.server.unreadNotifications(alice.id));

        markAll.performClick();
        // The button turning disabled is the sign that everything has been marked read.
        ScreenDriver.await("all read", () -> markAll.isEnabled() ? null : true);
        assertEquals(0, community.server.unreadNotifications(alice.id));
    }

    @Test
    public void aMessageOnTheWallOpensTheWall() throws Exception {
        FollowUser alice = community.member("Alice");
        FollowUser bob = community.member("Bob");
        community.server.addComment(bob.id, community.server.wallId(alice.id), null, "Nice climb!");
        community.signIn(alice);

        Activity notifications = driver.open(NavigationBridge.newNotificationBuilder().createIntent(app));
        ScreenDriver.awaitText(notifications, "left a message on your wall");
        ScreenDriver.click(notifications, "left a message on your wall");
        Activity profile = driver.next(notifications);
        assertEquals(PersonalActivity.class, profile.getClass());
        // The profile opens on its second page, the message wall, rather than the posts.
        assertEquals(1, ((ViewPager) profile.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
