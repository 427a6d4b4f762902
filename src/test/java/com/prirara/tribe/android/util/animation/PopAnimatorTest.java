package com.prirara.tribe.android.util.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The pop of the post's floating like button as the list scrolls down and back up. */
@RunWith(RobolectricTestRunner.class)
public class PopAnimatorTest {

    @Test
    public void aShowThatInterruptsAHideLeavesTheViewShownAndAFinishedHideRemovesIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View view = new View(activity);
        activity.setContentView(view);
        PopAnimator animator = new PopAnimator(view);
        // the list scrolls back up while the hide runs
        animator.hide();
        animator.show();
        // One second on the paused main looper runs both animations to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The interrupted hide's end must not hide the view.
        assertEquals(View.VISIBLE, view.getVisibility());

        animator.hide();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A hide left to finish sets GONE, so the button takes no space, not INVISIBLE.
        assertEquals(View.GONE, view.getVisibility());
    }
}
