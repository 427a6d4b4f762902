/*
 * Drives the post detail screen under Robolectric against a TestCommunity whose server holds the
 * members, roles and post, then checks both what the screen draws and what the server stored after
 * each action. setUp builds Alice's two-paragraph post with one keyword in one topic; each test
 * signs someone in through open, which waits for the title, acts through views or the more menu,
 * and reads the post back per viewer with stored. The menu helpers read the latest popup window's
 * content and match items by their text. The image test uses HeldImageHost to keep a download
 * pending while its row is detached and reattached.
 */
package com.prirara.tribe.android.module.blogdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.prirara.tribe.android.BranchServer;
import com.prirara.tribe.android.HeldImageHost;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ScreenDriver;
import com.prirara.tribe.android.TestCommunity;
import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.Topic;
import com.prirara.tribe.android.module.search.SearchActivity;
import com.prirara.tribe.android.module.writeblog.WriteBlogActivity;
import com.prirara.tribe.android.request.PostData;
import com.prirara.tribe.android.util.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.navigation.bridge.NavigationBridge;

/**
 * The post detail screen as a member reaches it (BlogDetailActivity from the intent its bridge
 * builder makes), against the stand-in server: what it shows, and each action on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BlogDetailTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ScreenDriver driver = new ScreenDriver();
    /**
     * Rebuilt before each test and stopped after it, so no server state carries from one test to
     * the next.
     */
    private TestCommunity community;
    private FollowUser alice;
    private FollowUser bob;
    /**
     * The post every test opens; the image test replaces it with an image-only post before
     * opening.
     */
    private FeedItem post;

    @Before
    public void setUp() throws Exception {
        community = new TestCommunity();
        alice = community.member("Alice");
        bob = community.member("Bob");
        Topic topic = community.topic("Hiking");
        FeedMedia text = new FeedMedia();
        text.type = "text";
        text.data = "Over the ridge";
        FeedMedia second = new FeedMedia();
        second.type = "text";
        second.data = "Shuttle info below.";
        // Two text paragraphs let the edit test check that the untouched second one survives;
        // "ridge" is the keyword the search test taps.
        post = community.server.addPost(alice.id, new PostData("Blog", Arrays.asList(text, second),
                "Trail notes", null, null, Collections.singletonList("ridge"), topic.id, null));
    }

    @After
    public void tearDown() {
        // @After runs whether the test passed or failed, so the community is always stopped.
        community.stop();
    }

    /** Bob (or who signs in) opens the post; waits until it shows. */
    private Activity open(FollowUser reader) throws InterruptedException {
        // The reader is signed in before the screen opens, so the menu and the like, collect and
        // follow states the tests check are that reader's.
        community.signIn(reader);
        Activity detail = driver.open(NavigationBridge.newBlogDetailBuilder(post.id).createIntent(app));
        // Waiting for the title means the post is fetched and bound before any test acts on the
        // screen.
        ScreenDriver.awaitText(detail, "Trail notes");
        return detail;
    }

    /**
     * The reopen test relies on this cast to read the first visible row position.
     */
    private static LinearLayoutManager rows(Activity detail) {
        return (LinearLayoutManager) ((RecyclerView) detail.findViewById(R.id.recyclerView)).getLayoutManager();
    }

    /**
     * Reads the post back as the given viewer, so per-viewer flags such as liked, collected and
     * followed reflect that member.
     */
    private FeedItem stored(FollowUser viewer) throws Exception {
        return community.server.post(post.id, viewer.id);
    }

    @Test
    public void showsThePostWithItsAuthorLikesAndComments() throws Exception {
        FollowUser carol = community.member("Carol");
        community.server.like(carol.id, post.id);
        community.server.addComment(carol.id, post.id, null, "Nice view");
        Activity detail = open(bob);
        // Waiting for the comment means the comment list has loaded as well as the post itself.
        ScreenDriver.awaitText(detail, "Nice view ");
        driver.print(detail);
        // containsAll ignores order and any other texts; "Comments 1" counts Carol's single
        // comment.
        assertTrue(ScreenDriver.texts(detail).containsAll(Arrays.asList("Alice", "Trail notes", "Over the ridge",
                "Likes", "Carol", "Comments 1")));
        // one liker's avatar
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.like_recycler)).getChildCount());
    }

    @Test
    public void theLikeButtonLikesAndUnlikesThePost() throws Exception {
        Activity detail = open(bob);
        View fab = detail.findViewById(R.id.fab_like);
        // Each tap is followed by waiting for the selected state to flip before the server is
        // read, so the request has finished first.
        fab.performClick();
        ScreenDriver.await("the like", () -> fab.isSelected() ? true : null);
        assertTrue(stored(bob).liked);
        ScreenDriver.tap(fab);
        ScreenDriver.await("the unlike", () -> !fab.isSelected() ? true : null);
        assertFalse(stored(bob).liked);
    }

    @Test
    public void collectAndUncollect() throws Exception {
        Activity detail = open(bob);
        detail.findViewById(R.id.ll_collect_action).performClick();
        // The label reads Collected once collected and Collect once undone; each change is awaited
        // before the stored flag is read.
        ScreenDriver.awaitText(detail, "Collected");
        assertTrue(stored(bob).collected);
        ScreenDriver.tap(detail.findViewById(R.id.ll_collect_action));
        ScreenDriver.awaitText(detail, "Collect");
        assertFalse(stored(bob).collected);
    }

    @Test
    public void followTheAuthor() throws Exception {
        Activity detail = open(bob);
        detail.findViewById(R.id.rl_follow).performClick();
        ScreenDriver.awaitText(detail, "Following");
        // The follow is checked on the post's author as Bob sees him.
        assertTrue(stored(bob).author.followed);
    }

    @Test
    public void likeAComment() throws Exception {
        Comment comment = community.server.addComment(alice.id, post.id, null, "Thanks for reading");
        Activity detail = open(bob);
        ScreenDriver.awaitText(detail, "Thanks for reading ");
        // With only one comment on the post, the first tv_like found belongs to it.
        detail.findViewById(R.id.tv_like).performClick();
        // the row is bound again (in another view) once the like is stored
        ScreenDriver.await("the comment liked", () -> detail.findViewById(R.id.tv_like).isSelected() ? true : null);
        // Bob's is the only like on the comment, so the count reads 1.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_like)).getText().toString());
        assertTrue(stored(bob).comments.get(0).liked);
        // The id check ties the liked flag to Alice's comment, the only one stored.
        assertEquals(comment.id, stored(bob).comments.get(0).id);
    }

    @Test
    public void aReopenedPostStartsAtTheRowLastRead() throws Exception {
        // Thirty comments make the list long enough to put row 12 at the top with rows still below
        // it.
        for (int i = 1; i <= 30; i++) {
            community.server.addComment(alice.id, post.id, null, "Comment " + i);
        }
        Activity detail = open(bob);
        LinearLayoutManager rows = rows(detail);
        // Offset 0 puts row 12 at the very top, so the first visible position is exactly 12.
        rows.scrollToPositionWithOffset(12, 0);
        ScreenDriver.await("the list at row 12", () -> rows.findFirstVisibleItemPosition() == 12 ? true : null);
        ScreenDriver.close(detail);

        // The reopened screen comes from a fresh intent and the test does no scrolling, so landing
        // on row 12 can only come from what the app kept from the closed screen.
        Activity reopened = driver.open(NavigationBridge.newBlogDetailBuilder(post.id).createIntent(app));
        LinearLayoutManager reopenedRows = rows(reopened);
        ScreenDriver.await("the reopened post at row 12", () -> reopenedRows.findFirstVisibleItemPosition() == 12 ? true : null);
    }

    @Test
    public void aCuratorFeaturesThePost() throws Exception {
        // The role is set before open so the menu built for Bob includes the curator items.
        community.server.setRole(bob.id, "Curator");
        Activity detail = open(bob);
        menu(detail, "Feature");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.day_spinner)).setSelection(6);
        ((Spinner) dialog.findViewById(R.id.type_spinner)).setSelection(2);
        // Day position 6 and type position 2 end as a seven-day Banner feature: 7 × 24 × 3,600,000
        // ms = 604,800,000 ms between featuredAt and featuredExpiredAt.
        dialog.findViewById(R.id.ok_text).performClick();
        ScreenDriver.await("featured", () -> "Post featured".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) ? true : null);
        FeedItem featured = stored(bob);
        assertEquals("Banner", featured.featuredType);
        assertEquals(7 * 24 * 3600_000L, featured.featuredExpiredAt.getTime() - featured.featuredAt.getTime());
    }

    @Test
    public void aCuratorAddsLikes() throws Exception {
        community.server.setRole(bob.id, "Curator");
        Activity detail = open(bob);
        menu(detail, "Add likes");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.day_spinner)).setSelection(1);
        dialog.findViewById(R.id.ok_text).performClick();
        ScreenDriver.await("likes added", () -> "Likes added".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) ? true : null);
        // Day position 1 and OK leave twenty likes stored on a post that had none before.
        assertEquals(20, stored(bob).likesCount);
    }

    @Test
    public void copyLinkPutsThePostsShortLinkOnTheClipboard() throws Exception {
        // Installed before the screen opens so the short-link request is captured in linkRequests.
        BranchServer branch = BranchServer.install(app);
        Activity detail = open(bob);
        menu(detail, "Copy link");
        ScreenDriver.await("the copied link", () -> ShadowToast.showedToast("Link copied") ? true : null);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the short link that BranchServer answered with.
        assertEquals("https://tribe.app.link/s1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the short link leads to the post's page
        String request = branch.linkRequests.get(0).toString();
        // Slashes in the post URL are escaped as \/ before searching, to match how they appear in
        // the captured request text.
        assertTrue(request, request.contains(AppHelper.buildPostUrl(post.id).replace("/", "\\/")));
    }

    @Test
    public void theAuthorEditsThePost() throws Exception {
        // Alice, the author, opens the post so the menu offers Edit.
        Activity detail = open(alice);
        menu(detail, "Edit");
        Activity write = driver.next(detail);
        assertEquals(WriteBlogActivity.class, write.getClass());
        TextView title = write.findViewById(R.id.title_edit);
        assertEquals("Trail notes", title.getText().toString());
        title.setText("Trail notes, revised");
        // Tapping next saves: the detail screen shows the new title, the write screen is
        // finishing, and the server keeps the keyword and the second paragraph.
        write.findViewById(R.id.next).performClick();
        ScreenDriver.awaitText(detail, "Trail notes, revised");
        assertTrue(write.isFinishing());
        assertEquals("Trail notes, revised", stored(alice).title);
        assertEquals(Collections.singletonList("ridge"), stored(alice).keywords);
        // the paragraph left untouched comes back as it was
        assertEquals("Shuttle info below.", stored(alice).content.get(1).data);
    }

    @Test
    public void aKeywordOpensTheSearch() throws Exception {
        Activity detail = open(bob);
        // Tapping the keyword must start SearchActivity, which driver.next returns as the screen
        // opened after detail.
        ScreenDriver.find(detail, "ridge").performClick();
        Activity search = driver.next(detail);
        assertEquals(SearchActivity.class, search.getClass());
    }

    @Test
    public void theMoreMenuOffersCuratorToolsAndEditingOnlyToThoseAllowed() throws Exception {
        // Each call signs in again and opens a new screen; as a plain member Bob sees only Copy
        // link, as Leader he also gets Edit and both curator items, in that order.
        assertEquals(Collections.singletonList("Copy link"), menuItems(open(bob)));
        community.server.setRole(bob.id, "Leader");
        assertEquals(Arrays.asList("Copy link", "Edit", "Feature", "Add likes"), menuItems(open(bob)));
    }

    @Test
    public void anImageRowThatLeavesTheScreenMidDownloadShowsTheImageWhenItComesBack() throws Exception {
        // Closing the host shuts its server socket, which ends its accept thread.
        try (HeldImageHost host = new HeldImageHost()) {
            FeedMedia image = new FeedMedia();
            image.type = "image";
            image.data = host.url("trail.png");
            // Same title as the setUp post, so open still waits for "Trail notes".
            post = community.server.addPost(alice.id, new PostData("Blog", Collections.singletonList(image),
                    "Trail notes", null, null, null, null, null));
            Activity detail = open(bob);
            SubsamplingScaleImageView shown = ScreenDriver.await("the image row", () -> detail.findViewById(R.id.image_item));
            // Waiting until the host holds a request ensures the download has started and is still
            // pending before the row is detached.
            ScreenDriver.await("the download", () -> host.holding() ? true : null);

            // as the list does when the row goes into its view cache and comes back unbound
            RecyclerView list = detail.findViewById(R.id.recyclerView);
            RecyclerView.ViewHolder row = list.findContainingViewHolder(shown);
            // The same holder is detached and reattached with no rebind in between, while its
            // download is still in flight.
            list.getAdapter().onViewDetachedFromWindow(row);
            list.getAdapter().onViewAttachedToWindow(row);
            // Held requests are released only now, so the image arrives after the reattach; a
            // source width of 40 shows it was decoded into the very view found first.
            host.answer();
            ScreenDriver.await("the image", () -> shown.getSWidth() == HeldImageHost.WIDTH ? true : null);
        }
    }

    /** Opens the more menu; answers its items. */
    private static ViewGroup openMenu(Activity detail) {
        detail.findViewById(R.id.iv_more).performClick();
        // The latest popup is the one just opened by the tap; each child of its content view is
        // read as a TextView item.
        return (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static List<String> menuItems(Activity detail) {
        ViewGroup items = openMenu(detail);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            titles.add(((TextView) items.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** Opens the more menu and taps the item. */
    private static void menu(Activity detail, String item) {
        ViewGroup items = openMenu(detail);
        for (int i = 0; i < items.getChildCount(); i++) {
            // contentEquals compares the String with the TextView's CharSequence by characters, so
            // styled text still matches.
            if (item.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        // A missing item fails the test with its name rather than doing nothing.
        throw new AssertionError("no menu item " + item);
    }
}
