/*
 * Robolectric tests that fill a TestCommunity server with members and posts, open a feed as the
 * app would, and compare the texts on screen with what the server was given. Most tests call
 * driver.awaitScreen, which waits for one text and returns the list of texts then shown; order is
 * checked by comparing indexOf positions in that list, and filtering by contains. Helpers open the
 * home screen and switch its tabs, open feed screens by type, create posts with a type, link or
 * topic, and read a post back through the API. The tall w360dp-h1400dp screen lets several cards
 * lay out together.
 */
package com.prirara.tribe.android.module.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ScreenDriver;
import com.prirara.tribe.android.TestCommunity;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.Topic;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.module.blogdetail.BlogDetailRouter;
import com.prirara.tribe.android.module.personal.PersonalActivity;
import com.prirara.tribe.android.module.personal.PersonalActivityBinder;
import com.prirara.tribe.android.request.PostData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import app.navigation.bridge.NavigationBridge;

/**
 * The feeds besides the home's first look: each is reached as the app reaches it (a home tab, the
 * drawer, a card) and shows what the server holds for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FeedsTest {

    private final ScreenDriver driver = new ScreenDriver();
    private final Application app = RuntimeEnvironment.getApplication();
    private TestCommunity community;
    private FollowUser alice;
    private FollowUser bob;

    @Before
    public void setUp() throws Exception {
        community = new TestCommunity();
        alice = community.member("Alice");
        bob = community.member("Bob");
        // Alice is the signed-in viewer; Bob writes most posts so they show up in her feeds.
        community.signIn(alice);
    }

    @After
    public void tearDown() {
        community.stop();
    }

    @Test
    public void featuredTabGroupsBannerSuperAndNormalPostsAboveTheRows() throws Exception {
        FeedItem banner = community.post(bob, "Banner news", "b");
        FeedItem superPost = community.post(bob, "Super story", "s");
        FeedItem normal = community.post(bob, "Normal card", "n");
        community.post(bob, "Plain row", "p");
        // Three posts each go into their own featured slot; the fourth stays unfeatured so it
        // appears only among the rows.
        community.server.feature(banner.id, "Banner", 3600);
        community.server.feature(superPost.id, "Super", 3600);
        community.server.feature(normal.id, "Normal", 3600);
        Activity home = home();
        List<String> shown = driver.awaitScreen(home, "Plain row");
        // banner switcher, super carousel, normal card, then the smart feed's rows
        assertTrue(shown.toString(), shown.indexOf("Banner news") < shown.indexOf("Super story")
                && shown.indexOf("Super story") < shown.indexOf("Normal card")
                && shown.indexOf("Normal card") < shown.indexOf("Plain row"));
    }

    @Test
    public void newTabShowsTheBannerAboveTheLatestPosts() throws Exception {
        FeedItem banner = community.post(bob, "Banner news", "b");
        FeedItem older = community.post(bob, "Older news", "o");
        // Created last, Alice's post is the newest of the three.
        community.post(alice, "Newest news", "n");
        community.server.feature(banner.id, "Banner", 3600);
        // the featured tab would show the liked post first
        community.server.like(bob.id, older.id);
        Activity home = home();
        // Switches the pager and waits until the New page has settled before reading the screen.
        tab(home, "New");
        List<String> shown = driver.awaitScreen(home, "Older news");
        assertTrue(shown.toString(), shown.indexOf("Banner news") < shown.indexOf("Newest news")
                && shown.indexOf("Newest news") < shown.indexOf("Older news"));
    }

    @Test
    public void topicScreenShowsTheTopicsPosts() throws Exception {
        Topic river = community.topic("River");
        // Only this post carries the topic id; the next one has none.
        post(bob, "Rafting trip", "Blog", null, river.id);
        community.post(bob, "No topic", "n");
        // as the drawer opens it
        Activity feed = driver.open(NavigationBridge.newFeedActivityBuilder(FeedType.TOPIC_BLOG, river.topicName)
                .topicId(river.id).toIntent(app));
        List<String> shown = driver.awaitScreen(feed, "Rafting trip");
        // "River" appears because the topic name is passed to the screen as its title.
        assertTrue(shown.toString(), shown.contains("River") && !shown.contains("No topic"));
    }

    @Test
    public void aFeedWithoutPostsSaysSo() throws Exception {
        Topic quiet = community.topic("Quiet");
        Activity feed = driver.open(NavigationBridge.newFeedActivityBuilder(FeedType.TOPIC_BLOG, quiet.topicName)
                .topicId(quiet.id).toIntent(app));
        // A topic with no posts shows the empty message instead of rows.
        driver.awaitScreen(feed, "Nothing here yet");
    }

    @Test
    public void followingTabShowsOnlyFollowedMembersPosts() throws Exception {
        FollowUser carol = community.member("Carol");
        community.post(bob, "Bob's hike", "h");
        community.post(carol, "Carol's swim", "s");
        // Alice follows Bob only, so Carol's post must stay off the Following tab.
        community.server.follow(alice.id, bob.id);
        Activity home = home();
        tab(home, "Following");
        assertFalse(driver.awaitScreen(home, "Bob's hike").contains("Carol's swim"));
    }

    @Test
    public void collectionsScreenShowsTheCollectedPosts() throws Exception {
        FeedItem kept = community.post(bob, "Worth keeping", "k");
        community.post(bob, "Not kept", "n");
        // Collected through the API as the signed-in Alice; blockingFirst waits for the call
        // before the screen opens.
        ApiProvider.getApi().postCollections(kept.id).blockingFirst();
        Activity feed = feedScreen(FeedType.COLLECT);
        assertFalse(driver.awaitScreen(feed, "Worth keeping").contains("Not kept"));
    }

    @Test
    public void logAndLinkScreensSplitThePostsByType() throws Exception {
        community.post(bob, "Trail log", "t");
        // A Link post with a URL, as opposed to the plain posts that community.post creates.
        post(bob, "Gear site", "Link", "http://example.com/gear", null);
        assertFalse(driver.awaitScreen(feedScreen(FeedType.LOG), "Trail log").contains("Gear site"));
        List<String> shown = driver.awaitScreen(feedScreen(FeedType.LINK), "Gear site");
        // The link screen shows the post's URL on its card.
        assertTrue(shown.toString(), shown.contains("http://example.com/gear") && !shown.contains("Trail log"));
    }

    @Test
    public void profileShowsTheMembersOwnPosts() throws Exception {
        community.post(bob, "Bob's hike", "h");
        community.post(alice, "Alice's swim", "s");
        Activity profile = driver.open(NavigationBridge.newPersonalBuilder(bob.id).createIntent(app));
        assertFalse(driver.awaitScreen(profile, "Bob's hike").contains("Alice's swim"));
    }

    @Test
    public void scrollingToTheEndLoadsEachNextPage() throws Exception {
        // 45 posts titled "Post 01" to "Post 45", the last being the newest.
        for (int i = 1; i <= 45; i++) {
            community.post(bob, String.format("Post %02d", i), "text " + i);
        }
        Activity feed = feedScreen(FeedType.LOG);
        // The newest post is at the top, so it is on screen before any scrolling.
        driver.awaitScreen(feed, "Post 45");
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // a fling: several scroll steps while the next page is on its way
        ScreenDriver.await("the end of the list", () -> {
            for (int i = 0; i < 10; i++) {
                // Ten 150-pixel steps per poll; the lambda returns null until "No more" appears,
                // so the scrolling repeats on each poll while pages load.
                list.scrollBy(0, 150);
            }
            return ScreenDriver.texts(feed).contains("No more") ? true : null;
        });
        assertTrue(driver.awaitScreen(feed, "Post 01").contains("No more"));
        // three pages of posts, none twice, and the end marker
        assertEquals(46, list.getAdapter().getItemCount());
    }

    @Test
    public void pullingDownAndTappingTheHomeTitleReload() throws Exception {
        community.post(bob, "First post", "f");
        Activity feed = feedScreen(FeedType.LOG);
        driver.awaitScreen(feed, "First post");
        community.post(bob, "Pulled in", "p");
        View refresh = feed.findViewById(R.id.refresh_layout);
        // All four events share one down time and event time; only the action and the y position
        // change.
        long now = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            // obtain(downTime, eventTime, action, x, y, metaState): x stays at 100 while y goes
            // from 100 to 600, a 500-pixel pull down.
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        // the header above the list plays its animation while the feed reloads, then stops
        LottieAnimationView animation = refresh.findViewById(R.id.refresh_animation);
        // Checked right after the release, before the reload has answered.
        assertTrue(animation.isAnimating());
        driver.awaitScreen(feed, "Pulled in");
        ScreenDriver.await("the header's animation to stop", () -> animation.isAnimating() ? null : true);

        Activity home = home();
        // A new post only shows on home after a reload, which the title taps below bring.
        driver.awaitScreen(home, "Pulled in");
        community.post(bob, "Tapped in", "t");
        // a double tap on the title bar
        home.findViewById(R.id.tool_bar).performClick();
        home.findViewById(R.id.tool_bar).performClick();
        driver.awaitScreen(home, "Tapped in");
    }

    @Test
    public void likeOnACardAndUnlikeAfterConfirming() throws Exception {
        FeedItem post = community.post(bob, "Nice view", "v");
        Activity home = home();
        driver.awaitScreen(home, "Nice view");
        ScreenDriver.row(home, "Nice view").findViewById(R.id.ll_like).performClick();
        // The like count text on Nice view's card reads "1" once the like has gone through.
        ScreenDriver.await("the like", () -> likeText(home, "Nice view").equals("1") ? true : null);
        assertTrue(serverCopy(post).liked);

        // On an already liked card the like control asks for confirmation before unliking.
        ScreenDriver.tap(ScreenDriver.row(home, "Nice view").findViewById(R.id.ll_like));
        ScreenDriver.clickInDialog("Yes");
        ScreenDriver.await("the unlike", () -> likeText(home, "Nice view").equals("0") ? true : null);
        assertFalse(serverCopy(post).liked);
    }

    @Test
    public void cardOpensThePostAndItsAuthor() throws Exception {
        FeedItem post = post(bob, "Gear site", "Link", "http://example.com/gear", null);
        Activity home = home();
        driver.awaitScreen(home, "Gear site");
        ScreenDriver.click(home, "Gear site");
        // The started activity is only recorded on the application's shadow, not run; the test
        // reads its intent.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(BlogDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(post.id, BlogDetailRouter.readerFrom(detail).getBlogId());
        // Clicking the author's name on the card opens that member's profile.
        ScreenDriver.click(home, "Bob");
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.id, PersonalActivityBinder.newReaderFromIntent(profile).getMemberId());
    }

    // ---- helpers

    private static String likeText(Activity activity, String title) {
        // The like count text on the card row that holds the given title.
        return ((TextView) ScreenDriver.row(activity, title).findViewById(R.id.tv_like)).getText().toString();
    }

    /** The post as the server now shows it to the signed-in member. */
    private static FeedItem serverCopy(FeedItem post) {
        // Only the posts this single feedsLatest(0, 20) call returns are searched; a post outside
        // them ends in the AssertionError.
        for (FeedItem item : ApiProvider.getApi().feedsLatest(0, 20).blockingFirst().posts) {
            if (item.id.equals(post.id)) {
                return item;
            }
        }
        throw new AssertionError("no post " + post.title);
    }

    /** Home, once its tabs are up (they come with the community's topics). */
    private Activity home() throws InterruptedException {
        Activity home = driver.open(NavigationBridge.newHomeTabBuilder().createIntent(app));
        // The Following tab title is used as the sign that the tabs have loaded.
        ScreenDriver.awaitText(home, "Following");
        return home;
    }

    /** The feed screen of the type, from the intent the drawer builds. */
    private Activity feedScreen(FeedType type) {
        // The type's name doubles as the screen title, and no topic id is set.
        return driver.open(NavigationBridge.newFeedActivityBuilder(type, type.name()).toIntent(app));
    }

    /** Selects the home tab and waits until its page has settled on screen. */
    private static void tab(Activity home, String title) throws InterruptedException {
        ((View) ScreenDriver.find(home.findViewById(R.id.tab_layout), title).getParent()).performClick();
        ViewPager pager = home.findViewById(R.id.view_pager);
        // the pager scrolls as frames are drawn
        View screen = home.getWindow().getDecorView();
        // An offscreen bitmap the size of the window, drawn into on each poll.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        ScreenDriver.await("the tab " + title, () -> {
            // Drawing the window each poll gives the pager frames to advance its scroll.
            screen.draw(canvas);
            // Settled when scrollX equals currentItem × width, e.g. item 1 on a 720-pixel pager
            // settles at 720.
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth() ? true : null;
        });
    }

    /**
     * Goes to the server directly so the type, link and topic can be set, which community.post
     * does not take.
     */
    private FeedItem post(FollowUser author, String title, String type, String link, String topicId)
            throws Exception {
        FeedMedia media = new FeedMedia();
        media.type = "text";
        // The single text media item carries the title with "!" appended.
        media.data = title + "!";
        return community.server.addPost(author.id, new PostData(type, Collections.singletonList(media),
                title, link, null, Collections.<String>emptyList(), topicId, null));
    }
}
