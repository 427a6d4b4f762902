package com.prirara.tribe.android.module.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ScreenDriver;
import com.prirara.tribe.android.TestCommunity;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.personal.PersonalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.bridge.NavigationBridge;

/**
 * The following and followers lists (FollowActivity) reached from a profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {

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

    /** The follow button of the row that shows the member's name. */
    private static TextView followButton(Activity list, String name) {
        // This relies on the name's direct parent being the row that holds the follow button.
        return ((View) ScreenDriver.find(list, name).getParent()).findViewById(R.id.followText);
    }

    @Test
    public void followersListFollowsPerRowAndOpensProfiles() throws Exception {
        FollowUser alice = community.member("Alice");
        FollowUser bob = community.member("Bob");
        FollowUser carol = community.member("Carol");
        FollowUser dave = community.member("Dave");
        community.server.follow(carol.id, bob.id);
        community.server.follow(dave.id, bob.id);
        // Bob's followers are Carol and Dave. Alice follows Carol only, which the button labels
        // below depend on.
        community.server.follow(alice.id, carol.id);
        // Signing in happens after the follows are set up, so the screens load with them in place.
        community.signIn(alice);
        Activity profile = driver.open(NavigationBridge.newPersonalBuilder(bob.id).createIntent(app));
        // The count is read as text, so the wait ends when the field shows "2".
        ScreenDriver.await("Bob's two followers", () -> "2".contentEquals(
                ((TextView) profile.findViewById(R.id.follower_count)).getText()) ? true : null);

        profile.findViewById(R.id.fans_layout).performClick();
        Activity fans = driver.next(profile);
        assertEquals(FollowActivity.class, fans.getClass());
        ScreenDriver.awaitText(fans, "Dave");
        driver.print(fans);
        // Alice follows Carol already, not Dave
        assertEquals("Following", followButton(fans, "Carol").getText().toString());
        assertEquals("Follow", followButton(fans, "Dave").getText().toString());

        followButton(fans, "Dave").performClick();
        ScreenDriver.await("following Dave", () -> "Following".contentEquals(followButton(fans, "Dave").getText()) ? true : null);
        // Dave had no followers before, so Alice's follow makes his count 1 on the server.
        assertEquals(1, community.server.member(dave.id).followerCount);

        ((View) ScreenDriver.find(fans, "Carol").getParent()).performClick();
        Activity carolsProfile = driver.next(fans);
        assertEquals(PersonalActivity.class, carolsProfile.getClass());
        ScreenDriver.awaitText(carolsProfile, "Carol");
    }

    @Test
    public void ownFollowingListMarksMutualFollowsAndOffersNoButtonForOthers() throws Exception {
        FollowUser alice = community.member("Alice");
        FollowUser bob = community.member("Bob");
        FollowUser carol = community.member("Carol");
        community.server.follow(alice.id, bob.id);
        // Bob follows Alice back, so his row reads "Mutual" instead of "Following".
        community.server.follow(bob.id, alice.id);
        community.server.follow(alice.id, carol.id);
        community.signIn(alice);
        // The true flag gives Alice's Following list, as the title check confirms.
        Activity following = driver.open(NavigationBridge.newFollowBuilder(alice.id, true).intent(app));
        ScreenDriver.awaitText(following, "Carol");
        assertEquals("Following", ((TextView) following.findViewById(R.id.title)).getText().toString());
        assertEquals("Mutual", followButton(following, "Bob").getText().toString());
        // Carol does not follow back, so her row shows an arrow and no button.
        View carolRow = (View) ScreenDriver.find(following, "Carol").getParent();
        assertEquals(View.GONE, carolRow.findViewById(R.id.followText).getVisibility());
        assertEquals(View.VISIBLE, carolRow.findViewById(R.id.arrow).getVisibility());
    }
}
