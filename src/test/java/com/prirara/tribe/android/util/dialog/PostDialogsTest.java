/*
 * Drives the post-detail screen under Robolectric for sharing and for the rating prompt. setUp
 * gives each test a fresh community holding Alice's post, with Bob signed in. read() stores a
 * post-read counter before opening the post, so a test picks which read it is: 49 or 99 before
 * make the 50th or 100th read. rate() sets the stars in the prompt and confirms. Five stars lead
 * to a store choice, whose intent is made resolvable through Robolectric's package manager. Three
 * stars lead to a feedback form whose text ends up on the server.
 */
package com.prirara.tribe.android.util.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;

import com.prirara.tribe.android.BranchServer;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ScreenDriver;
import com.prirara.tribe.android.TestCommunity;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.util.AppHelper;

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

/**
 * What a post's page offers around reading it: sharing its link, and on every 50th post read
 * the rating prompt, which leads to the app store or to the feedback form.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDialogsTest {

    /**
     * Opens the detail screen through its NavigationBridge intent.
     */
    private final ScreenDriver driver = new ScreenDriver();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built anew in setUp and stopped in tearDown for every test.
     */
    private TestCommunity community;
    private FeedItem post;

    @Before
    public void setUp() throws Exception {
        community = new TestCommunity();
        FollowUser alice = community.member("Alice");
        post = community.post(alice, "Summit day", "We made it");
        community.signIn(community.member("Bob"));
    }

    @After
    public void tearDown() {
        community.stop();
    }

    /** Opens the post after the given number of posts read before. */
    private Activity read(int postsReadBefore) throws Exception {
        // Stores how many posts were read before; opening this one raises it by one, as the 99 to
        // 100 check below shows.
        MagicTribeApplication.getPreferences().putInt("post_read_counter", postsReadBefore);
        Activity detail = driver.open(NavigationBridge.newBlogDetailBuilder(post.id).createIntent(app));
        // Waiting for the post's text makes sure the page has loaded before any dialog is checked.
        ScreenDriver.awaitText(detail, "We made it");
        return detail;
    }

    /** Rates in the prompt showing and confirms. */
    private static void rate(int stars) throws Exception {
        // Once "Rate now" shows, the latest dialog is the prompt, so its rating bar can be set.
        ScreenDriver.awaitDialog("Rate now");
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((RatingBar) prompt.findViewById(R.id.rating)).setRating(stars);
        ScreenDriver.clickInDialog("Rate now");
    }

    @Test
    public void shareCopiesThePostsShortLink() throws Exception {
        // Installs the link server for this test; its recorded requests are read back below.
        BranchServer branchServer = BranchServer.install(app);
        Activity detail = read(0);
        detail.findViewById(R.id.iv_share).performClick();
        ScreenDriver.clickInDialog("Copy link");
        ScreenDriver.await("the copied link", () -> ShadowToast.showedToast("Copied to clipboard") ? true : null);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds the short link that the share step copied.
        assertEquals("https://tribe.app.link/s1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the short link leads to the post's page
        String request = branchServer.linkRequests.get(0).toString();
        // The request body escapes each slash as \/, so the post URL is matched in that form, for
        // example a/b as a\/b.
        assertTrue(request, request.contains("\"channel\":\"Link\"")
                && request.contains(AppHelper.buildPostUrl(post.id).replace("/", "\\/")));
    }

    @Test
    public void fiveStarsOnTheFiftiethReadLeadToTheStore() throws Exception {
        // The same market URI the test expects the app to open for its own package.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "market";
        market.activityInfo.name = "Market";
        // Registering a resolver makes the market intent resolvable, so the app can start it under
        // Robolectric.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, market);
        // 49 reads before make this the 50th read, which shows the prompt.
        read(49);
        rate(5);
        ScreenDriver.clickInDialog("Rate it in the store");
        // getNextStartedActivity gives null until an activity has been started, so await polls it
        // until the store intent appears.
        Intent started = ScreenDriver.await("the store", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(store.getData(), started.getData());
        // Rating in the store sets have_rating, which stops later prompts.
        assertTrue(MagicTribeApplication.getPreferenceStore().getBoolean("have_rating"));
    }

    @Test
    public void noPromptOnOtherReadsNorOnceRated() throws Exception {
        // 48 reads before make this the 49th read, which shows no prompt.
        Activity first = read(48);
        assertFalse(ScreenDriver.dialogs().toString().contains("Rate now"));
        ScreenDriver.close(first);
        // With have_rating set, even the 100th read shows no prompt.
        MagicTribeApplication.getPreferences().putBoolean("have_rating", true);
        read(99);
        assertFalse(ScreenDriver.dialogs().toString().contains("Rate now"));
        // The counter still rises, from 99 to 100, when the prompt is held back.
        assertEquals(100, MagicTribeApplication.getPreferences().getInt("post_read_counter", 0));
    }

    @Test
    public void fewerStarsLeadToTheFeedbackFormWhichIsSent() throws Exception {
        // 99 reads before make this the 100th read, so the prompt shows.
        read(99);
        // Three stars lead to the feedback form instead of the store.
        rate(3);
        ScreenDriver.awaitDialog("Feedback");
        // Finds the form's text field within the dialog's decor view.
        ScreenDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)
                .setText("More trails please");
        ScreenDriver.clickInDialog("Submit");
        ScreenDriver.await("the thanks", () -> ShadowToast.showedToast("Thanks for your feedback") ? true : null);
        // The server got exactly one feedback, holding the typed text.
        assertEquals(Collections.singletonList("More trails please"), community.server.feedbacks());
    }
}
