package com.prirara.tribe.android.module.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ScreenDriver;
import com.prirara.tribe.android.TestCommunity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.navigation.bridge.NavigationBridge;

/** The full-screen pager over a post's images. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    /**
     * Each test builds its own screens, and the driver is recreated with the test instance.
     */
    private final ScreenDriver driver = new ScreenDriver();
    /**
     * The application is used both to build the intents and, through shadowOf(app), to read the
     * activities started from it.
     */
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

    @Test
    public void opensAtTheTappedImageAndSharesTheOneShown() throws Exception {
        String base = community.server.baseUrl();
        ArrayList<String> images = new ArrayList<>(Arrays.asList(base + "images/a.png", base + "images/b.png"));
        // as a post's detail opens it for its second image
        Activity preview = driver.open(NavigationBridge.newImagePreviewBuilder(images, 1, "Rafting trip").toIntent(app));
        driver.print(preview);
        assertTrue(ScreenDriver.texts(preview).contains("Rafting trip"));
        ViewPager pager = preview.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // The text shared is the URL of the image in view, not of the first image.
        assertEquals(images.get(1), sharedText(preview));

        // false turns off smooth scrolling, so the current item changes at once and the next share
        // sees it without waiting for an animation.
        pager.setCurrentItem(0, false);
        assertEquals(images.get(0), sharedText(preview));
    }

    /** The text the share button hands to the chooser. */
    private String sharedText(Activity preview) throws InterruptedException {
        // taps come at least 300 ms apart, as the button takes them
        ScreenDriver.tap(preview.findViewById(R.id.share));
        // getNextStartedActivity takes the intent off the queue, so each call reads the chooser
        // from its own tap. It answers null if nothing started, and getAction then throws.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT, and the text is on that inner
        // intent.
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }
}
