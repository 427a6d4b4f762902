/*
 * Runs the app's start and its home screen in Robolectric against the TribeServer that
 * TestCommunity starts, with Alice signed in before each test and the server stopped after it.
 * Each test first sets what the server holds: community images, a required version with a
 * download, or posts carrying links. It then opens a screen through ScreenDriver or the launcher
 * intent and follows where that screen leads. The checks cover the next activity, dialogs, started
 * intents, the file written to the download folder and the address the web page loads.
 */
package com.prirara.tribe.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Process;
import android.webkit.WebView;

import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.ImageInfo;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.android.module.main.SplashActivity;
import com.prirara.tribe.android.module.webview.WebViewActivity;
import com.prirara.tribe.android.request.PostData;
import com.prirara.tribe.android.util.CacheDirs;
import com.prirara.tribe.android.util.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import app.navigation.bridge.NavigationBridge;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/**
 * What every start and every screen share: the splash of a member who is signed in, the update
 * every screen asks for when the server no longer serves the app's version, and a link opened in
 * the app's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * driver.next(activity) hands back the activity that the given screen started, so a test can
     * follow the app from one screen to the next.
     */
    private final ScreenDriver driver = new ScreenDriver();
    private final Application app = RuntimeEnvironment.getApplication();
    private TestCommunity community;
    private FollowUser alice;

    @Before
    public void setUp() throws Exception {
        // A new TestCommunity is made for each test, because its constructor starts the server
        // that tearDown stops.
        community = new TestCommunity();
        alice = community.member("Alice");
        // signIn looks up the phone number that member() stored, so the member has to be added
        // before signing in.
        community.signIn(alice);
    }

    @After
    public void tearDown() {
        // Closes the activities this test opened and stops the server, so the next test's
        // TestCommunity can start a server on the same port.
        community.stop();
    }

    @Test
    public void theSplashOfASignedInMemberLeadsStraightHome() throws Exception {
        // Here the drawer image is bg.png, the same URL the helper sets as the login background.
        Activity splash = splashOfAStoredCommunity(community.server.baseUrl() + "images/bg.png");
        Activity home = driver.next(splash);
        assertEquals(MainActivity.class, home.getClass());
        // The splash finishes itself once it has started home, so the back key cannot return to
        // it.
        assertTrue(splash.isFinishing());
        // Home has to show a dialog containing the signed-in member's nickname.
        ScreenDriver.awaitDialog("Alice");
    }

    @Test
    public void aCommunityWithoutADrawerImageStillLeadsHome() throws Exception {
        // A null drawerBackgroundImage must not stop the splash from reaching MainActivity.
        assertEquals(MainActivity.class, driver.next(splashOfAStoredCommunity(null)).getClass());
    }

    /** The splash over a community stored by an earlier start, complete enough to be used as it is. */
    private Activity splashOfAStoredCommunity(String drawerImage) throws Exception {
        String images = community.server.baseUrl() + "images/";
        // The header and the icon share one URL.
        community.community.headerImage = community.community.iconUrl = images + "header.png";
        community.community.loginBackgroundImage = images + "bg.png";
        community.community.drawerBackgroundImage = drawerImage;
        community.community.themeColor = "#3F51B5";
        community.community.ranks = new ImageInfo();
        community.community.ranks.add(images + "rank.png");
        // The splash, intro and rank lists are one shared ImageInfo object, so each of them holds
        // the single entry rank.png.
        community.community.splashImages = community.community.introImages = community.community.ranks;
        // Stores the completed community in UserManager, so the splash starts from a community
        // that is already stored.
        UserManager.setCommunity(community.community);
        // Home asks for the inviter by a fixed id, so a member with that id must exist on the
        // server.
        community.inviter("Bob");
        // Grants storage access up front, so the splash runs with both storage permissions already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        // This is the intent the launcher would send, resolved from the manifest, so the splash
        // starts exactly as it would from the home screen icon.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the splash through create, start and resume before it is returned.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void aScreenOfAVersionTooOldAsksToUpdateAndInstallsTheDownloadedPackage() throws Exception {
        byte[] apk = "the new version".getBytes("UTF-8");
        // The server now demands version 2 and points at the uploaded package, so any screen that
        // checks the version finds this app too old.
        community.server.requireVersion(2, community.server.addDownload("tribe-2.apk", apk));
        // a package installer to hand the package to
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        // Robolectric resolves an intent only to activities it has been told about, so the
        // installer is registered first.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        // This filter matches the VIEW intent with the package-archive MIME type that the update
        // sends. Without it, the install intent would resolve to no activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);

        // Any screen asks for the update, so home is used.
        driver.open(NavigationBridge.newHomeTabBuilder().createIntent(app));
        ScreenDriver.awaitDialog("Please update");
        ScreenDriver.clickInDialog("Update now");

        // Polls the activities started on the application until one appears, then hands back its
        // intent.
        Intent install = ScreenDriver.await("the installer", () -> shadowOf(app).getNextStartedActivity());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Android 8 and later hand a package only to an app that asks to install packages
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));
        // Exactly one file should be in the download folder, holding the same bytes the server
        // served.
        File[] downloaded = new File(CacheDirs.getApkDownloadDir()).listFiles();
        assertEquals(1, downloaded.length);
        assertArrayEquals(apk, Files.readAllBytes(downloaded[0].toPath()));
        // the old version ends once the installer has the package
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aLinkThatIsNoPostOfTheCommunityOpensInTheWebPage() throws Exception {
        FeedMedia text = new FeedMedia();
        text.type = "text";
        text.data = "Where to walk";
        // The link points outside the community, so it should open in the in-app web page rather
        // than as a post.
        community.server.addPost(alice.id, new PostData("Link", Collections.singletonList(text), "Trails",
                "https://example.org/trails", "Trail map", Collections.<String>emptyList(), null, null));
        Activity home = driver.open(NavigationBridge.newHomeTabBuilder().createIntent(app));
        ScreenDriver.awaitText(home, "https://example.org/trails");
        ScreenDriver.click(home, "https://example.org/trails");

        Activity page = driver.next(home);
        assertEquals(WebViewActivity.class, page.getClass());
        // The text "Trail map" from the post has to appear on the web page screen.
        ScreenDriver.awaitText(page, "Trail map");
        // The shadow WebView records the URL it was asked to load, without any network access.
        assertEquals("https://example.org/trails",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aLinkToAPostOfTheCommunityOpensThePost() throws Exception {
        FeedItem post = community.post(alice, "Linked", "The post linked to");
        // The link uses the /posts/<id> path with the id of the post created above.
        community.server.addPost(alice.id, new PostData("Link", Collections.<FeedMedia>emptyList(), "See this",
                "https://community.example/posts/" + post.id, "A post", Collections.<String>emptyList(), null, null));
        Activity home = driver.open(NavigationBridge.newHomeTabBuilder().createIntent(app));
        String link = "https://community.example/posts/" + post.id;
        ScreenDriver.awaitText(home, link);
        ScreenDriver.click(home, link);

        // The post screen is not driven here; the test reads the intent that was started instead.
        Intent opened = ScreenDriver.await("the post", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(BlogDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The extras' text has to contain the post id, and it is also the failure message, so a
        // failure shows what was actually sent.
        assertTrue(opened.getExtras().toString(), opened.getExtras().toString().contains(post.id));
    }
}
