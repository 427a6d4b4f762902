/*
 * Seeds members with active time and reputation, opens the leaderboard as Alice, and checks the
 * order of names each tab draws. names filters the drawn texts down to the seeded names after a
 * frame, and awaitRanking polls until that list equals the expected one, so each expected list
 * reads podium left to right, then the rest. The second test holds the community header download
 * to check the board shows first and gets its background when the image arrives.
 */
package com.prirara.tribe.android.module.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.HeldImageHost;
import com.prirara.tribe.android.ScreenDriver;
import com.prirara.tribe.android.TestCommunity;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.util.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.bridge.NavigationBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The leaderboards (LeaderboardsActivity): time spent in the last 24 hours, in the last 7 days,
 * and reputation, one tab each; the first three stand on the podium (second, first, third from
 * the left), the rest below.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardsActivityTest {

    /**
     * Only these names are kept from the drawn texts; the expected rankings leave Alice out, since
     * she has no time or reputation.
     */
    private static final List<String> NAMES = Arrays.asList("Alice", "Bob", "Carol", "Dave", "Erin");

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

    /** The members' names on the page shown, in the order drawn. */
    private static List<String> names(Activity activity) {
        // A frame is run before texts are read, so each poll sees the layout after a tab switch.
        ScreenDriver.frame(activity);
        List<String> names = new ArrayList<>();
        for (String text : ScreenDriver.texts(activity)) {
            if (NAMES.contains(text)) {
                names.add(text);
            }
        }
        return names;
    }

    private static void awaitRanking(Activity board, String... podiumThenRest) throws InterruptedException {
        List<String> expected = Arrays.asList(podiumThenRest);
        // The lambda gives null on a mismatch, which keeps await polling until the order matches.
        ScreenDriver.await("the ranking " + expected, () -> names(board).equals(expected) ? true : null);
    }

    @Test
    public void threeTabsRankByRecentTimeAndByReputation() throws Exception {
        FollowUser alice = community.member("Alice");
        FollowUser bob = community.member("Bob");
        FollowUser carol = community.member("Carol");
        FollowUser dave = community.member("Dave");
        FollowUser erin = community.member("Erin");
        // Each entry is minutes, then hours ago: Carol's 50 at 72 hours counts only for 7 days,
        // and Erin's 100 at 240 hours (ten days) counts for neither tab.
        community.server.addActiveTime(bob.id, 30, 2);
        community.server.addActiveTime(carol.id, 10, 1);
        community.server.addActiveTime(carol.id, 50, 72);
        community.server.addActiveTime(dave.id, 20, 1);
        community.server.addActiveTime(erin.id, 5, 1);
        community.server.addActiveTime(erin.id, 100, 240);
        community.server.setReputation(erin.id, 100);
        community.server.setReputation(dave.id, 50);
        community.server.setReputation(bob.id, 10);
        community.server.setReputation(carol.id, 5);
        community.signIn(alice);

        Activity board = driver.open(NavigationBridge.newLeaderboardSortBuilder().createIntent(app));
        // 24 hours: Bob 30, Dave 20, Carol 10, Erin 5 minutes
        awaitRanking(board, "Dave", "Bob", "Carol", "Erin");
        driver.print(board);
        // Bob's 30 minutes appears as a label on the board.
        assertTrue(ScreenDriver.texts(board).contains("30+分钟"));

        // 7 days: Carol 60, Bob 30, Dave 20, Erin 5 minutes (Erin's 100 were ten days ago)
        ScreenDriver.click(board, "7 days");
        // Carol's 60 takes the middle, Bob's 30 the left, Dave's 20 the right, Erin below.
        awaitRanking(board, "Bob", "Carol", "Dave", "Erin");

        // reputation: Erin 100, Dave 50, Bob 10, Carol 5; Alice has none
        ScreenDriver.click(board, "Hall of fame");
        // Erin's 100 takes the middle, Dave's 50 the left, Bob's 10 the right, Carol below.
        awaitRanking(board, "Dave", "Erin", "Bob", "Carol");
        assertTrue(ScreenDriver.texts(board).contains("100+声望"));
    }

    @Test
    public void theBoardOpensWhileItsBackgroundDownloadsAndThenShowsIt() throws Exception {
        try (HeldImageHost host = new HeldImageHost()) {
            // The header points at the held host, and the updated community is set before sign-in
            // and before the board opens.
            community.community.headerImage = host.url("header.png");
            UserManager.setCommunity(community.community);
            community.signIn(community.member("Alice"));
            Activity board = driver.open(NavigationBridge.newLeaderboardSortBuilder().createIntent(app));
            // The board is already open while the header request is held, so it must show without
            // its background.
            ScreenDriver.await("the download", () -> host.holding() ? true : null);

            host.answer();
            // The first child of the content frame is the activity's own root view, whose
            // background is checked.
            View screen = ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
            // A width of 40 identifies the host's decoded image rather than any other drawable.
            ScreenDriver.await("the background", () -> screen.getBackground() instanceof BitmapDrawable
                    && ((BitmapDrawable) screen.getBackground()).getBitmap().getWidth() == HeldImageHost.WIDTH ? true : null);
        }
    }
}
