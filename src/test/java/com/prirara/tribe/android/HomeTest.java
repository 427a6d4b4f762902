/*
 * Robolectric tests of the home screen for the signed-in member Alice. Each test gets a fresh
 * TestCommunity from setUp, with members Bob and Alice and a topic "Hiking". The test seeds data
 * through the community or its server, opens home from the navigation intent, and drives it with
 * clicks and touch events. Every wait goes through ScreenDriver.await, which runs the main looper
 * in 100 ms steps until its probe returns non-null and fails after 30 s. The drawer and the pager
 * only move when ScreenDriver.frame is called, so probes on them call frame on each step.
 */
package com.prirara.tribe.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.Topic;
import com.prirara.tribe.android.module.feed.FeedActivity;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsActivity;
import com.prirara.tribe.android.module.personal.PersonalActivity;
import com.prirara.tribe.android.request.PostData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.navigation.bridge.NavigationBridge;

import java.util.Collections;
import java.util.List;

/**
 * Home (MainActivity) of a signed-in member: the topics, the notification badge, the first-open
 * welcome, the drawer and its check-in and feedback, the newcomer tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Kept per test instance rather than static because print and next track how many toasts were
     * already printed.
     */
    private final ScreenDriver driver = new ScreenDriver();
    private final Application app = RuntimeEnvironment.getApplication();
    private TestCommunity community;
    private FollowUser alice;
    private FollowUser bob;
    private Topic topic;

    /**
     * Both members exist before signIn, so the home that opens belongs to Alice and can show Bob's
     * activity.
     */
    @Before
    public void setUp() throws Exception {
        community = new TestCommunity();
        bob = community.member("Bob");
        alice = community.member("Alice");
        topic = community.topic("Hiking");
        community.signIn(alice);
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failing one, so the next test starts with a new community.
        community.stop();
    }

    private Activity openHome() throws InterruptedException {
        // Starts the screen from the intent the app itself builds, so the activity class comes
        // from the intent's component.
        Activity home = driver.open(NavigationBridge.newHomeTabBuilder().createIntent(app));
        // ScreenDriver.find returns null until the tab labelled "Discuss" is shown, which keeps
        // await looping until home has loaded its tabs.
        ScreenDriver.await("the tabs", () -> ScreenDriver.find(home.findViewById(R.id.tab_layout), "Discuss"));
        return home;
    }

    /**
     * Opens the task panel by its header and taps the task's row (the panel slides as frames are
     * drawn, which Robolectric does not do; its rows are there meanwhile).
     */
    private static void startTask(Activity home, String title) throws InterruptedException {
        // Tapping the header opens the task panel.
        home.findViewById(R.id.task_name).performClick();
        // The task rows may load later, so await keeps polling the list for the title; the click
        // then goes to the title's parent, the row.
        View task = ScreenDriver.await("the tasks", () -> ScreenDriver.find(home.findViewById(R.id.task_list), title));
        ((View) task.getParent()).performClick();
    }

    /** Opens the drawer as the member's avatar in the title bar does. */
    private static void openDrawer(Activity home) throws InterruptedException {
        home.findViewById(R.id.title_avatar).performClick();
        // The click only starts the slide, so this waits for the drawer to finish opening.
        awaitOpen(home);
    }

    /** The drawer slides as frames are drawn. */
    private static void awaitOpen(Activity home) throws InterruptedException {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        ScreenDriver.await("the open drawer", () -> {
            ScreenDriver.frame(home);
            // await stops only on a non-null result, so a closed drawer maps to null rather than
            // false.
            return drawer.isDrawerOpen(GravityCompat.START) ? true : null;
        });
    }

    @Test
    public void topicsFillTheDiscussPopupWhichTurnsTheDiscussTabToTheTopic() throws Exception {
        // Alice's first post is added straight to the server with topic.id, so it belongs to
        // Hiking; the second post goes through community.post and is outside the topic.
        FeedMedia text = new FeedMedia();
        text.type = "text";
        text.data = "Views";
        community.server.addPost(alice.id, new PostData("Blog", Collections.singletonList(text), "Up the hill",
                null, null, Collections.<String>emptyList(), topic.id, null));
        community.post(alice, "Elsewhere", "Not in the topic");
        Activity home = openHome();

        ((View) ScreenDriver.find(home.findViewById(R.id.tab_layout), "Discuss").getParent()).performClick();
        // The Discuss tab shows its topics in a popup, which is read from the application's
        // shadow.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The topics load after the popup appears, so this waits for the "Hiking" row.
        View title = ScreenDriver.await("the topic in the popup", () -> ScreenDriver.find(popup.getContentView(), "Hiking"));
        ((View) title.getParent()).findViewById(R.id.image).performClick();

        assertFalse(popup.isShowing());
        // Picking a topic closes the popup and relabels the tab with the topic's name.
        assertNotNull(ScreenDriver.find(home.findViewById(R.id.tab_layout), "Hiking"));
        ScreenDriver.await("the topic's posts only", () -> {
            // frame lets the pager's scroll move on, so the texts are read from the page that is
            // now in view.
            ScreenDriver.frame(home);
            List<String> shown = ScreenDriver.texts(home);
            return shown.contains("Up the hill") && !shown.contains("Elsewhere") ? true : null;
        });
    }

    @Test
    public void theBadgeCountsTheUnreadNotifications() throws Exception {
        // One follow and one like from Bob make two notifications for Alice, which both the badge
        // and the count must show as "2".
        community.server.follow(bob.id, alice.id);
        community.server.like(bob.id, community.post(alice, "Mine", "Text").id);
        Activity home = openHome();
        TextView badge = home.findViewById(R.id.notification_count_image);
        ScreenDriver.await("the badge", () -> badge.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("2", badge.getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.notification_count)).getText().toString());
    }

    @Test
    public void theWelcomeShowsOnTheFirstOpenOnlyAndLeadsToThePushPrompt() throws Exception {
        community.inviter("Carol");
        // With notifications turned off, the welcome leads on to the prompt that asks for them.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity home = openHome();
        ScreenDriver.awaitDialog("You were invited by Carol");
        assertTrue(ScreenDriver.dialogs().toString(), ScreenDriver.dialogs().toString().contains("Alice"));
        ScreenDriver.clickInDialog("Start the newcomer tasks");
        ScreenDriver.awaitDialog("notifications");
        // Closes the first home so that the second open starts a new activity.
        home.finish();

        Activity again = openHome();
        // A missing dialog cannot be awaited, so the clock runs for a fixed 3 s before the check;
        // the screen is printed so it shows in the test output.
        ScreenDriver.idle(3000);
        driver.print(again);
        // dialogs() lists only dialogs still showing, so dialogs from the first open do not count
        // here.
        assertFalse(ScreenDriver.dialogs().toString(), ScreenDriver.dialogs().toString().contains("invited"));
    }

    @Test
    public void theDrawerEntriesOpenTheirScreens() throws Exception {
        Activity home = openHome();
        openDrawer(home);

        home.findViewById(R.id.ranking).performClick();
        // Each drawer entry is tapped on home; driver.next takes the intent that was started and
        // builds its activity.
        assertEquals(LeaderboardsActivity.class, driver.next(home).getClass());
        home.findViewById(R.id.avatar).performClick();
        Activity profile = driver.next(home);
        assertEquals(PersonalActivity.class, profile.getClass());
        ScreenDriver.await("the own profile", () -> ScreenDriver.find(profile.getWindow().getDecorView(), "Alice"));
        // feeds and titles are matched by index; each entry must open a FeedActivity showing its
        // title.
        int[] feeds = {R.id.collect, R.id.log, R.id.link};
        String[] titles = {"My collections", "Blog posts", "Links"};
        for (int i = 0; i < feeds.length; i++) {
            home.findViewById(feeds[i]).performClick();
            Activity feed = driver.next(home);
            assertEquals(FeedActivity.class, feed.getClass());
            String title = titles[i];
            ScreenDriver.await(title, () -> ScreenDriver.texts(feed).contains(title) ? true : null);
        }
        RecyclerView drawerList = home.findViewById(R.id.recyclerView);
        // Scrolling to position 1 makes the topic row get laid out so that it can be found.
        drawerList.scrollToPosition(1);
        ScreenDriver.await("the topic in the drawer", () -> ScreenDriver.find(drawerList, "Hiking"));
        ScreenDriver.click(home, "Hiking");
        Activity topicFeed = driver.next(home);
        assertEquals(FeedActivity.class, topicFeed.getClass());
        ScreenDriver.awaitText(topicFeed, "Hiking");
    }

    @Test
    public void holdingTheCheckInButtonChecksIn() throws Exception {
        Activity home = openHome();
        openDrawer(home);
        View button = home.findViewById(R.id.check_in_bg);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent at first; the check-in is recorded on the server while the
        // button is still held down.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ScreenDriver.await("the check-in", () -> community.server.checkedInToday(alice.id) ? true : null);
        // The release is timed 2000 ms after the press.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        // the reputation earned shows over the screen, with the check-in task done
        ScreenDriver.await("the reputation earned", () -> ScreenDriver.find(home.getWindow().getDecorView(),
                "You earned 5 reputation"));
        assertTrue(ScreenDriver.dialogs().toString(), ScreenDriver.dialogs().toString().contains("Checked in!"));
    }

    @Test
    public void aSecondCheckInTheSameDayIsRefused() throws Exception {
        // This check-in goes through the API before home opens and waits for the first response,
        // so the one from the drawer is the second check-in of the day.
        ApiProvider.getApi().checkins().blockingFirst();
        Activity home = openHome();
        openDrawer(home);
        View button = home.findViewById(R.id.check_in_bg);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Pressing the button is enough; the refusal comes as a dialog with this text.
        ScreenDriver.awaitDialog("今天已经签到过了");
    }

    @Test
    public void theFeedbackDialogSendsTheFeedback() throws Exception {
        Activity home = openHome();
        openDrawer(home);
        home.findViewById(R.id.write_feedback).performClick();
        // The dialog is not shown right away, so this waits until at least one dialog is showing.
        ScreenDriver.await("the feedback dialog", () -> ScreenDriver.dialogs().isEmpty() ? null : true);
        // The first EditText in the latest dialog is the feedback field.
        ScreenDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)
                .setText("More trails please");
        ScreenDriver.clickInDialog("Submit");
        ScreenDriver.await("the thanks", () -> "Thanks for your feedback".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // The list's string form shows that the server got exactly one feedback, with this text.
        assertEquals("[More trails please]", community.server.feedbacks().toString());
    }

    @Test
    public void theNewcomerTaskPanelListsTheTasksLeftAndLeadsToThem() throws Exception {
        Activity home = openHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.task_layout).getVisibility());
        // Three newcomer tasks are left for a new member.
        assertEquals("3", ((TextView) home.findViewById(R.id.task_number)).getText().toString());
        startTask(home, "Check in today");
        // the check-in task opens the drawer, where the check-in button is
        awaitOpen(home);
    }

    @Test
    public void theLikeTaskTurnsToTheFeaturedFeedAtItsTop() throws Exception {
        // Twenty posts give the featured feed enough rows to scroll away from its top.
        for (int i = 1; i <= 20; i++) {
            community.post(bob, "Post " + i, "p");
        }
        Activity home = openHome();
        ViewPager pager = home.findViewById(R.id.view_pager);
        // the first page is the one at the pager's left edge
        RecyclerView featured = ScreenDriver.await("the featured feed", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The page whose left edge is 0 is the one in view; pages held to either side have
                // a different left.
                if (pager.getChildAt(i).getLeft() == 0) {
                    return ScreenDriver.find(pager.getChildAt(i), RecyclerView.class);
                }
            }
            return null;
        });
        LinearLayoutManager rows = (LinearLayoutManager) featured.getLayoutManager();
        // More than 15 rows are needed before scrolling to row 12 can move the first visible row
        // off 0.
        ScreenDriver.await("the posts", () -> featured.getAdapter().getItemCount() > 15 ? true : null);
        rows.scrollToPositionWithOffset(12, 0);
        ScreenDriver.await("the feed scrolled", () -> rows.findFirstVisibleItemPosition() > 0 ? true : null);

        // The like task shows a hint dialog and scrolls the featured feed back to its first row.
        startTask(home, "Like a post");
        ScreenDriver.awaitDialog("Pick a post you like and tap Like on it.");
        ScreenDriver.await("the feed at its top", () -> rows.findFirstVisibleItemPosition() == 0 ? true : null);
    }
}
