package com.prirara.tribe.android.module.writeblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ScreenDriver;
import com.prirara.tribe.android.TestCommunity;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.message.Topic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import app.navigation.bridge.NavigationBridge;

/**
 * Writing a post as the home screen's publish buttons open the writer (openCreateBlog: a "create"
 * WriteBlogActivity for a "Blog" or a "Link"), with its topic picker and keyword editor, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WriteBlogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ScreenDriver driver = new ScreenDriver();
    private TestCommunity community;
    private Topic topic;

    @Before
    public void setUp() throws Exception {
        community = new TestCommunity();
        // The only topic, and the one pickTopic taps.
        topic = community.topic("Hiking");
        FollowUser alice = community.member("Alice");
        community.signIn(alice);
    }

    @After
    public void tearDown() {
        community.stop();
    }

    private Activity openWriter(String postType) {
        // "create" and the post type are what the home screen's publish buttons pass.
        return driver.open(NavigationBridge.newWriteBlogBuilder("create", postType).toIntent(app));
    }

    /** The text field of the body (the rich editor's first block). */
    private static EditText body(Activity writer) {
        ViewGroup editor = writer.findViewById(R.id.rich_editor);
        // The editor's first child is a block whose first child is the text field. If blocks nest
        // differently, these casts fail.
        return (EditText) ((ViewGroup) editor.getChildAt(0)).getChildAt(0);
    }

    /** Types the title and the body (the cursor stays at the end of what was typed). */
    private static void write(Activity writer, String title, String text) {
        ((EditText) writer.findViewById(R.id.title_edit)).setText(title);
        body(writer).setText(text);
        // The cursor is set to the end so that a picture or link added next follows the text. The
        // tests read it as content.get(1), after the text at 0.
        body(writer).setSelection(text.length());
    }

    /** Picks the topic in the topic screen the writer opens, and comes back with it. */
    private void pickTopic(Activity writer) throws InterruptedException {
        writer.findViewById(R.id.ll_category).performClick();
        // next answers the activity the writer started, here the topic screen.
        Activity topics = driver.next(writer);
        ScreenDriver.awaitText(topics, "Hiking");
        ScreenDriver.click(topics, "Hiking");
        // In the topic screen, next is the done button.
        topics.findViewById(R.id.next).performClick();
        // The topic screen's result is handed back to the writer as its activity result.
        ScreenDriver.returnResult(topics, writer);
    }

    /** Publishes and waits until the writer closes; answers the newest post of the community. */
    private static FeedItem publish(Activity writer) throws InterruptedException {
        writer.findViewById(R.id.next).performClick();
        // The lambda answers null while the writer is still open, which keeps the wait going.
        ScreenDriver.await("the post published", () -> writer.isFinishing() ? true : null);
        // blockingFirst waits on this thread for the answer. With no post at all, get(0) throws.
        return ApiProvider.getApi().feedsLatest(0, 1).blockingFirst().posts.get(0);
    }

    @Test
    public void publishABlogPostInATopic() throws Exception {
        Activity writer = openWriter("Blog");
        write(writer, "Trail notes", "Over the ridge");
        pickTopic(writer);
        FeedItem post = publish(writer);
        assertEquals("Blog", post.postType);
        assertEquals("Trail notes", post.title);
        // The body text is the first content block.
        assertEquals("Over the ridge", post.content.get(0).data);
        assertEquals(topic.id, post.topicId);
    }

    @Test
    public void aLinkPostTakesThePageTitle() throws Exception {
        // The server knows this page and its title, so the title lookup finds it.
        community.server.addPage("http://trails.example/ridge", "Ridge trail map");
        Activity writer = openWriter("Link");
        // A Link writer opens the link dialog as soon as it starts.
        Dialog linkDialog = ShadowDialog.getLatestDialog();
        ((EditText) linkDialog.findViewById(R.id.link_edit)).setText("http://trails.example/ridge");
        linkDialog.findViewById(R.id.ok).performClick();
        TextView title = writer.findViewById(R.id.title_edit);
        // The title arrives after the page is looked up, so the test waits for it rather than
        // reading it at once.
        ScreenDriver.await("the page title", () -> "Ridge trail map".contentEquals(title.getText()) ? true : null);
        body(writer).setText("The best map of the ridge");
        pickTopic(writer);
        FeedItem post = publish(writer);
        assertEquals("Link", post.postType);
        assertEquals("http://trails.example/ridge", post.link);
        assertEquals("Ridge trail map", post.linkTitle);
    }

    @Test
    public void publishingNeedsATitleTextAndATopic() throws Exception {
        Activity writer = openWriter("Blog");
        // tap spaces the taps as the button takes them. Each tap names the first thing missing, in
        // order: title, then content, then topic.
        ScreenDriver.tap(writer.findViewById(R.id.next));
        assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());
        ((EditText) writer.findViewById(R.id.title_edit)).setText("Trail notes");
        ScreenDriver.tap(writer.findViewById(R.id.next));
        assertEquals("Please write some content", ShadowToast.getTextOfLatestToast());
        body(writer).setText("Over the ridge");
        ScreenDriver.tap(writer.findViewById(R.id.next));
        assertEquals("Please choose a category", ShadowToast.getTextOfLatestToast());
        // This gives a late publish time to show. The writer must stay open and the server must
        // hold no post.
        ScreenDriver.idle(500);
        assertFalse(writer.isFinishing());
        assertTrue(ApiProvider.getApi().feedsLatest(0, 1).blockingFirst().posts.isEmpty());
    }

    @Test
    public void aLinkWithoutAKnownPageSaysSoWhereTheTitleGoes() throws Exception {
        Activity writer = openWriter("Link");
        Dialog linkDialog = ShadowDialog.getLatestDialog();
        ((EditText) linkDialog.findViewById(R.id.link_edit)).setText("http://nowhere.example/");
        linkDialog.findViewById(R.id.ok).performClick();
        // the server's reason shows, and a failure stands where the page title would
        TextView linkTitle = writer.findViewById(R.id.link_title);
        // The link title field gets the failure text. Its being non-empty marks the lookup as
        // done.
        ScreenDriver.await("the error", () -> linkTitle.getText().length() > 0 ? true : null);
        // The toast shows the server's message exactly as sent.
        assertEquals("无法获取链接标题", ShadowToast.getTextOfLatestToast());
        // The post's title field stays empty when the lookup fails.
        assertEquals("", ((TextView) writer.findViewById(R.id.title_edit)).getText().toString());
    }

    @Test
    public void keywordsGoWithThePost() throws Exception {
        Activity writer = openWriter("Blog");
        write(writer, "Trail notes", "Over the ridge");
        writer.findViewById(R.id.ll_keywords).performClick();
        Activity keywords = driver.next(writer);
        assertEquals(KeywordEditActivity.class, keywords.getClass());
        ((EditText) keywords.findViewById(R.id.et_keyword)).setText("ridge");
        // tv_create adds the word typed, and next returns the list.
        keywords.findViewById(R.id.tv_create).performClick();
        keywords.findViewById(R.id.next).performClick();
        ScreenDriver.returnResult(keywords, writer);
        pickTopic(writer);
        // Exactly the one keyword added, with no duplicate from the two clicks.
        assertEquals(Collections.singletonList("ridge"), publish(writer).keywords);
    }

    @Test
    public void aLinkInTheTextGoesWithThePost() throws Exception {
        Activity writer = openWriter("Blog");
        write(writer, "Trail notes", "Over the ridge");
        writer.findViewById(R.id.ll_link).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_title)).setText("The map");
        ((EditText) dialog.findViewById(R.id.et_link)).setText("http://trails.example/map");
        dialog.findViewById(R.id.tv_positive).performClick();
        pickTopic(writer);
        // The link goes in as the block after the text.
        FeedMedia link = publish(writer).content.get(1);
        assertEquals("link", link.type);
        assertEquals("The map", link.title);
        assertEquals("http://trails.example/map", link.data);
    }

    @Test
    public void anUnsentPostIsKeptAsADraft() throws Exception {
        Activity writer = openWriter("Blog");
        write(writer, "Trail notes", "Over the ridge");
        // Back with unsent text asks before closing, and Save keeps a draft.
        writer.onBackPressed();
        ScreenDriver.clickInDialog("Save");
        assertTrue(writer.isFinishing());
        // A new writer of the same type opens with the draft filled in.
        Activity again = openWriter("Blog");
        assertEquals("Trail notes", ((EditText) again.findViewById(R.id.title_edit)).getText().toString());
        assertEquals("Over the ridge", body(again).getText().toString());
    }

    @Test
    public void aPictureInThePostIsUploaded() throws Exception {
        // Without this the upload route does not take the picture.
        community.acceptUploads();
        Activity writer = openWriter("Blog");
        write(writer, "Trail notes", "Over the ridge");
        File picture = new File(app.getCacheDir(), "ridge.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 4x4 PNG, so the file decodes when the app prepares it.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        writer.findViewById(R.id.ll_image).performClick();
        ScreenDriver.pickImage(writer, picture);
        ViewGroup editor = ((ViewGroup) writer.findViewById(R.id.rich_editor));
        // A second child in the first block means the picture is in the editor.
        ScreenDriver.await("the picture in the post", () -> ((ViewGroup) editor.getChildAt(0)).getChildCount() > 1 ? true : null);
        pickTopic(writer);
        List<FeedMedia> content = publish(writer).content;
        FeedMedia image = content.get(1);
        assertEquals("image", image.type);
        // The upload key is what follows the last '/' of the image's data. For example,
        // ".../k1.png" gives "k1.png", and the server must hold an upload under it.
        assertNotNull(community.server.uploads().get(image.data.substring(image.data.lastIndexOf('/') + 1)));
    }
}
