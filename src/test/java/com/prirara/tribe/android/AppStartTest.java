package com.prirara.tribe.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.prirara.tribe.android.message.Community;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.ImageInfo;
import com.prirara.tribe.android.message.Topic;
import com.prirara.tribe.android.module.account.LoginActivity;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.android.module.main.SplashActivity;
import com.prirara.tribe.android.request.PostData;
import com.prirara.tribe.android.util.UserManager;
import com.prirara.tribe.server.TribeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Collections;
import java.util.List;

/**
 * The start of the app as Android runs it: Robolectric creates the manifest's application, the
 * launcher intent opens SplashActivity, and each activity a screen starts is built from the
 * intent it was started with. The stand-in server answers the app's requests. Each screen
 * reached is printed with the texts it shows:
 * <pre>mvn -B test -Dtest=AppStartTest</pre>
 * With no stored session the splash leads to the welcome pager; logging in there as a member the
 * server knows leads to home, whose featured feed shows the community's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static final String PHONE = "13800138000";
    private static final String PASSWORD = "secret1";
    private static final String INVITER_ID = "0c96e6d8-0d58-4c79-9417-0eaacda6571d";

    private final ScreenDriver driver = new ScreenDriver();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startLeadsThroughLoginToTheHomeFeed() throws Exception {
        // A started process holds no user or community in memory; this sandbox's classes may
        // still hold those of an earlier test in the same JVM.
        UserManager.resetRegisterState();
        UserManager.restoreCommunity(UserManager.getCommunityId());
        TribeServer server = new TribeServer();
        System.setProperty(TribeServer.BASE_URL_PROPERTY, server.start());
        try {
            FollowUser author = seed(server, server.baseUrl());
            // Frames come only as the clock moves on (await), so endless animations end each idle.
            ShadowChoreographer.setPaused(true);
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

            Activity welcome = driver.next(splash);
            assertEquals(LoginRegisterActivity.class, welcome.getClass());

            welcome.findViewById(R.id.login_register_login).performClick();
            Activity login = driver.next(welcome);
            assertEquals(LoginActivity.class, login.getClass());
            ((EditText) login.findViewById(R.id.phone_number_edit)).setText(PHONE);
            ((EditText) login.findViewById(R.id.password_edit)).setText(PASSWORD);
            login.findViewById(R.id.login_login).performClick();

            Activity home = driver.next(login);
            assertEquals(MainActivity.class, home.getClass());
            // first open: the welcome dialog names the inviter over the feed
            ScreenDriver.await("the home feed's posts and the welcome dialog", () -> ScreenDriver.texts(home).contains("Second post")
                    && ScreenDriver.dialogs().toString().contains("Bob") ? true : null);
            driver.print(home);
            List<String> shown = ScreenDriver.texts(home);
            assertTrue(shown.toString(), shown.contains("First post"));
            assertTrue(shown.toString(), shown.contains("Hello from the stand-in server"));
            assertEquals(author.id, UserManager.getUser().id);
            // the splash and the welcome pager close once they led on
            assertTrue(splash.isFinishing() && welcome.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** The app's community with a topic, a member who can log in, and two posts of that member. */
    private static FollowUser seed(TribeServer server, String baseUrl) throws Exception {
        Community community = new Community();
        community.id = UserManager.getCommunityId();
        community.name = "Wild Tribe";
        community.tagline = "Everyone outdoors";
        community.themeColor = "#3F51B5";
        community.headerImage = baseUrl + "images/header.png";
        community.iconUrl = baseUrl + "images/icon.png";
        community.loginBackgroundImage = baseUrl + "images/login.png";
        community.drawerBackgroundImage = baseUrl + "images/drawer.png";
        community.introImages = images(baseUrl + "images/intro1.png", baseUrl + "images/intro2.png");
        community.splashImages = images(baseUrl + "images/splash.png");
        community.ranks = images(baseUrl + "images/rank1.png");
        server.addCommunity(community);
        Topic topic = new Topic();
        topic.topicName = "讨论";
        server.addTopic(community.id, topic);
        // the member the first-open welcome dialog names as the inviter
        server.addMember(community.id, INVITER_ID, "13900139000", "secret2", "Bob");
        FollowUser member = server.addMember(community.id, PHONE, PASSWORD, "Alice");
        server.addPost(member.id, post("First post", "Hello from the stand-in server"));
        server.addPost(member.id, post("Second post", "More news"));
        return member;
    }

    private static ImageInfo images(String... urls) {
        ImageInfo images = new ImageInfo();
        Collections.addAll(images, urls);
        return images;
    }

    private static PostData post(String title, String text) {
        FeedMedia media = new FeedMedia();
        media.type = "text";
        media.data = text;
        return new PostData("Blog", Collections.singletonList(media), title, null, null,
                Collections.<String>emptyList(), null, null);
    }
}
