/*
 * Robolectric tests that drive the profile editor end to end against a TestCommunity server. Each
 * test signs Alice in, opens her own profile, taps its avatar to reach EditProfileActivity, acts
 * on the editor, then checks what the server stored and what the profile shows afterwards.
 * Uploaded bytes land in the server's upload map under a key, and the saved URLs are that key
 * appended to downloadUrl(). Screens started for a result are not run for real: the test either
 * plays them (the crop) or opens them itself and returns their result (the photo wall).
 */
package com.prirara.tribe.android.module.editprofile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ScreenDriver;
import com.prirara.tribe.android.TestCommunity;
import com.prirara.tribe.android.message.FollowUser;
import com.prirara.tribe.android.util.UserManager;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.navigation.bridge.NavigationBridge;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Editing one's profile (EditProfileActivity, from the own profile's avatar) and its photo wall
 * (PhotoWallActivity); pictures go up through the Qiniu SDK to the server's upload route.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    /**
     * Prefix for the gallery photo placed straight on the server, so its URL differs from those
     * built from downloadUrl() for photos uploaded during the test.
     */
    private static final String CDN = "http://cdn.example/";

    private final ScreenDriver driver = new ScreenDriver();
    private final Application app = RuntimeEnvironment.getApplication();
    private TestCommunity community;
    private FollowUser alice;
    /**
     * Set by openEditor and kept so a test can still check the profile after the editor has
     * closed, such as the new nickname or the wallpaper slideshow.
     */
    private Activity profile;

    @Before
    public void setUp() throws Exception {
        community = new TestCommunity();
        // The tests read what arrives back through community.server.uploads().
        community.acceptUploads();
        alice = community.member("Alice");
        community.signIn(alice);
    }

    @After
    public void tearDown() {
        community.stop();
    }

    /** The own profile, then the editor its avatar opens. */
    private Activity openEditor() throws Exception {
        profile = driver.open(NavigationBridge.newPersonalBuilder(alice.id).createIntent(app));
        // The await lambda returns null to keep polling and a non-null value to stop; here it
        // waits until the logout view is shown, the sign used for the own profile being up.
        ScreenDriver.await("the own profile", () -> profile.findViewById(R.id.logout).isShown() ? true : null);
        profile.findViewById(R.id.avatar).performClick();
        // The activity the profile started when its avatar was clicked.
        Activity editor = driver.next(profile);
        assertEquals(EditProfileActivity.class, editor.getClass());
        return editor;
    }

    /** The screen the activity started for a result (the crop, the photo wall). */
    private static ShadowActivity.IntentForResult started(Activity activity) throws Exception {
        // Polls until the activity has started something for a result, then returns that request.
        ShadowActivity.IntentForResult started = ScreenDriver.await("a screen for a result",
                () -> shadowOf(activity).getNextStartedActivityForResult());
        // The same start also sits on the application's queue; taking it off keeps a later
        // getNextStartedActivity from returning this stale entry.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started;
    }

    /**
     * A blank square RGB PNG, size × size pixels; different sizes give different bytes, so the
     * 32-pixel crop can be told apart from the 64-pixel pick.
     */
    private static byte[] png(int size) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private File file(String name, byte[] content) throws Exception {
        // Placed in the app's cache dir so the picked file is reachable from the activity.
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), content);
        return file;
    }

    @Test
    public void editSavesNicknameBioAndACroppedAvatar() throws Exception {
        Activity editor = openEditor();
        ((EditText) editor.findViewById(R.id.nickname_edit)).setText("Alicia");
        ((EditText) editor.findViewById(R.id.personal_introduction_edit)).setText("Loves hills");

        editor.findViewById(R.id.avatar).performClick();
        ScreenDriver.pickImage(editor, file("picked.png", png(64)));
        // the crop screen writes the square it cut where it was told to
        ShadowActivity.IntentForResult crop = started(editor);
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The test stands in for the crop screen: it writes its own bytes to the output URI the
        // editor chose, then returns RESULT_OK with that URI.
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        byte[] cropped = png(32);
        Files.write(new File(output.getPath()).toPath(), cropped);
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // once the avatar is up, the editor drops its cropped copy
        ScreenDriver.await("the uploaded avatar", () -> new File(output.getPath()).exists() ? null : true);
        // Exactly one upload is expected, the cropped avatar and not the 64-pixel original.
        String key = onlyUpload();
        assertArrayEquals(cropped, community.server.uploads().get(key));

        ScreenDriver.click(editor, "Submit");
        ScreenDriver.await("the editor to close", () -> editor.isFinishing() ? true : null);
        FollowUser saved = community.server.member(alice.id);
        assertEquals("Alicia", saved.nickName);
        assertEquals("Loves hills", saved.bio);
        // The stored avatar is downloadUrl() followed by the upload key, not a local file path.
        assertEquals(community.server.downloadUrl() + key, saved.avatarUrl);
        // the app keeps the saved member as its user; the own profile shows it again
        assertEquals(alice.id, UserManager.getCurrentUser().id);
        assertEquals("Alicia", UserManager.getCurrentUser().nickName);
        // contentEquals is used because getText returns a CharSequence that need not be a String.
        ScreenDriver.await("the profile's new name", () -> "Alicia".contentEquals(
                ((TextView) profile.findViewById(R.id.nickname)).getText()) ? true : null);
    }

    /** The key of the one file uploaded, or null before it came. */
    private String onlyUpload() {
        Map<String, byte[]> uploads = community.server.uploads();
        // A second upload fails the test, so an extra upload of the uncropped picture would be
        // caught.
        assertTrue(uploads.size() <= 1);
        return uploads.isEmpty() ? null : uploads.keySet().iterator().next();
    }

    @Test
    public void leavingWithChangesAsksToSaveAndDontSaveKeepsTheOldProfile() throws Exception {
        Activity editor = openEditor();
        View submit = editor.findViewById(R.id.next);
        ScreenDriver.awaitText(editor, "Alice");
        // Waiting for the loaded nickname first makes sure Submit is checked only after the fields
        // hold the stored profile, which leaves it disabled.
        assertFalse(submit.isEnabled());
        ((EditText) editor.findViewById(R.id.personal_introduction_edit)).setText("Loves hills");
        assertTrue(submit.isEnabled());

        // With an unsaved bio change, back asks before leaving instead of finishing at once.
        editor.onBackPressed();
        ScreenDriver.awaitDialog("Save your changes?");
        ScreenDriver.clickInDialog("Don't save");
        assertTrue(editor.isFinishing());
        // The server still holds the empty bio Alice was created with.
        assertEquals("", community.server.member(alice.id).bio);
    }

    @Test
    public void photoWallAddsAndDeletesPhotos() throws Exception {
        // Alice starts with one gallery photo, which sits at adapter position 0.
        community.server.setGallery(alice.id, CDN + "old.png");
        Activity editor = openEditor();

        editor.findViewById(R.id.change_background).performClick();
        ShadowActivity.IntentForResult wallRequest = started(editor);
        // The wall is opened from the intent the editor built, so the test can drive it and later
        // hand its result back.
        Activity wall = driver.open(wallRequest.intent);
        assertEquals(PhotoWallActivity.class, wall.getClass());
        ScreenDriver.awaitText(wall, "Upload photo");

        RecyclerView grid = wall.findViewById(R.id.photo_grid);
        // Adds photos two and three, so the grid count climbs from 1 to 3.
        for (int photos = 2; photos <= 3; photos++) {
            ScreenDriver.click(wall, "Upload photo");
            ScreenDriver.pickImage(wall, file("photo" + photos + ".png", png(48)));
            // An effectively final copy of the loop counter for the lambda.
            int count = photos;
            // the new photo's row is laid out with the next frame
            ScreenDriver.await(count + " photos", () -> grid.getAdapter().getItemCount() == count ? true : null);
        }
        List<String> keys = new ArrayList<>(community.server.uploads().keySet());
        // Only the two new photos were uploaded; the old one already had a URL.
        assertEquals(2, keys.size());

        // the old photo is selected and deleted
        RecyclerView.ViewHolder old = ScreenDriver.await("the old photo", () -> grid.findViewHolderForAdapterPosition(0));
        old.itemView.performClick();
        ScreenDriver.click(wall, "Delete");
        // Three photos less the deleted old one leaves 2.
        assertEquals(2, grid.getAdapter().getItemCount());
        ScreenDriver.click(wall, "Done");
        // Delivers the wall's result to the editor, which is waiting on that request.
        ScreenDriver.returnResult(wall, editor);

        ScreenDriver.click(editor, "Submit");
        ScreenDriver.await("the editor to close", () -> editor.isFinishing() ? true : null);
        String uploaded = community.server.downloadUrl();
        // Only the two uploaded photos, in the order the upload map yields their keys, are saved;
        // the CDN photo is gone.
        assertEquals(Arrays.asList(uploaded + keys.get(0), uploaded + keys.get(1)),
                community.server.member(alice.id).wallpapers);
        // the profile loads both uploaded photos back and starts panning through them
        ScreenDriver.await("the wallpaper slideshow", () -> profile.findViewById(R.id.flow_image).getTranslationY() != 0 ? true : null);
    }
}
