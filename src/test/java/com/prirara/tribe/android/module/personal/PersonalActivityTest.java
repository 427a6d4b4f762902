package com.prirara.tribe.android.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ScreenDriver;
import com.prirara.tribe.android.TestCommunity;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.ImageInfo;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;
import com.prirara.tribe.android.util.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.navigation.bridge.NavigationBridge;

/**
 * A member's profile page (PersonalActivity): its header and tabs, following from it, the
 * message board, and logging out from one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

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
        community.signIn(alice);
    }

    @After
    public void tearDown() {
        community.stop();
    }

    private Activity open(FollowUser member) {
        return driver.open(NavigationBridge.newPersonalBuilder(member.id).createIntent(app));
    }

    /** Whether a text on screen holds the text, once a frame moved the pages on. */
    private static Object shows(Activity activity, String text) {
        ScreenDriver.frame(activity);
        for (String shown : ScreenDriver.texts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheMembersHeaderPostsAndBio() throws Exception {
        community.post(bob, "Bob's post", "Up the hill");
        community.server.setBio(bob.id, "Climbs before breakfast");
        // Alice follows Bob, so his follower count is 1 and his button reads "Following".
        community.server.follow(alice.id, bob.id);
        Activity profile = open(bob);
        ScreenDriver.await("Bob's header and post", () -> shows(profile, "Bob's post"));
        driver.print(profile);
        assertEquals("Bob", text(profile, R.id.nickname));
        assertEquals("1", text(profile, R.id.follower_count));
        // another member's page offers following, not logging out
        assertEquals("Following", text(profile, R.id.tv_follow));
        // Only one's own page shows the logout button.
        assertEquals(View.GONE, profile.findViewById(R.id.logout).getVisibility());

        ScreenDriver.click(profile, "About");
        ScreenDriver.await("the bio", () -> shows(profile, "Climbs before breakfast"));
    }

    @Test
    public void followAndUnfollowFromTheProfile() throws Exception {
        Activity profile = open(bob);
        ScreenDriver.await("the follow button", () -> profile.findViewById(R.id.rl_follow).isShown() ? true : null);

        profile.findViewById(R.id.rl_follow).performClick();
        ScreenDriver.await("following Bob", () -> shows(profile, "Following"));
        assertEquals(1, community.server.member(bob.id).followerCount);
        // The header count follows the server's count without reopening the page.
        assertEquals("1", text(profile, R.id.follower_count));

        // the button takes no second click within 300 ms
        ScreenDriver.tap(profile.findViewById(R.id.rl_follow));
        ScreenDriver.await("not following Bob", () -> "Follow".equals(text(profile, R.id.tv_follow)) ? true : null);
        assertEquals(0, community.server.member(bob.id).followerCount);
    }

    @Test
    public void wallShowsTheMessagesAndTakesANewOne() throws Exception {
        FollowUser carol = community.member("Carol");
        String wallId = community.server.wallId(bob.id);
        community.server.addComment(carol.id, wallId, null, "Nice climb!");
        Activity profile = open(bob);
        ScreenDriver.await("the profile", () -> shows(profile, "Bob"));
        ScreenDriver.click(profile, "Messages");
        ScreenDriver.await("Carol's message", () -> shows(profile, "Nice climb!"));

        ScreenDriver.click(profile, "Leave a message");
        // Waits until a dialog exists and returns it.
        Dialog write = ScreenDriver.await("the message box", ShadowDialog::getLatestDialog);
        ((EditText) write.findViewById(R.id.et_content)).setText("Hello Bob");
        write.findViewById(R.id.tv_publish).performClick();
        ScreenDriver.await("Alice's message on the wall", () -> shows(profile, "Hello Bob"));
        driver.print(profile);
        // The two comments are Carol's message and Alice's new one.
        assertEquals(2, community.server.post(wallId, bob.id).commentsCount);
    }

    @Test
    public void likingAMessageShowsTheReputationEarnedAndTheLevelReached() throws Exception {
        FollowUser carol = community.member("Carol");
        community.server.addComment(carol.id, community.server.wallId(bob.id), null, "Nice climb!");
        // one point short of level 1
        community.server.setReputation(alice.id, 4);
        Activity profile = open(bob);
        ScreenDriver.await("the profile", () -> shows(profile, "Bob"));
        ScreenDriver.click(profile, "Messages");
        ScreenDriver.await("Carol's message", () -> shows(profile, "Nice climb!"));

        View row = ScreenDriver.find(profile, "Nice climb! ");
        // Walks up from the text until reaching the view that holds the like button.
        while (row.findViewById(R.id.tv_like) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_like).performClick();
        ScreenDriver.await("the reputation earned", () -> shows(profile, "You earned 1 reputation"));
        driver.print(profile);
        // Alice's reputation goes from 4 to 5 with this like, which reaches the level-1 threshold
        // shown as 5 / 10.
        assertTrue(ScreenDriver.texts(profile).contains("Reputation 5 / 10"));
        ScreenDriver.await("the level reached", () -> shows(profile, "Level up!"));
        // the animation turns the old level's badge into the new one's
        LottieAnimationView animation = profile.findViewById(R.id.animation_view);
        LottieComposition composition = ScreenDriver.await("the animation", animation::getComposition);
        // The first image in the animation is the new level's badge and the second is the old
        // one's.
        assertEquals("lv1.png", composition.getImages().get("image_0").getFileName());
        assertEquals("lv0.png", composition.getImages().get("image_1").getFileName());
        assertEquals(1, UserManager.getUser().level);
    }

    @Test
    public void logoutFromOwnProfileLeadsToTheWelcomeScreen() throws Exception {
        // the welcome screen pages through the community's intro images
        community.community.introImages = new ImageInfo();
        community.community.introImages.add(community.server.baseUrl() + "images/intro.png");
        Activity profile = open(alice);
        ScreenDriver.await("the logout button", () -> profile.findViewById(R.id.logout).isShown() ? true : null);

        profile.findViewById(R.id.logout).performClick();
        ScreenDriver.clickInDialog("Yes");
        Activity welcome = driver.next(profile);
        assertEquals(LoginRegisterActivity.class, welcome.getClass());
        // Logging out clears the session token of the current user.
        assertNull(UserManager.getCurrentUser().sessionToken);
    }
}
