/*
 * Drives the post-detail and all-replies screens under Robolectric to check that what Bob writes
 * in the write-comment dialog both shows on screen and is stored on the community server. Each
 * test gets a fresh TestCommunity from setUp, holding Alice's post and with Bob signed in, and
 * tearDown stops it. A test opens a screen with a NavigationBridge intent, waits for the dialog,
 * types, presses publish, waits for the text, then reads back what the server holds for the post.
 * The lambdas handed to ScreenDriver.await return null for "not yet" and a value once their
 * condition holds.
 */
package com.prirara.tribe.android.module.writecomment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ScreenDriver;
import com.prirara.tribe.android.TestCommunity;
import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.module.blogdetail.AllReplyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import app.navigation.bridge.NavigationBridge;

/**
 * Comments and replies as members write them: the write-comment dialog from the post detail and
 * from all replies of a thread, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WriteCommentTest {

    /**
     * Used to build the navigation intents and to find the cache directory for the picked picture.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ScreenDriver driver = new ScreenDriver();
    /**
     * Set up again in setUp for every test and stopped in tearDown.
     */
    private TestCommunity community;
    private FollowUser alice;
    private FollowUser bob;
    private FeedItem post;

    @Before
    public void setUp() throws Exception {
        community = new TestCommunity();
        alice = community.member("Alice");
        bob = community.member("Bob");
        post = community.post(alice, "Trail notes", "Over the ridge");
        // Signing Bob in last makes every comment the tests send his, while Alice's comments are
        // added straight on the server with addComment.
        community.signIn(bob);
    }

    @After
    public void tearDown() {
        community.stop();
    }

    /**
     * Waiting for the post's title makes sure the detail has loaded before a test clicks anything
     * on it.
     */
    private Activity openDetail() throws InterruptedException {
        Activity detail = driver.open(NavigationBridge.newBlogDetailBuilder(post.id).createIntent(app));
        ScreenDriver.awaitText(detail, "Trail notes");
        return detail;
    }

    /** Writes the text into the write-comment dialog showing and sends it. */
    private static void send(String text) throws InterruptedException {
        // Awaits the dialog instead of reading it once, because it may only show some time after
        // the click that opens it.
        Dialog dialog = writeCommentDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_publish).performClick();
    }

    private static Dialog writeCommentDialog() throws InterruptedException {
        return ScreenDriver.await("the write-comment dialog", WriteCommentTest::writeCommentDialog0);
    }

    /**
     * Returns null unless the latest dialog is still showing and holds the et_content field, so a
     * closed dialog or some other dialog never counts as the write-comment one.
     */
    private static Dialog writeCommentDialog0() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.et_content) != null ? dialog : null;
    }

    /**
     * Fetches the post's comments from the server as Bob; the tests read them by index, and a
     * question added first sits at index 0.
     */
    private List<Comment> stored() throws Exception {
        return community.server.post(post.id, bob.id).comments;
    }

    @Test
    public void aCommentOnThePostShowsUnderIt() throws Exception {
        Activity detail = openDetail();
        // tv_comment opens an empty dialog for a comment on the post itself.
        detail.findViewById(R.id.tv_comment).performClick();
        // nothing to send yet
        assertFalse(writeCommentDialog().findViewById(R.id.tv_publish).isEnabled());
        send("Great trail");
        // Expected comment texts end in a space, as every comment text in these tests does.
        ScreenDriver.awaitText(detail, "Great trail ");
        assertTrue(ScreenDriver.texts(detail).contains("Comments 1"));
        Comment comment = stored().get(0);
        assertEquals(bob.id, comment.author.id);
        // A comment written from tv_comment is top-level, so it has no parent.
        assertNull(comment.parentId);
    }

    @Test
    public void anUnsentCommentIsKeptForTheNextTry() throws Exception {
        Activity detail = openDetail();
        detail.findViewById(R.id.tv_comment).performClick();
        Dialog dialog = writeCommentDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("Half a thought");
        // Leaves with a draft in the field instead of publishing it.
        dialog.onBackPressed();
        ScreenDriver.await("the dialog closed", () -> !dialog.isShowing() ? true : null);
        // Gives the closing dialog time to settle before the button is pressed again.
        ScreenDriver.idle(400);
        detail.findViewById(R.id.tv_comment).performClick();
        EditText again = ScreenDriver.await("the dialog again", () -> {
            Dialog shown = writeCommentDialog0();
            // The reopened dialog must be a new instance, so the closed one, which may still be
            // the latest, is not mistaken for it.
            return shown != null && shown != dialog ? (EditText) shown.findViewById(R.id.et_content) : null;
        });
        ScreenDriver.await("the draft", () -> "Half a thought".contentEquals(again.getText()) ? true : null);
        // The draft only came back in the field; nothing reached the server.
        assertTrue(stored().isEmpty());
    }

    @Test
    public void aReplyToACommentAnswersIt() throws Exception {
        // Added before the detail opens, so the question is in its first load.
        Comment question = community.server.addComment(alice.id, post.id, null, "Anyone been there?");
        Activity detail = openDetail();
        // Clicking a comment opens the dialog as a reply to it, and the hint names that comment's
        // author.
        ScreenDriver.find(detail, "Anyone been there? ").performClick();
        assertEquals("Reply to Alice", ((EditText) writeCommentDialog().findViewById(R.id.et_content)).getHint().toString());
        send("Last spring");
        ScreenDriver.awaitText(detail, "Last spring ");
        // Index 1, because Alice's question holds index 0.
        assertEquals(question.id, stored().get(1).parentId);
    }

    @Test
    public void allRepliesOfAThread() throws Exception {
        Comment question = community.server.addComment(alice.id, post.id, null, "Anyone been there?");
        for (int i = 1; i <= 4; i++) {
            // Four replies to the one question, numbered 1 to 4.
            community.server.addComment(alice.id, post.id, question.id, "Answer " + i);
        }
        Activity detail = openDetail();
        // the detail shows three of the four replies and leads on to all of them
        assertFalse(ScreenDriver.texts(detail).contains("Answer 4 "));
        // The link counts all four replies, although the detail lists only three.
        ScreenDriver.find(detail, "View all 4 comments").performClick();
        // next returns the activity started from the detail, here the all-replies screen.
        Activity replies = driver.next(detail);
        assertEquals(AllReplyActivity.class, replies.getClass());
        ScreenDriver.awaitText(replies, "Answer 4 ");
        assertTrue(ScreenDriver.texts(replies).containsAll(Arrays.asList("Anyone been there? ", "Answer 1 ")));
    }

    @Test
    public void aReplyWithAPicture() throws Exception {
        // Lets the upload route accept the picture.
        community.acceptUploads();
        Comment question = community.server.addComment(alice.id, post.id, null, "Anyone been there?");
        // Opens the all-replies screen straight onto the question, so whatever is sent there
        // answers it.
        Activity replies = driver.open(NavigationBridge.newAllReplyBuilder(post.id, true)
                .setParentComment(question).toIntent(app));
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 4 by 4 pixel PNG written to the cache serves as the picture the picker returns.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        replies.findViewById(R.id.iv_pic).performClick();
        ScreenDriver.pickImage(replies, picture);
        Dialog write = writeCommentDialog();
        // Publish stays disabled until the picture is uploaded, so the test waits for it before
        // sending.
        ScreenDriver.await("the picture uploaded", () -> write.findViewById(R.id.tv_publish).isEnabled() ? true : null);
        send("Here it is");
        ScreenDriver.awaitText(replies, "Here it is ");

        Comment reply = stored().get(1);
        assertEquals(question.id, reply.parentId);
        // The stored content's entry at index 1 is the picture.
        FeedMedia image = reply.content.get(1);
        assertEquals("image", image.type);
        // the picture (as the app prepares it for upload) went to the upload route under its key
        assertNotNull(community.server.uploads().get(image.data.substring(image.data.lastIndexOf('/') + 1)));
    }
}
