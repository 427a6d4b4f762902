package com.prirara.tribe.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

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

    private static final long TIMEOUT_MS = 30_000;

    private static final String PHONE = "13800138000";
    private static final String PASSWORD = "secret1";
    private static final String INVITER_ID = "0c96e6d8-0d58-4c79-9417-0eaacda6571d";

    private int toastsShown;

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

            Activity welcome = next(splash);
            assertEquals(LoginRegisterActivity.class, welcome.getClass());

            welcome.findViewById(R.id.login_register_login).performClick();
            Activity login = next(welcome);
            assertEquals(LoginActivity.class, login.getClass());
            ((EditText) login.findViewById(R.id.phone_number_edit)).setText(PHONE);
            ((EditText) login.findViewById(R.id.password_edit)).setText(PASSWORD);
            login.findViewById(R.id.login_login).performClick();

            Activity home = next(login);
            assertEquals(MainActivity.class, home.getClass());
            // first open: the welcome dialog names the inviter over the feed
            await("the home feed's posts and the welcome dialog", () -> texts(home).contains("Second post")
                    && dialogs().toString().contains("Bob") ? true : null);
            print(home);
            List<String> shown = texts(home);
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

    /**
     * Lets time pass until the activity starts another one, prints the activity as it was left
     * (or stuck), then builds the next one from the started intent as Android would.
     */
    private Activity next(Activity from) throws InterruptedException {
        Intent intent;
        try {
            intent = await("the screen after " + from.getClass().getSimpleName(),
                    () -> shadowOf(app).getNextStartedActivity());
        } finally {
            print(from);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper while the clock moves on in short steps (animations, delays), with
     * short real pauses for the results of requests on the io scheduler; fails after a timeout.
     */
    private static <T> T await(String what, Supplier<T> probe) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T result = probe.get();
            if (result != null) {
                return result;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /**
     * Prints the screen as drawn: its activity, the texts it shows in order, then the dialogs
     * and toasts showing over it.
     */
    private void print(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("== " + activity.getClass().getSimpleName());
        List<String> shown = texts(activity);
        for (String text : shown) {
            System.out.println("   " + text);
        }
        if (shown.isEmpty()) {
            System.out.println("   (no text)");
        }
        for (List<String> texts : dialogs()) {
            System.out.println("   [dialog] " + (texts.isEmpty() ? "(no text)" : String.join(" | ", texts)));
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("   [toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The texts of each dialog showing. */
    private static List<List<String>> dialogs() {
        List<List<String>> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                List<String> texts = new ArrayList<>();
                collect(dialog.getWindow().getDecorView(), texts);
                dialogs.add(texts);
            }
        }
        return dialogs;
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * The texts of the views on screen as drawn (a password as dots), depth first; an empty field
     * shows its hint in [].
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getTransformationMethod() == null ? textView.getText()
                    : textView.getTransformationMethod().getTransformation(textView.getText(), textView);
            if (text.length() > 0) {
                texts.add(text.toString());
            } else if (view instanceof EditText && textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
